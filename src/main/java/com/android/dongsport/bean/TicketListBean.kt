/*
 * Holds one ticket list entry whose market and sale prices are Doubles.
 */
package com.android.dongsport.bean

data class TicketListBean(
    val id: String,
    val title: String,
    val signImg: String,
    val marketPrice: Double,
    val salePrice: Double
)
