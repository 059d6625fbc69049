/*
 * Shows a three-page swipeable intro built from fragments, with an indicator tied to the pager,
 * and drives a timed sequence through one Handler. In that sequence two image sets flash on and
 * off and the pager advances to page 1 and then page 2. Delayed messages queued in init set the
 * pace, the page-change listener schedules or cancels steps as pages are selected, and onDestroy
 * clears the queue. The push SDK is initialized when the content view is set.
 */
package com.android.dongsport;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import com.android.dongsport.base.BaseFragmentActivity;
import com.android.dongsport.fragment.GridePageOneFragment;
import com.android.dongsport.fragment.GridePageThreeFragment;
import com.android.dongsport.fragment.GridePageTwoFragment;
import com.android.dongsport.view.CirclePageIndicator;
import com.igexin.sdk.PushManager;

public class SplashActivity extends BaseFragmentActivity {

	/**
	 * Handler message codes; they only need to differ from one another.
	 */
	private static final int MSG_SPLASH_ANIMATION0 = 0;
	private static final int MSG_SPLASH_ANIMATION1 = 1;
	private static final int MSG_SPLASH_ANIMATION2 = 2;
	private static final int MSG_SPLASH_ANIMATION3 = 3;
	private static final int MSG_SPLASH_ANIMATION4 = 4;
	/**
	 * Delay building blocks in milliseconds, summed in init and initListener.
	 */
	private static final long OFFSET = 1000L;
	private static final long OFFSET2 = 500L;
	private static final long OFFSET3 = 300L;
	private static final long OFFSET4 = 100L;

	private CirclePageIndicator splash_indicator;
	private Boolean isFirst=true;
	private ViewPager vp_splash;
	
	private ImageView iv_flash10,iv_flash11,iv_flash13;
	private ImageView iv_flash110,iv_flash111,iv_flash113;

	/**
	 * Supplies the three intro pages. getCount is 3, so position runs from 0 to 2 and position % 3
	 * equals position; for example, 2 gives GridePageThreeFragment.
	 */
	class MyAdapter extends FragmentPagerAdapter {

		public MyAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// Each title is just the index as text, for example "1".
			return Integer.toString(position);
		}

		@Override
		public int getCount() {
			return 3;
		}

