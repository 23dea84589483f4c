/*
 * Saves the do-not-disturb switch on the more-features screen as "DND_MODE_DO_NOT_DISTURB_ON",
 * then asks MoreFeatureActivity to apply the state that FlashUtils.isDndModeOn reports.
 */
package app.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

import app.flash.notify.util.FlashUtils;

import com.flashlight.callandsms.activity.MoreFeatureActivity;

public class DndSwitchListener implements CompoundButton.OnCheckedChangeListener {

	public final MoreFeatureActivity activity;
	
	public DndSwitchListener(MoreFeatureActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		SharedPreferences.Editor editor = activity.getSharedPreferences("Preferences", Context.MODE_MULTI_PROCESS).edit();
		editor.putBoolean("DND_MODE_DO_NOT_DISTURB_ON", isChecked);
		editor.commit();
		// This runs after the commit, so any read of the stored flag here sees the new value. The
		// shown state comes from FlashUtils, not directly from isChecked.
		MoreFeatureActivity.applyDndState(activity, FlashUtils.isDndModeOn(activity));
		
	}

}
