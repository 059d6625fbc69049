/*
 * Mutable data holder pairing an integer status with a message string.
 */
package com.android.dongsport.bean

data class VerificationBean(
        var status: Int,
        var message: String) {
}
