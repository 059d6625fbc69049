/*
 * Confirms a published meet-up, with text built from the "data" venue and "time" day extras, and
 * can open that meet-up's detail.
 */
package com.android.dongsport.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.android.dongsport.R;
import com.android.dongsport.base.BaseActivity;

/**
 * 发布成功: the meet-up just created ("vid") at venue "data" on day "time", with a way to see it.
 */
public class PublicSuccessActivity extends BaseActivity {

	@Override
	protected void setMyContentView() {
		setContentView(R.layout.public_success_activity);
	}

	@Override
	protected void initRequestVo() {
	}

	@Override
	protected void initDataCallback() {
	}

	@Override
	protected void init() {
		((TextView) findViewById(R.id.tv_public_success_info)).setText(
				"您在" + getIntent().getStringExtra("data") + "发起的" + getIntent().getStringExtra("time") + "的约运动已发布");
	}

	@Override
	protected void initListener() {
		findViewById(R.id.tv_public_success_look).setOnClickListener(this);
		findViewById(R.id.tv_no_right_myclose).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only the look button opens the detail, passing the "vid" extra on as "data". The target
		// is named by a class-name string, so renaming that class is not caught when compiling.
		if (v.getId() == R.id.tv_public_success_look) {
			startActivity(new Intent().setClassName(this, "com.android.dongsport.activity.yuesport.YueDetailActivity")
					.putExtra("data", getIntent().getStringExtra("vid")));
		}
		// Every click, close included, ends this screen after any launch.
		finish();
	}
}
