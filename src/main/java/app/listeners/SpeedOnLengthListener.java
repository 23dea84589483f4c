/*
 * Maps the on-length seek bar on the main screen to milliseconds, shows the value in onLengthText,
 * and stores it as "SPEED_ON_LENGTH_NUMBER". Only changes made by the user are handled.
 */
package app.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.SeekBar;

import com.flashlight.callandsms.activity.MainActivity;

public class SpeedOnLengthListener implements SeekBar.OnSeekBarChangeListener {

	public final MainActivity activity;
	
	public SpeedOnLengthListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Progress set by code is skipped, so the text and the stored value change only when the
		// user drags.
		if (fromUser) {
			// Each step adds 50 ms, starting at 50 ms
			int length = progress * 50 + 50;
			// For example, progress 0 shows "50ms" and progress 3 gives 3*50+50, shown as "200ms".
			activity.onLengthText.setText(String.valueOf(length) + "ms");
			SharedPreferences.Editor editor = activity.getSharedPreferences("Preferences", Context.MODE_MULTI_PROCESS).edit();
			editor.putInt("SPEED_ON_LENGTH_NUMBER", length); 
			editor.commit();
		} 
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {}

}
