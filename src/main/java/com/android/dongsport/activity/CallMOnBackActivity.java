/*
 * Refund request screen for one order, with the order id in the "data" extra and the amount to
 * show in the "ID" extra. The reason is picked through a dialog that writes into the reason view.
 * Submitting sends the order id, user id and reason to the refund service. On success it opens
 * CallMOnBackDetailActivity with the same amount and closes this screen. The header's other button
 * starts a phone call.
 */
package com.android.dongsport.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.base.BaseActivity;
import com.android.dongsport.net.RequestVo;
import com.android.dongsport.parser.MapParse;
import com.android.dongsport.utils.ActivityUtils;
import com.android.dongsport.utils.DialogUtils;

import java.util.Map;

public class CallMOnBackActivity extends BaseActivity {

	private RequestVo vo;
	/**
	 * Handles the refund response; built in initDataCallback and reused by each submit.
	 */
	private BaseActivity.DataCallback<?> callback;
	private TextView tv_both_title;
	private TextView tv_callmonback_reason;
	private TextView tv_callmonback_price;
	private String realPrice;
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_both_back:
			finish();
			break;
		case R.id.tv_callmonback_reason:
			DialogUtils.showCallBackMonReason(this, tv_callmonback_reason);
			break;
		case R.id.tv_callmonback_commit:
			String reason = tv_callmonback_reason.getText().toString().trim();
			// A blank reason stops the submit with a toast and sends no request.
			if (TextUtils.isEmpty(reason)) {
				Toast.makeText(context, "退款原因不能为空", Toast.LENGTH_SHORT).show();
				break;
			}
			// Order id and reason go through Uri.encode so spaces and symbols stay inside their
			// query parameters; a new request is built on every submit.
			vo = new RequestVo("http://www.venue-app.example/api/order/refund/refundOrder.jsp?orderId=" + Uri.encode(getIntent().getStringExtra("data")) + "&uId=" + DongSportApp.getInstance().getSpUtil().getMyUserId() + "&reason=" + Uri.encode(reason), context, null, new MapParse());
			getDataForServer(vo, callback);
			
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
		setContentView(R.layout.callmonback_activity);
	}

	@Override
	protected void initRequestVo() {
		
	}

	@Override
	protected void initDataCallback() {
		callback = new BaseActivity.DataCallback<Map<String,String>>() {

			@Override
			public void processData(Map<String, String> data) {
				if (data != null) {
					// Only a response whose msg is not the invalid-order-id text and whose status
					// is "0" moves on; every other response is ignored without a message.
					if (!data.get("msg").trim().equals("订单ID有误")) {
						if (data.get("status").equals("0")) {
							ActivityUtils.startActivityAndFinishForStringData(CallMOnBackActivity.this, "ID", CallMOnBackDetailActivity.class, realPrice);						}
					}
				} 
				
			}
		};
	}

	@Override
	protected void init() {
		tv_both_title = (TextView) findViewById(R.id.tv_both_title);
		tv_both_title.setText("申请退款");
		
		tv_callmonback_reason = (TextView) findViewById(R.id.tv_callmonback_reason);
		tv_callmonback_price = (TextView) findViewById(R.id.tv_callmonback_price);
		// Kept in a field so the success path can pass the same amount on to the detail screen.
		realPrice = getIntent().getStringExtra("ID");
		tv_callmonback_price.setText(realPrice);
		
	}

	@Override
	protected void initListener() {
		findViewById(R.id.tv_both_back).setOnClickListener(this);
		tv_callmonback_reason.setOnClickListener(this);
		findViewById(R.id.tv_callmonback_commit).setOnClickListener(this);
		findViewById(R.id.tv_both_other).setOnClickListener(this);
	}
	
}
