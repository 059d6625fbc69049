/*
 * Binds IconBean items into item_mine_order rows, showing each item's content as text and its
 * image in the mine_icon view.
 */
package com.android.dongsport.main.mine.adapter

import android.widget.ImageView
import com.android.dongsport.R
import com.android.dongsport.bean.IconBean
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class MineOrderAdapter : BaseQuickAdapter<IconBean, BaseViewHolder>(R.layout.item_mine_order) {
    override fun convert(holder: BaseViewHolder, item: IconBean) {
        holder.setText(R.id.content, item.content)
        // Glide ties the request to the adapter's context and loads item.image asynchronously, so
        // the icon can appear after the text.
        Glide.with(context).load(item.image).into(holder.getView<ImageView>(R.id.mine_icon))
    }
}
