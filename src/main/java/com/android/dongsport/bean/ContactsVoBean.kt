/*
 * Pairs a name with a phone; generated equality compares both fields.
 */
package com.android.dongsport.bean

data class ContactsVoBean(var name: String, var phone: String)
