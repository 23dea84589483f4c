/*
 * When the animation it listens to ends, finishes SplashScreen and then calls openNextScreen on
 * it. The start and repeat callbacks do nothing.
 */
package app.listeners;

import android.view.animation.Animation;

import com.flashlight.callandsms.activity.SplashScreen;

public class SplashEndAnimationListener implements Animation.AnimationListener {

	public final SplashScreen activity;
	
	public SplashEndAnimationListener(SplashScreen activity) {
		this.activity = activity;
	}
	
	@Override
	public void onAnimationEnd(Animation animation) {
		// finish only schedules the activity to close, so openNextScreen can still use it
		// afterwards.
		activity.finish();
		SplashScreen.openNextScreen(activity);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {}

	@Override
	public void onAnimationStart(Animation animation) {}

}
