/*
 * Confirm button of the reset dialog. It clears the stored settings and then reloads them into the
 * main screen; reversing the two calls would load the old values.
 */
package app.listeners;

import android.content.DialogInterface;

import com.flashlight.callandsms.activity.MainActivity;

public class ResetDialogConfirmListener implements DialogInterface.OnClickListener {

	public final MainActivity activity;
	
	public ResetDialogConfirmListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.clearSettings();
		MainActivity.loadSettings(activity);
	}

}
