/*
 * When the animation it listens to ends, makes SplashScreen's third view visible and starts the
 * third animation on it, chaining one splash step to the next. The start and repeat callbacks do
 * nothing.
 */
package app.listeners;

import android.view.View;
import android.view.animation.Animation;

import com.flashlight.callandsms.activity.SplashScreen;

public class SplashThirdAnimationListener implements Animation.AnimationListener {

	public final SplashScreen activity;
	
	public SplashThirdAnimationListener(SplashScreen activity) {
		this.activity = activity;
	}
	
	@Override
	public void onAnimationEnd(Animation animation) {
        // The view is made visible before it animates, so it does not stay hidden while its
        // animation runs.
        SplashScreen.getThirdView(activity).setVisibility(View.VISIBLE);
        SplashScreen.getThirdView(activity).startAnimation(SplashScreen.getThirdAnimation(activity));
	}

	@Override
	public void onAnimationRepeat(Animation animation) {}

	@Override
	public void onAnimationStart(Animation animation) {}

}
