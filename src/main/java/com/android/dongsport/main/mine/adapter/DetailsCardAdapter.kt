/*
 * Binds each card item to the item_details_card row: a rounded, center-cropped image, the title
 * and the price.
 */
package com.android.dongsport.main.mine.adapter

import android.widget.ImageView

import com.android.dongsport.R
import com.android.dongsport.bean.CardItemBean
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class DetailsCardAdapter : BaseQuickAdapter<CardItemBean, BaseViewHolder>(R.layout.item_details_card) {
    /**
     * Corners are rounded by 6 pixels after the center crop.
     */
    override fun convert(holder: BaseViewHolder, item: CardItemBean) {
        Glide.with(context).load(item.signImg).apply(
            RequestOptions().transforms(
                CenterCrop(), RoundedCorners(6)
            )
        ).into(holder.getView<ImageView>(R.id.imageCard))
        // The price is shown through toString, with no currency sign or formatting.
        holder.setText(R.id.nameCard, item.title)
            .setText(R.id.priceCard, item.price.toString())
    }
}
