/*
 * Launches the app as a user would. It asks the package manager for the launch intent, starts that
 * activity and advances the main looper five seconds so the splash's delayed work runs. It then
 * starts whichever activity the splash asked for. The test prints that screen's class name and
 * walks its view tree depth-first, printing the text of each visible text view.
 */
package com.flashlight.callandsms;

import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.view.*;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app under Robolectric, the host here: the launcher activity that the manifest names,
 * with its splash run out, then prints the screen that opened and its texts.
 * Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		Activity screen = launch();
		System.out.println("Opened " + screen.getClass().getSimpleName() + ":");
		print(screen.getWindow().getDecorView());
	}

	/** Starts the launcher activity, runs out its animations and returns the screen it opened. */
	public static Activity launch() throws Exception {
		Application application = RuntimeEnvironment.getApplication();
		Activity splash = start(application.getPackageManager().getLaunchIntentForPackage(application.getPackageName()));
		// If the splash has not started its next activity within these five seconds, the next
		// intent is null and start would throw on it.
		ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
		return start(shadowOf(splash).getNextStartedActivity());
	}

	private static Activity start(Intent intent) throws Exception {
		// The shadow only records the started intent, so the named class is loaded by reflection
		// and built with that same intent, keeping its extras.
		return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
	}

	private static void print(View view) {
		// isShown needs the view and all its ancestors visible, so text under hidden containers is
		// skipped while the walk still descends into them.
		if (view instanceof TextView && view.isShown()) System.out.println("  " + ((TextView) view).getText());
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
		}
	}
}
