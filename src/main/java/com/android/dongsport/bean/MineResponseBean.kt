/*
 * Wraps a status code and message around one read-only MineBean payload.
 */
package com.android.dongsport.bean

data class MineResponseBean(
        val status: Int,
        val message: String,
        val data: MineBean
)
