/*
 * Holds a status code and message plus a single string data value.
 */
package com.android.dongsport.bean

data class SubmitPayBean(
        var status: Int,
        var message: String,
        var data: String
)
