/*
 * Static help screen for coupon rules that makes no server request, so the request and callback
 * hooks are empty. The back button closes it, and the other title button places a phone call to a
 * fixed number. Each of the four rule rows opens CouponUserRuleDetailActivity and passes a
 * different key string: "field", "general", "spical" or "firstcut".
 */
package com.android.dongsport.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.android.dongsport.R;
import com.android.dongsport.base.BaseActivity;
import com.android.dongsport.utils.ActivityUtils;

public class CouponUserRuleActivity extends BaseActivity {
	private TextView tv_both_title;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_both_back:
			finish();
			break;
		case R.id.tv_both_other:
			// ACTION_CALL starts the call directly instead of opening the dialer, and Android
			// requires the CALL_PHONE permission for it.
			Intent intent = new Intent(Intent.ACTION_CALL);
			intent.setData(Uri.parse("tel:4000000000"));
			startActivity(intent);
			break;
		case R.id.rl_couponuserule_field:
			ActivityUtils.startActivityForData(this,
					CouponUserRuleDetailActivity.class, "field");
			break;
		case R.id.rl_couponuserule_general:
			ActivityUtils.startActivityForData(this,
					CouponUserRuleDetailActivity.class, "general");
			break;
		case R.id.rl_couponuserule_spical:
			ActivityUtils.startActivityForData(this,
					CouponUserRuleDetailActivity.class, "spical");
			break;
		case R.id.rl_couponuserule_firstcut:
			ActivityUtils.startActivityForData(this,
					CouponUserRuleDetailActivity.class, "firstcut");
			break;

		default:
			break;
		}
	}

	@Override
	protected void setMyContentView() {
		setContentView(R.layout.couponuserrule_activity);
	}

	@Override
	protected void initRequestVo() {

	}

	@Override
	protected void initDataCallback() {

	}

	@Override
	protected void init() {
		tv_both_title = (TextView) findViewById(R.id.tv_both_title);
		// The title is set in code because the layout is shared through the tv_both_* views.
		tv_both_title.setText("使用规则&常见问题");
	}

	@Override
	protected void initListener() {
		// Every clickable view is routed to onClick, which tells them apart by id.
		findViewById(R.id.tv_both_back).setOnClickListener(this);
		findViewById(R.id.tv_both_other).setOnClickListener(this);
		findViewById(R.id.rl_couponuserule_field).setOnClickListener(this);
		findViewById(R.id.rl_couponuserule_general).setOnClickListener(this);
		findViewById(R.id.rl_couponuserule_spical).setOnClickListener(this);
		findViewById(R.id.rl_couponuserule_firstcut).setOnClickListener(this);
	}

}
