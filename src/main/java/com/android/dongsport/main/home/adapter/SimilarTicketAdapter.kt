/*
 * Binds each BadmintonticketListBean into one R.layout.similarticket row: sale price and title as
 * text, the market price struck through in yuanjia, and signImg loaded by Glide into a cropped,
 * rounded thumbnail.
 */
package com.android.dongsport.main.home.adapter

import android.graphics.Paint
import android.widget.ImageView
import android.widget.TextView
import com.android.dongsport.R
import com.android.dongsport.bean.BadmintonticketListBean
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class SimilarTicketAdapter : BaseQuickAdapter<BadmintonticketListBean, BaseViewHolder>(R.layout.similarticket) {
    override fun convert(holder: BaseViewHolder, item: BadmintonticketListBean) {
        holder.setText(R.id.price, item.salePrice.toString())
                .setText(R.id.ticketName, item.infoTitle)
        val textpaint:TextView = holder.getView(R.id.yuanjia)
        textpaint.text = item.marketPrice.toString()
        // OR-ing the flag in keeps the view's other paint flags, and repeating it on a recycled
        // row changes nothing.
        textpaint.paintFlags  = textpaint.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        // CenterCrop runs before RoundedCorners(4), so the 4-pixel corners are cut on the cropped
        // bounds; a failed load shows loading_fail_logo.
        val options = RequestOptions()
                .error(R.mipmap.loading_fail_logo)
                .transforms(CenterCrop(), RoundedCorners(4))
        Glide.with(context)
                .load(item.signImg)
                .apply(options)
                .into(holder.getView<ImageView>(R.id.imageshow))
    }
}
