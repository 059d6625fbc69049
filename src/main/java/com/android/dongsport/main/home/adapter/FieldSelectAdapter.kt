/*
 * Binds one day option as week, then month-day in parentheses, then the price after a ￥ sign. A
 * date "YYYY-MM-DD" shows "week(MM-DD)", so the date must contain two dashes.
 */
package com.android.dongsport.main.home.adapter

import com.android.dongsport.R
import com.android.dongsport.bean.TimeBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class FieldSelectAdapter : BaseQuickAdapter<TimeBean, BaseViewHolder>(R.layout.item_field_select) {
    override fun convert(holder: BaseViewHolder, item: TimeBean) {
        val data = item.date.split("-")
        holder.setText(R.id.item_NAME, item.week + "(" + data[1] + "-" + data[2] + ")")
            .setText(R.id.price, "￥" + item.price)
    }
}
