/*
 * Area entry pairing a Long treeId with its treeName, listed in HomeDateBean.infoAreaList.
 */
package com.android.dongsport.bean

import java.io.Serializable

data class InfoAreaListBean(
        val treeId:Long,
        val treeName:String
):Serializable
