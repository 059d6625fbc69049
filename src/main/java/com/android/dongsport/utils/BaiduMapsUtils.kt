/*
 * Declares a singleton object with no members to call.
 */
package com.android.dongsport.utils

object BaiduMapsUtils {

}
