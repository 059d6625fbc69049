/*
 * Immutable date and weekday pair, Serializable so instances can pass through Java serialization.
 */
package com.android.dongsport.bean

import java.io.Serializable

data class DayListBean(
        val date: String,// 日期
        val week: String) : Serializable// 星期
