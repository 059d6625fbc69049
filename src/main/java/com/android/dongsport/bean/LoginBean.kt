/*
 * Holds a status code, a message and a data string, all reassignable.
 */
package com.android.dongsport.bean

data class LoginBean(
    var status: Int,
    var message: String,
    var data: String
)
