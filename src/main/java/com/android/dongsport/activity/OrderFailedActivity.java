/*
 * Shows the apply_success layout with two actions: close, which finishes the screen, or open the
 * order list, which starts MyOrderActivity and finishes this screen.
 */
package com.android.dongsport.activity;

import android.view.View;

import com.android.dongsport.R;
import com.android.dongsport.activity.my.myorder.MyOrderActivity;
import com.android.dongsport.base.BaseActivity;
import com.android.dongsport.utils.ActivityUtils;

public class OrderFailedActivity extends BaseActivity {

	@Override
	public void onClick(View v) {
		// Ids other than the two registered in initListener fall through without any action.
		switch (v.getId()) {
		case R.id.tv_fielddetail_close:
			OrderFailedActivity.this.finish();
			break;
		case R.id.tv_fielddetail_myorder:
			
			ActivityUtils.startActivityAndFinish(OrderFailedActivity.this, MyOrderActivity.class);
			break;
		}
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
		
	}
	
	/**
	 * The layout has no server data, so the two click registrations are the only setup.
	 */
	@Override
	protected void initListener() {
		
		findViewById(R.id.tv_fielddetail_close).setOnClickListener(this);
		findViewById(R.id.tv_fielddetail_myorder).setOnClickListener(this);
	}
}
