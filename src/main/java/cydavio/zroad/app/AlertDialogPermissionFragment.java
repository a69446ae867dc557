/*
 * Shows a permission alert whose button labels depend on a flag, and passes the user's positive or
 * negative choice, with that flag, to the hosting MainActivity. getInstance stores the flag,
 * context and message in static fields and returns one shared fragment. onCreateDialog reads those
 * fields, and onSaveInstanceState saves the flag and message so a recreated dialog can restore
 * them.
 */
package cydavio.zroad.app;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

public class AlertDialogPermissionFragment extends DialogFragment {
    /**
     * These fields are static, so every caller of getInstance shares them and each call overwrites
     * what the previous call stored.
     */
    private static String alertFlag;
    private static Context context;
    private static String message;

    /**
     * Created once when the class loads; getInstance always returns this same object.
     */
    private static AlertDialogPermissionFragment alertDialogPermissionFragment = new AlertDialogPermissionFragment();

    AlertDialog.Builder alert = null;

    public static AlertDialogPermissionFragment getInstance(String flag, Context localContext, String message){
        alertFlag = flag;
        context = localContext;
        AlertDialogPermissionFragment.message = message;
        return alertDialogPermissionFragment;
    }

    private int alert_negative_button;
    private int alert_positive_button;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String alertTitle = "권한 알림";
        // Restores from the bundle only when the static flag is null, as after the process is
        // recreated; a flag left by an earlier getInstance call wins over the saved one.
        if (alertFlag == null && savedInstanceState != null) {
            alertFlag = savedInstanceState.getString("alertFlag");
            message = savedInstanceState.getString("message");
        }
        // Flags are matched case-insensitively, so "permission" picks the same default labels as
        // "PERMISSION".
        if (alertFlag.equalsIgnoreCase("PERMISSION")) {
            alert_positive_button = R.string.alert_default_permission_positive_button;
            alert_negative_button = R.string.alert_default_permission_negative_button;
            alert = new AlertDialog.Builder(getActivity());
        } else if (alertFlag.equalsIgnoreCase("CUSTOMIZED_PERMISSION")) {
            alert_positive_button = R.string.alert_customized_permission_positive_button;
            alert_negative_button = R.string.alert_customized_permission_negative_button;
            alert = new AlertDialog.Builder(getActivity());
        }

        // AlertDialog 셋팅
        alert.setTitle(alertTitle);
        alert.setMessage(message);
        alert.setPositiveButton(alert_positive_button,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The flag is read when the button is clicked, so it reflects the latest
                        // getInstance call rather than the one that built the dialog; the cast
                        // requires the host activity to be MainActivity.
                        if (alertFlag.equalsIgnoreCase("PERMISSION")) {
                            ((MainActivity)getActivity()).doPositiveClick("PERMISSION");
                        } else if (alertFlag.equalsIgnoreCase("CUSTOMIZED_PERMISSION")) {
                            ((MainActivity)getActivity()).doPositiveClick("CUSTOMIZED_PERMISSION");
                        }
                    }
                });

        alert.setNegativeButton(alert_negative_button,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (alertFlag.equalsIgnoreCase("PERMISSION")) {
                            ((MainActivity)getActivity()).doNegativeClick("PERMISSION");
                        } else if (alertFlag.equalsIgnoreCase("CUSTOMIZED_PERMISSION")) {
                            ((MainActivity)getActivity()).doNegativeClick("CUSTOMIZED_PERMISSION");
                        }
                    }
                });

        return alert.create();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("alertFlag", alertFlag);
        outState.putString("message", message);
    }
}
