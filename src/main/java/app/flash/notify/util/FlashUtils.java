/*
 * Holds the setting defaults, the checks that decide whether a call or notification may blink, and
 * the torch loop. All settings live in one SharedPreferences file read through preferences. A
 * switch missing from it falls back to on for the keys in SWITCHES_ON_BY_DEFAULT and to off for
 * the rest. shouldFlashForCall and shouldFlashForApp combine their own switches with rulesAllow at
 * the current minute of the day, and blink drives setTorch through posts on the caller's handler.
 */
package app.flash.notify.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.os.BatteryManager;
import android.os.Handler;
import android.os.PowerManager;
import android.telephony.TelephonyManager;

import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

/**
 * Setting defaults, the rules that let the flash blink, and the torch.
 */
public class FlashUtils {

	public static final int DEFAULT_ON_LENGTH = 200;
	public static final int DEFAULT_OFF_LENGTH = 200;
	public static final int DEFAULT_BLINK_TIMES = 3;
	public static final int DEFAULT_BATTERY_PERCENT = 0;
	/** Minutes of the day, for the do-not-disturb range and the fixed night. */
	public static final int DEFAULT_DND_START = 22 * 60;
	public static final int DEFAULT_DND_END = 7 * 60;
	/**
	 * The night is 1140 to 420, crossing midnight; with the night-only switch on, rulesAllow
	 * blocks minutes outside it, such as noon (720).
	 */
	public static final int NIGHT_START = 19 * 60;
	public static final int NIGHT_END = 7 * 60;
	/** Switches that start on; the others start off. */
	private static final Set<String> SWITCHES_ON_BY_DEFAULT = new HashSet<>(Arrays.asList("INCOMING_CALL_NOTIFICATION_TURN_ON",
			"ENABLE_NORMAL_MODE_TURN_ON", "ENABLE_SILENT_MODE_TURN_ON", "ENABLE_VIBRATE_MODE_TURN_ON"));

	public static SharedPreferences preferences(Context context) {
		return context.getSharedPreferences("Preferences", Context.MODE_MULTI_PROCESS);
	}

	public static boolean isSwitchOn(Context context, String key) {
		return preferences(context).getBoolean(key, SWITCHES_ON_BY_DEFAULT.contains(key));
	}

	/** The stored do-not-disturb switch. */
	public static boolean isDndModeOn(Context context) {
		return isSwitchOn(context, "DND_MODE_DO_NOT_DISTURB_ON");
	}

	public static Set<String> getSelectedApps(Context context) {
		// Copied so callers can change the returned set without touching the one SharedPreferences
		// holds; a missing key gives an empty set, which matches no package.
		return new HashSet<>(preferences(context).getStringSet("NOTIFICATION_FOR_APPS_SELECTED_PACKAGES", new HashSet<String>()));
	}

	public static boolean canEnableFlash(Context context) {
		return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
	}

	public static boolean shouldFlashForCall(Context context) {
		return isSwitchOn(context, "MAIN_FLASH_NOTIFICATION_TURN_ON") && isSwitchOn(context, "INCOMING_CALL_NOTIFICATION_TURN_ON")
				&& rulesAllow(context, minuteOfDay());
	}

	public static boolean shouldFlashForApp(Context context, String packageName) {
		return isSwitchOn(context, "MAIN_FLASH_NOTIFICATION_TURN_ON") && isSwitchOn(context, "NOTIFICATION_FOR_APPS_TURN_ON")
				&& getSelectedApps(context).contains(packageName) && rulesAllow(context, minuteOfDay());
	}

	static int minuteOfDay() {
		Calendar now = Calendar.getInstance();
		return now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
	}

	/** The rules shared by calls and notifications, at the given minute of the day. */
	static boolean rulesAllow(Context context, int minute) {
		SharedPreferences preferences = preferences(context);
		int ringerMode = ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).getRingerMode();
		// Picks the switch for the current ringer mode; any mode other than silent or vibrate
		// counts as normal.
		String modeKey = ringerMode == AudioManager.RINGER_MODE_SILENT ? "ENABLE_SILENT_MODE_TURN_ON"
				: ringerMode == AudioManager.RINGER_MODE_VIBRATE ? "ENABLE_VIBRATE_MODE_TURN_ON" : "ENABLE_NORMAL_MODE_TURN_ON";
		BatteryManager battery = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
		// Each clause can only block: the ringer-mode switch must be on, capacity must reach the
		// stored percent (50 against 51 blocks, 50 against 50 passes), and the screen-on,
		// night-only and do-not-disturb rules block only while their switch is on.
		return isSwitchOn(context, modeKey)
				&& battery.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
						>= preferences.getInt("DISABLE_FLASH_WHEN_BATTERY_BELOW_PERCENT_NUMBER", DEFAULT_BATTERY_PERCENT)
				&& !(isSwitchOn(context, "DISABLE_FLASH_WHEN_THE_SCREEN_ON")
						&& ((PowerManager) context.getSystemService(Context.POWER_SERVICE)).isInteractive())
				&& !(isSwitchOn(context, "DISABLE_FLASH_JUST_FLASH_IN_THE_NIGHT") && !inRange(minute, NIGHT_START, NIGHT_END))
				&& !(isDndModeOn(context) && inRange(minute, preferences.getInt("DND_MODE_START_TIME_NUMBER", DEFAULT_DND_START),
						preferences.getInt("DND_MODE_END_TIME_NUMBER", DEFAULT_DND_END)));
	}

	/** Whether the minute is in [start, end), which crosses midnight when start is after end. */
	static boolean inRange(int minute, int start, int end) {
		// With 1320 to 420 (22:00 to 07:00), 1410 and 180 are inside and 720 is not; equal start
		// and end give an empty range.
		return start <= end ? minute >= start && minute < end : minute >= start || minute < end;
	}

	public static void setTorch(Context context, boolean on) {
		CameraManager cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
		try {
			String[] ids = cameraManager.getCameraIdList();
			if (ids.length > 0) cameraManager.setTorchMode(ids[0], on);
		} catch (CameraAccessException e) {
			// The camera is busy: this blink is skipped.
		}
	}

	/** Blinks with the stored lengths the given times, or while the phone rings if negative; then runs done. */
	public static void blink(final Context context, final Handler handler, final int times, final Runnable done) {
		final int onLength = preferences(context).getInt("SPEED_ON_LENGTH_NUMBER", DEFAULT_ON_LENGTH);
		final int offLength = preferences(context).getInt("SPEED_OFF_LENGTH_NUMBER", DEFAULT_OFF_LENGTH);
		final TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		handler.post(new Runnable() {
			int left = times;

			@Override
			public void run() {
				// For a count, left is tested before it drops, so 3 with the default lengths turns
				// the torch on at 0, 400 and 800 ms and ends at the 1200 ms tick. For a negative
				// count each tick checks the call state instead. done runs on that last tick, so
				// it does not run if the handler is cleared first.
				if (times < 0 ? telephony.getCallState() != TelephonyManager.CALL_STATE_RINGING : left-- <= 0) {
					if (done != null) done.run();
					return;
				}
				setTorch(context, true);
				handler.postDelayed(() -> setTorch(context, false), onLength);
				handler.postDelayed(this, onLength + offLength);
			}
		});
	}
}
