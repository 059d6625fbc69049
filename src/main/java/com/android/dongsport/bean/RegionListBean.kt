/*
 * Describes one region entry; flag defaults to false, so omitting it requires passing treeName by
 * name.
 */
package com.android.dongsport.bean

data class RegionListBean(
    /*区域ID*/
    var treeId: Long,
     /*场馆数*/
    val viewCount: Int,
    var flag:Boolean = false,
    /*区域名称*/
    var treeName: String)
