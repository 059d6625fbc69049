package com.android.dongsport.utils

import java.security.MessageDigest

object Sha1Utils {
    /** SHA-1 of the UTF-8 bytes of str as 40 lower-case hex digits (the DSSign request header). */
    fun sha1(str: String): String {
        return MessageDigest.getInstance("SHA-1").digest(str.toByteArray()).joinToString("") { "%02x".format(it) }
    }
}
