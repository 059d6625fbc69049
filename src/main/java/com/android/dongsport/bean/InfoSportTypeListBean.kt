/*
 * Holds one record of sixteen read-only fields as a data class, so equals, hashCode, copy and
 * toString come generated.
 */
package com.android.dongsport.bean

import java.io.Serializable

/**
 * Serializable holds up here because every property is a String, Double or Int.
 */
data class InfoSportTypeListBean(val code: String
        , val name: String
        , val pcode: String
        , val hot: Double
        , val tablename: String
        , val fullname: String
        , val venuename: String
        , val py: String
        , val num: Int
        , val prodNum: Int
        , val isAppHome: Int
        , val isAppVenue: Int
        , val onum: Int
        , val z: String
        , val status: Int
        , val venueNum:Int) : Serializable
