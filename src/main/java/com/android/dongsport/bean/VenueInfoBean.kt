/*
 * Immutable record of one venue's details, all kept as strings and Java-serializable.
 */
package com.android.dongsport.bean

import java.io.Serializable

/**
 * Every field is a non-null String, so opening hours stay unparsed text.
 */
data class VenueInfoBean(
    val venueId:String,
    val keywords:String,
    val place:String,
    val signImg:String,
    val openHour:String,
    val closeHour:String,
    val tags:String,
    val venueName:String
) : Serializable
