/*
 * Handles the main flash button. It turns the given switch on, stores
 * "MAIN_FLASH_NOTIFICATION_TURN_ON" as true, enables the flash service only when
 * FlashUtils.canEnableFlash allows, and then shows the main switch views as on.
 */
package app.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Switch;

import app.flash.notify.util.FlashUtils;

import com.flashlight.callandsms.activity.MainActivity;

public class MainFlashButtonListener implements View.OnClickListener {

	public final MainActivity activity;
	public final Switch toggle;
	
	public MainFlashButtonListener(MainActivity activity, Switch toggle) {
		this.activity = activity;
		this.toggle = toggle;
	}
	
	
	@Override
	public void onClick(View view) {
		toggle.setChecked(true);
		
		SharedPreferences.Editor editor = activity.getSharedPreferences("Preferences", Context.MODE_MULTI_PROCESS).edit();
		editor.putBoolean("MAIN_FLASH_NOTIFICATION_TURN_ON", true); 
		editor.commit();
		
		// If FlashUtils refuses, the flag stays true but the service is not started.
		if (FlashUtils.canEnableFlash(activity)) {
			MainActivity.setFlashServiceEnabled(activity, true);
		} 
		// The views are shown as on even when the service was not enabled, matching the stored
		// flag.
		MainActivity.updateMainSwitchViews(activity, true);
	}

}
