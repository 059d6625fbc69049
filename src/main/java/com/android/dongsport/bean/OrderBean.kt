/*
 * One page of ContentOrderBean orders together with its paging counters.
 */
package com.android.dongsport.bean

import java.util.ArrayList

data class OrderBean(
    val content: ArrayList<ContentOrderBean>,
    val totalPage: Int,
    val totalElement: Int,
    val pageNo: Int,
    val pageSize: Int
)
