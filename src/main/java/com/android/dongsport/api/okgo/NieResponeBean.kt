/*
 * Holds five mutable, non-null strings: timestamp, status, error, message and path.
 */
package com.android.dongsport.api.okgo

data class NieResponeBean (
    var timestamp: String,
    var status:String,
    var error:String,
    var message: String,
    var path: String
)
