/*
 * Plays a timed intro when the page becomes visible and resets it when hidden. startAnimation
 * posts nine step messages to mHandler at fixed delays, and handleMessage shows groups of images
 * and gives them short slide or scale animations. The first step also starts a worker thread that
 * counts the round progress bar down from its current value. stopAnimation interrupts that worker,
 * restores the progress to 100, clears and hides the images and removes step messages still
 * pending, so a later visible hint replays from the start. progressLock guards progress and
 * progressThread across the main thread and the worker.
 */
package com.android.dongsport.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.android.dongsport.R;
import com.android.dongsport.view.RoundProgressBar;

public class GridePageTwoFragment extends Fragment
{
	/**
	 * Building blocks for the step delays in startAnimation: 1000, 500, 300 and 100 ms; OFFSET3
	 * also sets every step animation's duration.
	 */
	private static final long OFFSET = 1000;
	private static final long OFFSET2 = 500;
	private static final long OFFSET3 = 300;
	private static final long OFFSET4 = 100;

	/**
	 * Message codes of the animation steps; startAnimation sends them and stopAnimation removes them.
	 */
	private static final int MSG_SPLASH_ANIMATION0 = 0;
	private static final int MSG_SPLASH_ANIMATION1 = 1;
	private static final int MSG_SPLASH_ANIMATION2 = 2;
	private static final int MSG_SPLASH_ANIMATION3 = 3;
	private static final int MSG_SPLASH_ANIMATION4 = 4;
	private static final int MSG_SPLASH_ANIMATION5 = 5;
	private static final int MSG_SPLASH_ANIMATION6 = 6;
	private static final int MSG_SPLASH_ANIMATION7 = 7;
	private static final int MSG_SPLASH_ANIMATION8 = 8;

