/*
 * Carries a replaceable list of RegionListBean entries under the infoAreaDtos field.
 */
package com.android.dongsport.bean

data class RegionDataBean(
    var infoAreaDtos: ArrayList<RegionListBean>
)
