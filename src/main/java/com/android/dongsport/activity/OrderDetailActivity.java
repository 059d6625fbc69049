package com.android.dongsport.activity;

import com.android.dongsport.activity.nouse.OrderConfirmActivity;

/**
 * 订单详情：我的订单和支付页打开（data=订单号，ID 为 "" 或 "ok"），未支付的订单可在此支付。
 */
public class OrderDetailActivity extends OrderConfirmActivity {
}
