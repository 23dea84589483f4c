/*
 * Saves the vibrate-mode switch on the main screen as "ENABLE_VIBRATE_MODE_TURN_ON" in the
 * "Preferences" file with a synchronous commit. No views or services are touched here.
 */
package app.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.flashlight.callandsms.activity.MainActivity;

public class VibrateModeSwitchListener implements CompoundButton.OnCheckedChangeListener {

	public final MainActivity activity;
	
	public VibrateModeSwitchListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		SharedPreferences.Editor editor = activity.getSharedPreferences("Preferences", Context.MODE_MULTI_PROCESS).edit();
		editor.putBoolean("ENABLE_VIBRATE_MODE_TURN_ON", isChecked); 
		editor.commit();
	}

}
