/*
 * Dialog button handler with no action of its own. The activity argument is accepted but not kept.
 */
package app.listeners;

import android.content.DialogInterface;

import com.flashlight.callandsms.activity.MainActivity;

public class EmptyDialogListener implements DialogInterface.OnClickListener {

	public EmptyDialogListener(MainActivity activity) {}

	@Override
	public void onClick(DialogInterface dialog, int which) {}

}
