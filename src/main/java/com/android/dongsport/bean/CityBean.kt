package com.android.dongsport.bean

/**
 * 城市编码
 * @param code  城市编码
 * @param city  城市名称
 *
 */
data class CityBean(
        var code: String,
        var city: String
)
