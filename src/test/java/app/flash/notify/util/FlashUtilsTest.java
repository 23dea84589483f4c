/*
 * Checks each clause of rulesAllow at fixed minutes: noon (720), 23:30 (1410) and 03:00 (180). The
 * single test changes shared preferences and shadow services step by step, so each block relies on
 * the earlier ones having put back their switch or state.
 */
package app.flash.notify.util;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class FlashUtilsTest {

	private final Application application = RuntimeEnvironment.getApplication();
	private final SharedPreferences.Editor editor = FlashUtils.preferences(application).edit();
	private static final int NOON = 12 * 60, BEFORE_MIDNIGHT = 23 * 60 + 30, AFTER_MIDNIGHT = 3 * 60;

	private boolean allowedAt(int minute) {
		return FlashUtils.rulesAllow(application, minute);
	}

	private void set(String key, boolean on) {
		editor.putBoolean(key, on).commit();
	}

	@Test
	public void eachRuleBlocksBlinkingWhileItHolds() {
		shadowOf(application.getSystemService(BatteryManager.class)).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 50);
		// Passes with default settings, the ringer mode not yet changed and 50% battery against
		// the default threshold of 0.
		assertTrue(allowedAt(NOON));

		application.getSystemService(AudioManager.class).setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
		set("ENABLE_VIBRATE_MODE_TURN_ON", false);
		// The ringer stays on vibrate for the rest of the test, so later checks rely on the
		// vibrate switch being put back on.
		assertFalse(allowedAt(NOON));
		set("ENABLE_VIBRATE_MODE_TURN_ON", true);

		editor.putInt("DISABLE_FLASH_WHEN_BATTERY_BELOW_PERCENT_NUMBER", 51).commit();
		assertFalse(allowedAt(NOON));
		editor.putInt("DISABLE_FLASH_WHEN_BATTERY_BELOW_PERCENT_NUMBER", 50).commit();
		assertTrue(allowedAt(NOON));

		set("DISABLE_FLASH_WHEN_THE_SCREEN_ON", true);
		shadowOf(application.getSystemService(PowerManager.class)).setIsInteractive(true);
		assertFalse(allowedAt(NOON));
		shadowOf(application.getSystemService(PowerManager.class)).setIsInteractive(false);
		assertTrue(allowedAt(NOON));

		set("DISABLE_FLASH_JUST_FLASH_IN_THE_NIGHT", true);
		// Noon is outside 19:00 to 07:00, while 23:30 is inside.
		assertFalse(allowedAt(NOON));
		assertTrue(allowedAt(BEFORE_MIDNIGHT));
		set("DISABLE_FLASH_JUST_FLASH_IN_THE_NIGHT", false);

		// 22:00 to 07:00 crosses midnight.
		set("DND_MODE_DO_NOT_DISTURB_ON", true);
		assertFalse(allowedAt(BEFORE_MIDNIGHT));
		assertFalse(allowedAt(AFTER_MIDNIGHT));
		// Noon passes with the screen-on switch still on, because the shadow screen was left off.
		assertTrue(allowedAt(NOON));
	}
}
