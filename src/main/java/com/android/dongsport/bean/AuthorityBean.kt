/*
 * Mutable holder for a token string, a phone string and an integer flag.
 */
package com.android.dongsport.bean

data class AuthorityBean(
    var token:String,
    var phone:String,
    var flag:Int)  {
}
