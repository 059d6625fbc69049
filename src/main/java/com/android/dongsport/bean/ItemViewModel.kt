/*
 * Immutable record of one listing: identity, contact details, sales counters, area, images, text
 * fields, distance, lowest price and opening and closing hours, all held as plain values.
 */
package com.android.dongsport.bean

/**
 * Every property is non-null and has no default, so whoever builds it must supply all of them;
 * equals, hashCode and copy cover every property.
 */
data class ItemViewModel(
    val viewId: String,
    val viewName: String,
    val address: String,
    val phone: String,
    val fax: String,
    val ticketCount: Int,
    val saleCount: Int,
    val saleMoney: Int,
    val saleOrder: Int,
    val spell: String,
    val spellMin: String,
    val areaId: Long,
    val areaName: String,
    val website: String,
    val state: Int,
    val createDate: String,
    val email: String,
    val viewName1: String,
    val viewName2: String,
    val custId: Long,
    val agentCustId: Long,
    val engName: String,
    val playTime: Double,
    val signImg: String,
    val img: String,
    val grade: String,
    val bountyPolicy: String,
    val memo: String,
    val description: String,
    val jqjt: String,
    val jqts: String,
    val yhrq: String,
    val distance: String,
    val minPrice: Double,
    val openHour: String,  // 开馆时间
    val closeHour: String  // 闭馆时间
)
