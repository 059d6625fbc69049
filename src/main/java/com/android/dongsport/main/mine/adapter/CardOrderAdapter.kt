/*
 * Binds one order row per ContentOrderBean. The shared fields and the product image are set first.
 * item.state then drives three separate choices: the status label and its colour, the action
 * button's text, style and listener, and whether orderCancel shows. A separate listener class
 * serves each group of states: CardOrderDetailsClickListener for 0 and 1,
 * CardOrderDetailsClickListener2 for 2, 3 and 5, and CardOrderDetailsClickListener3 for 4. Each is
 * built fresh on every bind with the current item, so for states 0 to 5 a recycled row never keeps
 * an earlier order's handler.
 */
package com.android.dongsport.main.mine.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.android.dongsport.R
import com.android.dongsport.bean.ContentOrderBean
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Membership-card order rows. state 0..5 sets the status label and the button, which opens
 * CardOrderDetailsActivity; an unpaid order (state 1) also gets "取消订单", posting StatusBean 777.
 */
class CardOrderAdapter : BaseQuickAdapter<ContentOrderBean, BaseViewHolder>(R.layout.item_cardorder) {
    override fun convert(holder: BaseViewHolder, item: ContentOrderBean) {
        // orderMoney is shown through toString() with no currency sign or formatting added.
        holder.setText(R.id.orderId, "订单号：" + item.orderId)
            .setText(R.id.orderName, item.productTitle)
            .setText(R.id.orderDizhi, item.venueName)
            .setText(R.id.orderPrice, item.orderMoney.toString())
        // The image is centre-cropped first and then given 4 px rounded corners; rounding before
        // cropping would let the crop cut the corners off.
        Glide.with(context).load(item.productSignImg)
            .apply(RequestOptions().transforms(CenterCrop(), RoundedCorners(4)))
            .into(holder.getView<ImageView>(R.id.orderImage))

        //订单状态：状态 [0已下单，1待支付，2已支付，3已退款，4已完成，5已取消]
        val stateView = holder.getView<TextView>(R.id.orderState)
        // For a state outside 0 to 5, neither this when nor the button's when runs, so the label
        // and button keep whatever the recycled view last showed.
        when (item.state) {
            0 -> {
                stateView.text = "新订单"
                stateView.setTextColor(Color.parseColor("#FA6400"))
            }
            1 -> {
                stateView.text = "待支付"
                stateView.setTextColor(Color.parseColor("#FA6400"))
            }
            2 -> {
                stateView.text = "支付成功"
                stateView.setTextColor(Color.parseColor("#04BB3B"))
            }
            3 -> {
                stateView.text = "已退款"
                stateView.setTextColor(Color.parseColor("#73767A"))
            }
            4 -> {
                stateView.text = "已完成"
                stateView.setTextColor(Color.parseColor("#0A64FF"))
            }
            5 -> {
                stateView.text = "已取消"
                stateView.setTextColor(Color.parseColor("#73767A"))
            }
        }

        val btn = holder.getView<TextView>(R.id.orderBtn)
        when (item.state) {
            // Passing both the button and the item ties the listener to this row's order.
            0, 1 -> {
                btn.text = "去支付"
                btn.setTextColor(Color.parseColor("#ffffff"))
                btn.setBackgroundResource(R.drawable.bg_0a64ff_22)
                btn.setOnClickListener(CardOrderDetailsClickListener(btn, item))
            }
            2, 3, 5 -> {
                btn.text = "查看订单"
                btn.setTextColor(Color.parseColor("#73767A"))
                btn.setBackgroundResource(R.drawable.kuang_f4f5f7_22)
                btn.setOnClickListener(CardOrderDetailsClickListener2(btn, item))
            }
            4 -> {
                btn.text = "再次购买"
                btn.setTextColor(Color.parseColor("#73767A"))
                btn.setBackgroundResource(R.drawable.kuang_f4f5f7_22)
                btn.setOnClickListener(CardOrderDetailsClickListener3(btn, item))
            }
        }

        val cancel = holder.getView<TextView>(R.id.orderCancel)
        // GONE is set for every other state because a recycled view may have been made VISIBLE for
        // an earlier unpaid order. For example, a row reused from state 1 to state 2 would
        // otherwise keep its cancel link.
        if (item.state == 1) {
            cancel.visibility = View.VISIBLE
            // The listener is replaced on each bind, so it cancels this item and not the row's
            // previous one.
            cancel.setOnClickListener(CardOrderStatusClickListener(item))
        } else {
            cancel.visibility = View.GONE
        }
    }
}
