/*
 * Saves the screen-on switch on the more-features screen as "DISABLE_FLASH_WHEN_THE_SCREEN_ON" in
 * the "Preferences" file. It uses a synchronous commit and updates no views; the flag only takes
 * effect where other code reads it.
 */
package app.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.flashlight.callandsms.activity.MoreFeatureActivity;

public class DisableWhenScreenOnListener implements CompoundButton.OnCheckedChangeListener {

	public final MoreFeatureActivity activity;
	
	public DisableWhenScreenOnListener(MoreFeatureActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		SharedPreferences.Editor editor = activity.getSharedPreferences("Preferences", Context.MODE_MULTI_PROCESS).edit();
		editor.putBoolean("DISABLE_FLASH_WHEN_THE_SCREEN_ON", isChecked);
		editor.commit();
		
	}

}
