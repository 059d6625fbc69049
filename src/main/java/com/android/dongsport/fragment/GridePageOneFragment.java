/*
 * Plays a timed intro animation whenever setUserVisibleHint or onStart finds the page visible, and
 * resets it when the page is hidden or stopped. startAnimation posts five messages to mHandler at
 * fixed delays, and handleMessage reveals and animates one group of ImageViews per message.
 * stopAnimation clears each view's animation, shrinks the two size-animated views back to zero,
 * hides every view and drops any pending steps, so the next start replays from a blank state.
 * initView must have filled the view fields before any of this runs.
 */
package com.android.dongsport.fragment;

import android.animation.ObjectAnimator;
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

public class GridePageOneFragment extends Fragment {
    private View view;

    private ImageView iv_flash1;
    private ImageView iv_flash2;
    private ImageView iv_flash12;
    private ImageView iv_flash14;
    private ImageView iv_flash3;
    private ImageView iv_flash4;
    private ImageView iv_flash5;
    private ImageView iv_flash6;
    private ImageView iv_flash7;
    private ImageView iv_flash8;
    private ImageView iv_flash9;
    /**
     * Each delay also serves as a duration: OFFSET is both the width animation's length and the
     * gap before step 1.
     */
    private static final long OFFSET = 1000;// 动画延迟
    private static final long OFFSET2 = 500;// 动画延迟
    private static final long OFFSET3 = 300;// 动画延迟
    /**
     * Message codes for the five steps, posted and handled in order 0 to 4.
     */
    private static final int MSG_SPLASH_ANIMATION0 = 0;
    private static final int MSG_SPLASH_ANIMATION1 = 1;
    private static final int MSG_SPLASH_ANIMATION2 = 2;
    private static final int MSG_SPLASH_ANIMATION3 = 3;
    private static final int MSG_SPLASH_ANIMATION4 = 4;
    /**
     * Property names for ObjectAnimator, which calls ViewWrapper's setWidth/setHeight by
     * reflection. These strings must match those method names without the "set" prefix.
     */
    private String width = "width";
    private String height = "height";

    /**
     * Scratch holder reused by stopAnimation; it carries nothing between calls.
     */
    private ViewGroup.LayoutParams layoutParams;
    /**
     * Stays true until the first hidden call. That call skips stopAnimation, because at that point
     * initView may not have run and the ImageView fields could still be null.
     */
    private Boolean isFirst = true;

