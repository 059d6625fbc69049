/*
 * Pairs a status code and message with a list of ItemCoupon entries.
 */
package com.android.dongsport.bean

data class CouponModel(val status: Int,
                       val message: String,
                       val content: List<ItemCoupon>
)
