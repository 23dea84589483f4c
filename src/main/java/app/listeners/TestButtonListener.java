/*
 * Toggles the flash test from the main screen, using the test button's label as the state. A start
 * label sends the start-test broadcast and switches to the stop label; any other label sends the
 * end-test broadcast and restores the start label.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.flashlight.callandsms.R;
import com.flashlight.callandsms.activity.MainActivity;

public class TestButtonListener implements View.OnClickListener {

	public final MainActivity activity;
	
	
	public TestButtonListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		final String buttonText = activity.testButton.getText().toString();
		// The comparison ignores case. CallStateReceiver also resets the label to start_test, so a
		// button that was locked and then released begins a new test on its next tap.
		if (buttonText.equalsIgnoreCase(activity.getApplicationContext().getResources().getString(R.string.start_test))) {
			activity.getApplicationContext().sendBroadcast(new Intent("ENABLE_MANAGER_START_TEST_ACTION"));
			activity.testButton.setText(activity.getApplicationContext().getResources().getString(R.string.stop_test));
		} else {
			activity.getApplicationContext().sendBroadcast(new Intent("ENABLE_MANAGER_END_TEST_ACTION"));
			activity.testButton.setText(activity.getApplicationContext().getResources().getString(R.string.start_test));
		}		
	}

}
