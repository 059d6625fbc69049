/*
 * Binds each ProductInfosModel into an R.layout.item_9sport row with its title and a price
 * prefixed with ￥, and shows the signImg thumbnail only when that field is non-null.
 */
package com.android.dongsport.main.home.adapter

import android.view.View
import android.widget.ImageView
import com.android.dongsport.R
import com.android.dongsport.bean.ProductInfosModel
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class Sports02Adapter : BaseQuickAdapter<ProductInfosModel, BaseViewHolder>(R.layout.item_9sport) {
    override fun convert(holder: BaseViewHolder, item: ProductInfosModel) {
        holder.setText(R.id.piaomingzi, item.title)
                .setText(R.id.price, "￥" + item.price)
        // Rows are recycled, so both branches set visibility: a null signImg hides the view, and a
        // later item with an image must make it visible again.
        if (item.signImg == null) {
            holder.getView<ImageView>(R.id.ticketiamge).visibility = View.GONE
        } else {
            holder.getView<ImageView>(R.id.ticketiamge).visibility = View.VISIBLE
            // Crop first, then round 4-pixel corners on the cropped result; loading_fail_logo
            // replaces the image if the load fails.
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
