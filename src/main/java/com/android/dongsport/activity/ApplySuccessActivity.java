/*
 * Confirmation screen after a sign-up; both its close button and the back key open MyOrderActivity
 * and close this screen instead of returning to the previous one.
 */
package com.android.dongsport.activity;

import android.view.View;
import android.widget.TextView;

import com.android.dongsport.R;
import com.android.dongsport.base.BaseActivity;
import com.android.dongsport.utils.ActivityUtils;

public class ApplySuccessActivity extends BaseActivity {

	private TextView tv_fielddetail_close;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_fielddetail_close:
			ActivityUtils.startActivityAndFinish(this, MyOrderActivity.class);
			break;
		}
	}

	// 系统的回退键被点击
	@Override
	public void onBackPressed() {
		// Opens MyOrderActivity before the default back handling closes this screen.
		ActivityUtils.startActivityAndFinish(this, MyOrderActivity.class);
		super.onBackPressed();
	}

	@Override
	protected void setMyContentView() {
		setContentView(R.layout.apply_success);
	}

	@Override
	protected void initRequestVo() {
	}

	@Override
	protected void initDataCallback() {
	}

	@Override
	protected void init() {
		tv_fielddetail_close = (TextView) findViewById(R.id.tv_fielddetail_close);
	}

	@Override
	protected void initListener() {
		tv_fielddetail_close.setOnClickListener(this);
	}

}
