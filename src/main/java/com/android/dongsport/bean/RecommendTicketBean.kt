package com.android.dongsport.bean

import java.io.Serializable
import java.util.ArrayList

/**
 * Serializing an instance also serializes both lists and their elements, so PriceCalendarBean and
 * BadmintonticketListBean must stay Serializable. productType and validityType are plain Ints, so
 * codes outside the listed ones are not rejected.
 */
data class RecommendTicketBean(
    /*id*/
    val id: String,

    /*标题*/
    val title: String,

    /*订单类型 1:会员票 2：优惠券 3：普通票4：接口票*/
    val productType: Int,

    /*门市价*/
    val marketPrice: Double,

    /*优惠券*/
    val salePrice: Double,

    /*封面图*/
    val imgs: String,

    /*标签*/
    val signImg: String,

    /*套票内容（套票物*/
    val productContent: String,

    /*有效期:1:不限制 2:日期 3:时段*/
    val validityType: Int,

    /*有效期*/
    val validityCon: String,

    /*订单说明*/
    val orderDesc: String,

    /*开场时间*/
    val startTime: Long,

    /*价格日历*/
    val priceCalendar: ArrayList<PriceCalendarBean>,

    /*场馆ID*/
    val venueId: String,

    /*场馆名称*/
    val venueName: String,

    /*场馆地址坐标-维度*/
    val lat: Double,

    /*场馆地址坐标-经度*/
    val lon: Double,

    /*带场开始时间*/
    val openHour: String,

    /*带场结束时间*/
    val closeHour: String,

    /*16:00-23:00*/
    val opentime: String,

    /*联系电话*/
    val phone: String,
    val tel400: String,
    val place: String,
    val otherTickets: ArrayList<BadmintonticketListBean>,
    val collectionStatus: String
) : Serializable
