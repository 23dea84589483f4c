/*
 * Locks and releases MainActivity's test button in response to broadcasts. Custom app-notification
 * start and end actions bracket a test flash. Any other action triggers a live call-state query: a
 * ringing call that will flash locks the button, and any other state releases it. The two flags
 * are kept separate so that each path only undoes a lock it made itself.
 */
package app.listeners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import app.flash.notify.util.FlashUtils;

import com.flashlight.callandsms.R;
import com.flashlight.callandsms.activity.MainActivity;

public class CallStateReceiver extends BroadcastReceiver {

	public final MainActivity activity;
	
	/**
	 * Set only when the ringing branch locked the button, so the non-ringing branch knows it has a
	 * lock to release.
	 */
	public boolean blockedByCall = false;
	/**
	 * True between the start and end broadcasts. An end action with no earlier start leaves the
	 * button untouched.
	 */
	public boolean testRunning = false;
	
	public CallStateReceiver(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		final String action = intent.getAction();
		if (action.equalsIgnoreCase("APP_NOTIFICATION_START_ACTION")) {
			this.testRunning = true;
			// The label goes back to the start text because TestButtonListener chooses start or
			// stop by comparing this text.
			activity.testButton.setText(context.getResources().getString(R.string.start_test));
			activity.testButton.setAlpha(0.5f);
			activity.testButton.setClickable(false);
			activity.testButton.setEnabled(false);
		} else if (action.equalsIgnoreCase("APP_NOTIFICATION_END_ACTION")) {
			if (this.testRunning) {
				activity.testButton.setAlpha(1.0f);
				activity.testButton.setClickable(true);
				activity.testButton.setEnabled(true);
				this.testRunning = false;
			}
		} else {
			// Any action other than the two custom ones falls through to a query of the current
			// call state.
			TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE); 
	        switch (telephony.getCallState()) { 
	        	// If the phone rings but FlashUtils says no call flash is due, nothing changes.
	        	case TelephonyManager.CALL_STATE_RINGING: 
	            		// Lock the test button while the call flash is running
	            		if (FlashUtils.shouldFlashForCall(context)) {
	            			activity.testButton.setText(context.getResources().getString(R.string.start_test));
	            			activity.testButton.setAlpha(0.5f);
	            			activity.testButton.setClickable(false);
	            			activity.testButton.setEnabled(false);
	            			this.blockedByCall = true;
	            		}
	            	break;
	        	default: 
	            		// Idle or off-hook states release the button, but only when the ringing
	            		// branch locked it.
	            		if (this.blockedByCall) {
	            			activity.testButton.setAlpha(1.0f);
	            			activity.testButton.setClickable(true);
	            			activity.testButton.setEnabled(true);
	            			this.blockedByCall = false;
	            		}
	            	break; 
	        }
		}
	}

	
}
