/*
 * Mutable record of one session's number and its start and end times, all as strings.
 */
package com.android.dongsport.bean

data class CreateSiteListBean(
        var siteNo: String,// 场次编号
        var stime: String,// 开始时间
        var etime: String)// 结束时间
