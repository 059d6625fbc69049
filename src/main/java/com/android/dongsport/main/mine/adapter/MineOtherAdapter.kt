/*
 * Binds IconBean items into item_mine_other rows with the same text-and-icon pattern as the other
 * mine adapters, but draws the image in the icon_image view.
 */
package com.android.dongsport.main.mine.adapter

import android.widget.ImageView
import com.android.dongsport.R
import com.android.dongsport.bean.IconBean
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class MineOtherAdapter : BaseQuickAdapter<IconBean, BaseViewHolder>(R.layout.item_mine_other) {
    override fun convert(holder: BaseViewHolder, item: IconBean) {
        holder.setText(R.id.content, item.content)
        // Glide loads item.image asynchronously, so the picture may arrive after the row is
        // already on screen.
        Glide.with(context).load(item.image).into(holder.getView<ImageView>(R.id.icon_image))
    }
}
