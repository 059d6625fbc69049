/*
 * Binds one icon entry per cell: the item's content goes into the label and its image is loaded by
 * Glide into the icon view with no transformation.
 */
package com.android.dongsport.main.home.adapter

import android.widget.ImageView

import com.android.dongsport.R
import com.android.dongsport.bean.IconBean
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class HomefirstAdapter:
    BaseQuickAdapter<IconBean, BaseViewHolder>(R.layout.item_home_first) {

    override fun convert(holder: BaseViewHolder, item: IconBean) {
        holder.setText(R.id.tvName,item.content)
        Glide.with(context).load(item.image).into(holder.getView<ImageView>(R.id.icon_image))
    }
}
