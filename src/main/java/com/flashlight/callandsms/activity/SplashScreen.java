/*
 * Starts a fade-in on the root view and builds three more fade-ins, each with its own listener
 * from app.listeners. Those listeners reach the views and animations through the static getters.
 * All fields are set in onCreate before the root animation starts, so they are filled by the time
 * any listener runs. openNextScreen starts MainActivity.
 */
package com.flashlight.callandsms.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import app.listeners.SplashEndAnimationListener;
import app.listeners.SplashFirstAnimationListener;
import app.listeners.SplashSecondAnimationListener;
import app.listeners.SplashThirdAnimationListener;

import com.flashlight.callandsms.R;

/**
 * Launcher screen: fades its three lines in one after another, then opens the main screen.
 */
public class SplashScreen extends Activity {

	private View firstView, secondView, thirdView;
	private Animation firstAnimation, secondAnimation, thirdAnimation;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash_screen);
		firstView = findViewById(R.id.splash_first);
		secondView = findViewById(R.id.splash_second);
		thirdView = findViewById(R.id.splash_third);
		firstAnimation = fadeIn(new SplashSecondAnimationListener(this));
		secondAnimation = fadeIn(new SplashThirdAnimationListener(this));
		thirdAnimation = fadeIn(new SplashEndAnimationListener(this));
		findViewById(R.id.splash_root).startAnimation(fadeIn(new SplashFirstAnimationListener(this)));
	}

	private Animation fadeIn(Animation.AnimationListener next) {
		// Loads a new Animation on each call, because an Animation holds one listener and setting
		// another would replace the first.
		Animation animation = AnimationUtils.loadAnimation(this, R.anim.fade_in);
		animation.setAnimationListener(next);
		return animation;
	}

	public static View getFirstView(SplashScreen activity) {
		return activity.firstView;
	}

	public static View getSecondView(SplashScreen activity) {
		return activity.secondView;
	}

	public static View getThirdView(SplashScreen activity) {
		return activity.thirdView;
	}

	public static Animation getFirstAnimation(SplashScreen activity) {
		return activity.firstAnimation;
	}

	public static Animation getSecondAnimation(SplashScreen activity) {
		return activity.secondAnimation;
	}

	public static Animation getThirdAnimation(SplashScreen activity) {
		return activity.thirdAnimation;
	}

	/**
	 * Only starts MainActivity; this activity is not finished here.
	 */
	public static void openNextScreen(SplashScreen activity) {
		activity.startActivity(new Intent(activity, MainActivity.class));
	}
}
