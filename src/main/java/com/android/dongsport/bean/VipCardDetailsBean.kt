/*
 * Pairs a mutable status and message with one CardItemBean as its data.
 */
package com.android.dongsport.bean

data class VipCardDetailsBean(
    var status: Int,
    var message: String,
    var data: CardItemBean
)
