/*
 * Binds a filter option as treeName followed by viewCount in parentheses, so a count of 12 shows
 * "name(12)". The text is colored by flag: #0A64FF when true, #202225 when false.
 */
package com.android.dongsport.main.home.adapter

import android.graphics.Color
import android.widget.TextView
import com.android.dongsport.R
import com.android.dongsport.bean.RegionListBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ConditionAdapter : BaseQuickAdapter<RegionListBean, BaseViewHolder>(R.layout.item_condition) {
    override fun convert(holder: BaseViewHolder, item: RegionListBean) {
        holder.setText(R.id.itemdata, item.treeName + "(" + item.viewCount + ")")
        if (item.flag) {
            holder.getView<TextView>(R.id.itemdata).setTextColor(Color.parseColor("#0A64FF"))
        } else if (item.flag == false) {
            holder.getView<TextView>(R.id.itemdata).setTextColor(Color.parseColor("#202225"))
        }
    }
}
