/*
 * Runs a timed intro on a page whose root view is kept in a field: a bar and a field change size,
 * figures, buttons and stars appear in turn, then a text label shows briefly and fades out.
 * setUserVisibleHint drives it: the visible hint starts the sequence and wires the button, and
 * later hidden hints cancel it and reset the sizes. startAnim stores the views and property
 * animators that stopAnimation later uses, so stopAnimation must only run after startAnim.
 * ChangeWidthAndHeight exposes layout width and height as properties the animators can drive by
 * name. The button saves a flag in shared preferences and moves on to SportActivity.
 */
package com.android.dongsport.fragment;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.activity.SportActivity;
import com.android.dongsport.utils.ActivityUtils;
import com.android.dongsport.utils.DensityUtil;

public class GridePageThreeFragment extends Fragment
{

	/**
	 * Root of the inflated layout; startAnim and the click wiring look views up through it, so
	 * both need onCreateView to have run.
	 */
	private View view;
	private ImageView cdtiao;
	private ImageView cdAll;
	private ImageView anniuLeft;
	private ImageView anniuRight;
	/**
	 * Lets the first hidden hint through without stopping anything, since no animation has been
	 * started yet at that point.
	 */
	private Boolean isFirst = true;
	private TextView sansuo;
	/**
	 * The four property animators are kept so that stopAnimation can cancel them if the page is
	 * hidden mid-sequence.
	 */
	private ObjectAnimator animator;
	private ObjectAnimator animatorH;
	private ObjectAnimator animatorL;
	private ObjectAnimator animatorR;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		view = inflater
				.inflate(R.layout.fragment_gride_page_three, container, false);
		sansuo = (TextView) view.findViewById(R.id.tv_gride3_sansuo);
		return view;
	}

	/**
	 * Writes "isFirstIn20" as false through the app-wide editor; commit writes synchronously
	 * before the next activity is started.
	 */
	private void setGuided()
	{
		SharedPreferences.Editor edit = DongSportApp.mApp.edit;
		edit.putBoolean("isFirstIn20", false);
		edit.commit();
	}

	/**
	 * Each visible hint replays the whole sequence and sets a new click listener on the button.
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser)
	{
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser)
		{
			// The label is hidden first and only shown again by the star animation's end callback
			// or by stopAnimation.
			sansuo.setVisibility(View.GONE);
			startAnim();
			// Clicking saves the flag before leaving, so the saved value is in place when
			// SportActivity starts.
			view.findViewById(R.id.iv_fragment_gride3_anniu).setOnClickListener(
					new View.OnClickListener()
					{

						@Override
						public void onClick(View v)
						{
							setGuided();
							ActivityUtils.startActivityAndFinish(getActivity(), SportActivity.class);
						}
					});
		}else
		{
			// cdtiao is only non-null once startAnim has run, so the animators that stopAnimation
			// cancels exist whenever this branch calls it.
			if (!isFirst && cdtiao != null)
			{// 第一次的时候不执行stop方法
				stopAnimation();
			}else
			{
				isFirst = false;
			}
		}
	}

	/**
	 * Cancels the running animators, then writes fixed dp sizes straight into the layout params,
	 * converted to pixels with DensityUtil, and shows the label again.
	 */
	private void stopAnimation()
	{
		animator.cancel();
		animatorH.cancel();
		animatorL.cancel();
		animatorR.cancel();
		// 346 dp for the bar, 75 dp for the field height and 105 dp for each button width are the
		// sizes used as the settled layout.
		cdtiao.getLayoutParams().width = DensityUtil.dip2px(
				getActivity(), 346);
		cdAll.getLayoutParams().height = DensityUtil.dip2px(getActivity(), 75);
		anniuLeft.getLayoutParams().width = DensityUtil.dip2px(getActivity(), 105);
		anniuRight.getLayoutParams().width = DensityUtil.dip2px(getActivity(), 105);
		sansuo.setVisibility(View.VISIBLE);
	}

	/**
	 * Staggers every step by a start delay or start offset measured from this call: bar at 0 ms,
	 * field at 500, figures at 1000, 1500 and 2000, drop at 2500, buttons at 3000, button again at
	 * 3500 and stars at 4000 ms.
	 */
	private void startAnim()
	{
		// 球场条由无到有
		cdtiao = (ImageView) view
				.findViewById(R.id.iv_fragment_gride3_cdtiao);
		// Given a single value, ObjectAnimator takes it as the end value and reads the start from
		// getWidth, so the bar's width is animated from its current layout width to 0 over 500 ms.
		animator = ObjectAnimator.ofInt(
				new ChangeWidthAndHeight(cdtiao), "width", 0);
		animator.setDuration(500);
		animator.start();
		// 球场由无到有
		cdAll = (ImageView) view
				.findViewById(R.id.iv_fragment_gride3_changdi);
		animatorH = ObjectAnimator.ofInt(
				new ChangeWidthAndHeight(cdAll), "height", 0);
		// The 500 ms delay makes the field start just as the bar's 500 ms animation ends.
		animatorH.setStartDelay(500);
		animatorH.setDuration(500);
		animatorH.start();
		// 人由左往左
		Animation leftAnim = AnimationUtils.loadAnimation(
				getActivity(), R.anim.gride3_ren);
		// Fill-after keeps each view at the animation's final state after it ends instead of
		// jumping back.
		leftAnim.setFillEnabled(true);
		leftAnim.setFillAfter(true);
		// setAnimation only attaches the animation; this offset controls when it takes effect
		// relative to the others.
		leftAnim.setStartOffset(1000);
		view.findViewById(R.id.iv_fragment_gride3_renLeft).setAnimation(
				leftAnim);
		// 人由左往中
		Animation middleAnim = AnimationUtils.loadAnimation(
				getActivity(), R.anim.gride3_ren);
		middleAnim.setFillEnabled(true);
		middleAnim.setFillAfter(true);
		middleAnim.setStartOffset(1500);
		view.findViewById(R.id.iv_fragment_gride3_renzhong).setAnimation(
				middleAnim);
		// 人由左往右
		Animation rightAnim = AnimationUtils.loadAnimation(
				getActivity(), R.anim.gride3_ren);
		rightAnim.setFillEnabled(true);
		rightAnim.setFillAfter(true);
		rightAnim.setStartOffset(2000);
		view.findViewById(R.id.iv_fragment_gride3_renright).setAnimation(
				rightAnim);
		// 左往左的泪滴
		Animation transAnim = AnimationUtils.loadAnimation(
				getActivity(), R.anim.trans_ren);
		transAnim.setFillEnabled(true);
		transAnim.setFillAfter(true);
		transAnim.setStartOffset(2500);
		view.findViewById(R.id.iv_fragment_gride3_renleftleft).setAnimation(
				transAnim);

		// 按钮由内到外动画
		anniuLeft = (ImageView) view
				.findViewById(R.id.iv_gride_let_left);
		// The left and right buttons share the same 3000 ms delay and 500 ms duration, so they
		// change together.
		animatorL = ObjectAnimator.ofInt(
				new ChangeWidthAndHeight(anniuLeft), "width", 0);
		animatorL.setDuration(500);
		animatorL.setStartDelay(3000);
		animatorL.start();
		anniuRight = (ImageView) view
				.findViewById(R.id.iv_gride_let_right);
		animatorR = ObjectAnimator.ofInt(
				new ChangeWidthAndHeight(anniuRight), "width", 0);
		animatorR.setDuration(500);
		animatorR.setStartDelay(3000);
		animatorR.start();

		// 再点一下
		Animation againAnim = AnimationUtils.loadAnimation(
				getActivity(), R.anim.gride3_ren);
		againAnim.setFillEnabled(true);
		againAnim.setFillAfter(true);
		againAnim.setStartOffset(3500);
		view.findViewById(R.id.iv_fragment_gride3_anniu).setAnimation(
				againAnim);
		// 星星由无到有
		Animation starAnim = AnimationUtils.loadAnimation(
				getActivity(), R.anim.gride3_ren);
		// One Animation object is attached to all five stars, so they run in step and the single
		// listener below serves all of them.
		starAnim.setFillEnabled(true);
		starAnim.setFillAfter(true);
		starAnim.setStartOffset(4000);
		view.findViewById(R.id.iv_fragment_gride3_xingxign1)
				.setAnimation(starAnim);
		view.findViewById(R.id.iv_fragment_gride3_xingxign2)
				.setAnimation(starAnim);
		view.findViewById(R.id.iv_fragment_gride3_xingxign3)
				.setAnimation(starAnim);
		view.findViewById(R.id.iv_fragment_gride3_xingxign4)
				.setAnimation(starAnim);
		view.findViewById(R.id.iv_fragment_gride3_xingxign5)
				.setAnimation(starAnim);
		// Only onAnimationEnd does work; the other two callbacks are empty.
		starAnim.setAnimationListener(new Animation.AnimationListener()
		{

			@Override
			public void onAnimationStart(Animation animation)
			{
			}

			@Override
			public void onAnimationRepeat(Animation animation)
			{
			}

			@Override
			public void onAnimationEnd(Animation animation)
			{
				// 爱运动三个字在星星动画结束的时候出现
				sansuo.setVisibility(View.VISIBLE);
				// The Handler uses the looper of the thread calling onAnimationEnd, so the fade
				// is posted to that thread 300 ms later.
				Handler handler = new Handler();
				// The 300 ms delay leaves the label fully shown briefly before the fade starts.
				handler.postDelayed(new Runnable()
				{

					@Override
					public void run()
					{
						// Fades from fully opaque to transparent over 680 ms; fill-after holds it
						// at transparent.
						AlphaAnimation anim = new AlphaAnimation(1, 0);
						anim.setDuration(680);
						anim.setFillEnabled(true);
						anim.setFillAfter(true);
						sansuo.setAnimation(anim);
						// Visibility is set to GONE right after the fade is attached.
						sansuo.setVisibility(View.GONE);
					}
				}, 300);
			}
		});

	}

	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
	}

	@Override
	public void onDetach()
	{
		super.onDetach();
	}

	/**
	 * 供ObjectAnimator通过属性名设置/获取控件的宽高
	 */
	public class ChangeWidthAndHeight
	{
		/**
		 * The view whose layout params the animator reads and writes.
		 */
		private View targetView;

		public ChangeWidthAndHeight(View targetView)
		{
			this.targetView = targetView;
		}

		/**
		 * ObjectAnimator finds this method by the property name "width"; requestLayout is needed
		 * so the new width is applied on the next layout pass.
		 */
		public void setWidth(int width)
		{
			targetView.getLayoutParams().width = width;
			targetView.requestLayout();
		}

		/**
		 * Returns the layout-param width, which the animator uses as its start value when given
		 * only an end value.
		 */
		public int getWidth()
		{
			return targetView.getLayoutParams().width;
		}

		public void setHeight(int height)
		{
			targetView.getLayoutParams().height = height;
			targetView.requestLayout();
		}

		public int getHeight()
		{
			return targetView.getLayoutParams().height;
		}

	}

}
