/*
 * Mutable record of a date string, a Double amount and an id string.
 */
package com.android.dongsport.bean

data class AnOrderBean(
    var orderDate: String,
    var orderMoney: Double,
    var orderId: String
)
