/*
 * Click handler for the select-apps back control. It routes through onBackPressed so the control
 * behaves like the system back key.
 */
package app.listeners;

import android.view.View;

import com.flashlight.callandsms.activity.SelectAppsActivity;

public class SelectAppsBackListener implements View.OnClickListener {

	public final SelectAppsActivity activity;
	
	public SelectAppsBackListener(SelectAppsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}

}
