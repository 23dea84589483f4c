/*
 * Exercises the app picker that the main screen opens for a result once its app switch is on.
 * Setup turns notifications on, clicks the app switch, captures the intent-for-result and builds
 * the picker from it. returnToMainScreen then hands the picker's result code back to the main
 * activity. Each test checks how the app switch reacts.
 */
package com.flashlight.callandsms.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.widget.*;

import com.flashlight.callandsms.*;

import java.util.Collections;

import org.junit.*;
import org.robolectric.Robolectric;
import org.robolectric.shadows.*;

public class SelectAppsActivityTest extends MainScreenTest {

	private Switch appsSwitch;
	private ShadowActivity.IntentForResult opened;
	private SelectAppsActivity picker;

	@Before
	public void openFromMainScreensAppSwitch() {
		main.findViewById(R.id.turn_on_button).performClick();
		appsSwitch = main.findViewById(R.id.apps_notification_switch);
		appsSwitch.performClick();
		opened = shadowOf(main).getNextStartedActivityForResult();
		picker = Robolectric.buildActivity(SelectAppsActivity.class, opened.intent).setup().get();
	}

	private void returnToMainScreen() {
		assertTrue(picker.isFinishing());
		// Only the result code is passed back, with no data intent, so the main screen must decide
		// the switch state from the code alone.
		shadowOf(main).receiveResult(opened.intent, shadowOf(picker).getResultCode(), null);
	}

	@Test
	public void tickedAppIsSavedAndBackReturnsOk() {
		// The launchable apps are this app alone, whose splash screen the manifest names.
		shadowOf((ListView) picker.findViewById(R.id.apps_list)).performItemClick(0);
		assertEquals(Collections.singleton(picker.getPackageName()), preferences.getStringSet("NOTIFICATION_FOR_APPS_SELECTED_PACKAGES", null));
		picker.findViewById(R.id.back_button).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
		returnToMainScreen();
		assertTrue(appsSwitch.isChecked());
	}

	@Test
	public void backWithNothingTickedShowsDialogWhoseButtonClosesAndTurnsAppSwitchOff() {
		// Back with nothing ticked does not finish the picker; it shows a dialog instead.
		picker.onBackPressed();
		assertFalse(picker.isFinishing());
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The dialog's button leads to the picker finishing, and idling runs that posted work
		// before the result is handed back.
		ShadowLooper.idleMainLooper();
		returnToMainScreen();
		assertFalse(appsSwitch.isChecked());
		assertFalse(preferences.getBoolean("NOTIFICATION_FOR_APPS_TURN_ON", true));
	}
}
