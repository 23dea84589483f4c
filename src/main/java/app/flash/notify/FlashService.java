/*
 * Listens for the test start and end broadcasts, for phone state broadcasts and for posted
 * notifications, and drives FlashUtils.blink on one main-thread handler. Every new run first calls
 * stopBlinking, which clears all of that handler's callbacks, so a call, a test or a notification
 * cancels whatever run was going. Test and notification runs are bracketed by
 * APP_NOTIFICATION_START_ACTION and APP_NOTIFICATION_END_ACTION broadcasts. A ringing call blinks
 * without them until the call state leaves ringing.
 */
package app.flash.notify;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.telephony.TelephonyManager;

import app.flash.notify.util.FlashUtils;

/**
 * Blinks the torch for ringing calls, test runs and the picked apps' notifications.
 */
public class FlashService extends NotificationListenerService {

	/**
	 * Holds every pending on, off and next-tick post, so one removeCallbacksAndMessages ends any
	 * run.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());

	private final BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if ("ENABLE_MANAGER_START_TEST_ACTION".equals(action)) {
				blinkRun();
			} else if ("ENABLE_MANAGER_END_TEST_ACTION".equals(action)) {
				stopBlinking();
				// Sent here because stopBlinking removed the pending tick that would have run
				// blinkRun's end callback.
				sendBroadcast(new Intent("APP_NOTIFICATION_END_ACTION"));
			} else if (((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).getCallState() == TelephonyManager.CALL_STATE_RINGING
					&& FlashUtils.shouldFlashForCall(context)) {
				stopBlinking();
				// A negative count makes blink poll the call state each cycle and stop by itself
				// once ringing ends.
				FlashUtils.blink(context, handler, -1, null);
			}
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		IntentFilter filter = new IntentFilter("android.intent.action.PHONE_STATE");
		filter.addAction("ENABLE_MANAGER_START_TEST_ACTION");
		filter.addAction("ENABLE_MANAGER_END_TEST_ACTION");
		registerReceiver(receiver, filter);
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(receiver);
		stopBlinking();
		super.onDestroy();
	}

	@Override
	public void onNotificationPosted(StatusBarNotification notification) {
		if (FlashUtils.shouldFlashForApp(this, notification.getPackageName())) blinkRun();
	}

	/** Blinks the stored number of times between the start and end actions. */
	private void blinkRun() {
		stopBlinking();
		sendBroadcast(new Intent("APP_NOTIFICATION_START_ACTION"));
		FlashUtils.blink(this, handler, FlashUtils.preferences(this).getInt("SPEED_BLINK_TIMES", FlashUtils.DEFAULT_BLINK_TIMES),
				() -> sendBroadcast(new Intent("APP_NOTIFICATION_END_ACTION")));
	}

	private void stopBlinking() {
		handler.removeCallbacksAndMessages(null);
		FlashUtils.setTorch(this, false);
	}
}
