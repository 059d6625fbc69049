/*
 * Shows the usage rules for one coupon category. init reads the "data" intent extra and matches it
 * against four keys: "field", "general", "spical" and "firstcut". The match picks a page title and
 * a string-array resource, and an ArrayAdapter binds that array to the list, one row per rule. The
 * close button only finishes the activity.
 */
package com.android.dongsport.activity;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.dongsport.R;
import com.android.dongsport.base.BaseFragmentActivity;

public class CouponUserRuleDetailActivity extends BaseFragmentActivity {

	private TextView tv_no_right_title;
	private ListView lv_ruledetail;
	private String data;
	private String[] ruleDetai;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_no_right_myclose:
			finish();
			break;
		}
	}

	@Override
	protected void setMyContentView() {
		setContentView(R.layout.couponruledetail_activity);
	}

	@Override
	protected void initView() {

	}

	@Override
	protected void initRequestVo() {

	}

	@Override
	protected void initDataCallback() {

	}

	@Override
	protected void init() {
		// The key is compared with equals, so it must match one of the four literals exactly, case
		// included.
		data = getIntent().getStringExtra("data");

		tv_no_right_title = (TextView) findViewById(R.id.tv_no_right_title);
		lv_ruledetail = (ListView) findViewById(R.id.lv_ruledetail);
		if (data.equals("field")) {
			tv_no_right_title.setText("场地类优惠券使用规则");
			ruleDetai = getResources().getStringArray(R.array.field_rule);
		} else if (data.equals("general")) {
			tv_no_right_title.setText("通用类优惠券使用规则");
			ruleDetai = getResources().getStringArray(R.array.general_rule);

		} else if (data.equals("spical")) {
			tv_no_right_title.setText("特定类优惠券使用规则");
			ruleDetai = getResources().getStringArray(R.array.spical_rule);
		} else if (data.equals("firstcut")) {
			tv_no_right_title.setText("首单立减优惠券使用规则");
			ruleDetai = getResources().getStringArray(R.array.firstcut_rule);

		}
		// Each rule string is written into the tv_couponuserule_detail1 text view inside its own
		// ruledetail_item row.
		lv_ruledetail.setAdapter(new ArrayAdapter(this, R.layout.ruledetail_item, R.id.tv_couponuserule_detail1,
				ruleDetai));
	}

	@Override
	protected void initListener() {
		findViewById(R.id.tv_no_right_myclose).setOnClickListener(this);
	}

}
