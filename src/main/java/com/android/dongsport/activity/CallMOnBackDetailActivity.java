/*
 * Shows the outcome of a refund request: the amount from the "ID" extra with a yuan sign, and a
 * status line chosen from the "data" extra, with back and phone-call buttons.
 */
package com.android.dongsport.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.android.dongsport.R;
import com.android.dongsport.base.BaseActivity;

public class CallMOnBackDetailActivity extends BaseActivity {

	private TextView tv_both_title;
	private TextView tv_callmonbackdetail_price;
	private TextView tv_callmonbackdetail_detail;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_both_back:
			finish();
			break;
		case R.id.tv_both_other:
			Intent intent = new Intent(Intent.ACTION_CALL);
			Uri data = Uri.parse("tel:4000000000");
			intent.setData(data);
			startActivity(intent);
			break;

		default:
			break;
		}
	}

	@Override
	protected void setMyContentView() {
		setContentView(R.layout.callmonback_detailactivity);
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
		tv_both_title.setText("退款详情");
		
		tv_callmonbackdetail_price = (TextView) findViewById(R.id.tv_callmonbackdetail_price);
		// A missing "ID" extra is shown as "¥null" through string concatenation.
		tv_callmonbackdetail_price.setText("¥" + getIntent().getStringExtra("ID"));
		tv_callmonbackdetail_detail = (TextView) findViewById(R.id.tv_callmonbackdetail_detail);
		String data = getIntent().getStringExtra("data");
		// The default text says the request was submitted and awaits platform confirmation. Only a
		// "data" extra equal to "1" after trimming switches to the refund-succeeded text; null or
		// any other value keeps the default.
		String detail = "提交退款申请成功，等待平台确认";
		if (data != null) {
			if (data.trim().equals("1")) {
				detail = "退款成功，7-10个工作日内退款到账户";
			}
		}
		tv_callmonbackdetail_detail.setText(detail);
	}

	@Override
	protected void initListener() {
		findViewById(R.id.tv_both_back).setOnClickListener(this);
		findViewById(R.id.tv_both_other).setOnClickListener(this);
	}
	
}
