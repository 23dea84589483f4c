/*
 * Dialog button handler that ends SelectAppsActivity by calling finish directly, instead of going
 * through onBackPressed.
 */
package app.listeners;

import android.content.DialogInterface;

import com.flashlight.callandsms.activity.SelectAppsActivity;

public class SelectAppsFinishListener implements DialogInterface.OnClickListener {
	public final SelectAppsActivity activity;
	
	public SelectAppsFinishListener(SelectAppsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}

}
