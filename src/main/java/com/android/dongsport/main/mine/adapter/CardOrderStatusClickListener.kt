/*
 * On click, posts a StatusBean holding the code 777 and the order's id on the default EventBus,
 * leaving any reaction to that bean's subscribers.
 */
package com.android.dongsport.main.mine.adapter

import android.view.View

import com.android.dongsport.bean.ContentOrderBean
import com.android.dongsport.bean.StatusBean

import org.greenrobot.eventbus.EventBus

class CardOrderStatusClickListener(val item: ContentOrderBean) : View.OnClickListener {
    override fun onClick(v: View?) {
        val statusBean = StatusBean(777, item.orderId)
        EventBus.getDefault().post(statusBean)
    }
}
