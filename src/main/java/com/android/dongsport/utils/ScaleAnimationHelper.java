/*
 * Plays 250 ms scale animations on a view. ScaleInAnimation shrinks the view from 1.2x to its
 * normal size; ScaleOutAnimation keeps the scale at 1.0 throughout and, when it ends, dismisses
 * the dialog given to the constructor if that dialog is still showing.
 */
package com.android.dongsport.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

public class ScaleAnimationHelper {
	Context con;
	/**
	 * Replaced on every call, so it holds only the latest animation.
	 */
	ScaleAnimation myAnimation_Scale;
	Dialog dialog;

	public ScaleAnimationHelper(Context con, Dialog dialog) {
		this.con = con;
		this.dialog = dialog;
	}

	public void ScaleOutAnimation(View view) {
		// From and to scales are both 1.0, so the view does not change size; the set mainly delays
		// the dismiss in onAnimationEnd by 250 ms.
		myAnimation_Scale = new ScaleAnimation(1.0f, 1.0f, 1.0f, 1.0f,
				Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT,
				1.0f);
		myAnimation_Scale.setInterpolator(new AccelerateInterpolator());

		AnimationSet animationSet = new AnimationSet(true);
		animationSet.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				if (dialog != null && dialog.isShowing())
					dialog.dismiss();
			}
		});

		animationSet.addAnimation(myAnimation_Scale);
		animationSet.setDuration(250);
		view.startAnimation(animationSet);
	}

	public void ScaleInAnimation(View view) {

		// The pivot is offset by half the parent's width and height, measured from the view's
		// top-left.
		myAnimation_Scale = new ScaleAnimation(1.2f, 1.0f, 1.2f, 1.0f,
				Animation.RELATIVE_TO_PARENT, 0.5f, Animation.RELATIVE_TO_PARENT,
				0.5f);
		myAnimation_Scale.setInterpolator(new AccelerateInterpolator());

		AnimationSet animationSet = new AnimationSet(true);
		animationSet.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {

			}
		});

		animationSet.addAnimation(myAnimation_Scale);
		animationSet.setDuration(250);
		view.startAnimation(animationSet);
	}
}
