/*
 * Holds one venue record from a badminton venue listing as immutable values: location, contact,
 * tags, sport, grade, lowest price, favourite status and distance, with distance kept as text.
 */
package com.android.dongsport.bean

data class BadmintonListBean(
    val venueId: String,
    val infoId: Long,
    val venueName: String,
    val keywords: String,
    val regionId: String,
    val regionName: String,
    val place: String,
    val phone: String,
    val canswip: Int,
    val canpark: Int,
    val signImg: String,
    val parentId: String,
    val tags: String,
    val tagsStr: ArrayList<String>,
    val ifpass: Int,
    val transform: String,
    val sport: String,
    val sportName: String,
    val cheapestpro:String,
    val fieldDesc: String,
    val venueGrade: Double,
    val minPrice: Double,
    val collectionStatus: Int,
    val distance: String
)
