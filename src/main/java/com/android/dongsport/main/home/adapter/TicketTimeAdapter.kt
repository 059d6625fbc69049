/*
 * Binds each PriceCalendarBean into an R.layout.item_ticket_time cell with a weekday label, the
 * date's second and third parts, the sale price, and a SelectShow marker driven by flag.
 */
package com.android.dongsport.main.home.adapter

import android.view.View
import android.widget.ImageView
import com.android.dongsport.R
import com.android.dongsport.bean.PriceCalendarBean
import com.android.dongsport.utils.CodeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class TicketTimeAdapter: BaseQuickAdapter<PriceCalendarBean, BaseViewHolder>(R.layout.item_ticket_time) {
    override fun convert(holder: BaseViewHolder, item: PriceCalendarBean) {
        // The date must have at least three dash-separated parts or splitTime[2] throws; for
        // "a-b-c" the label ends with "b-c".
        val splitTime = item.date.split("-")
        holder.setText(R.id.week, "周" + CodeUtils.getWeek(item.date) + splitTime[1] + "-" + splitTime[2])
                .setText(R.id.price, "￥" + item.salePrice)
        if (item.flag) {
            holder.getView<ImageView>(R.id.SelectShow).visibility = View.VISIBLE
        } else if (!item.flag) {
            holder.getView<ImageView>(R.id.SelectShow).visibility = View.GONE
        }

    }
}
