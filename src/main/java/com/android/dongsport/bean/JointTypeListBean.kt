/*
 * Holds one entry's codes, names and counts; only flag is var, so equals and hashCode change
 * whenever flag is toggled.
 */
package com.android.dongsport.bean

data class JointTypeListBean(
    val code: String,
    val name: String,
    val pcode: String,
    val hot: Int,
    val tablename: String,
    val fullname: String,
    val venuename: String,
    val py: String,
    val num: Int,
    val prodNum: Int,
    val isAppHome: Int,
    val isAppVenue: Int,
    var flag: Boolean,
    val onum: Int,
    val z: String
)
