/*
 * Binds a city card. The item's treeName is the label, and the background image is chosen by the
 * row's adapter position: bg_01 through bg_06 for positions 0 to 5.
 */
package com.android.dongsport.main.home.adapter

import com.android.dongsport.R
import com.android.dongsport.bean.InfoAreaListBean
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class CityAdapter
    :BaseQuickAdapter<InfoAreaListBean,BaseViewHolder>(R.layout.item_city) {
    override fun convert(holder: BaseViewHolder, item: InfoAreaListBean) {

        holder.setText(R.id.item_CityName,item.treeName)

        // Positions from 6 onward load no image, so a recycled view can keep the background of an
        // earlier row. The choice follows row order, not the city itself.
        when(holder.adapterPosition){
            0 -> {
                Glide.with(context).load(R.mipmap.bg_01).into(holder.getView(R.id.image_CityBg))
            }
            1 -> {
                Glide.with(context).load(R.mipmap.bg_02).into(holder.getView(R.id.image_CityBg))
            }
            2 -> {
                Glide.with(context).load(R.mipmap.bg_03).into(holder.getView(R.id.image_CityBg))
            }
            3 -> {
                Glide.with(context).load(R.mipmap.bg_04).into(holder.getView(R.id.image_CityBg))
            }
            4 -> {
                Glide.with(context).load(R.mipmap.bg_05).into(holder.getView(R.id.image_CityBg))
            }
            5 -> {
                Glide.with(context).load(R.mipmap.bg_06).into(holder.getView(R.id.image_CityBg))
            }
        }
    }
}
