/*
 * Builds a shared Robolectric fixture for the screen tests. Before each test it grants the
 * phone-state permission, reports a camera flash and a full battery, and then builds and starts
 * the main activity. Subclasses then click its views and read the settings it saves. The key
 * helper sends one key-down to a view.
 */
package com.flashlight.callandsms;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.BatteryManager;
import android.view.*;

import app.flash.notify.util.FlashUtils;

import com.flashlight.callandsms.activity.MainActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.*;

/** Starts the main screen on a device with a camera flash, a full battery and the phone permission granted. */
@RunWith(RobolectricTestRunner.class)
public abstract class MainScreenTest {

	protected final Application application = RuntimeEnvironment.getApplication();
	/**
	 * Tests read the activity's saved settings through this object, so assertions see what the
	 * screen's handlers wrote.
	 */
	protected final SharedPreferences preferences = FlashUtils.preferences(application);
	protected MainActivity main;

	@Before
	public void startMainScreen() throws Exception {
		// Device state is set before the activity is built, so the activity sees this state from
		// its first creation onward.
		shadowOf(application).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		shadowOf(application.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
		shadowOf(application.getSystemService(BatteryManager.class)).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 100);
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	protected static void pressKey(View view, int keyCode) {
		// Only a key-down is sent, with no key-up; each call counts as one press, so a test
		// repeats the call to move further.
		view.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
	}
}
