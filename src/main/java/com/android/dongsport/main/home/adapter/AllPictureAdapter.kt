/*
 * Binds each image URL string to the item_imageshow layout. Glide loads it into imageShow,
 * center-cropped with 8-pixel rounded corners, and shows the no_changguan_logo mipmap if the load
 * fails.
 */
package com.android.dongsport.main.home.adapter

import com.android.dongsport.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class AllPictureAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_imageshow) {
    override fun convert(holder: BaseViewHolder, item: String) {
        // Options are built on every bind. transforms applies CenterCrop before RoundedCorners, so
        // the corners are rounded on the cropped image.
        val options = RequestOptions()
            .error(R.mipmap.no_changguan_logo)
            .transforms(CenterCrop(), RoundedCorners(8))
        Glide.with(context).load(item).apply(options).into(holder.getView(R.id.imageShow))

    }
}
