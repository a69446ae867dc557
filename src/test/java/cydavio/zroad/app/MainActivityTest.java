/*
 * Robolectric tests of MainActivity's permission notices and back-key handling. launch grants
 * chosen permissions, starts the activity the manifest marks as launcher, and idles the main
 * looper so the notice fragment is attached. Helpers then find a notice by tag, read its message
 * and press its buttons. The tests cover requesting only missing permissions, the settings notice
 * after a refusal, closing on the negative button, restoring a single notice after process death,
 * and the back-twice rule.
 */
package cydavio.zroad.app;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.app.AlertDialog.BUTTON_NEGATIVE;
import static android.app.AlertDialog.BUTTON_POSITIVE;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final Application application = RuntimeEnvironment.getApplication();

    @SuppressWarnings("unchecked")
    private MainActivity launch(String... grantedPermissions) throws Exception {
        shadowOf(application).grantPermissions(grantedPermissions);
        Intent intent = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        Class<Activity> activityClass = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(activityClass, intent).setup().get();
        // Idling runs the pending fragment transaction that shows the notice.
        shadowOf(getMainLooper()).idle();
        return (MainActivity) activity;
    }

    private AlertDialog notice(Activity activity, String flag) {
        DialogFragment fragment = (DialogFragment) activity.getFragmentManager().findFragmentByTag(flag);
        // This returns null when no fragment has the tag, so tests can assert that no notice was
        // shown.
        return fragment == null ? null : (AlertDialog) fragment.getDialog();
    }

    private String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idling lets work posted by the click, such as a permission request or a new notice, take
        // effect before the assertions.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void launcherStartShowsNoticeNamingMissingPermissionsAndPositiveRequestsThem() throws Exception {
        // With CAMERA granted, only the two storage permissions are missing, so only they are
        // named and then requested in that order.
        MainActivity activity = launch(CAMERA);
        AlertDialog dialog = notice(activity, "PERMISSION");
        assertTrue(message(dialog).contains("외부저장소 읽기") && message(dialog).contains("외부저장소 쓰기"));
        assertFalse(message(dialog).contains("카메라 사용"));

        click(dialog, BUTTON_POSITIVE);
        assertArrayEquals(new String[]{READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void refusalShowsSettingsNoticeWhosePositiveOpensAppSettings() throws Exception {
        MainActivity activity = launch();
        click(notice(activity, "PERMISSION"), BUTTON_POSITIVE);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The result is delivered by hand. The middle entry, the write permission, is denied, so
        // only it appears in the settings notice.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PERMISSION_GRANTED, PERMISSION_DENIED, PERMISSION_GRANTED});
        shadowOf(getMainLooper()).idle();

        AlertDialog dialog = notice(activity, "CUSTOMIZED_PERMISSION");
        assertTrue(message(dialog).contains("외부저장소 쓰기"));
        assertFalse(message(dialog).contains("외부저장소 읽기"));
        click(dialog, BUTTON_POSITIVE);
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The data URI carries the application ID, so this pins the package name.
        assertEquals("package:cydavio.zroad.app", settings.getDataString());
    }

    @Test
    public void negativeClosesAndAllGrantedShowsNoNotice() throws Exception {
        MainActivity activity = launch();
        click(notice(activity, "PERMISSION"), BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());

        // Passing the whole array as varargs grants everything, so onCreate shows nothing.
        assertNull(notice(launch(Constant.permissionArrayList), "PERMISSION"));
    }

    @Test
    public void noticeComesBackOnceAfterProcessIsKilled() throws Exception {
        Bundle state = new Bundle();
        // Saving state from a first activity, with nothing granted, captures its attached notice
        // fragment.
        Robolectric.buildActivity(MainActivity.class).setup().saveInstanceState(state);
        // Clearing these static fields mimics a killed process, where statics are lost but the
        // saved bundle survives.
        ReflectionHelpers.setStaticField(AlertDialogPermissionFragment.class, "alertFlag", null);
        ReflectionHelpers.setStaticField(AlertDialogPermissionFragment.class, "message", null);
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup(state).get();
        // Two fragments means onCreate reused the restored notice instead of adding another. Its
        // text must still name camera even though the statics were cleared.
        assertEquals(2, activity.getFragmentManager().getFragments().size()); // ReportFragment and one notice
        assertTrue(message(notice(activity, "PERMISSION")).contains("카메라 사용"));
    }

    @Test
    public void backTwiceWithinThreeSecondsClosesButNotAfterThem() throws Exception {
        MainActivity activity = launch(Constant.permissionArrayList);
        activity.onBackPressed();
        assertEquals(application.getString(R.string.class_BackPressCloseHandler__message), ShadowToast.getTextOfLatestToast());
        // Sleeping past the three-second window makes the next press count as a first press again,
        // so it only shows a second toast.
        Thread.sleep(3100); // BackPressCloseHandler reads the wall clock, which Robolectric leaves running
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals(2, ShadowToast.shownToastCount());

        // This press comes right after the previous one, falls inside the window and closes the
        // activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
