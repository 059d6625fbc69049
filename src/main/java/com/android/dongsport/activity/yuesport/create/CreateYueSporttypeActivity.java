/*
 * Shows a sheet of sport choices for a new meetup. Each of the seven fixed buttons writes its
 * display name and code into CreateYueActivity's static fields and opens CreateYueActivity for
 * request code 1. The eighth button opens SportSelectActivity for code 2. When the request-1
 * screen returns, the sheet closes itself. Closing by the icon, the background layout or back
 * plays the push-up exit animation.
 */
package com.android.dongsport.activity.yuesport.create;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.android.dongsport.R;
import com.android.dongsport.base.BaseActivity;
import com.android.dongsport.utils.ActivityUtils;

public class CreateYueSporttypeActivity extends BaseActivity {

	@Override
	protected void setMyContentView() {
		setContentView(R.layout.createyue_sporttype_activity);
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
		findViewById(R.id.tv_createyue1).setOnClickListener(this);
		findViewById(R.id.tv_createyue2).setOnClickListener(this);
		findViewById(R.id.tv_createyue3).setOnClickListener(this);
		findViewById(R.id.tv_createyue4).setOnClickListener(this);
		findViewById(R.id.tv_createyue5).setOnClickListener(this);
		findViewById(R.id.tv_createyue6).setOnClickListener(this);
		findViewById(R.id.tv_createyue7).setOnClickListener(this);
		findViewById(R.id.tv_createyue8).setOnClickListener(this);
		findViewById(R.id.iv_createyue_sporttype_close).setOnClickListener(this);
		// Taps on the surrounding layout close the sheet the same way as the close icon.
		findViewById(R.id.rl_create_sporttype_layout).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_createyue1:
			goToNext("游泳","0N07");

			break;
		case R.id.tv_createyue2:
			goToNext("羽毛球","0L20");
			break;
		case R.id.tv_createyue3:
			goToNext("台球","0L16");
			break;
		case R.id.tv_createyue4:
			goToNext("篮球","0L06");
			break;
		case R.id.tv_createyue5:
			goToNext("足球","0L22");
			break;
		case R.id.tv_createyue6:
			goToNext("网球","0L18");
			break;
		case R.id.tv_createyue7:
			goToNext("乒乓球","0L11");
			break;
		case R.id.tv_createyue8:
			// Only request code 1 is handled in onActivityResult, so the sheet stays open after
			// this screen returns.
			ActivityUtils.startActivityForResult(CreateYueSporttypeActivity.this, SportSelectActivity.class,
					2);
			break;
		case R.id.iv_createyue_sporttype_close:
			finish();
			// Called right after finish() to replace the default exit transition with the push-up
			// one.
			overridePendingTransition(R.anim.no_anim,R.anim.push_up_out);
			break;
		case R.id.rl_create_sporttype_layout:
			finish();
			overridePendingTransition(R.anim.no_anim,R.anim.push_up_out);
			break;
		default:
			break;
		}
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
		// Setting the transition after finishing applies the same push-up exit as the close icon.
		overridePendingTransition(R.anim.no_anim, R.anim.push_up_out);
	}
	/**
	 * Stores the choice in CreateYueActivity's static fields rather than in intent extras; the
	 * venue list also reads sportId from there.
	 */
	void goToNext(String name,String id){
		CreateYueActivity.sportId = id;
		CreateYueActivity.sportName = name;
		ActivityUtils.startActivityUpForResult(CreateYueSporttypeActivity.this,
				CreateYueActivity.class, 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.e("onActivityResult", requestCode + "=====" + resultCode);
		// Any result code from request 1 closes the sheet, so returning from CreateYueActivity
		// goes past it.
		if(requestCode==1){
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
