// Stand-in for NCalendar 4.x's com.necer.calendar.MonthCalendar, which no registry serves: a
// calendar showing one month at a time (see BaseCalendar).
package com.necer.calendar;

import android.content.Context;
import android.util.AttributeSet;

public class MonthCalendar extends BaseCalendar {
    public MonthCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
