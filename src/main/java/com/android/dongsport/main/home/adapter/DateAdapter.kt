/*
 * Declares an adapter of PriceCalendarBean rows on the item_pay_field layout. Its convert binds
 * nothing, so rows show the layout as inflated.
 */
package com.android.dongsport.main.home.adapter

import com.android.dongsport.R
import com.android.dongsport.bean.PriceCalendarBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 时间日期选择器
 */
class DateAdapter : BaseQuickAdapter<PriceCalendarBean, BaseViewHolder>(R.layout.item_pay_field) {
    override fun convert(holder: BaseViewHolder, item: PriceCalendarBean) {
    }

}
