/*
 * Renders order list rows from ContentOrderBean. Fixed fields and a rounded product image are set
 * first, then two passes over item.state run. The first pass sets the status label, its color and
 * whether the end time shows; the second styles the action button and wires its click to open
 * OrderDetailsActivity. Only states 0 through 5 are matched, so any other value leaves the status
 * and button views as the holder last had them. Every button branch sends the same extras, so the
 * detail screen tells orders apart only by state, id and venueId.
 */
package com.android.dongsport.main.mine.adapter

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.android.dongsport.R
import com.android.dongsport.bean.ContentOrderBean
import com.android.dongsport.main.mine.activity.OrderDetailsActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class OrderAdapter : BaseQuickAdapter<ContentOrderBean, BaseViewHolder>(R.layout.item_order) {
    override fun convert(holder: BaseViewHolder, item: ContentOrderBean) {
        // The order number is prefixed with the label "订单号：" (order number), and orderMoney is
        // shown through toString with no formatting or currency sign.
        holder.setText(R.id.orderId,"订单号："+item.orderId)
            .setText(R.id.orderName,item.productTitle)
            .setText(R.id.orderDizhi,item.venueName)
            .setText(R.id.orderPrice,item.orderMoney.toString())

        // CenterCrop runs before RoundedCorners(4): the image is first cropped to fill the view,
        // and then its corners are rounded with a 4-pixel radius.
        Glide.with(context).load(item.productSignImg)
            .apply(
                RequestOptions()
                    .transforms(CenterCrop(), RoundedCorners(4))
            ).into(holder.getView<ImageView>(R.id.orderImage))

        // The states map to these labels: 0 new order, 1 awaiting payment, 2 payment succeeded, 3
        // refunded, 4 completed and 5 cancelled. Only state 1 shows orderEndTime; every other
        // matched state sets it to GONE so it takes no space.
        when(item.state) {
            0 -> {
                var txbstate = holder.getView<TextView>(R.id.orderState)
                txbstate.text = "新订单"
                // States 0 and 1 use the same status color, and so do states 3 and 5.
                txbstate.setTextColor(Color.parseColor("#FA6400"))
                var txend = holder.getView<TextView>(R.id.orderEndTime)
                txend.visibility = View.GONE
            }
            1 -> {
                var txbstate = holder.getView<TextView>(R.id.orderState)
                txbstate.text = "待支付"
                txbstate.setTextColor(Color.parseColor("#FA6400"))
                var txend = holder.getView<TextView>(R.id.orderEndTime)
                // The view is set to VISIBLE explicitly because a recycled row may arrive with
                // GONE left over from an earlier state.
                txend.visibility = View.VISIBLE
            }
            2 -> {
                var txbstate = holder.getView<TextView>(R.id.orderState)
                txbstate.text = "支付成功"
                txbstate.setTextColor(Color.parseColor("#04BB3B"))
                var txend = holder.getView<TextView>(R.id.orderEndTime)
                txend.visibility = View.GONE
            }
            3 -> {
                var txbstate = holder.getView<TextView>(R.id.orderState)
                txbstate.text = "已退款"
                txbstate.setTextColor(Color.parseColor("#73767A"))
                var txend = holder.getView<TextView>(R.id.orderEndTime)
                txend.visibility = View.GONE
            }
            4 -> {
                var txbstate = holder.getView<TextView>(R.id.orderState)
                txbstate.text = "已完成"
                txbstate.setTextColor(Color.parseColor("#0A64FF"))
                var txend = holder.getView<TextView>(R.id.orderEndTime)
                txend.visibility = View.GONE
            }
            5 -> {
                var txbstate = holder.getView<TextView>(R.id.orderState)
                txbstate.text = "已取消"
                txbstate.setTextColor(Color.parseColor("#73767A"))
                var txend = holder.getView<TextView>(R.id.orderEndTime)
                txend.visibility = View.GONE
            }
        }



        // The buttons map to states as follows. States 0 and 1 show "去支付" (go pay) in #ffffff text
        // on bg_0a64ff_22. States 2, 3 and 5 show "查看订单" (view order) on kuang_f4f5f7_22, and
        // state 4 shows "再次购买" (buy again) on the same background. Text, color and background are
        // set in every branch so a recycled button never keeps another state's style.
        when(item.state) {
            0 -> {
                var txbtype = holder.getView<TextView>(R.id.orderBtn)
                txbtype.text = "去支付"
                txbtype.setTextColor(Color.parseColor("#ffffff"))
                txbtype.setBackgroundResource(R.drawable.bg_0a64ff_22)
                // The listener is replaced on each bind and captures this item, so a click opens
                // details for the order the row currently shows. Extra "type" is always menpiao,
                // state is the item's value (0 here), and orderId travels under key "id".
                txbtype.setOnClickListener {
                    val intent = Intent(it.getContext(), OrderDetailsActivity::class.java)
                    intent.putExtra("type", "menpiao")
                    intent.putExtra("state", item.state)
                    intent.putExtra("id",item.orderId)
                    intent.putExtra("venueId",item.venueId)
                    it.getContext().startActivity(intent)
                }
            }
            1 -> {
                var txbtype = holder.getView<TextView>(R.id.orderBtn)
                txbtype.text = "去支付"
                txbtype.setTextColor(Color.parseColor("#ffffff"))
                txbtype.setBackgroundResource(R.drawable.bg_0a64ff_22)
                txbtype.setOnClickListener {
                    val intent = Intent(it.getContext(), OrderDetailsActivity::class.java)
                    intent.putExtra("type", "menpiao")
                    intent.putExtra("state", item.state)
                    intent.putExtra("id",item.orderId)
                    intent.putExtra("venueId",item.venueId)
                    it.getContext().startActivity(intent)
                }
            }
            2 -> {
                var txbtype = holder.getView<TextView>(R.id.orderBtn)
                txbtype.text = "查看订单"
                txbtype.setTextColor(Color.parseColor("#73767A"))
                txbtype.setBackgroundResource(R.drawable.kuang_f4f5f7_22)
                txbtype.setOnClickListener {
                    val intent = Intent(it.getContext(), OrderDetailsActivity::class.java)
                    intent.putExtra("type", "menpiao")
                    intent.putExtra("state", item.state)
                    intent.putExtra("id",item.orderId)
                    intent.putExtra("venueId",item.venueId)
                    it.getContext().startActivity(intent)
                }
            }
            3 -> {
                var txbtype = holder.getView<TextView>(R.id.orderBtn)
                txbtype.text = "查看订单"
                txbtype.setTextColor(Color.parseColor("#73767A"))
                txbtype.setBackgroundResource(R.drawable.kuang_f4f5f7_22)
                txbtype.setOnClickListener {
                    val intent = Intent(it.getContext(), OrderDetailsActivity::class.java)
                    intent.putExtra("type", "menpiao")
                    intent.putExtra("state", item.state)
                    intent.putExtra("id",item.orderId)
                    intent.putExtra("venueId",item.venueId)
                    it.getContext().startActivity(intent)
                }
            }
            4 -> {
                var txbtype = holder.getView<TextView>(R.id.orderBtn)
                // State 4 alone uses the buy-again label, yet its click opens OrderDetailsActivity
                // with the same extras as every other state.
                txbtype.text = "再次购买"
                txbtype.setTextColor(Color.parseColor("#73767A"))
                txbtype.setBackgroundResource(R.drawable.kuang_f4f5f7_22)
                txbtype.setOnClickListener {
                    val intent = Intent(it.getContext(), OrderDetailsActivity::class.java)
                    intent.putExtra("type", "menpiao")
                    intent.putExtra("state", item.state)
                    intent.putExtra("id",item.orderId)
                    intent.putExtra("venueId",item.venueId)
                    it.getContext().startActivity(intent)
                }
            }
            5 -> {
                var txbtype = holder.getView<TextView>(R.id.orderBtn)
                txbtype.text = "查看订单"
                txbtype.setTextColor(Color.parseColor("#73767A"))
                txbtype.setBackgroundResource(R.drawable.kuang_f4f5f7_22)
                txbtype.setOnClickListener {
                    val intent = Intent(it.getContext(), OrderDetailsActivity::class.java)
                    intent.putExtra("type", "menpiao")
                    intent.putExtra("state", item.state)
                    intent.putExtra("id",item.orderId)
                    intent.putExtra("venueId",item.venueId)
                    it.getContext().startActivity(intent)
                }
            }
        }
    }
}
