/*
 * Holds one venue's details as an immutable data class implementing Serializable, so a record can
 * go through Java object serialization; equality, hashCode, toString and copy cover every
 * constructor property.
 */
package com.android.dongsport.bean

import java.io.Serializable

/**
 * Every property is non-nullable, so building one needs a value for each field, including the
 * Double coordinates, grade and minimum price.
 */
data class VenueInfoListBean(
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
    val imgs: String,
    val signImg: String,
    val parentId: String,
    val tags: String,
    val tagsStr: String,
    val ifpass: String,
    val opentime: String,
    val priceDesc: String,
    val transform: String,
    val sport: String,
    val sportName: String,
    val cheapestpro: String,
    val mainweb: String,
    val distance: String,
    val collectionStatus: Int,
    val minPrice: Double,
    val lat: Double,
    val lon: Double,
    val venueGrade: Double,
    val fieldDesc: String
): Serializable
