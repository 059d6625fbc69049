/*
 * Shows an order's verification code by copying the orderCode extra into "data" before the
 * inherited init runs.
 */
package com.android.dongsport.activity.my.myorder;

import com.android.dongsport.activity.CodeConfindActivity;

/**
 * 查看验证码：订单列表的待消费订单打开（orderCode、InterfaceOrderId、data=订单、type），显示验证码二维码。
 */
public class VerifyCodeActivity extends CodeConfindActivity {

	@Override
	protected void init() {
		getIntent().putExtra("data", getIntent().getStringExtra("orderCode"));
		super.init();
	}
}
