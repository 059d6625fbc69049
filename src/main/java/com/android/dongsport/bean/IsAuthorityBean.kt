/*
 * Pairs an Int status and a message with an AuthorityBean payload; all three are mutable and
 * non-null.
 */
package com.android.dongsport.bean

data class IsAuthorityBean(var status:Int,var message:String ,var data : AuthorityBean )
