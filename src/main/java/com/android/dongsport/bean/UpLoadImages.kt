/*
 * Wraps an ImageBean payload with a status and message; all fields are mutable.
 */
package com.android.dongsport.bean

data class UpLoadImages(
    var status: Int,
    var message: String,
    var data: ImageBean
)
