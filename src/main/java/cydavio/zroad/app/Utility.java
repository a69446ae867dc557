package cydavio.zroad.app;

import android.app.Activity;
import android.view.WindowManager;

public class Utility {

    // 잠금화면 위에 액티비티 창을 표시
    public void lockScreenTopDisplay(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
    }

    // 디바이스 화면 너비 (pixel)
    public int getDeviceWidth(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }
}
