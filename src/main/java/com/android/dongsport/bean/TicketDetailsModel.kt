/*
 * Wraps a TicketDateModel payload with an integer status and message text.
 */
package com.android.dongsport.bean

data class TicketDetailsModel(
    val status: Int,
    val message: String,
    val data: TicketDateModel
)
