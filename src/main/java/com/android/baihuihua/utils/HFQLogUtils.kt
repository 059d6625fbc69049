/*
 * Logs messages at error level under one tag; null prints as "null".
 */
package com.android.baihuihua.utils

import android.util.Log

object HFQLogUtils {
    fun e(msg: String?) {
        Log.e("HFQLogUtils", msg ?: "null")
    }
}
