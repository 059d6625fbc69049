/*
 * Lists selected fields as three texts: the site name, its time and the price with a ￥ prefix, so
 * a price of 80 shows as ￥80.
 */
package com.android.dongsport.main.home.adapter

import com.android.dongsport.R
import com.android.dongsport.bean.SaasPriceListBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class PaySelectFieldAdapter: BaseQuickAdapter<SaasPriceListBean,BaseViewHolder>(R.layout.item_payselectfield) {
    override fun convert(holder: BaseViewHolder, item: SaasPriceListBean) {
        holder.setText(R.id.changci,item.venueSiteInfoName)
            .setText(R.id.shijian,item.time)
            .setText(R.id.duoshaoqian,"￥${item.price}")
    }
}
