/*
 * Starts an activity class from an activity or context, optionally reusing a caller-built Intent,
 * and divides amounts in fen by 100 to get yuan; every String and Int conversion goes through
 * fenToYuanByNumber.
 */
package com.android.dongsport.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * As members, these extensions can be called only inside a Shaishanutils scope, e.g.
 * with(Shaishanutils()).
 */
class Shaishanutils{
    fun AppCompatActivity.startPager(actClass: Class<*>){

        startActivity(Intent(this, actClass))

    }

    fun Context.startPager(actClass: Class<*>){

        startActivity(Intent(this, actClass))

    }

    fun Context.startPager(intents:Intent, actClass: Class<*>){

        // setClass replaces any target already on the Intent but keeps its extras and action.
        intents.setClass(this, actClass)

        startActivity(intents)

    }

    fun Activity.startPager(intents:Intent, actClass: Class<*>){

        intents.setClass(this, actClass)

        startActivity(intents)

    }

    fun String.fenToYuanByString():BigDecimal{

        return BigDecimal(this).fenToYuanByNumber()

    }

    fun Int.fenToYuanByString():BigDecimal{

        return BigDecimal(this).fenToYuanByNumber()

    }

    fun String.fenToYuanByStringNoZero():String{
        try {
            var yuan=BigDecimal(this).fenToYuanByNumber().toString()
            // The result always has scale 2, so cutting at the dot drops the cents without
            // rounding: 12399 gives "123".
            return yuan.subSequence(0,yuan.indexOf(".")).toString()
        }catch (e:Exception){
            return BigDecimal(this).fenToYuanByNumber().toString()
        }
    }

    fun Int.fenToYuanByStringNoZero():String{
        try {
            var yuan=BigDecimal(this).fenToYuanByNumber().toString()
            return yuan.subSequence(0,yuan.indexOf(".")).toString()
        }catch (e:Exception){
            return BigDecimal(this).fenToYuanByNumber().toString()
        }
    }

    fun BigDecimal.fenToYuanByNumber():BigDecimal{

        return this.divide(BigDecimal(100),2,RoundingMode.HALF_UP)
    }

}
