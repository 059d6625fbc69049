/*
 * One page of ticket results with its paging counters.
 */
package com.android.dongsport.bean

data class BadmintonTicketBean(
    val content: ArrayList<BadmintonticketListBean>, //列表
    val totalPage: Int,
    val totalElement: Int,
    val pageNo: Int,
    val pageSize: Int
)
