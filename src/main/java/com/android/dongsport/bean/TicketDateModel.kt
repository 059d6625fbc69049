/*
 * Groups one ViewInfoModel with a list of ProductInfosModel entries.
 */
package com.android.dongsport.bean

data class TicketDateModel(
    val viewInfo: ViewInfoModel,
    val productInfos: List<ProductInfosModel>
)
