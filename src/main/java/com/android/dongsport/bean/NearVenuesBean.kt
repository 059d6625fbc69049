/*
 * Immutable data holder for one venue, holding its identity, region, contact, map address, images,
 * tags, sport name, a Double grade and a distance kept as text.
 */
package com.android.dongsport.bean

import java.io.Serializable

/**
 * Serializable works here because every property is a String, Int or Double.
 */
data class   NearVenuesBean(
    val venueId: String,
    val venueName: String,
    val keywords: String,
    val regionId: String,
    val regionName: String,
    val updateTime: String,
    val place: String,
    val phone: String,
    val canswip: Int,
    val canpark: Int,
    val mapaddr: String,
    val imgs:String,
    val signImg: String,
    val parentId: String,
    val tags: String,
    val tagsStr: String,
    val ifpass: Int,
    val sportName: String,
    val venueGrade: Double,
    val distance: String
) : Serializable
