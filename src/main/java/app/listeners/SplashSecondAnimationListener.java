/*
 * When the animation it listens to ends, makes SplashScreen's second view visible and starts the
 * second animation on it, chaining one splash step to the next. The start and repeat callbacks do
 * nothing.
 */
package app.listeners;

import android.view.View;
import android.view.animation.Animation;

import com.flashlight.callandsms.activity.SplashScreen;

public class SplashSecondAnimationListener implements Animation.AnimationListener {

	public final SplashScreen activity;
	
	public SplashSecondAnimationListener(SplashScreen activity) {
		this.activity = activity;
	}
	
	@Override
	public void onAnimationEnd(Animation animation) {
		// The view is made visible before it animates, so it does not stay hidden while its
		// animation runs.
		SplashScreen.getSecondView(activity).setVisibility(View.VISIBLE);
		SplashScreen.getSecondView(activity).startAnimation(SplashScreen.getSecondAnimation(activity));
	}

	@Override
	public void onAnimationRepeat(Animation animation) {}

	@Override
	public void onAnimationStart(Animation animation) {}

}
