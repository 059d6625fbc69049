/*
 * Wraps one page of CollectionItemBean entries with the paging counters for the whole result set.
 */
package com.android.dongsport.bean

import java.util.ArrayList

data class CollectionBean(
        var content:ArrayList<CollectionItemBean>,
        var totalPage: Int,
        var totalElement:Int,
        var pageNo:Int,
        var pageSize:Int

)
