/*
 * Holds one user's profile as an immutable record, with every field declared in the constructor,
 * and is Serializable so instances can be written and read by Java object serialization.
 */
package com.android.dongsport.bean

import java.io.Serializable

/**
 * All properties are non-null and have no defaults, so every value must be given when
 * constructing; as a data class, equality and copy cover all of them.
 */
data class MineBean(
    val id: Long,
    val appCode: String,
    val ulogo: String, //头像logo地址
    val unick: String, //用户昵称
    val usex: Int, //性别
    val uheight: Double,
    val uweight: Double,
    val ubirthday: String,
    val uhobby: String, //爱好
    val uid: String,
    val umobile: String,
    val uctime: String,
    val uacount: String,
    val ufcount: String,
    val uage: String,
    val uemail: String,
    val usignature: String,
    val utype: String,
    val uindexLogo: String,
    val udeposit: String,
    val ucomeid: String,
    val ucome: String,
    val upassid: String,
    val upasswd: String,
    val ugroup: String,
    val usalt: String,
    val uvalidStatus: String
):Serializable
