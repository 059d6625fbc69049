package com.android.dongsport.activity.my.myorder;

import com.android.dongsport.activity.nouse.OrderConfirmActivity;

/**
 * 支付失败后重新支付：下单页打开（data=订单号），显示订单并可再次支付。
 */
public class VenueOrderPayActivity2 extends OrderConfirmActivity {
}
