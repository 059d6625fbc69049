/*
 * Binds IconBean items into item_mine_server rows: content goes to the content text view and the
 * image goes to mine_icon.
 */
package com.android.dongsport.main.mine.adapter

import android.widget.ImageView
import com.android.dongsport.R
import com.android.dongsport.bean.IconBean
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class MineServerAdapter : BaseQuickAdapter<IconBean, BaseViewHolder>(R.layout.item_mine_server) {
    override fun convert(holder: BaseViewHolder, item: IconBean) {
        holder.setText(R.id.content, item.content)
        // Each bind starts a fresh Glide request on the holder's view, which replaces any load
        // still pending from a recycled row.
        Glide.with(context).load(item.image).into(holder.getView<ImageView>(R.id.mine_icon))
    }
}
