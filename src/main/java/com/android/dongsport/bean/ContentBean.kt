/*
 * Pairs a title with its content, both as mutable non-null strings.
 */
package com.android.dongsport.bean

data class ContentBean(var title: String, var content: String)
