/*
 * Holds one entry's date, sale price and count, each kept as a string.
 */
package com.android.dongsport.main.ticket.model

data class ItemDateModel(
    val date: String,
    val salePrice: String,
    val num: String,
)
