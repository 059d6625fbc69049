/*
 * Formats the current time, or a given epoch-millisecond value, as text. Each call builds a new
 * SimpleDateFormat in the default locale and time zone. DateTime2 gives ten digits: year, month,
 * day, then the 24-hour hour. DateTimeChuo returns the raw millisecond count as a decimal string.
 */
package com.android.dongsport.utils

import java.text.SimpleDateFormat
import java.util.Date

class DateUtils {
    companion object {
        fun DateTime(): String {
            val simpleDateFormat = SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss")
            val date = Date(System.currentTimeMillis())
            return simpleDateFormat.format(date)
        }



        fun DateTime2(): String {
            val simpleDateFormat = SimpleDateFormat("yyyyMMddHH")
            val date = Date(System.currentTimeMillis())
            return simpleDateFormat.format(date)
        }

        fun DateTimeChuo(): String {
            return System.currentTimeMillis().toString()
        }

        fun longToDate(lo: Long):String{
            val date = Date(lo)
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            return simpleDateFormat.format(date)
        }
    }
}
