/*
 * Both fields are var, so success and filePath can be reassigned after creation.
 */
package com.android.dongsport.bean

data class ImageBean(
        var success: Boolean,
        var filePath:String
)
