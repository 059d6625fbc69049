/*
 * Binds ContentBean items into item_ticket_order rows as a title line and a content line, with no
 * image and no click handling.
 */
package com.android.dongsport.main.mine.adapter

import com.android.dongsport.R
import com.android.dongsport.bean.ContentBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class TicketOrderAdapter : BaseQuickAdapter<ContentBean, BaseViewHolder>(R.layout.item_ticket_order) {
    override fun convert(holder: BaseViewHolder, item: ContentBean) {
        holder.setText(R.id.tvtitle,item.title)
            .setText(R.id.tvcontent,item.content)
    }
}
