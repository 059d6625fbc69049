/*
 * Holds one page of BadmintonListBean items plus read-only page and element counts.
 */
package com.android.dongsport.bean

import java.util.ArrayList

data class BadmintonBean(
    val content: ArrayList<BadmintonListBean>,
    val totalPage: Int,
    val totalElement: Int,
    val pageNo: Int,
    val pageSize: Int
)
