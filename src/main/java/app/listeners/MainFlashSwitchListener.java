/*
 * Handles the main flash switch. It stores its state under "MAIN_FLASH_NOTIFICATION_TURN_ON",
 * turns the flash service on or off to match without a canEnableFlash check, then updates the main
 * switch views.
 */
package app.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.flashlight.callandsms.activity.MainActivity;

public class MainFlashSwitchListener implements CompoundButton.OnCheckedChangeListener {

	public final MainActivity activity;
	public final Switch toggle;
	
	public MainFlashSwitchListener(MainActivity activity, Switch toggle) {
		this.activity = activity;
		this.toggle = toggle;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		SharedPreferences.Editor editor = activity.getSharedPreferences("Preferences", Context.MODE_MULTI_PROCESS).edit();
		editor.putBoolean("MAIN_FLASH_NOTIFICATION_TURN_ON", isChecked); 
		editor.commit();
		
		MainActivity.setFlashServiceEnabled(activity, isChecked);
		// The views follow the stored toggle's current state rather than isChecked; the two agree
		// when this listener is attached to that same switch.
		MainActivity.updateMainSwitchViews(activity, toggle.isChecked());
	}

}
