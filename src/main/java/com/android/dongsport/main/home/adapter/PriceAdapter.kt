/*
 * Renders each FlagBean as a single text item whose color shows whether it is flagged.
 */
package com.android.dongsport.main.home.adapter

import android.graphics.Color
import android.widget.TextView

import com.android.dongsport.R
import com.android.dongsport.bean.FlagBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class PriceAdapter : BaseQuickAdapter<FlagBean, BaseViewHolder>(R.layout.item_public) {
    override fun convert(holder: BaseViewHolder, item: FlagBean) {
        holder.setText(R.id.tvItem,item.content)
        // Both colors are set explicitly so a recycled item drops its previous color. The flagged
        // color is the same one JointTypeAdapter uses for a flagged chip.
        when(item.flag){
            true ->{
                holder.getView<TextView>(R.id.tvItem).setTextColor(Color.parseColor("#0A64FF"))
            }
            false ->{
                holder.getView<TextView>(R.id.tvItem).setTextColor(Color.parseColor("#202225"))
            }
        }

    }

}
