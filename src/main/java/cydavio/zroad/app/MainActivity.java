/*
 * Entry activity that checks the permissions in Constant.permissionArrayList and runs a two-step
 * notice flow through AlertDialogPermissionFragment. On create, any ungranted permissions are
 * named in a "PERMISSION" notice. Its positive button requests them and its negative button closes
 * the activity. Permissions refused in the system dialog come back through
 * onRequestPermissionsResult and are named in a "CUSTOMIZED_PERMISSION" notice, whose positive
 * button opens the app's settings page.
 */
package cydavio.zroad.app;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MainActivity extends AppCompatActivity {

    private static final int PERMISSION_REQUEST_CODE = 1;

    private BackPressCloseHandler backPressCloseHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        backPressCloseHandler = new BackPressCloseHandler(this);

        // 허용되지 않은 권한이 있고 복원된 알림이 없으면 권한 알림 표시
        List<String> deniedPermissions = getDeniedPermissions();
        // The tag lookup finds a notice that the fragment manager restored after recreation, so a
        // second copy is not stacked on top of it.
        if (!deniedPermissions.isEmpty() && getFragmentManager().findFragmentByTag("PERMISSION") == null) {
            String message = getPermissionNames(deniedPermissions) + "\n위 권한이 필요합니다.";
            AlertDialogPermissionFragment.getInstance("PERMISSION", this, message).show(getFragmentManager(), "PERMISSION");
        }
    }

    @Override
    public void onBackPressed() {
        backPressCloseHandler.onBackPressed();
    }

    /**
     * The flag is the tag the notice was shown with, compared ignoring case, and it selects which
     * step's action runs.
     */
    public void doPositiveClick(String flag) {
        if (flag.equalsIgnoreCase("PERMISSION")) {
            // The denied list is rebuilt here rather than reused from onCreate, so permissions
            // granted in the meantime are not requested again.
            ActivityCompat.requestPermissions(this, getDeniedPermissions().toArray(new String[0]), PERMISSION_REQUEST_CODE);
        } else if (flag.equalsIgnoreCase("CUSTOMIZED_PERMISSION")) {
            // 앱 설정 화면으로 이동
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + BuildConfig.APPLICATION_ID));
            startActivity(intent);
        }
    }

    public void doNegativeClick(String flag) {
        // The negative button of either notice closes the activity, whatever the flag.
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        List<String> refusedPermissions = new ArrayList<>();
        // permissions and grantResults are parallel arrays; for example, results GRANTED, DENIED,
        // GRANTED keep only the second permission.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                refusedPermissions.add(permissions[i]);
            }
        }
        if (!refusedPermissions.isEmpty()) {
            String message = getPermissionNames(refusedPermissions) + "\n위 권한이 거부되었습니다. 설정에서 권한을 허용해 주세요.";
            AlertDialogPermissionFragment.getInstance("CUSTOMIZED_PERMISSION", this, message).show(getFragmentManager(), "CUSTOMIZED_PERMISSION");
        }
    }

    private List<String> getDeniedPermissions() {
        List<String> deniedPermissions = new ArrayList<>();
        for (String permission : Constant.permissionArrayList) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(permission);
            }
        }
        return deniedPermissions;
    }

    // 권한마다 Constant.permissionNameArrayList 의 같은 순서 이름
    private String getPermissionNames(List<String> permissions) {
        StringBuilder names = new StringBuilder();
        for (String permission : permissions) {
            // The name sits at the same index as its permission. With CAMERA granted, the result
            // is two "- " lines naming the storage permissions.
            int index = Arrays.asList(Constant.permissionArrayList).indexOf(permission);
            names.append("- ").append(Constant.permissionNameArrayList[index]).append("\n");
        }
        return names.toString();
    }
}
