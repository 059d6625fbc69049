/*
 * Pairs a fixed text content with a mutable flag; equals and hashCode change whenever flag is
 * reassigned.
 */
package com.android.dongsport.bean

data class FlagBean(
        var flag:Boolean,
        val content:String
)
