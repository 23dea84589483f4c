/*
 * Opens a range time picker dialog over the more-features screen, set to radius 20, 24-hour
 * display and the app's primary colours. This listener reads no result back from it.
 */
package app.listeners;

import android.view.View;

import com.flashlight.callandsms.R;
import com.flashlight.callandsms.activity.MoreFeatureActivity;
import com.flashlight.callandsms.timerangepickerdialog.RangeTimePickerDialog;

public class TimeRangeClickListener implements View.OnClickListener {

	public final MoreFeatureActivity activity;
	
	public TimeRangeClickListener(MoreFeatureActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		RangeTimePickerDialog dialog=new RangeTimePickerDialog();
		dialog.initialize();
		dialog.setRadius(20);
		dialog.setIs24HourView(true);
		dialog.setColorPrimary(R.color.colorPrimary);
		dialog.setColorPrimaryDark(R.color.colorPrimaryDark);
		// The dialog is shown through the activity's fragment manager with an empty tag.
		dialog.show(activity.getFragmentManager(),"");
	}

}
