/*
 * Holds one product record as immutable values, with its dates kept as unparsed strings.
 */
package com.android.dongsport.bean

/**
 * As a data class, its equality, hashCode, copy and toString use all twenty-four properties, and
 * none has a default or nullable type.
 */
data class ProductInfosModel(
    val id: String,
    val title: String,
    val getType: Int,
    val productType: Int,
    val areaId: Long,
    val startTime: Int,
    val startNum: Int,
    val isOnlinepay: Int,
    val isCancel: Int,
    val isEdit: Int,
    val isSend: Int,
    val imgs: String,
    val status: Int,
    val moneyNum: Int,
    val orderNum: Int,
    val peopleNum: Int,
    val price: Double,
    val signImg: String,
    val createDate: String,
    val custId: String,
    val updateDate: String,
    val venueId: String,
    val startDate: String,
    val endDate: String
)
