/*
 * Routes the launch once, finishing this activity either way: it opens the guide screen while the
 * stored flag isFirstIn20 is absent or true, and the main sport screen otherwise.
 */
package com.android.dongsport;

import android.app.Activity;
import android.os.Bundle;

import com.android.dongsport.activity.SportActivity;
import com.android.dongsport.utils.ActivityUtils;

/**
 * 启动页：第一次进入显示引导页，否则进入首页
 */
public class WelcomeActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// GridePageThreeFragment.setGuided 在引导结束时写入 false
		if (DongSportApp.mApp.sp.getBoolean("isFirstIn20", true)) {
			ActivityUtils.startActivityAndFinish(this, SplashActivity.class);
		} else {
			ActivityUtils.startActivityAndFinish(this, SportActivity.class);
		}
	}
}
