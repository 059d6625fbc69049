/*
 * Holds one page of ItemViewModel entries with its page number, page size and overall totals.
 */
package com.android.dongsport.bean

data class ViewListModel(
        val content: List<ItemViewModel>,
        val totalPage: Int,//总页数
        val totalElement: Int,//总条数
        val pageNo: Int,//当前页
        val pageSize: Int//每页条数
) {
}
