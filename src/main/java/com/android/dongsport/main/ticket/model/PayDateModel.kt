/*
 * Wraps a status code and message around a single ItemDateModel payload.
 */
package com.android.dongsport.main.ticket.model

data class PayDateModel(
    val status: Int,
    val message: String,
    val data: ItemDateModel
)
