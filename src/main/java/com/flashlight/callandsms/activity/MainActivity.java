/*
 * Binds each control of the main screen to its listener and fills the controls from stored
 * settings through loadSettings, which refresh also calls. The static helpers take the activity as
 * an argument so listeners in app.listeners can update views, start or stop FlashService, open
 * other screens and hold the reset dialog. A CallStateReceiver stays registered for the service's
 * start and end broadcasts and for phone state changes for the whole life of the activity. The
 * phone state permission is asked for at start.
 */
package com.flashlight.callandsms.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import app.flash.notify.FlashService;
import app.flash.notify.util.FlashUtils;
import app.listeners.*;

import com.flashlight.callandsms.R;

/**
 * The main screen: the flash switches, the ringer modes, the blink speed and the test button.
 */
public class MainActivity extends Activity {

	public Button testButton;
	public TextView onLengthText, offLengthText, blinkTimesText;
	private AlertDialog dialog;
	private CallStateReceiver callStateReceiver;
	/**
	 * Parallel to SWITCH_KEYS: the switch at index i shows the key at index i, so both arrays must
	 * keep the same order and length.
	 */
	private static final int[] SWITCH_IDS = {R.id.main_switch, R.id.incoming_call_switch, R.id.apps_notification_switch,
			R.id.normal_mode_switch, R.id.silent_mode_switch, R.id.vibrate_mode_switch};
	private static final String[] SWITCH_KEYS = {"MAIN_FLASH_NOTIFICATION_TURN_ON", "INCOMING_CALL_NOTIFICATION_TURN_ON",
			"NOTIFICATION_FOR_APPS_TURN_ON", "ENABLE_NORMAL_MODE_TURN_ON", "ENABLE_SILENT_MODE_TURN_ON", "ENABLE_VIBRATE_MODE_TURN_ON"};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		testButton = findViewById(R.id.test_button);
		onLengthText = findViewById(R.id.on_length_text);
		offLengthText = findViewById(R.id.off_length_text);
		blinkTimesText = findViewById(R.id.blink_times_text);
		// Loaded before the listeners are set, so loading neither saves nor opens the app picker.
		loadSettings(this);

		Switch mainSwitch = findViewById(R.id.main_switch);
		mainSwitch.setOnCheckedChangeListener(new MainFlashSwitchListener(this, mainSwitch));
		findViewById(R.id.turn_on_button).setOnClickListener(new MainFlashButtonListener(this, mainSwitch));
		this.<Switch>findViewById(R.id.incoming_call_switch).setOnCheckedChangeListener(new IncomingCallSwitchListener(this));
		this.<Switch>findViewById(R.id.apps_notification_switch).setOnCheckedChangeListener(new AppsNotificationSwitchListener(this));
		this.<Switch>findViewById(R.id.normal_mode_switch).setOnCheckedChangeListener(new NormalModeSwitchListener(this));
		this.<Switch>findViewById(R.id.silent_mode_switch).setOnCheckedChangeListener(new SilentModeSwitchListener(this));
		this.<Switch>findViewById(R.id.vibrate_mode_switch).setOnCheckedChangeListener(new VibrateModeSwitchListener(this));
		findViewById(R.id.select_apps_button).setOnClickListener(new OpenSelectAppsListener(this));
		this.<SeekBar>findViewById(R.id.on_length_bar).setOnSeekBarChangeListener(new SpeedOnLengthListener(this));
		this.<SeekBar>findViewById(R.id.off_length_bar).setOnSeekBarChangeListener(new SpeedOffLengthListener(this));
		this.<SeekBar>findViewById(R.id.blink_times_bar).setOnSeekBarChangeListener(new BlinkTimesListener(this));
		testButton.setOnClickListener(new TestButtonListener(this));
		findViewById(R.id.more_features_button).setOnClickListener(new MainActionListener(this));
		findViewById(R.id.notification_access_button).setOnClickListener(new MainSecondActionListener(this));
		findViewById(R.id.refresh_button).setOnClickListener(new MainRefreshListener(this));
		findViewById(R.id.reset_button).setOnClickListener(new ShowDialogListener(this));

