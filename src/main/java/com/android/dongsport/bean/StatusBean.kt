/*
 * Pairs a numeric status with a message, carrying no data payload.
 */
package com.android.dongsport.bean

data class StatusBean(
        val status: Int,
        val message: String
)
