/*
 * Wraps one RecommendTicketBean with a status code and message, serializable as a whole.
 */
package com.android.dongsport.bean

import java.io.Serializable

data class RecommendTicketDetailsBean(
    val status:Int,
    val message:String,
    val data:RecommendTicketBean
):Serializable
