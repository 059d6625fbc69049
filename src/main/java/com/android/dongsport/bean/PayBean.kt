/*
 * Holds the fields of an order as mutable properties, including a nested contacts object and a
 * list of site entries; money amounts are kept as strings.
 */
package com.android.dongsport.bean

import java.util.ArrayList

data class PayBean (
    var orderType: String,
    var custId: String,
    var productId: String,
    var productNum: Int,
    var travelDate: String,
    var source: Int,
    var orderMemo: String,
    var orderMoney: String,
    var parentCustId: Int,
    var getType: Int,
    var contactsVo: ContactsVoBean,
    var createSiteList: ArrayList<CreateSiteListBean>,
    var couponId: String
)
