package com.android.dongsport.main.home.adapter

import com.android.dongsport.R
import com.android.dongsport.bean.RegionListBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * One row per region, showing its name. The row (itemContent) is the click target.
 */
class CitySelectionAdapter : BaseQuickAdapter<RegionListBean, BaseViewHolder>(R.layout.item_cityselection) {
    override fun convert(holder: BaseViewHolder, item: RegionListBean) {
        holder.setText(R.id.itemContent, item.treeName)
    }
}
