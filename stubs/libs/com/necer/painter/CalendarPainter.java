// Stand-in for NCalendar 4.x's com.necer.painter.CalendarPainter, which no registry serves. Here
// the calendar's days are TextViews holding the day number, and the painter styles each one.
package com.necer.painter;

import android.widget.TextView;

import org.joda.time.LocalDate;

public interface CalendarPainter {
    void onDrawDay(TextView dayView, LocalDate date, boolean isToday, boolean isSelected);
}
