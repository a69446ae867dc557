/*
 * Implements press-back-twice-to-exit: a first back press shows a guide toast and opens a 3000 ms
 * window, and a second press inside that window finishes the activity and cancels the toast.
 */
package cydavio.zroad.app;

import android.app.Activity;
import android.widget.Toast;

public class BackPressCloseHandler {
	private long backKeyPressedTime = 0;
	private Toast toast;
	
	private Activity activity;

	public BackPressCloseHandler(Activity context) {
		this.activity = context;
	}

	public void onBackPressed() {
		if (System.currentTimeMillis() > backKeyPressedTime + 3000) {
			backKeyPressedTime = System.currentTimeMillis();
			showGuide();
			return;
		}
		if (System.currentTimeMillis() <= backKeyPressedTime + 3000) {
			activity.finish();
			toast.cancel();
			
		}
	}

	public void showGuide() {
		toast = Toast.makeText(activity,
				R.string.class_BackPressCloseHandler__message,
				Toast.LENGTH_SHORT);
		toast.show();
	}
}
