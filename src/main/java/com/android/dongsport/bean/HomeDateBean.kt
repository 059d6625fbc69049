/*
 * Holds the home screen payload: lists of events, areas, sport tags, banner image strings and
 * nearby venues, plus viewFlag and flag values.
 */
package com.android.dongsport.bean

import java.io.Serializable

/**
 * Fields are typed as ArrayList, a Serializable class, rather than the List interface.
 */
data class HomeDateBean(
        val venueInfoList:ArrayList<VenueInfoListBean>,//赛事列表
        val infoAreaList:ArrayList<InfoAreaListBean>,//区域列表
        val infoSportTypeList:ArrayList<InfoSportTypeListBean>,//运动标签列表
        val adSeatBanners:ArrayList<String>,//banner图
        val nearVenues:ArrayList<NearVenuesBean>,//附近场馆
        val viewFlag:Int,
        val flag:String

        ):Serializable
