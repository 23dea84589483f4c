/*
 * Checks that launching the app through StartApp.launch, with the splash run out, ends on the main
 * screen.
 */
package com.flashlight.callandsms.activity;

import static org.junit.Assert.assertTrue;

import com.flashlight.callandsms.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

	@Test
	public void launcherSplashRunsOutIntoMainScreen() throws Exception {
		assertTrue(StartApp.launch() instanceof MainActivity);
	}
}
