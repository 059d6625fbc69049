/*
 * Pairs a venue site's name and id with its list of price entries.
 */
package com.android.dongsport.bean

import java.io.Serializable
import java.util.ArrayList

data class VenuePriceListBean(
    val venueSiteInfoName: String,
    val venueSiteInfoId: String,
    val saasPriceList: ArrayList<SaasPriceListBean>
): Serializable
