/*
 * Dialog button handler that dismisses the dialog it is attached to. The activity argument is
 * accepted but not kept.
 */
package app.listeners;

import android.content.DialogInterface;

import com.flashlight.callandsms.activity.MainActivity;

public class DismissDialogListener implements DialogInterface.OnClickListener {

	public DismissDialogListener(MainActivity activity) {}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
