package com.android.dongsport.utils

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.TextView

import com.necer.painter.CalendarPainter

import org.joda.time.LocalDate

/**
 * Paints the days of the ticket date picker: the selected day white on a blue rounded block,
 * today in blue, the other days in dark grey.
 */
class LigaturePainter(context: Context) : CalendarPainter {
    private val radius = 6 * context.resources.displayMetrics.density

    override fun onDrawDay(dayView: TextView, date: LocalDate, isToday: Boolean, isSelected: Boolean) {
        if (isSelected) {
            dayView.setTextColor(Color.WHITE)
            dayView.background = GradientDrawable().apply {
                setColor(Color.parseColor("#0A64FF"))
                cornerRadius = radius
            }
        } else {
            dayView.setTextColor(Color.parseColor(if (isToday) "#0A64FF" else "#333333"))
            dayView.background = null
        }
    }
}
