package com.android.dongsport.activity.found;

import android.content.Intent;
import android.view.View;

import com.android.dongsport.R;
import com.android.dongsport.base.BaseActivity;

/**
 * 发现: the hub the meet-ups, the sport circles and the games come back to, each a row that opens
 * its screen.
 */
public class FoundActivity extends BaseActivity {

	@Override
	protected void setMyContentView() {
		setContentView(R.layout.found_activity);
	}

	@Override
	protected void initRequestVo() {
	}

	@Override
	protected void initDataCallback() {
	}

	@Override
	protected void init() {
	}

	@Override
	protected void initListener() {
		findViewById(R.id.tv_found_yue).setOnClickListener(this);
		findViewById(R.id.tv_found_circle).setOnClickListener(this);
		findViewById(R.id.tv_found_game).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		String screen = v.getId() == R.id.tv_found_yue ? "yuesport.YueActiveActivity"
				: v.getId() == R.id.tv_found_circle ? "sportcircle.SportsCircleActivity" : "game.GameActivity";
		startActivity(new Intent().setClassName(this, "com.android.dongsport.activity." + screen));
	}
}
