/*
 * Holds one ticket's identifiers, password, contact phone and sale price as immutable strings.
 */
package com.android.dongsport.bean

/**
 * salePrice is a String, so any arithmetic on it needs a conversion first.
 */
data class ItemTicketModel(val id: String
                                     , val name: String
                                     , val orderId: String
                                     , val orderPassword: String
                                     , val phone: String
                                     , val salePrice: String)
