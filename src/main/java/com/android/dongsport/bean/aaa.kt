package com.android.dongsport.bean

/**
 * Mutable ArrayList, not List, so holders can change infoAreaDtos in place.
 */
data class aaa(
    var infoAreaDtos: ArrayList<RegionListBean>
)
