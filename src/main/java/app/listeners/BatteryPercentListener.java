/*
 * Keeps the battery-threshold seek bar on the more-features screen in step with storage. Each
 * progress change shows the value as a percentage in batteryPercentText and saves it as
 * "DISABLE_FLASH_WHEN_BATTERY_BELOW_PERCENT_NUMBER".
 */
package app.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.SeekBar;

import com.flashlight.callandsms.activity.MoreFeatureActivity;

public class BatteryPercentListener implements SeekBar.OnSeekBarChangeListener {

	public final MoreFeatureActivity activity;
	
	public BatteryPercentListener(MoreFeatureActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// There is no fromUser check, so progress set by code is also written back. Progress 15
		// shows "15%" and stores 15.
		activity.batteryPercentText.setText(String.valueOf(progress) + "%");
		SharedPreferences.Editor editor = activity.getSharedPreferences("Preferences", Context.MODE_MULTI_PROCESS).edit();
		editor.putInt("DISABLE_FLASH_WHEN_BATTERY_BELOW_PERCENT_NUMBER", progress); 
		editor.commit();
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {}

}