		callStateReceiver = new CallStateReceiver(this);
		IntentFilter filter = new IntentFilter("APP_NOTIFICATION_START_ACTION");
		filter.addAction("APP_NOTIFICATION_END_ACTION");
		filter.addAction("android.intent.action.PHONE_STATE");
		// Unregistered in onDestroy; FlashServiceTest expects the test button to be disabled while
		// the service blinks and enabled again after its end broadcast or once ringing stops.
		registerReceiver(callStateReceiver, filter);
		// The phone state broadcast and the call state readings here and in FlashService depend on
		// this permission.
		if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
			requestPermissions(new String[] {Manifest.permission.READ_PHONE_STATE}, 1);
		}
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(callStateReceiver);
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result for request 23982 other than RESULT_OK unticks the apps switch;
		// SelectAppsActivity gives RESULT_OK only when at least one app is ticked.
		if (requestCode == 23982 && resultCode != RESULT_OK) this.<Switch>findViewById(R.id.apps_notification_switch).setChecked(false);
	}

	public void refresh() {
		// Runs after the listeners are set, so each switch whose state changes here also fires its
		// listener.
		loadSettings(this);
	}

	public void clearSettings() {
		// Clears every key, so later reads fall back to the defaults and the four default-on
		// switches come back on; commit writes at once, so a refresh right after sees the empty
		// file.
		FlashUtils.preferences(this).edit().clear().commit();
	}

	/** Puts every stored value, or its default, into the views, in the formats the listeners write. */
	public static void loadSettings(MainActivity activity) {
		for (int i = 0; i < SWITCH_IDS.length; i++) {
			activity.<Switch>findViewById(SWITCH_IDS[i]).setChecked(FlashUtils.isSwitchOn(activity, SWITCH_KEYS[i]));
		}
		SharedPreferences preferences = FlashUtils.preferences(activity);
		int onLength = preferences.getInt("SPEED_ON_LENGTH_NUMBER", FlashUtils.DEFAULT_ON_LENGTH);
		// Progress p stands for 50 + 50p ms: the default 200 ms gives progress 3, and a stored 230
		// rounds down to 3.
		activity.<SeekBar>findViewById(R.id.on_length_bar).setProgress((onLength - 50) / 50);
		activity.onLengthText.setText(onLength + "ms");
		int offLength = preferences.getInt("SPEED_OFF_LENGTH_NUMBER", FlashUtils.DEFAULT_OFF_LENGTH);
		activity.<SeekBar>findViewById(R.id.off_length_bar).setProgress((offLength - 50) / 50);
		activity.offLengthText.setText(offLength + "ms");
		int times = preferences.getInt("SPEED_BLINK_TIMES", FlashUtils.DEFAULT_BLINK_TIMES);
		// Progress is one less than the count, so the default 3 times is progress 2.
		activity.<SeekBar>findViewById(R.id.blink_times_bar).setProgress(times - 1);
		activity.blinkTimesText.setText(times + (times == 1 ? " time" : " times"));
		// Read back from the switches just set, so the dependent views match the stored values.
		updateMainSwitchViews(activity, activity.<Switch>findViewById(R.id.main_switch).isChecked());
		updateAppsNotificationViews(activity, activity.<Switch>findViewById(R.id.apps_notification_switch).isChecked());
	}

	/** Off: shows the "turn on" button and disables and greys the other controls; on: the reverse. */
	public static void updateMainSwitchViews(MainActivity activity, boolean on) {
		activity.findViewById(R.id.turn_on_button).setVisibility(on ? View.GONE : View.VISIBLE);
		ViewGroup controls = activity.findViewById(R.id.controls);
		controls.setAlpha(on ? 1.0f : 0.5f);
		// Only direct children are enabled or disabled; setEnabled on a child group does not reach
		// that group's own children.
		for (int i = 0; i < controls.getChildCount(); i++) {
			controls.getChildAt(i).setEnabled(on);
		}
	}

	public static void updateAppsNotificationViews(MainActivity activity, boolean on) {
		activity.findViewById(R.id.select_apps_button).setVisibility(on ? View.VISIBLE : View.GONE);
	}

	/** Starts or stops the flash service; a device with no flash gets a notice instead. */
	public static void setFlashServiceEnabled(MainActivity activity, boolean on) {
		Intent intent = new Intent(activity, FlashService.class);
		if (!on) {
			activity.stopService(intent);
		} else if (FlashUtils.canEnableFlash(activity)) {
			activity.startService(intent);
		} else {
			new AlertDialog.Builder(activity).setMessage(R.string.no_flash)
					.setPositiveButton(android.R.string.ok, new EmptyDialogListener(activity)).show();
		}
	}

	public static void performMainAction(MainActivity activity) {
		activity.startActivity(new Intent(activity, MoreFeatureActivity.class));
	}

	public static void performSecondAction(MainActivity activity) {
		// Opens the system page where notification access is granted; without that access
		// FlashService gets no onNotificationPosted calls.
		activity.startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
	}

	public static AlertDialog buildDialog(MainActivity activity) {
		return new AlertDialog.Builder(activity).setMessage(R.string.reset_question)
				.setPositiveButton(R.string.reset, new ResetDialogConfirmListener(activity))
				.setNegativeButton(android.R.string.cancel, new DismissDialogListener(activity)).create();
	}

	/**
	 * Keeps the reset dialog on the activity so listeners can reach the same instance later
	 * through getDialog.
	 */
	public static void setDialog(MainActivity activity, AlertDialog dialog) {
		activity.dialog = dialog;
	}

	public static AlertDialog getDialog(MainActivity activity) {
		return activity.dialog;
	}
}
