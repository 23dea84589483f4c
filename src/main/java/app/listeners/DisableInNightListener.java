/*
 * Saves the night-time switch on the more-features screen as
 * "DISABLE_FLASH_JUST_FLASH_IN_THE_NIGHT" in the "Preferences" file. It uses a synchronous commit
 * and touches no views; any behaviour change comes from code that later reads this flag.
 */
package app.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.flashlight.callandsms.activity.MoreFeatureActivity;

public class DisableInNightListener implements CompoundButton.OnCheckedChangeListener {

	public final MoreFeatureActivity activity;
	
	public DisableInNightListener(MoreFeatureActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		SharedPreferences.Editor editor = activity.getSharedPreferences("Preferences", Context.MODE_MULTI_PROCESS).edit();
		editor.putBoolean("DISABLE_FLASH_JUST_FLASH_IN_THE_NIGHT", isChecked);
		editor.commit();
		
	}

}
