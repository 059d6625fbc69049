/*
 * Binds venue-booking order records into list rows. Each row shows the order number, product
 * title, a date line, the amount and a rounded product image. The numeric order state then sets a
 * status label and color, whether the end-time view shows, and the caption and style of one action
 * button. Every state's button opens OrderDetailsActivity with the same four extras: type
 * "changdi", state, id and venueId.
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
import com.android.dongsport.utils.CodeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Inflates R.layout.item_venueorder for each row; BaseQuickAdapter calls convert to fill reused
 * holders with one ContentOrderBean.
 */
class VenueOrderAdapter : BaseQuickAdapter<ContentOrderBean, BaseViewHolder>(
    R.layout.item_venueorder
) {

    /**
     * Holders are recycled, so each state branch sets text, color, visibility and listener again.
     * A state outside 0 to 5 matches no branch, so those views keep whatever an earlier item bound
     * there.
     */
    override fun convert(holder: BaseViewHolder, item: ContentOrderBean) {
        // Null infos or travelDate become empty strings, so the later split calls always run.
        // Splitting an empty string yields one empty element, so index 0 always exists.
        val data = item.infos ?: ""
        val date = item.travelDate ?: ""

        // The date line keeps the travelDate text before the first "T" (a value shaped like
        // yyyy-MM-ddTHH:mm keeps yyyy-MM-dd). It adds "周" plus CodeUtils.getWeek of that same
        // text, then only the first comma-separated piece of infos, so "A,B" contributes "A".
        holder.setText(R.id.orderId, "订单号："+item.orderId)
            .setText(R.id.orderName, item.productTitle)
            .setText(R.id.orderDizhi,  date.split("T")[0] +" 周"+ CodeUtils.getWeek(date.split("T")[0])+" "+
                data.split(",")[0])
            .setText(R.id.orderPrice, item.orderMoney.toString())
        // CenterCrop runs before RoundedCorners(4), so the image is cropped to the view first and
        // the corners are rounded on the cropped result.
        Glide.with(context).load(item.productSignImg).apply(
            RequestOptions().transforms(
                CenterCrop(),
                RoundedCorners(4)
            )
        ).into(holder.getView<ImageView>(R.id.orderImage))

        //订单状态：状态 [0已下单，1待支付，2已支付，3已退款，4已完成，5已取消]
        when(item.state){
            0->{
                // States 0 and 1 share the orange color and differ only in label and end-time
                // visibility.
                holder.getView<TextView>(R.id.orderState).setText("新订单")
                holder.getView<TextView>(R.id.orderState).setTextColor(Color.parseColor("#FA6400"))
                holder.getView<TextView>(R.id.orderEndTime).visibility = View.GONE
            }
            1->{
                holder.getView<TextView>(R.id.orderState).setText("待支付")
                holder.getView<TextView>(R.id.orderState).setTextColor(Color.parseColor("#FA6400"))
                // Only the pending-payment state (1) shows orderEndTime; every other listed state
                // hides it with GONE, so it takes no space in the row.
                holder.getView<TextView>(R.id.orderEndTime).visibility = View.VISIBLE
            }
            2->{
                holder.getView<TextView>(R.id.orderState).setText("支付成功")
                holder.getView<TextView>(R.id.orderState).setTextColor(Color.parseColor("#04BB3B"))
                holder.getView<TextView>(R.id.orderEndTime).visibility = View.GONE
            }
            3->{
                holder.getView<TextView>(R.id.orderState).setText("已退款")
                holder.getView<TextView>(R.id.orderState).setTextColor(Color.parseColor("#73767A"))
                holder.getView<TextView>(R.id.orderEndTime).visibility = View.GONE
            }
            4->{
                holder.getView<TextView>(R.id.orderState).setText("已完成")
                holder.getView<TextView>(R.id.orderState).setTextColor(Color.parseColor("#0A64FF"))
                holder.getView<TextView>(R.id.orderEndTime).visibility = View.GONE
            }
            5->{
                holder.getView<TextView>(R.id.orderState).setText("已取消")
                holder.getView<TextView>(R.id.orderState).setTextColor(Color.parseColor("#73767A"))
                holder.getView<TextView>(R.id.orderEndTime).visibility = View.GONE
            }
        }

        // Button captions by state: 0 and 1 show "去支付" on a filled background; 2, 3 and 5 show
        // "查看订单"; 4 shows "再次购买". The grey states use the outlined background.
        val btn = holder.getView<TextView>(R.id.orderBtn)
        when (item.state) {
            0, 1 -> {
                btn.setText("去支付")
                btn.setTextColor(Color.parseColor("#ffffff"))
                btn.setBackgroundResource(R.drawable.bg_0a64ff_22)
                // The lambda captures this row's item, and each bind sets a new listener, so a
                // recycled row never opens a previous order.
                btn.setOnClickListener {
                    btn.context.startActivity(
                        Intent(
                            btn.context,
                            OrderDetailsActivity::class.java
                        ).putExtra("type", "changdi")
                            .putExtra("state", item.state)
                            .putExtra("id", item.orderId)
                            .putExtra("venueId", item.venueId)
                    )
                }
            }

            2,3 -> {
                btn.setText("查看订单")
                btn.setTextColor(Color.parseColor("#73767A"))
                btn.setBackgroundResource(R.drawable.kuang_f4f5f7_22)
                btn.setOnClickListener {
                    btn.context.startActivity(
                        Intent(
                            btn.context,
                            OrderDetailsActivity::class.java
                        ).putExtra("type", "changdi")
                            .putExtra("state", item.state)
                            .putExtra("id", item.orderId)
                            .putExtra("venueId", item.venueId)
                    )
                }
            }
            // The nested when differs only in caption between states 4 and 5; style and intent
            // extras are the same.
            4,5 -> {
                when (item.state) {
                    4 -> {
                        // Even "再次购买" only opens the detail screen with the current state; this
                        // adapter starts no purchase itself.
                        btn.setText("再次购买")
                        btn.setTextColor(Color.parseColor("#73767A"))
                        btn.setBackgroundResource(R.drawable.kuang_f4f5f7_22)
                        btn.setOnClickListener {
                            btn.context.startActivity(
                                Intent(
                                    btn.context,
                                    OrderDetailsActivity::class.java
                                ).putExtra("type", "changdi")
                                    .putExtra("state", item.state)
                                    .putExtra("id", item.orderId)
                                    .putExtra("venueId", item.venueId)
                            )
                        }
                    }
                    5 -> {
                        btn.setText("查看订单")
                        btn.setTextColor(Color.parseColor("#73767A"))
                        btn.setBackgroundResource(R.drawable.kuang_f4f5f7_22)
                        btn.setOnClickListener {
                            btn.context.startActivity(
                                Intent(
                                    btn.context,
                                    OrderDetailsActivity::class.java
                                ).putExtra("type", "changdi")
                                    .putExtra("state", item.state)
                                    .putExtra("id", item.orderId)
                                    .putExtra("venueId", item.venueId)
                            )
                        }
                    }
                }

            }

        }
    }
}
