/*
 * Pairs date and week strings with a price, the only mutable field.
 */
package com.android.dongsport.bean

data class TimeBean(var price: String, val date: String, val week: String)
