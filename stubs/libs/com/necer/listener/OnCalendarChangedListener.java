// Stand-in for NCalendar 4.x's com.necer.listener.OnCalendarChangedListener, which no registry
// serves: told the shown year and month (1-12) and the selected day of that month, or null.
package com.necer.listener;

import com.necer.calendar.BaseCalendar;

import org.joda.time.LocalDate;

public interface OnCalendarChangedListener {
    void onCalendarChange(BaseCalendar baseCalendar, int year, int month, LocalDate localDate);
}