    /**
     * Uses the Looper of the thread that constructs the fragment, so every step runs there. Each
     * case makes its views visible before starting their animation.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SPLASH_ANIMATION0:
                    iv_flash1.setVisibility(View.VISIBLE);
                    // Grows iv_flash1's layout width to 1000 px over OFFSET ms. After
                    // stopAnimation it starts from 0, so the image widens from nothing.
                    ObjectAnimator.ofInt(new ViewWrapper(iv_flash1), width, 1000)
                            .setDuration(OFFSET).start();
                    break;
                case MSG_SPLASH_ANIMATION1:
                    iv_flash2.setVisibility(View.VISIBLE);
                    // Grows iv_flash2's layout height to 170 px over OFFSET2 ms, starting from 0
                    // after a reset.
                    ObjectAnimator.ofInt(new ViewWrapper(iv_flash2), height,
                            170).setDuration(OFFSET2).start();
                    break;
                case MSG_SPLASH_ANIMATION2:
                    iv_flash3.setVisibility(View.VISIBLE);
                    iv_flash4.setVisibility(View.VISIBLE);
                    iv_flash5.setVisibility(View.VISIBLE);
                    iv_flash6.setVisibility(View.VISIBLE);
                    iv_flash7.setVisibility(View.VISIBLE);
                    iv_flash8.setVisibility(View.VISIBLE);
                    iv_flash9.setVisibility(View.VISIBLE);
                    // Scales from 10% to full size around a pivot 30% across and 80% down the
                    // view.
                    Animation animation3 = new ScaleAnimation(0.1f, 1f, 0.1f, 1f,
                            Animation.RELATIVE_TO_SELF, 0.3f,
                            Animation.RELATIVE_TO_SELF, 0.8f);
                    animation3.setDuration(OFFSET3);
                    animation3.setRepeatCount(0);
                    iv_flash3.startAnimation(animation3);

                    Animation animation = new ScaleAnimation(0.1f, 1f, 0.1f, 1f,
                            Animation.RELATIVE_TO_SELF, 0.3f,
                            Animation.RELATIVE_TO_SELF, 0.8f);
                    animation.setDuration(OFFSET3);
                    animation.setRepeatCount(0);
                    iv_flash8.startAnimation(animation);

                    Animation animation2 = new ScaleAnimation(0.1f, 1f, 0.1f, 1f,
                            Animation.RELATIVE_TO_SELF, 0.3f,
                            Animation.RELATIVE_TO_SELF, 0.8f);
                    animation2.setDuration(OFFSET3);
                    animation2.setRepeatCount(0);

                    // Slides iv_flash9 down from 100 px above its place.
                    Animation animation9 = new TranslateAnimation(0, 0, -100, 0);
                    animation9.setDuration(OFFSET3);
                    iv_flash9.startAnimation(animation9);

                    // iv_flash4, 5 and 6 share the same 150 px drop over 500 ms, but with linear,
                    // ease-in-out and accelerating curves, so they land at different paces.
                    // iv_flash7 is only made visible, with no animation.
                    Animation animation4 = new TranslateAnimation(0, 0, -150, 0);
                    animation4.setDuration(500);
                    animation4.setInterpolator(new LinearInterpolator());
                    iv_flash4.startAnimation(animation4);

                    Animation animation5 = new TranslateAnimation(0, 0, -150, 0);
                    animation5.setDuration(500);
                    animation5
                            .setInterpolator(new AccelerateDecelerateInterpolator());
                    iv_flash5.startAnimation(animation5);

                    Animation animation6 = new TranslateAnimation(0, 0, -150, 0);
                    animation6.setDuration(500);
                    animation6.setInterpolator(new AccelerateInterpolator());
                    iv_flash6.startAnimation(animation6);

                    break;
                case MSG_SPLASH_ANIMATION3:
                    iv_flash12.setVisibility(View.VISIBLE);
                    // Scales up from the view's centre, unlike the off-centre pivot in step 2.
                    Animation animation12 = new ScaleAnimation(0.1f, 1f, 0.1f, 1f,
                            Animation.RELATIVE_TO_SELF, 0.5f,
                            Animation.RELATIVE_TO_SELF, 0.5f);
                    animation12.setDuration(OFFSET3);
                    iv_flash12.startAnimation(animation12);
                    break;

                case MSG_SPLASH_ANIMATION4:
                    iv_flash14.setVisibility(View.VISIBLE);
                    // Slides iv_flash14 in horizontally from 150 px to the right of its place.
                    Animation animationRewards = new TranslateAnimation(
                            150f, 0f, 0f, 0f);
                    animationRewards.setDuration(OFFSET2);
                    animationRewards
                            .setInterpolator(new AccelerateDecelerateInterpolator());
                    iv_flash14.startAnimation(animationRewards);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }

    };

    /**
     * Setting width and height back to 0 makes the next ObjectAnimator grow from zero. Removing
     * the five queued messages keeps still-pending steps from re-showing views after they are
     * hidden.
     */
    private void stopAnimation() {
        iv_flash1.clearAnimation();
        layoutParams = iv_flash1.getLayoutParams();
        layoutParams.width = 0;
        iv_flash1.setLayoutParams(layoutParams);
        iv_flash1.setVisibility(View.INVISIBLE);
        iv_flash2.clearAnimation();
        layoutParams = iv_flash2.getLayoutParams();
        layoutParams.height = 0;
        iv_flash2.setLayoutParams(layoutParams);
        iv_flash2.setVisibility(View.INVISIBLE);
        iv_flash3.clearAnimation();
        iv_flash3.setVisibility(View.INVISIBLE);
        iv_flash4.clearAnimation();
        iv_flash4.setVisibility(View.INVISIBLE);
        iv_flash5.clearAnimation();
        iv_flash5.setVisibility(View.INVISIBLE);
        iv_flash6.clearAnimation();
        iv_flash6.setVisibility(View.INVISIBLE);
        iv_flash7.clearAnimation();
        iv_flash7.setVisibility(View.INVISIBLE);
        iv_flash8.clearAnimation();
        iv_flash8.setVisibility(View.INVISIBLE);
        iv_flash9.clearAnimation();
        iv_flash9.setVisibility(View.INVISIBLE);
        iv_flash12.clearAnimation();
        iv_flash12.setVisibility(View.INVISIBLE);
        iv_flash14.clearAnimation();
        iv_flash14.setVisibility(View.INVISIBLE);
        mHandler.removeMessages(MSG_SPLASH_ANIMATION0);
        mHandler.removeMessages(MSG_SPLASH_ANIMATION1);
        mHandler.removeMessages(MSG_SPLASH_ANIMATION2);
        mHandler.removeMessages(MSG_SPLASH_ANIMATION3);
        mHandler.removeMessages(MSG_SPLASH_ANIMATION4);
    }

