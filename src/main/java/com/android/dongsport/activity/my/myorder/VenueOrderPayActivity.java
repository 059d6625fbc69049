package com.android.dongsport.activity.my.myorder;

import com.android.dongsport.activity.nouse.OrderConfirmActivity;

/**
 * 待确认订单的支付：下单页在需确认的订单预订后打开（data=订单号，ID="ok"）。
 * 我的订单里按订单对象支付的是 activity.VenueOrderPayActivity。
 */
public class VenueOrderPayActivity extends OrderConfirmActivity {
}
