/*
 * Pairs a status code and message with one RegionDataBean payload, all fields reassignable.
 */
package com.android.dongsport.bean

data class RegionBean(var status: Int, var message: String,var data: RegionDataBean)
