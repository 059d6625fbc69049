/*
 * Holds one collected entry with venue and product fields side by side; no property has a default,
 * so callers must supply all thirteen values.
 */
package com.android.dongsport.bean

data class CollectionItemBean(
    var id: String,
    var collectType: Int,
    var collectId: String,
    var venueName: String,
    var venueSignImg: String,
    var venueGrade: String,
    var sportName: String,
    var minPrice: String,
    var productTitle: String,
    var productSignImg: String,
    var productPrice: String,
    var memberId: String,
    var createTime: String
)
