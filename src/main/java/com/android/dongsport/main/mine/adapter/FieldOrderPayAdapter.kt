/*
 * Lists the time blocks of a field order, one row per block with its field, time range and price.
 */
package com.android.dongsport.main.mine.adapter

import com.android.dongsport.R
import com.android.dongsport.bean.TimeBlockBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class FieldOrderPayAdapter : BaseQuickAdapter<TimeBlockBean, BaseViewHolder>(R.layout.item_filed_order_pay) {
    override fun convert(holder: BaseViewHolder, item: TimeBlockBean) {
        // The range is shown as start-end, and the money gets a ￥ prefix.
        holder.setText(R.id.item_changci, item.field)
            .setText(R.id.item_time, item.startTime + "-" + item.endTime)
            .setText(R.id.item_price, "￥" + item.money)
    }
}
