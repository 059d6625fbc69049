/*
 * Serializable date entry with a sale price and count; flag defaults to false when omitted.
 */
package com.android.dongsport.bean

import java.io.Serializable

data class PriceCalendarBean (
    var date: String, var salePrice: Double, var flag: Boolean = false, var num: Int
):Serializable
