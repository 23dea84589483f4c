/*
 * Click handler that forwards each click to MainActivity.performMainAction for the activity it was
 * built with; it holds no logic of its own.
 */
package app.listeners;

import android.view.View;

import com.flashlight.callandsms.activity.MainActivity;

public class MainActionListener implements View.OnClickListener {

	public final MainActivity activity;
	
	public MainActionListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		MainActivity.performMainAction(activity);
	}

}
