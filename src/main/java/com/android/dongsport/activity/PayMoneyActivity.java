/*
 * Reuses the inherited order-confirm screen to pay a pending order, copying its orderId into
 * "data" first.
 */
package com.android.dongsport.activity;

import com.android.dongsport.activity.nouse.OrderConfirmActivity;

/**
 * 立即支付：订单列表的待支付订单打开（orderId、orderMoney、venueName、productType），显示订单并支付。
 */
public class PayMoneyActivity extends OrderConfirmActivity {

	@Override
	protected void initRequestVo() {
		// This must come before super.initRequestVo(), which sees the intent as changed here.
		getIntent().putExtra("data", getIntent().getStringExtra("orderId"));
		super.initRequestVo();
	}
}
