/*
 * Shows one star icon per list item, picking the drawable from the item's string value.
 */
package com.android.dongsport.main.home.adapter

import android.widget.ImageView
import com.android.dongsport.R
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class StarsAdapter: BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_stars){
    override fun convert(holder: BaseViewHolder, item: String) {
        // Only "1", "2" and "3" are matched; any other string loads nothing into item_stars, so
        // the view keeps whatever it held before.
        when(item){
            "1" -> Glide.with(context).load(R.mipmap.icon_xing_1).into(holder.getView<ImageView>(R.id.item_stars))
            "2" -> Glide.with(context).load(R.mipmap.icon_xing_2).into(holder.getView<ImageView>(R.id.item_stars))
            "3" -> Glide.with(context).load(R.mipmap.icon_xing_3).into(holder.getView<ImageView>(R.id.item_stars))
        }
    }
}
