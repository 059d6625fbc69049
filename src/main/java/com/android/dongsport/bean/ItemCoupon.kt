/*
 * Carries one coupon's identity, rule text, validity window and status as read-only values.
 */
package com.android.dongsport.bean

/**
 * Validity and receive times are plain strings, so any date comparison must parse them first.
 */
data class ItemCoupon(val couponId: String,
                                val couponName: String,
                                val couponType: Int,
                                val couponRule: String,
                                val couponMemo: String,
                                val validityStartTime: String,
                                val validityEndTime: String,
                                val receiveTime: String,
                                val status: Int
)
