/*
 * Pairs a mutable integer result status with a mutable memo string.
 */
package com.android.dongsport.bean

data class AilPayBean(
    var resultStatus: Int,
    var memo: String
)
