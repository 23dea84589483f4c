/*
 * Click handler for the more-features back control. It routes through onBackPressed so the control
 * behaves like the system back key.
 */
package app.listeners;

import android.view.View;

import com.flashlight.callandsms.activity.MoreFeatureActivity;

public class MoreFeatureBackListener implements View.OnClickListener {

	public final MoreFeatureActivity activity;
	
	public MoreFeatureBackListener(MoreFeatureActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}

}
