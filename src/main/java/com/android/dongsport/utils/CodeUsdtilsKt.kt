/*
 * Context extensions start activity T by its reified class; one form lets block set extras or
 * flags on the Intent first.
 */
package com.android.dongsport.utils

import android.app.Activity
import android.content.Context
import android.content.Intent

inline fun <reified T: Activity> Context.startActivityT(block: Intent.() -> Unit) {
    startActivity(Intent(this,T::class.java).apply (block))
}
 inline fun <reified  T: Activity > Context.startActivityT() {
    startActivity(Intent(this,T::class.java))
}
