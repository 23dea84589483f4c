/*
 * Click handler that asks the MainActivity it holds to refresh itself; all the work happens in
 * MainActivity.refresh.
 */
package app.listeners;

import android.view.View;

import com.flashlight.callandsms.activity.MainActivity;

public class MainRefreshListener implements View.OnClickListener {

	public final MainActivity activity;
	
	public MainRefreshListener(MainActivity mainActivity) {
		this.activity = mainActivity;
	}
	
	@Override
	public void onClick(View v) {
		activity.refresh();
	}

}
