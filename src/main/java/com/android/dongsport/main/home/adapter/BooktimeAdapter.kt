/*
 * Binds each time-label string straight into tvItem of item_public, with no parsing or formatting.
 */
package com.android.dongsport.main.home.adapter

import com.android.dongsport.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * The time labels ("9:00", "9:30" …) beside the booking grid.
 */
class BooktimeAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_public) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tvItem, item)
    }
}
