/*
 * Shows a tabbed pager of activity-list fragments, with a create button and a nearby-search button
 * that both need a logged-in user. With no stored user id, each button opens QuickLoadActivity for
 * a result, using request code 1 or 2, and onActivityResult re-checks the id before going on to
 * the same target. The LeiDaEnter preference is empty until the nearby screen has been opened from
 * here. While it is empty, init pulses the nearby button: logged-in users get three scale runs
 * that then open the nearby screen, and logged-out users get an endless pulse. onRestart restarts
 * the pulse, and onStop cancels it.
 */
package com.android.dongsport.activity.yuesport;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.activity.found.FoundActivity;
import com.android.dongsport.activity.loginandregist.QuickLoadActivity;
import com.android.dongsport.activity.yuesport.create.CreateYueSporttypeActivity;
import com.android.dongsport.activity.yuesport.nearsearch.YueNearByActivity;
import com.android.dongsport.base.BaseFragmentActivity;
import com.android.dongsport.fragment.YueActiveAllFragment;
import com.android.dongsport.fragment.YueActiveFragment;
import com.android.dongsport.rong.utils.YueUtils;
import com.android.dongsport.utils.ActivityUtils;
import com.android.dongsport.utils.SharePreferenceUtil;
import com.android.dongsport.view.indicator.TabPageIndicator;
import com.nostra13.universalimageloader.utils.L;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class YueActiveActivity extends BaseFragmentActivity {
	/**
	 * Assigned in init, so onClick, onActivityResult and onRestart all depend on init having run
	 * first.
	 */
	private SharePreferenceUtil spUtil;

	@SuppressWarnings("unused")
	private ViewPager vp_yueactive;
	private TabPageIndicator indicator;
	private TextView tv_yueactive_create, tv_yueactive_nearsearch;
	/**
	 * Stays null unless init found LeiDaEnter empty, so onRestart treats non-null as "a pulse was
	 * started on this screen".
	 */
	private ScaleAnimation myAnimation_Scale;
	public static final int YUE_AREA = 1025;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Codes 1 and 2 match the login launches in onClick; resultCode is not read, and the user
		// id is checked again, so a login that left no id does nothing.
		switch (requestCode) {
		case 1:
			if (!TextUtils.isEmpty(spUtil.getMyUserId())) {
				ActivityUtils.startActivityUpForDataAndId(YueActiveActivity.this, CreateYueSporttypeActivity.class, "", "");
			}
			break;
		case 2:
			if (!TextUtils.isEmpty(spUtil.getMyUserId())) {
				// The flag is set before opening the nearby screen, so the pulse is not started
				// again on return.
				if (TextUtils.isEmpty(spUtil.getLeiDaEnter())) {
					spUtil.setLeiDaEnter("enter");
				}
				ActivityUtils.startActivity(YueActiveActivity.this, YueNearByActivity.class);
			}
			break;

		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void initView() {

	}

	/**
	 * Set to "leida" only when the nearby button is tapped while logged out; onRestart reads it to
	 * choose the finite, auto-opening pulse.
	 */
	private String eterType = "";

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_yueactive_create:
			if (TextUtils.isEmpty(spUtil.getMyUserId())) {
				ActivityUtils.startActivityForResultAndData(YueActiveActivity.this, QuickLoadActivity.class, "", 1);
			} else {
				ActivityUtils.startActivityUpForDataAndId(YueActiveActivity.this, CreateYueSporttypeActivity.class, "", "");
			}
			break;
		case R.id.tv_yueactive_nearsearch:
			if (TextUtils.isEmpty(spUtil.getMyUserId())) {
				eterType = "leida";
				ActivityUtils.startActivityForResultAndData(YueActiveActivity.this, QuickLoadActivity.class, "", 2);
			} else {
				if (TextUtils.isEmpty(spUtil.getLeiDaEnter())) {
					spUtil.setLeiDaEnter("enter");
				}
				ActivityUtils.startActivity(YueActiveActivity.this, YueNearByActivity.class);
			}
			break;
		case R.id.tv_yueactive_back:
			finish();
			break;
		default:
			break;
		}

	}

	@Override
	protected void setMyContentView() {
		setContentView(R.layout.yueactive_activity);
		try {
			JSONObject properties = new JSONObject();
			properties.put("name", "约运动");
			// Records an analytics event when the layout is set; a JSONException can only come
			// from put and is just logged.
			ZhugeSDK.getInstance().onEvent(getApplicationContext(), "约运动", properties);
		} catch (JSONException e) {
			L.i("getPackageInfo err = " + e.getMessage());
		}
	}

	@Override
	protected void init() {
		// Static field shared by every instance; onDestroy clears it only if it still holds this
		// instance's view.
		ysMsgNum = (TextView) findViewById(R.id.tv_yueactive_msg_num);
		GoogleMusicAdapter floorAdapter = new GoogleMusicAdapter(getSupportFragmentManager());
		vp_yueactive = (ViewPager) findViewById(R.id.vp_yueactive);
		vp_yueactive.setAdapter(floorAdapter);
		indicator = (TabPageIndicator) findViewById(R.id.yueactive_indicator);
		indicator.setViewPager(vp_yueactive);
		// The extra value "create" opens the pager on page 1 instead of page 0.
		if (getIntent().hasExtra("data")) {
			if ("create".equals(getIntent().getStringExtra("data"))) {
				indicator.setCurrentItem(1);
			}
		}

		tv_yueactive_create = (TextView) findViewById(R.id.tv_yueactive_create);
		tv_yueactive_nearsearch = (TextView) findViewById(R.id.tv_yueactive_nearsearch);
		spUtil = DongSportApp.getInstance().getSpUtil();
		// The pulse is shown only while the flag is empty, that is, before the nearby screen was
		// entered through any path here.
		if (TextUtils.isEmpty(spUtil.getLeiDaEnter())) {
			if (!TextUtils.isEmpty(spUtil.getMyUserId())) {
				// Scales from 1.0 to 1.5 about the view's centre; 600 ms with repeat count 2 gives
				// three runs, about 1800 ms, before onAnimationEnd fires.
				myAnimation_Scale = new ScaleAnimation(1.0f, 1.5f, 1.0f, 1.5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
				myAnimation_Scale.setDuration(600);
				myAnimation_Scale.setRepeatCount(2);
				myAnimation_Scale.setAnimationListener(new Animation.AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {

					}

					@Override
					public void onAnimationRepeat(Animation animation) {

					}

					@Override
					public void onAnimationEnd(Animation animation) {
						// The flag is set before opening, so later visits get no pulse.
						spUtil.setLeiDaEnter("enter");
						ActivityUtils.startActivity(YueActiveActivity.this, YueNearByActivity.class);
						YueActiveActivity.this.overridePendingTransition(R.anim.ap2, R.anim.ap1);
					}
				});

				tv_yueactive_nearsearch.startAnimation(myAnimation_Scale);
			} else {
				myAnimation_Scale = new ScaleAnimation(1.0f, 1.5f, 1.0f, 1.5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
				myAnimation_Scale.setDuration(600);
				// For logged-out users the repeat is infinite and no listener is set, so nothing
				// opens automatically; the pulse runs until onStop cancels it.
				myAnimation_Scale.setRepeatCount(Animation.INFINITE);
				tv_yueactive_nearsearch.startAnimation(myAnimation_Scale);
			}
		}
	}

	/**
	 * getCount returns YueUtils.num, so position is always below num and the modulo leaves it
	 * unchanged; page 0 is the all-list fragment, page 1 passes "0" as the second argument, and
	 * page 3 passes YueUtils.ID[3] as the first.
	 */
	class GoogleMusicAdapter extends FragmentPagerAdapter {

		public GoogleMusicAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			if (position % YueUtils.num == 0) {
				return new YueActiveAllFragment();
			} else if (position % YueUtils.num == 1) {
				return new YueActiveFragment("", "0");
			} else {
				return new YueActiveFragment(YueUtils.ID[position % YueUtils.num], "");
			}
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// Tab titles come from YueUtils.CONTENT at the same index, upper-cased with the
			// default locale.
			return YueUtils.CONTENT[position % YueUtils.num].toUpperCase(Locale.getDefault());
		}

		@Override
		public int getCount() {
			return YueUtils.num;
		}
	}

	public static TextView ysMsgNum;

	public static int MsgNum = 0;

	@Override
	protected void onRestart() {
		// This runs only if init started a pulse and the flag is still empty. After a login that
		// began from the nearby button, a finite auto-opening pulse is built; in every other case
		// the existing animation restarts.
		if (myAnimation_Scale != null && TextUtils.isEmpty(spUtil.getLeiDaEnter())) {
			if ("leida".equals(eterType) && !TextUtils.isEmpty(spUtil.getMyUserId())) {
				myAnimation_Scale = new ScaleAnimation(1.0f, 1.5f, 1.0f, 1.5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
				myAnimation_Scale.setDuration(600);
				myAnimation_Scale.setRepeatCount(2);
				myAnimation_Scale.setAnimationListener(new Animation.AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {

					}

					@Override
					public void onAnimationRepeat(Animation animation) {

					}

					@Override
					public void onAnimationEnd(Animation animation) {
						// The flag may have been set after this pulse began, for example by
						// onActivityResult case 2, so it is rechecked to avoid opening the nearby
						// screen twice.
						if (!TextUtils.isEmpty(spUtil.getLeiDaEnter())) {
							return;
						}
						spUtil.setLeiDaEnter("enter");
						Intent intent = new Intent(YueActiveActivity.this, YueNearByActivity.class);
						startActivity(intent);
						YueActiveActivity.this.overridePendingTransition(R.anim.ap2, R.anim.ap1);
					}
				});

				tv_yueactive_nearsearch.startAnimation(myAnimation_Scale);
			} else {
				tv_yueactive_nearsearch.startAnimation(myAnimation_Scale);
			}
		}
		super.onRestart();
	}

	@Override
	protected void onStop() {
		// Cancelling stops the pulse while the screen is hidden; onRestart starts it again.
		if (myAnimation_Scale != null) {
			myAnimation_Scale.cancel();
		}
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// Checking the context keeps a newer instance's view from being cleared when an older
		// instance is destroyed.
		if (ysMsgNum != null && ysMsgNum.getContext() == this) {
			ysMsgNum = null;
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// Opens FoundActivity and finishes this screen, then super runs the default back handling
		// as well.
		ActivityUtils.startActivityAndFinish(YueActiveActivity.this, FoundActivity.class);
		super.onBackPressed();
	}

	@Override
	protected void initRequestVo() {
	}

	@Override
	protected void initDataCallback() {

	}

	@Override
	protected void initListener() {
		// These views are looked up in init, so init must run before this method.
		tv_yueactive_create.setOnClickListener(this);
		tv_yueactive_nearsearch.setOnClickListener(this);
		findViewById(R.id.tv_yueactive_back).setOnClickListener(this);
		indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageSelected(int arg0) {

				if (0 == YueActiveActivity.MsgNum) {

				}
			}

		});

	}
}
