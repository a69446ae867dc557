/*
 * Shows a full-width alert screen above the lock screen that the back button cannot dismiss. When
 * its intent carries the lock screen database flag, it downloads the database and then closes
 * itself. The alert panel is sized to 80% of the device width. The download result becomes the
 * activity result: RESULT_OK when the loader reports "OK", otherwise RESULT_CANCELED.
 */
package cydavio.zroad.app;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;

public class CustomAlertActivity extends AppCompatActivity {

    LinearLayout alertLinearLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Utility utility = new Utility();

        // 잠금화면 상단에 표시하기
        utility.lockScreenTopDisplay(CustomAlertActivity.this);

        setContentView(R.layout.activity_custom_alert);

        // Portrait is forced on every Android version except 8.0 (API 26).
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            // 세로모드 고정
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        RelativeLayout rootRelativeLayout = findViewById(R.id.rootRelativeLayout);
        ViewGroup.LayoutParams rootLayoutParams = rootRelativeLayout.getLayoutParams();
        rootLayoutParams.width = utility.getDeviceWidth(CustomAlertActivity.this);
        rootRelativeLayout.setLayoutParams(rootLayoutParams);

        double deviceWidth = utility.getDeviceWidth(CustomAlertActivity.this);
        // For example, a device 1080 px wide gets an 864 px alert panel; the cast drops any
        // fraction.
        int alertLinearLayoutWidth = (int) (deviceWidth * 0.8);
        alertLinearLayout = findViewById(R.id.alertLinearLayout);
        ViewGroup.LayoutParams alertLayoutParams = alertLinearLayout.getLayoutParams();
        alertLayoutParams.width = alertLinearLayoutWidth;
        alertLinearLayout.setLayoutParams(alertLayoutParams);

        Bundle alertInformation = getIntent().getBundleExtra("ALERT_INFORMATION");
        if (alertInformation != null) {
            String alertFlag = alertInformation.getString("alertFlag");
            if (alertFlag.equalsIgnoreCase("LOCK_SCREEN_BIBLE_DB_DOWNLOADING")) {
                startBibleDownload();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // 특수한 알람이므로 백번을 누르지 못하게 함
    }

    public void startBibleDownload(){
        // database 다운받기
        File dbFile = getDatabasePath("app_bible.db");
        // An existing copy is deleted first so the download writes a fresh file at the same path.
        if (dbFile.exists()) {
            dbFile.delete();
        }

        FileLoader fileLoader = new FileLoader(getApplicationContext(), Constant.lockScreenBibleDbPath, dbFile.getAbsolutePath(), "", "LOCK_SCREEN_BIBLE_DB", true);
        fileLoader.setOnFileLoaderResultListener(new FileLoader.OnFileLoaderResultListener() {
            @Override
            public void fileLoaderResultListener(String result) {
                // The result string is compared case-insensitively; anything other than "OK"
                // counts as failure.
                if (result.equalsIgnoreCase("OK")) {
                    setResult(RESULT_OK, new Intent());
                } else {
                    setResult(RESULT_CANCELED, new Intent());
                }
                finish();
                // Called after finish to replace the closing transition with the fade-out
                // animation.
                overridePendingTransition(R.anim.activity_no_animation, R.anim.hide_with_alpha);
            }
        });
    }
}
