/*
 * Binds one facility tile. content is shown as the name text, and Glide loads image into
 * item_facility_image with no placeholder, error image or transform.
 */
package com.android.dongsport.main.home.adapter

import com.android.dongsport.R
import com.android.dongsport.bean.IconBean
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 场馆设施
 */
class FacilitiesAdapter : BaseQuickAdapter<IconBean, BaseViewHolder>(R.layout.item_facilities) {
    override fun convert(holder: BaseViewHolder, item: IconBean) {
        holder.setText(R.id.item_facility_name,item.content)
        Glide.with(context).load(item.image).into(holder.getView(R.id.item_facility_image))
    }
}
