/*
 * Binds each price entry as two texts, the site name and its time, and leaves out the price that
 * PaySelectFieldAdapter shows from the same bean type.
 */
package com.android.dongsport.main.home.adapter

import com.android.dongsport.R
import com.android.dongsport.bean.SaasPriceListBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class SelectAdapter : BaseQuickAdapter<SaasPriceListBean,BaseViewHolder>(R.layout.item_select_time){
    override fun convert(holder: BaseViewHolder, item: SaasPriceListBean) {
        holder.setText(R.id.item_changci,item.venueSiteInfoName)
            .setText(R.id.item_time,item.time)
    }

}
