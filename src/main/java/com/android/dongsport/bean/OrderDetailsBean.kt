/*
 * Holds a status code and message around a SpecificBean payload, all mutable.
 */
package com.android.dongsport.bean

data class OrderDetailsBean(var status: Int, var message: String,  var data: SpecificBean)
