/*
 * Holds one order as an immutable record: product and venue identifiers and titles, current and
 * previous amounts for regular and member prices, order, travel and print dates, contact details,
 * and confirmation and print flags kept as Int codes rather than Booleans.
 */
package com.android.dongsport.bean

/**
 * Every property is a non-null val, so whoever builds an instance must supply each value and
 * cannot change it afterwards; the generated copy() gives an altered version instead.
 */
data class ContentOrderBean(val orderId: String,
                            val orderType: Int,
                            val productId: String,
                            val productType: Int,
                            val productTitle: String,
                            val productSignImg: String,
                            val productNum: Int,
                            val venueId: String,
                            val venueName: String,
                            val infos: String,
                            val orderMoney: Double,
                            val oldOrderMoney: Double,
                            val orderDate: String,
                            val travelDate: String,
                            val state: Int,
                            val linkMan: String,
                            val linkPhone: String,
                            val cardType: String,
                            val isConfirm: Int,
                            val interfaceOrderId: String,
                            val orderPassword : String ,
                            val memOrderMoney : Double ,
                            val oldMemOrderMoney : Double ,
                            val printDate : String ,
                            val isPrint : Int ,
                            val memberId : String ,
                            val changeState : String
)
