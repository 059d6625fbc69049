package com.android.dongsport.activity.preorder;

import com.android.dongsport.activity.nouse.OrderConfirmActivity;

/**
 * 支付结果：下单页支付成功后打开（data=订单号，ID="ok"），显示该订单及其状态。
 */
public class OrderResultActivity extends OrderConfirmActivity {
}