	private ImageView splash2_1;
	private ImageView splash2_2;
	private ImageView splash2_3;
	private ImageView splash2_5;
	private ImageView splash2_6;
	private ImageView splash2_7;
	private ImageView splash2_8;
	private ImageView splash2_9;
	private ImageView splash2_10;
	private ImageView splash2_11;
	private ImageView splash2_12;
	private ImageView splash2_13;
	private ImageView splash2_14;
	private ImageView splash2_15;
	private ImageView splash2_16;
	private ImageView splash2_17;
	private ImageView splash2_18;
	private ImageView splash2_19;
	private ImageView splash2_20;
	private RoundProgressBar roundProgressBar4;
	/**
	 * Shared with the worker thread and only read or written while holding progressLock; it starts
	 * at 100 and is reset to 100 only by stopAnimation.
	 */
	private int progress = 100;
	/**
	 * The newest countdown worker; replaced on each first step and interrupted before replacement
	 * or on stop.
	 */
	private Thread progressThread;
	private final Object progressLock = new Object();
	/**
	 * Lets the first hidden hint through without calling stopAnimation.
	 */
	private Boolean isFirst = true;

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser)
	{
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser)
		{
			startAnimation();
		} else
		{
			if (!isFirst)
			{// 第一次的时候不执行stop方法
				stopAnimation();
			} else
			{
				isFirst = false;
			}
		}
	}

	/**
	 * Holding the lock while interrupting and resetting means the worker, which checks its
	 * interrupt flag under the same lock before each step, cannot lower progress again after the
	 * reset to 100.
	 */
	private void stopAnimation()
	{
		synchronized (progressLock)
		{
			if (progressThread != null)
			{
				progressThread.interrupt();
			}
			roundProgressBar4.setProgress(100);
			progress = 100;
		}
		// clearAnimation cancels any running step animation so that hiding the view takes effect
		// immediately.
		splash2_1.clearAnimation();
		
		splash2_1.setVisibility(View.INVISIBLE);
		splash2_2.clearAnimation();
		splash2_2.setVisibility(View.INVISIBLE);
		splash2_3.clearAnimation();
		splash2_3.setVisibility(View.INVISIBLE);
		splash2_5.clearAnimation();
		splash2_5.setVisibility(View.INVISIBLE);
		splash2_6.clearAnimation();
		splash2_6.setVisibility(View.INVISIBLE);
		splash2_7.clearAnimation();
		splash2_7.setVisibility(View.INVISIBLE);
		splash2_8.clearAnimation();
		splash2_8.setVisibility(View.INVISIBLE);
		splash2_9.clearAnimation();
		splash2_9.setVisibility(View.INVISIBLE);
		splash2_10.clearAnimation();
		splash2_10.setVisibility(View.INVISIBLE);
		splash2_11.clearAnimation();
		splash2_11.setVisibility(View.INVISIBLE);
		splash2_12.clearAnimation();
		splash2_12.setVisibility(View.INVISIBLE);
		splash2_13.clearAnimation();
		splash2_13.setVisibility(View.INVISIBLE);
		splash2_14.clearAnimation();
		splash2_14.setVisibility(View.INVISIBLE);
		splash2_15.clearAnimation();
		splash2_15.setVisibility(View.INVISIBLE);
		splash2_16.clearAnimation();
		splash2_16.setVisibility(View.INVISIBLE);
		splash2_17.clearAnimation();
		splash2_17.setVisibility(View.INVISIBLE);
		splash2_18.clearAnimation();
		splash2_18.setVisibility(View.INVISIBLE);
		splash2_19.clearAnimation();
		splash2_19.setVisibility(View.INVISIBLE);
		splash2_20.clearAnimation();
		splash2_20.setVisibility(View.INVISIBLE);
		// Dropping every step code removes messages still waiting in the queue, so no late step
		// re-shows images after the reset.
		mHandler.removeMessages(MSG_SPLASH_ANIMATION0);
		mHandler.removeMessages(MSG_SPLASH_ANIMATION1);
		mHandler.removeMessages(MSG_SPLASH_ANIMATION2);
		mHandler.removeMessages(MSG_SPLASH_ANIMATION3);
		mHandler.removeMessages(MSG_SPLASH_ANIMATION4);
		mHandler.removeMessages(MSG_SPLASH_ANIMATION5);
		mHandler.removeMessages(MSG_SPLASH_ANIMATION6);
		mHandler.removeMessages(MSG_SPLASH_ANIMATION7);
		mHandler.removeMessages(MSG_SPLASH_ANIMATION8);
		
	}

	/**
	 * Created in a field initializer, so the handler binds to the looper of the thread that
	 * creates the fragment and every step runs there.
	 */
	private Handler mHandler = new Handler()
	{
		@Override
		public void handleMessage(android.os.Message msg)
		{
			switch (msg.what)
			{

			// Step 0 runs at 0 ms: it shows splash2_6 and starts the countdown worker.
			case MSG_SPLASH_ANIMATION0:
				splash2_6.setVisibility(View.VISIBLE);

				// Any earlier worker is interrupted before the new one is assigned; under the lock
				// it returns at its next check, so only the newest worker changes progress.
				synchronized (progressLock)
				{
				if (progressThread != null)
				{
					progressThread.interrupt();
				}
				progressThread = new Thread(new Runnable()
				{

					@Override
					public void run()
					{
						while (true)
						{
							synchronized (progressLock)
							{
								// The worker stops on interrupt or once progress reaches 0; if
								// progress is already 0 when it starts, it exits at once.
								if (Thread.currentThread().isInterrupted() || progress <= 0)
								{
									return;
								}
								// Lowers progress by 2 every 30 ms; from 100 that is 50 steps,
								// about 1.5 s of sleeping in all.
								progress = progress - 2;
								// Clamps an odd starting value: 1 minus 2 gives -1, which is
								// stored as 0.
								if (progress < 0)
								{
									progress = 0;
								}
								roundProgressBar4.setProgress(progress);
							}
							// Sleeping outside the synchronized block lets stopAnimation take the
							// lock between steps; an interrupt during the sleep ends the worker
							// through the catch.
							try
							{
								Thread.sleep(30);
							} catch (InterruptedException e)
							{
								return;
							}
						}
					}
				});
				progressThread.start();
				}

				// Absolute pixel deltas: the image starts 150 px below its place and slides up to
				// it in 300 ms.
				TranslateAnimation anim = new TranslateAnimation
						(Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f, 
								Animation.ABSOLUTE, 150.0f, Animation.ABSOLUTE, 0.0f);

				anim.setDuration(OFFSET3);
				splash2_6.startAnimation(anim);
				break;

			// Steps 1 to 8 run at 300, 500, 800, 1000, 1100, 1400, 1700 and 2000 ms after
			// startAnimation.
			case MSG_SPLASH_ANIMATION1:
				splash2_16.setVisibility(View.VISIBLE);
				break;
			case MSG_SPLASH_ANIMATION2:
				splash2_18.setVisibility(View.VISIBLE);
				splash2_19.setVisibility(View.VISIBLE);
				splash2_20.setVisibility(View.VISIBLE);
				// Grows the three images from normal size to 1.5 times over 300 ms; without
				// fill-after they return to normal size when it ends.
				ScaleAnimation scaleAnim1 = new ScaleAnimation(1, 1.5f, 1, 1.5f
				        , Animation.RESTART, 0.5f, Animation.RESTART, 0.5f);
				scaleAnim1.setDuration(OFFSET3);
				splash2_18.startAnimation(scaleAnim1);
				splash2_19.startAnimation(scaleAnim1);
				splash2_20.startAnimation(scaleAnim1);
				break;
			case MSG_SPLASH_ANIMATION3:
				splash2_17.setVisibility(View.VISIBLE);
				break;
			case MSG_SPLASH_ANIMATION4:
				splash2_15.setVisibility(View.VISIBLE);
				ScaleAnimation scaleAnim2 = new ScaleAnimation(1, 1.5f, 1, 1.5f
				        , Animation.RESTART, 0.5f, Animation.RESTART, 0.5f);
				scaleAnim2.setDuration(OFFSET3);
				splash2_15.startAnimation(scaleAnim2);
				break;
			case MSG_SPLASH_ANIMATION5:
				splash2_5.setVisibility(View.VISIBLE);
				// Scaling from 0.1 to 1 makes the image grow in from a tenth of its size to full
				// size.
				ScaleAnimation scaleAnim3 = new ScaleAnimation(0.1f, 1, 0.1f, 1
				        , Animation.RESTART, 0.5f, Animation.RESTART, 0.5f);
				scaleAnim3.setDuration(OFFSET3);
				splash2_5.startAnimation(scaleAnim3);
				break;
			case MSG_SPLASH_ANIMATION6:
				splash2_7.setVisibility(View.VISIBLE);
				splash2_8.setVisibility(View.VISIBLE);
				splash2_9.setVisibility(View.VISIBLE);
				splash2_11.setVisibility(View.VISIBLE);
				splash2_10.setVisibility(View.VISIBLE);
				ScaleAnimation scaleAnim4 = new ScaleAnimation(0.1f, 1, 0.1f, 1
				        , Animation.RESTART, 0.5f, Animation.RESTART, 0.5f);
				scaleAnim4.setDuration(OFFSET3);
				splash2_7.startAnimation(scaleAnim4);
				splash2_8.startAnimation(scaleAnim4);
				splash2_9.startAnimation(scaleAnim4);
				splash2_11.startAnimation(scaleAnim4);
				splash2_10.startAnimation(scaleAnim4);
				break;
			case MSG_SPLASH_ANIMATION7:
				splash2_12.setVisibility(View.VISIBLE);
				splash2_13.setVisibility(View.VISIBLE);
				splash2_14.setVisibility(View.VISIBLE);
				ScaleAnimation scaleAnim5 = new ScaleAnimation(0.1f, 1, 0.1f, 1
				        , Animation.RESTART, 0.5f, Animation.RESTART, 0.5f);
				scaleAnim5.setDuration(OFFSET3);
				splash2_12.startAnimation(scaleAnim5);
				splash2_13.startAnimation(scaleAnim5);
				splash2_14.startAnimation(scaleAnim5);
				break;
			case MSG_SPLASH_ANIMATION8:
				splash2_1.setVisibility(View.VISIBLE);
				splash2_2.setVisibility(View.VISIBLE);
				splash2_3.setVisibility(View.VISIBLE);
				// Each of the three images slides in from 150 px to the right of its place in 300
				// ms.
				TranslateAnimation anim1 = new TranslateAnimation
						(Animation.ABSOLUTE, 150.0f, Animation.ABSOLUTE, 0.0f, 
								Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f);

				anim1.setDuration(OFFSET3);
				anim1.setInterpolator(new AccelerateInterpolator()); //设置加速器
				splash2_1.startAnimation(anim1);
				
				
				// Same slide and duration as anim1, but with a different interpolator, so the
				// three images cover the distance at different speeds.
				TranslateAnimation anim2 = new TranslateAnimation
						(Animation.ABSOLUTE, 150.0f, Animation.ABSOLUTE, 0.0f, 
								Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f);
				anim2.setDuration(OFFSET3);
				anim2.setInterpolator(new AccelerateDecelerateInterpolator());
				splash2_2.startAnimation(anim2);
				
				
				TranslateAnimation anim3 = new TranslateAnimation
						(Animation.ABSOLUTE, 150.0f, Animation.ABSOLUTE, 0.0f, 
								Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f);
				anim3.setDuration(OFFSET3);
				anim3.setInterpolator(new LinearInterpolator());
				splash2_3.startAnimation(anim3);
				
				break;

			default:
				break;
			}

		};
	};

	/**
	 * Looks up every animated view once; stopAnimation and handleMessage use these fields, so both
	 * need this method to have run first.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		View view = inflater
				.inflate(R.layout.fragment_gride_page_two, container, false);
		splash2_1 = (ImageView) view.findViewById(R.id.splash2_1);
		splash2_2 = (ImageView) view.findViewById(R.id.splash2_2);
		splash2_3 = (ImageView) view.findViewById(R.id.splash2_3);
		splash2_5 = (ImageView) view.findViewById(R.id.splash2_5);
		splash2_6 = (ImageView) view.findViewById(R.id.splash2_6);
		splash2_7 = (ImageView) view.findViewById(R.id.splash2_7);
		splash2_8 = (ImageView) view.findViewById(R.id.splash2_8);
		splash2_9 = (ImageView) view.findViewById(R.id.splash2_9);
		splash2_10 = (ImageView) view.findViewById(R.id.splash2_10);
		splash2_11 = (ImageView) view.findViewById(R.id.splash2_11);
		splash2_12 = (ImageView) view.findViewById(R.id.splash2_12);
		splash2_13 = (ImageView) view.findViewById(R.id.splash2_13);
		splash2_14 = (ImageView) view.findViewById(R.id.splash2_14);
		splash2_15 = (ImageView) view.findViewById(R.id.splash2_15);
		splash2_16 = (ImageView) view.findViewById(R.id.splash2_16);
		splash2_17 = (ImageView) view.findViewById(R.id.splash2_17);
		splash2_18 = (ImageView) view.findViewById(R.id.splash2_18);
		splash2_19 = (ImageView) view.findViewById(R.id.splash2_19);
		splash2_20 = (ImageView) view.findViewById(R.id.splash2_20);
		roundProgressBar4 = (RoundProgressBar) view
				.findViewById(R.id.roundProgressBar4);
		// Sets the bar's starting value to match the initial progress of 100 that the countdown
		// starts from.
		roundProgressBar4.setProgress(100);

		return view;
	}

	/**
	 * 开始动画
	 */
	private void startAnimation()
	{
		// Delays are measured from this call: 0, 300, 500, 800, 1000, 1100, 1400, 1700 and 2000 ms
		// for steps 0 to 8.
		mHandler.sendEmptyMessage(MSG_SPLASH_ANIMATION0);
		mHandler.sendEmptyMessageDelayed(MSG_SPLASH_ANIMATION1, OFFSET3);
		mHandler.sendEmptyMessageDelayed(MSG_SPLASH_ANIMATION2, OFFSET2);
		mHandler.sendEmptyMessageDelayed(MSG_SPLASH_ANIMATION3, OFFSET2+OFFSET3);
		mHandler.sendEmptyMessageDelayed(MSG_SPLASH_ANIMATION4, OFFSET);
		mHandler.sendEmptyMessageDelayed(MSG_SPLASH_ANIMATION5, OFFSET+OFFSET4);
		mHandler.sendEmptyMessageDelayed(MSG_SPLASH_ANIMATION6, OFFSET+OFFSET4+OFFSET3);
		mHandler.sendEmptyMessageDelayed(MSG_SPLASH_ANIMATION7, OFFSET+OFFSET4+OFFSET3*2);
		mHandler.sendEmptyMessageDelayed(MSG_SPLASH_ANIMATION8, OFFSET2*4);
	}
}
