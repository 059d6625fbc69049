/*
 * Shows a date picker that opens on today and hands the chosen day to
 * ChooseCityListener.chooseCity as a zero-padded date string.
 */
package com.android.dongsport.utils

import android.app.DatePickerDialog
import android.content.Context
import java.util.Calendar
import java.util.Locale

object PickCityUtil {
    interface ChooseCityListener {
        fun chooseCity(time: String?)
    }

    /** Date picker starting at today; the chosen date goes to listener as "yyyy-MM-dd". */
    fun showTimePickView02(context: Context, listener: ChooseCityListener) {
        val today = Calendar.getInstance()
        // The callback counts months from 0, so it adds 1: a callback month of 2 becomes "03". The
        // fixed locale keeps the digits ASCII whatever the device locale.
        DatePickerDialog(context, { _, year, month, day ->
            listener.chooseCity(String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, day))
        }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)).show()
    }
}
