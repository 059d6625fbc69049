/*
 * Mutable wrapper holding a status code, message and JointTypeDataBean payload.
 */
package com.android.dongsport.bean

data class JointTypeBean(
var status:Int,
var message:String,
var data:JointTypeDataBean
)
