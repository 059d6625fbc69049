/*
 * Bundles the price list, per-session length, venue details and returned days used to start a
 * booking, as one serializable object.
 */
package com.android.dongsport.bean

import java.io.Serializable
import java.util.ArrayList

data class StartBookBean(
        var venuePrice: ArrayList<VenuePriceListBean>,//0.5小时 ，一场
        var orderTime: Int,//每一场时间
        var venueInfo: VenueInfoBean, //场地信息
        var dayList: ArrayList<DayListBean>// 0今天1明天2后天 ,返回的日期

) : Serializable
