/*
 * Renders order-type filter chips from FlagBean and highlights the chip whose flag is set.
 */
package com.android.dongsport.main.mine.adapter

import android.graphics.Color
import android.widget.TextView
import com.android.dongsport.R
import com.android.dongsport.bean.FlagBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class OrderTypeAdapter : BaseQuickAdapter<FlagBean, BaseViewHolder>(R.layout.item_order_type) {
    override fun convert(holder: BaseViewHolder, item: FlagBean) {
        holder.setText(R.id.item_ordertype,item.content)
        // Both branches set the text color and the background, so each bind fully restyles a
        // recycled chip. A true flag gets #0A64FF with bg_e8f1ff_9fc2ff_22, and a false flag gets
        // #92969E with bg_bai_22.
        if (item.flag){
            val flags = holder.getView<TextView>(R.id.item_ordertype)
            flags.setTextColor(Color.parseColor("#0A64FF"))
            flags.setBackgroundResource(R.drawable.bg_e8f1ff_9fc2ff_22)
        }else if (!item.flag){
            val flags = holder.getView<TextView>(R.id.item_ordertype)
            flags.setTextColor(Color.parseColor("#92969E"))
            flags.setBackgroundResource(R.drawable.bg_bai_22)
        }
    }
}
