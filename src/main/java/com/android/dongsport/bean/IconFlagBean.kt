/*
 * Same fields as IconBean plus a flag, the only property reassignable after construction.
 */
package com.android.dongsport.bean

data class IconFlagBean(
        val image:Int,
        var flag:Boolean,
        val content:String
)