    /**
     * Visible starts the sequence, and hidden resets it except on the very first hidden call.
     * isFirst flips only on a hidden call, so if the first call is visible, the hide that follows
     * is also skipped.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {// 显示并刷新
            startAnimation();
        } else {
            if (!isFirst) {
                stopAnimation();
            } else {
                isFirst = false;
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Replays the sequence when the visible page comes back after a stop.
        if (getUserVisibleHint()) {
            // Clears any still-queued steps, along with every other message or callback, before
            // requeueing, so the sequence does not run twice.
            mHandler.removeCallbacksAndMessages(null);
            startAnimation();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Resetting on every stop means onStart's replay begins from hidden, zero-sized views.
        stopAnimation();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_gride_page_one, container,
                false);
        initView();
        return view;
    }

    /**
     * Must run before any handler step or stopAnimation, because both dereference these fields.
     */
    private void initView() {
        iv_flash1 = (ImageView) view.findViewById(R.id.iv_flash1);
        iv_flash2 = (ImageView) view.findViewById(R.id.iv_flash2);
        iv_flash3 = (ImageView) view.findViewById(R.id.iv_flash3);
        iv_flash4 = (ImageView) view.findViewById(R.id.iv_flash4);
        iv_flash5 = (ImageView) view.findViewById(R.id.iv_flash5);
        iv_flash6 = (ImageView) view.findViewById(R.id.iv_flash6);
        iv_flash7 = (ImageView) view.findViewById(R.id.iv_flash7);
        iv_flash8 = (ImageView) view.findViewById(R.id.iv_flash8);
        iv_flash9 = (ImageView) view.findViewById(R.id.iv_flash9);
        iv_flash12 = (ImageView) view.findViewById(R.id.iv_flash12);
        iv_flash14 = (ImageView) view.findViewById(R.id.iv_flash14);

    }

    /**
     * Timeline from this call: step 0 at 0 ms, step 1 at 1000, step 2 at 1500 (1000+500), step 3
     * at 2000 (1000+500+500) and step 4 at 2300 (2000+300).
     */
    private void startAnimation() {
        mHandler.sendEmptyMessage(MSG_SPLASH_ANIMATION0);
        mHandler.sendEmptyMessageDelayed(MSG_SPLASH_ANIMATION1, OFFSET);
        mHandler.sendEmptyMessageDelayed(MSG_SPLASH_ANIMATION2, OFFSET
                + OFFSET2);
        mHandler.sendEmptyMessageDelayed(MSG_SPLASH_ANIMATION3, OFFSET
                + OFFSET2 + OFFSET2);
        mHandler.sendEmptyMessageDelayed(MSG_SPLASH_ANIMATION4, OFFSET
                + OFFSET2 + OFFSET2 + OFFSET3);
    }

    /**
     * Exposes the target's layout-param width and height as getter/setter pairs that
     * ObjectAnimator can drive. Each setter writes the layout param and then requests a new layout
     * so the change is drawn.
     */
    private static class ViewWrapper {
        private View mTarget;

        public ViewWrapper(View target) {
            mTarget = target;
        }

        public int getWidth() {
            return mTarget.getLayoutParams().width;
        }

        public void setWidth(int width) {
            mTarget.getLayoutParams().width = width;
            mTarget.requestLayout();
        }

        public int getHeight() {
            return mTarget.getLayoutParams().height;
        }

        public void setHeight(int height) {
            mTarget.getLayoutParams().height = height;
            mTarget.requestLayout();
        }
    }
}
