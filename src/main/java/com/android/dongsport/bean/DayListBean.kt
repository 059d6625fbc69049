package com.android.dongsport.bean

/**
 * Date and week are separate strings; nothing here checks they match.
 */
data class DayListBean(
        val date: String,// 日期
        val week: String)// 星期
