/*
 * Holds one badminton ticket listing as a data class, with its prices, venue, coordinates,
 * collection status and distance.
 */
package com.android.dongsport.bean

/**
 * marketPrice is a String but salePrice is a Double, so comparing them needs a conversion first.
 */
data class BadmintonticketListBean(
        var infoId:String,
        var infoTitle:String,
        var marketPrice:String,
        var salePrice:Double,
        var ticketDesc:String,
        var signImg:String,
        var venueId: String,
        var venueName:String,
        var lat:Double,
        var lon:Double,
        var collectionStatus:Int,
        var distance: String//距离
)
