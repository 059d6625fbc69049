/*
 * Binds each TicketListBean into an R.layout.item_sport row: title, a sale price prefixed with ￥,
 * the market price struck through in yuanjia, and a signImg thumbnail that is hidden when the
 * field is null.
 */
package com.android.dongsport.main.home.adapter

import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.android.dongsport.R
import com.android.dongsport.bean.TicketListBean
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class SportsAdapter : BaseQuickAdapter<TicketListBean, BaseViewHolder>(R.layout.item_sport) {
    override fun convert(holder: BaseViewHolder, item: TicketListBean) {
        holder.setText(R.id.piaomingzi, item.title)
                .setText(R.id.price, "￥" + item.salePrice)
        val textpaint:TextView = holder.getView(R.id.yuanjia)
        textpaint.text = item.marketPrice.toString()
        // The flag is OR-ed in, so binding a recycled row again keeps the other flags and leaves
        // strike-through set.
        textpaint.paintFlags  = textpaint.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        // Visibility is set in both branches because a recycled row may still be GONE from an
        // earlier item without an image.
        if (item.signImg == null) {
            holder.getView<ImageView>(R.id.ticketiamge).visibility = View.GONE
        } else {
            holder.getView<ImageView>(R.id.ticketiamge).visibility = View.VISIBLE
            // Cropping comes before rounding so the 4-pixel corners sit on the final bounds;
            // errors show loading_fail_logo.
            val options = RequestOptions()
                    .error(R.mipmap.loading_fail_logo)
                    .transforms(CenterCrop(), RoundedCorners(4))

            Glide.with(context)
                    .load(item.signImg)
                    .apply(options)
                    .into(holder.getView<ImageView>(R.id.ticketiamge))


        }
    }
}
