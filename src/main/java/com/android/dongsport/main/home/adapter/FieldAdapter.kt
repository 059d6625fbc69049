/*
 * Binds one sport choice chip showing sportName. The Boolean type field picks the style: #0A64FF
 * text on bg_e8f1ff_22 when true, #92969E text on bg_bai_20 when false.
 */
package com.android.dongsport.main.home.adapter

import android.graphics.Color
import android.widget.TextView
import com.android.dongsport.R
import com.android.dongsport.bean.SiteListBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class FieldAdapter : BaseQuickAdapter<SiteListBean, BaseViewHolder>(R.layout.item_field) {
    override fun convert(holder: BaseViewHolder, item: SiteListBean) {
        holder.setText(R.id.item_field, item.sportName)
        if (item.type){
            // Each branch sets both color and background, so a recycled chip never mixes the two
            // styles.
            holder.getView<TextView>(R.id.item_field).setTextColor(Color.parseColor("#0A64FF"))
            holder.getView<TextView>(R.id.item_field).setBackgroundResource(R.drawable.bg_e8f1ff_22)
        }else if (item.type==false){
            holder.getView<TextView>(R.id.item_field).setTextColor(Color.parseColor("#92969E"))
            holder.getView<TextView>(R.id.item_field).setBackgroundResource(R.drawable.bg_bai_20)
        }
    }
}
