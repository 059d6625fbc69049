/*
 * Pairs an integer status and message with an AnOrderBean payload.
 */
package com.android.dongsport.bean

data class PlaceAnOrderBean (
    var status: Int, var message: String, var data: AnOrderBean
)
