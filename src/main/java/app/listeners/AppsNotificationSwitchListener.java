/*
 * Reacts to the apps-notification switch on the main screen. It saves the new state under
 * "NOTIFICATION_FOR_APPS_TURN_ON" in the "Preferences" file, asks MainActivity to update the
 * related views, and when switched on opens SelectAppsActivity so apps can be chosen.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.flashlight.callandsms.activity.MainActivity;
import com.flashlight.callandsms.activity.SelectAppsActivity;

public class AppsNotificationSwitchListener implements CompoundButton.OnCheckedChangeListener {

	public final MainActivity activity;
	
	public AppsNotificationSwitchListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		SharedPreferences.Editor editor = activity.getSharedPreferences("Preferences", Context.MODE_MULTI_PROCESS).edit();
		editor.putBoolean("NOTIFICATION_FOR_APPS_TURN_ON", isChecked);
		// commit writes synchronously, so the flag is stored before the views update and before
		// the picker opens.
		editor.commit();
		
		MainActivity.updateAppsNotificationViews(activity, isChecked);
		
		// Switching off only saves the flag and updates the views; no screen opens.
		if (isChecked) {
			Intent intent = new Intent(activity, SelectAppsActivity.class);
			// The result comes back to MainActivity tagged with request code 23982.
			activity.startActivityForResult(intent, 23982);
		}
	}
}
