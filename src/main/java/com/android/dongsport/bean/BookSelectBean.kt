/*
 * Pairs a selected SaasPriceListBean with its list index and a flag.
 */
package com.android.dongsport.bean

data class BookSelectBean(
    val flag: String,
        /**
         * 数据集下标
         */
        val index: Int,
        /**
         * 选中的预订数据
         */
        val item: SaasPriceListBean

)
