/*
 * Wraps the home data payload with a response status code and message.
 */
package com.android.dongsport.bean

import java.io.Serializable

/**
 * Serializable, and its HomeDateBean payload is Serializable too, as Java serialization requires.
 */
data class HomeBean(
        val status:Int,
        val message:String,
        val data:HomeDateBean
):Serializable
