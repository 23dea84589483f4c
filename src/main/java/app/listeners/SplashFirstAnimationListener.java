/*
 * When the animation it listens to ends, makes SplashScreen's first view visible and starts the
 * first animation on it, chaining one splash step to the next. The start and repeat callbacks do
 * nothing.
 */
package app.listeners;

import android.view.View;
import android.view.animation.Animation;

import com.flashlight.callandsms.activity.SplashScreen;

public class SplashFirstAnimationListener implements Animation.AnimationListener {

	public final SplashScreen activity;
	
	public SplashFirstAnimationListener(SplashScreen activity) {
		this.activity = activity;
	}
	
	@Override
	public void onAnimationEnd(Animation animation) {

        // The view is made visible before it animates, so it does not stay hidden while its
        // animation runs.
        SplashScreen.getFirstView(activity).setVisibility(View.VISIBLE);
        SplashScreen.getFirstView(activity).startAnimation(SplashScreen.getFirstAnimation(activity));

	}

	@Override
	public void onAnimationRepeat(Animation animation) {}

	@Override
	public void onAnimationStart(Animation animation) {}

}