		@Override
		public Fragment getItem(int position) {
			Fragment fragment = null;
			switch (position % 3) {
			case 0:
				fragment = new GridePageOneFragment();
				break;
			case 1:
				fragment = new GridePageTwoFragment();
				break;
			default:
				fragment = new GridePageThreeFragment();
				break;
			}
			return fragment;
		}

	}

	/**
	 * Created while the activity is constructed, so its messages run on that thread and the view
	 * changes below happen there.
	 */
	private Handler mHandler = new Handler() {

		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			// Steps 0 and 1 move the pager to page 1 and page 2.
			case MSG_SPLASH_ANIMATION0:
				splash_indicator.setCurrentItem(1);
				break;
			case MSG_SPLASH_ANIMATION1:
				splash_indicator.setCurrentItem(2);
				break;
			// Step 2 hides the second image set, and step 3 swaps the sets by hiding the first and
			// showing the second.
			case MSG_SPLASH_ANIMATION2:
				iv_flash110.setVisibility(View.INVISIBLE);
				iv_flash111.setVisibility(View.INVISIBLE);
				iv_flash113.setVisibility(View.INVISIBLE);
				break;
				
			case MSG_SPLASH_ANIMATION3:
				iv_flash10.setVisibility(View.INVISIBLE);
				iv_flash11.setVisibility(View.INVISIBLE);
				iv_flash13.setVisibility(View.INVISIBLE);
				
				iv_flash110.setVisibility(View.VISIBLE);
				iv_flash111.setVisibility(View.VISIBLE);
				iv_flash113.setVisibility(View.VISIBLE);
				break;
			// Step 4 shows the first set and grows each image from 10% to full size about its
			// centre over OFFSET4 = 100 ms.
			case MSG_SPLASH_ANIMATION4:
				iv_flash10.setVisibility(View.VISIBLE);
				iv_flash11.setVisibility(View.VISIBLE);
				iv_flash13.setVisibility(View.VISIBLE);
				
				Animation ani10= new ScaleAnimation(0.1f, 1, 0.1f,1, 
						Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
				
				ani10.setDuration(OFFSET4);
				iv_flash10.startAnimation(ani10);
				
				Animation ani0= new ScaleAnimation(0.1f, 1, 0.1f,1, 
						Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
				
				ani0.setDuration(OFFSET4);
				iv_flash11.startAnimation(ani0);
				
				Animation ani1= new ScaleAnimation(0.1f, 1, 0.1f,1, 
						Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
				
				ani1.setDuration(OFFSET4);
				iv_flash13.startAnimation(ani1);

				
				break;

			default:
				break;
			}

		};
	};

	/**
	 * Needs the content view from setMyContentView, because every view here is looked up with
	 * findViewById.
	 */
	protected void init() {
		iv_flash10=(ImageView)findViewById(R.id.iv_flash10);
		iv_flash11=(ImageView)findViewById(R.id.iv_flash11);
		iv_flash13=(ImageView)findViewById(R.id.iv_flash13);

		iv_flash110=(ImageView)findViewById(R.id.iv_flash110);
		iv_flash111=(ImageView)findViewById(R.id.iv_flash111);
		iv_flash113=(ImageView)findViewById(R.id.iv_flash113);

		
		MyAdapter adapter = new MyAdapter(getSupportFragmentManager());
		vp_splash = (ViewPager) findViewById(R.id.vp_splash);
		vp_splash.setAdapter(adapter);
		splash_indicator = (CirclePageIndicator) findViewById(R.id.splash_indicator);
		splash_indicator.setViewPager(vp_splash);
		
		// Timeline from now: step 4 at 2 * 1000 + 300 = 2300 ms and again at 2800 ms, page 1 at 3
		// * 1000 + 500 + 300 + 100 = 3900 ms, and page 2 at 7 * 1000 + 100 = 7100 ms.
		mHandler.sendEmptyMessageDelayed(MSG_SPLASH_ANIMATION4,
				OFFSET * 2 + OFFSET3);
		mHandler.sendEmptyMessageDelayed(MSG_SPLASH_ANIMATION4,
				OFFSET * 2 + OFFSET2 + OFFSET3);
		
		mHandler.sendEmptyMessageDelayed(MSG_SPLASH_ANIMATION0,
				OFFSET * 3 + OFFSET2 + OFFSET3 + OFFSET4);
		
		
		mHandler.sendEmptyMessageDelayed(MSG_SPLASH_ANIMATION1,
				OFFSET * 7 + OFFSET4);
		
		
							
	}

	@Override
	protected void setMyContentView() {
		setContentView(R.layout.splash_activity);
		// 初始化个推
        PushManager.getInstance().initialize(this);
	}

	@Override
	protected void onDestroy() {
		// Drops every pending step so that no delayed message touches the views of a finished
		// activity.
		mHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	protected void initView() {
		
	}

	@Override
	protected void initDataCallback() {
		
	}

	@Override
	protected void initRequestVo() {
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		}
	}

	/**
	 * Uses splash_indicator, so init must already have assigned it.
	 */
	@Override
	protected void initListener() {
		splash_indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int index) {
				// Back on page 0, the step-4 flash is scheduled again 2300 ms later.
				if(index==0){
					mHandler.sendEmptyMessageDelayed(
                            MSG_SPLASH_ANIMATION4,
                            OFFSET * 2 + OFFSET3);
				}else if(index==1){
					// Cancels pending step-4 messages so the first set does not reappear, swaps to
					// the second set at once, and then hides it after 1000 * 1.4 = 1400 ms.
					mHandler.removeMessages(MSG_SPLASH_ANIMATION4);
					
					mHandler.sendEmptyMessage(MSG_SPLASH_ANIMATION3);
					mHandler.sendEmptyMessageDelayed(
                            MSG_SPLASH_ANIMATION2,
                            (long) (OFFSET * 1.4));
				}else if(index==2){
					// On the last page the second set is hidden at once.
					mHandler.sendEmptyMessage(MSG_SPLASH_ANIMATION2);
				}
			}
			
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				
			}
			
			@Override
			public void onPageScrollStateChanged(int index) {
			}
		});
	}

}
