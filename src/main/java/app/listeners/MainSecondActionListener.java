/*
 * Click handler that forwards each click to MainActivity.performSecondAction for the activity it
 * was built with; it holds no logic of its own.
 */
package app.listeners;

import android.view.View;

import com.flashlight.callandsms.activity.MainActivity;

public class MainSecondActionListener implements View.OnClickListener {

	public final MainActivity activity;
	
	public MainSecondActionListener(MainActivity activity) {
		this.activity = activity;
	}
	
	
	@Override
	public void onClick(View v) {
		MainActivity.performSecondAction(activity);
	}

}
