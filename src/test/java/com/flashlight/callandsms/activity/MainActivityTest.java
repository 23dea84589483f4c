/*
 * Drives the main screen through clicks and key presses and checks each action's effects. These
 * effects are what it writes to preferences, which service or activity it starts, and how it
 * enables, hides or checks other views. Most tests first press the turn-on button, so the screen
 * is in its switched-on state before the other controls are used.
 */
package com.flashlight.callandsms.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.*;
import android.widget.Switch;

import app.flash.notify.FlashService;

import com.flashlight.callandsms.*;

import org.junit.Test;
import org.robolectric.shadows.*;

public class MainActivityTest extends MainScreenTest {

	@Test
	public void mainSwitchAndTurnOnButtonSaveStartStopServiceAndGreyOut() {
		assertFalse(main.testButton.isEnabled());
		main.findViewById(R.id.turn_on_button).performClick();
		assertTrue(preferences.getBoolean("MAIN_FLASH_NOTIFICATION_TURN_ON", false));
		// The application shadow queues started services in order, and this call takes the oldest
		// one.
		assertEquals(FlashService.class.getName(), shadowOf(application).getNextStartedService().getComponent().getClassName());
		assertTrue(main.testButton.isEnabled());
		assertEquals(View.GONE, main.findViewById(R.id.turn_on_button).getVisibility());

		// After the turn-on button, the main switch is checked, so this click turns it off: the
		// flag becomes false and the same service is stopped.
		main.findViewById(R.id.main_switch).performClick();
		assertFalse(preferences.getBoolean("MAIN_FLASH_NOTIFICATION_TURN_ON", true));
		assertEquals(FlashService.class.getName(), shadowOf(application).getNextStoppedService().getComponent().getClassName());
		assertFalse(main.testButton.isEnabled());
	}

	@Test
	public void deviceWithoutFlashGetsNoticeInsteadOfService() {
		// The feature is cleared after the screen has started, so the check tested here is the one
		// made when the switch is clicked.
		shadowOf(application.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, false);
		main.findViewById(R.id.main_switch).performClick();
		assertNull(shadowOf(application).getNextStartedService());
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void switchesSaveAndAppSwitchOpensPickerForResult() {
		main.findViewById(R.id.turn_on_button).performClick();
		// The arrays are parallel, pairing each switch id with the key at the same index. A click
		// must store false, so these switches start checked. The assert message names the failing
		// key.
		int[] ids = {R.id.incoming_call_switch, R.id.normal_mode_switch, R.id.silent_mode_switch, R.id.vibrate_mode_switch};
		String[] keys = {"INCOMING_CALL_NOTIFICATION_TURN_ON", "ENABLE_NORMAL_MODE_TURN_ON", "ENABLE_SILENT_MODE_TURN_ON", "ENABLE_VIBRATE_MODE_TURN_ON"};
		for (int i = 0; i < ids.length; i++) {
			main.findViewById(ids[i]).performClick();
			assertFalse(keys[i], preferences.getBoolean(keys[i], true));
		}
		main.findViewById(R.id.apps_notification_switch).performClick();
		assertTrue(preferences.getBoolean("NOTIFICATION_FOR_APPS_TURN_ON", false));
		assertEquals(View.VISIBLE, main.findViewById(R.id.select_apps_button).getVisibility());
		// Turning the app switch on also opens the picker for a result under this fixed request
		// code.
		assertEquals(23982, shadowOf(main).getNextStartedActivityForResult().requestCode);
	}

	@Test
	public void speedBarsShowAndSaveTheirValues() {
		main.findViewById(R.id.turn_on_button).performClick();
		// The bar's handler both relabels and saves, so the label text and the stored int are
		// checked together after one press.
		pressKey(main.findViewById(R.id.on_length_bar), KeyEvent.KEYCODE_DPAD_RIGHT);
		assertEquals("250ms", main.onLengthText.getText().toString());
		assertEquals(250, preferences.getInt("SPEED_ON_LENGTH_NUMBER", 0));
		// Two left presses bring blink times down to 1, and the label then uses the singular word.
		pressKey(main.findViewById(R.id.blink_times_bar), KeyEvent.KEYCODE_DPAD_LEFT);
		pressKey(main.findViewById(R.id.blink_times_bar), KeyEvent.KEYCODE_DPAD_LEFT);
		assertEquals("1 time", main.blinkTimesText.getText().toString());
		assertEquals(1, preferences.getInt("SPEED_BLINK_TIMES", 0));
	}

	@Test
	public void refreshReloadsAndResetClearsAndShowsDefaults() {
		// commit() writes at once, so the values are stored before refresh reloads the label and
		// the switch from them.
		preferences.edit().putInt("SPEED_OFF_LENGTH_NUMBER", 500).putBoolean("MAIN_FLASH_NOTIFICATION_TURN_ON", true).commit();
		main.findViewById(R.id.refresh_button).performClick();
		assertEquals("500ms", main.offLengthText.getText().toString());
		assertTrue(((Switch) main.findViewById(R.id.main_switch)).isChecked());

		main.findViewById(R.id.reset_button).performClick();
		// Reset asks for confirmation first. Idling the main looper runs any work the click
		// posted, so the asserts see the screen after the reset, where 200ms is the label with
		// nothing stored.
		MainActivity.getDialog(main).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(preferences.contains("SPEED_OFF_LENGTH_NUMBER"));
		assertEquals("200ms", main.offLengthText.getText().toString());
		assertFalse(((Switch) main.findViewById(R.id.main_switch)).isChecked());
	}

	@Test
	public void secondActionOpensNotificationListenerSettings() {
		main.findViewById(R.id.notification_access_button).performClick();
		assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
	}
}
