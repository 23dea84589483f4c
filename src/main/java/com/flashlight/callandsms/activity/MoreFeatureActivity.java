/*
 * Shows and edits the rules that rulesAllow reads: the battery threshold, the screen-on and
 * night-only switches, and the do-not-disturb switch and time range. Each control is filled from
 * storage before its listener is attached, so the initial values are not written back. The
 * activity is the RangeTimePickerDialog's listener: a picked range is stored as minutes of the day
 * and shown again through showTimeRange. applyDndState greys the range whenever do not disturb is
 * off.
 */
package com.flashlight.callandsms.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import app.flash.notify.util.FlashUtils;
import app.listeners.BatteryPercentListener;
import app.listeners.DisableInNightListener;
import app.listeners.DisableWhenScreenOnListener;
import app.listeners.DndSwitchListener;
import app.listeners.MoreFeatureBackListener;
import app.listeners.TimeRangeClickListener;

import com.flashlight.callandsms.R;
import com.flashlight.callandsms.timerangepickerdialog.RangeTimePickerDialog;

/**
 * The more features screen: battery level, screen on, night only and do not disturb.
 */
public class MoreFeatureActivity extends Activity implements RangeTimePickerDialog.OnRangeSelectedListener {

	public TextView batteryPercentText;
	private TextView timeRangeText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more_feature);
		batteryPercentText = findViewById(R.id.battery_percent_text);
		timeRangeText = findViewById(R.id.time_range_text);
		findViewById(R.id.back_button).setOnClickListener(new MoreFeatureBackListener(this));

		int percent = FlashUtils.preferences(this).getInt("DISABLE_FLASH_WHEN_BATTERY_BELOW_PERCENT_NUMBER", FlashUtils.DEFAULT_BATTERY_PERCENT);
		SeekBar batteryBar = findViewById(R.id.battery_percent_bar);
		// The progress is the percent itself; the default 0 lets the battery rule pass at any
		// charge.
		batteryBar.setProgress(percent);
		batteryPercentText.setText(percent + "%");
		batteryBar.setOnSeekBarChangeListener(new BatteryPercentListener(this));
		Switch screenOnSwitch = findViewById(R.id.screen_on_switch);
		screenOnSwitch.setChecked(FlashUtils.isSwitchOn(this, "DISABLE_FLASH_WHEN_THE_SCREEN_ON"));
		screenOnSwitch.setOnCheckedChangeListener(new DisableWhenScreenOnListener(this));
		Switch nightOnlySwitch = findViewById(R.id.night_only_switch);
		nightOnlySwitch.setChecked(FlashUtils.isSwitchOn(this, "DISABLE_FLASH_JUST_FLASH_IN_THE_NIGHT"));
		nightOnlySwitch.setOnCheckedChangeListener(new DisableInNightListener(this));
		Switch dndSwitch = findViewById(R.id.dnd_switch);
		dndSwitch.setChecked(FlashUtils.isDndModeOn(this));
		dndSwitch.setOnCheckedChangeListener(new DndSwitchListener(this));
		timeRangeText.setOnClickListener(new TimeRangeClickListener(this));
		showTimeRange();
		// Called with the switch's stored state so the range starts greyed when do not disturb is
		// off.
		applyDndState(this, dndSwitch.isChecked());
	}

	/** Enables and ungreys the time range while do not disturb is on; disables and greys it while off. */
	public static void applyDndState(MoreFeatureActivity activity, boolean on) {
		activity.timeRangeText.setEnabled(on);
		activity.timeRangeText.setAlpha(on ? 1.0f : 0.5f);
	}

	@Override
	public void onRangeSelected(int startHour, int startMinute, int endHour, int endMinute) {
		SharedPreferences.Editor editor = FlashUtils.preferences(this).edit();
		// Stored as minutes of the day, so 22:30 becomes 1350; an equal start and end make a range
		// that inRange never matches.
		editor.putInt("DND_MODE_START_TIME_NUMBER", startHour * 60 + startMinute);
		editor.putInt("DND_MODE_END_TIME_NUMBER", endHour * 60 + endMinute);
		editor.commit();
		showTimeRange();
	}

	private void showTimeRange() {
		SharedPreferences preferences = FlashUtils.preferences(this);
		int start = preferences.getInt("DND_MODE_START_TIME_NUMBER", FlashUtils.DEFAULT_DND_START);
		int end = preferences.getInt("DND_MODE_END_TIME_NUMBER", FlashUtils.DEFAULT_DND_END);
		// Splits minutes back into hours and minutes: 1350 shows as 22:30, and the default range
		// as 22:00 - 07:00.
		timeRangeText.setText(String.format("%02d:%02d - %02d:%02d", start / 60, start % 60, end / 60, end % 60));
	}
}
