/*
 * Shows the phone number already bound to the user, read from getSpUtil().getPhone(), and lets the
 * user close the screen or call the service line directly.
 */
package com.android.dongsport.activity.my.myset;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.base.BaseActivity;

public class ChangeBandPhoneActivity extends BaseActivity {
	private TextView tellPhone;

	@Override
	protected void setMyContentView() {
		this.setContentView(R.layout.activity_change_band_phone);
	}

	@Override
	protected void init() {
		tellPhone = (TextView) findViewById(R.id.tv_cbphone_service_tell);
		TextView phoneNum = (TextView) findViewById(R.id.tv_bandedPhone_num);
		phoneNum.setText("已绑定"+DongSportApp.getInstance().getSpUtil().getPhone());
	}

	@Override
	protected void initListener() {
		tellPhone.setOnClickListener(this);
		findViewById(R.id.tv_cband_phone_close).setOnClickListener(this);
	}

	@Override
	protected void initRequestVo() {
	}

	@Override
	protected void initDataCallback() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_cband_phone_close:
			this.finish();
			break;
		case R.id.tv_cbphone_service_tell:
			// ACTION_CALL dials at once with no confirmation dialog, and Android permits it only
			// when the app holds the CALL_PHONE permission.
			Intent intent = new Intent(Intent.ACTION_CALL);
			intent.setData(Uri.parse("tel:" + "4005550100"));
			startActivity(intent);
			break;

		default:
			break;
		}
	}
}
