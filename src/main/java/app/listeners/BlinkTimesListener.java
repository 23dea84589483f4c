/*
 * Turns the blink-count seek bar on the main screen into a stored count. A user move is shifted up
 * by one, shown with singular or plural wording, and saved as "SPEED_BLINK_TIMES".
 */
package app.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.SeekBar;

import com.flashlight.callandsms.activity.MainActivity;

public class BlinkTimesListener implements SeekBar.OnSeekBarChangeListener {

	public final MainActivity activity;
	
	public BlinkTimesListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Progress set by code is ignored, so only user drags change the text and the stored
		// value.
		if (fromUser) {
			// Progress starts at 0, so progress 0 gives "1 time" and progress 4 gives "5 times".
			int times = progress + 1;
			activity.blinkTimesText.setText(String.valueOf(times) + (progress == 0 ? " time" : " times"));
			SharedPreferences.Editor editor = activity.getSharedPreferences("Preferences", Context.MODE_MULTI_PROCESS).edit();
			editor.putInt("SPEED_BLINK_TIMES", times); 
			editor.commit();
		}

	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {}

}
