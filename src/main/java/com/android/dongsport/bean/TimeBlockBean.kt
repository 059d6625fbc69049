/*
 * Holds a time block as six mutable strings, money and times included.
 */
package com.android.dongsport.bean

data class TimeBlockBean(
    var motion: String,
    var field: String,
    var data: String,
    var startTime: String,
    var endTime: String,
    var money: String
)
