/*
 * Click handler that builds a fresh dialog on each tap, stores it on MainActivity, and then shows
 * the stored instance. setDialog must run before getDialog.
 */
package app.listeners;

import android.view.View;

import com.flashlight.callandsms.activity.MainActivity;

public class ShowDialogListener implements View.OnClickListener {

	public final MainActivity activity;
	
	public ShowDialogListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		MainActivity.setDialog(activity, MainActivity.buildDialog(activity));
		MainActivity.getDialog(activity).show();
	}

}
