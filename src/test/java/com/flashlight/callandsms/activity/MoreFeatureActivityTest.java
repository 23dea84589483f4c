/*
 * Opens the extra settings screen the way a user would, by clicking the main screen's button and
 * building the activity from the intent it started. It then checks the back button, the battery
 * bar and the switches. The do-not-disturb test traces the range flow: the switch enables the
 * range text, the picker's two time pickers set it, and OK relabels it and stores each end.
 */
package com.flashlight.callandsms.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.widget.*;

import com.flashlight.callandsms.*;
import com.flashlight.callandsms.timerangepickerdialog.RangeTimePickerDialog;

import org.junit.*;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

public class MoreFeatureActivityTest extends MainScreenTest {

	private MoreFeatureActivity more;

	@Before
	public void openFromMainScreen() {
		main.findViewById(R.id.more_features_button).performClick();
		// Building from the recorded intent passes along whatever the main screen put into it.
		more = Robolectric.buildActivity(MoreFeatureActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
	}

	@Test
	public void backButtonReturns() {
		more.findViewById(R.id.back_button).performClick();
		assertTrue(more.isFinishing());
	}

	@Test
	public void batteryBarShowsAndSavesPercent() {
		pressKey(more.findViewById(R.id.battery_percent_bar), KeyEvent.KEYCODE_DPAD_RIGHT);
		// One right press gives 1%, and the label and the saved int must agree.
		assertEquals("1%", more.batteryPercentText.getText().toString());
		assertEquals(1, preferences.getInt("DISABLE_FLASH_WHEN_BATTERY_BELOW_PERCENT_NUMBER", 0));
	}

	@Test
	public void screenOnAndNightOnlySwitchesSave() {
		more.findViewById(R.id.screen_on_switch).performClick();
		more.findViewById(R.id.night_only_switch).performClick();
		assertTrue(preferences.getBoolean("DISABLE_FLASH_WHEN_THE_SCREEN_ON", false));
		assertTrue(preferences.getBoolean("DISABLE_FLASH_JUST_FLASH_IN_THE_NIGHT", false));
	}

	@Test
	public void dndSwitchEnablesRangeWhosePickerSavesAndShowsIt() {
		TextView range = more.findViewById(R.id.time_range_text);
		assertFalse(range.isEnabled());
		// With do-not-disturb off, the range text is disabled but still shows its default window.
		assertEquals("22:00 - 07:00", range.getText().toString());
		more.findViewById(R.id.dnd_switch).performClick();
		assertTrue(preferences.getBoolean("DND_MODE_DO_NOT_DISTURB_ON", false));
		assertTrue(range.isEnabled());

		range.performClick();
		// The picker is a fragment attached only after the main looper runs; without idling, the
		// lookup below would find nothing.
		ShadowLooper.idleMainLooper();
		RangeTimePickerDialog picker = (RangeTimePickerDialog) more.getFragmentManager().findFragmentByTag("");
		TimePicker start = picker.getDialog().findViewById(R.id.start_time_picker);
		TimePicker end = picker.getDialog().findViewById(R.id.end_time_picker);
		start.setHour(23);
		start.setMinute(15);
		end.setHour(6);
		end.setMinute(0);
		picker.getDialog().findViewById(R.id.ok_button).performClick();
		assertEquals("23:15 - 06:00", range.getText().toString());
		// Times are stored as minutes after midnight: 23:15 is 23*60+15 = 1395 and 06:00 is 6*60 =
		// 360.
		assertEquals(23 * 60 + 15, preferences.getInt("DND_MODE_START_TIME_NUMBER", 0));
		assertEquals(6 * 60, preferences.getInt("DND_MODE_END_TIME_NUMBER", 0));

		more.findViewById(R.id.dnd_switch).performClick();
		assertFalse(range.isEnabled());
	}
}
