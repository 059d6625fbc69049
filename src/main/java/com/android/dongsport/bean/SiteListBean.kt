/*
 * Describes one site slot with its sport, price, booking state and selection flag.
 */
package com.android.dongsport.bean

data class SiteListBean (
        val id: String,
        val sportName: String,
        val salePrice: Double,
        /**1.未预订，2.被预定的时间，3，另一个订单预定的时间*/
        val orderType: String,
        /**是否是选中状态*/
        var type: Boolean
)
