/*
 * Pairs an Int image value with a text content label, both immutable.
 */
package com.android.dongsport.bean

data class IconBean(
        val image:Int,
        val content:String
)
