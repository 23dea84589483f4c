/*
 * Click handler that opens SelectAppsActivity from the main screen with a plain startActivity.
 * Unlike the apps-notification switch, it asks for no result back.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.flashlight.callandsms.activity.MainActivity;
import com.flashlight.callandsms.activity.SelectAppsActivity;

public class OpenSelectAppsListener implements View.OnClickListener {

	public final MainActivity activity;
	
	public OpenSelectAppsListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, SelectAppsActivity.class));
	}

}
