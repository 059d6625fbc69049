/*
 * Binds each BadmintonticketListBean into a ticket card. Glide loads the sign image with a center
 * crop and corners rounded to 4 pixels. Text views get the title, sale price, venue name and
 * distance, and the favourite icon follows collectionStatus.
 */
package com.android.dongsport.bean

import android.widget.ImageView

import com.android.dongsport.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class BadmintonTicketAdapter : BaseQuickAdapter<BadmintonticketListBean, BaseViewHolder>(R.layout.item_badmintonticket) {
    override fun convert(holder: BaseViewHolder, item: BadmintonticketListBean) {
        //标签图片
        var t:ImageView = holder.getView(R.id.imageshow)
        Glide.with(context).load(item.signImg).apply(
            RequestOptions().transforms(
                CenterCrop(),
                RoundedCorners(4)
            )
        ).into(t)

        // The distance is shown after the fixed "据我" prefix.
        holder.setText(R.id.badName,item.infoTitle) //场地名字
            .setText(R.id.priceRen,item.salePrice.toString()) //售价
            .setText(R.id.dizhi,item.venueName) //地址
            .setText(R.id.itemJuli,"据我"+item.distance) //距离
        //收藏图标
        when(item.collectionStatus){
            // collectionStatus 0 loads the hollow icon and 1 the collected one. Any other value
            // loads nothing, so the recycled view keeps its previous image.
            0 -> Glide.with(context).load(R.mipmap.icon_kongxin).into(holder.getView(R.id.shoucangSta))
            1 -> Glide.with(context).load(R.mipmap.icon_yishoucang).into(holder.getView(R.id.shoucangSta))
        }
    }
}
