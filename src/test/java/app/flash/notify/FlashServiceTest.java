/*
 * Runs FlashService with one shadow camera and checks the torch state over main-looper time for a
 * ringing call, a test run and app notifications. Setup clicks the main screen's turn-on button
 * and builds the service from the next started service intent, so every test fails early if that
 * click no longer starts it. Time advances only through idle, so every torch change comes from
 * posted handler tasks.
 */
package app.flash.notify;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.hardware.camera2.CameraManager;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.telephony.TelephonyManager;

import com.flashlight.callandsms.*;

import java.util.Collections;

import org.junit.*;
import org.robolectric.Robolectric;
import org.robolectric.shadows.*;

/** The flash service as the main screen starts it, on a device with one camera. */
public class FlashServiceTest extends MainScreenTest {

	private CameraManager cameraManager;
	private FlashService service;

	@Before
	public void startServiceFromMainScreen() throws Exception {
		cameraManager = application.getSystemService(CameraManager.class);
		shadowOf(cameraManager).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
		// Gives the torch a known off state before any blink.
		cameraManager.setTorchMode("0", false);
		main.findViewById(R.id.turn_on_button).performClick();
		service = Robolectric.buildService(FlashService.class, shadowOf(application).getNextStartedService()).create().get();
	}

	private boolean torch() {
		return shadowOf(cameraManager).getTorchMode("0");
	}

	private void idle(int millis) {
		ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
	}

	/** Counts the times the torch goes on over the next three seconds. */
	private int countBlinks() {
		int blinks = 0;
		boolean was = false;
		// 60 steps of 50 ms cover 3000 ms; counting off-to-on changes catches each 200 ms on phase
		// with the default lengths.
		for (int step = 0; step < 60; step++) {
			boolean on = torch();
			if (on && !was) blinks++;
			was = on;
			idle(50);
		}
		return blinks;
	}

	private void ring(int callState) {
		shadowOf(application.getSystemService(TelephonyManager.class)).setCallState(callState);
		application.sendBroadcast(new Intent("android.intent.action.PHONE_STATE"));
		// Runs the receiver and the first tick, which turns the torch on at once.
		idle(0);
	}

	@Test
	public void ringingCallBlinksUntilRingingStopsAndLocksTestButton() {
		ring(TelephonyManager.CALL_STATE_RINGING);
		assertTrue(torch());
		assertFalse(main.testButton.isEnabled());
		idle(200);
		assertFalse(torch());
		idle(200);
		assertTrue(torch());
		ring(TelephonyManager.CALL_STATE_IDLE);
		assertTrue(main.testButton.isEnabled());
		// The torch goes off at 600 ms, and the tick at 800 ms sees the idle state and ends the
		// loop.
		idle(400);
		assertEquals(0, countBlinks());
	}

	@Test
	public void testRunBlinksStoredTimesBetweenStartAndEndAndEndTestStopsIt() {
		preferences.edit().putInt("SPEED_BLINK_TIMES", 2).commit();
		main.testButton.performClick();
		assertEquals("Stop test", main.testButton.getText().toString());
		idle(0);
		assertFalse(main.testButton.isEnabled());
		// Two blinks with the default lengths end at 800 ms, well inside the counted 3000 ms.
		assertEquals(2, countBlinks());
		assertTrue(main.testButton.isEnabled());

		main.testButton.performClick();
		idle(0);
		assertTrue(torch());
		// Stops the second run mid-blink, while its torch is on.
		application.sendBroadcast(new Intent("ENABLE_MANAGER_END_TEST_ACTION"));
		idle(0);
		assertFalse(torch());
		assertTrue(main.testButton.isEnabled());
		assertEquals(0, countBlinks());
	}

	private void post(String packageName) {
		service.onNotificationPosted(new StatusBarNotification(packageName, packageName, 1, null, 0, 0, new Notification(),
				Process.myUserHandle(), null, 0));
	}

	@Test
	public void pickedAppNotificationBlinksAndOtherAppsDoNot() {
		preferences.edit().putBoolean("NOTIFICATION_FOR_APPS_TURN_ON", true)
				.putStringSet("NOTIFICATION_FOR_APPS_SELECTED_PACKAGES", Collections.singleton("com.picked")).commit();
		post("com.other");
		assertEquals(0, countBlinks());
		post("com.picked");
		// The default count of 3.
		assertEquals(3, countBlinks());
	}
}
