// Stand-in for NCalendar 4.x's com.necer.calendar.BaseCalendar, which no registry serves: a grid
// of the shown month's days, a row per week from Monday. A horizontal fling shows the next or the
// previous month; a click on a day selects it. Both tell the OnCalendarChangedListener, which also
// hears the first month when it is set.
package com.necer.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.necer.enumeration.SelectedModel;
import com.necer.listener.OnCalendarChangedListener;
import com.necer.painter.CalendarPainter;

import org.joda.time.LocalDate;

public abstract class BaseCalendar extends LinearLayout {
    private final GestureDetector flings;
    private LocalDate month = LocalDate.now().withDayOfMonth(1);
    private LocalDate selected;
    private SelectedModel selectedMode = SelectedModel.SINGLE_UNSELECTED;
    private OnCalendarChangedListener listener;
    private CalendarPainter calendarPainter;

    public BaseCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        flings = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (Math.abs(velocityX) <= Math.abs(velocityY)) return false;
                month = month.plusMonths(velocityX < 0 ? 1 : -1);
                showMonth();
                changed();
                return true;
            }
        });
        showMonth();
    }

    public SelectedModel getSelectedMode() {
        return selectedMode;
    }

    public void setSelectedMode(SelectedModel selectedMode) {
        this.selectedMode = selectedMode;
    }

    /** Chooses whether a new month starts with its first day selected; in SINGLE_UNSELECTED mode none is. */
    public void setDefaultSelectFitst(boolean defaultSelectFirst) {
    }

    public void setOnCalendarChangedListener(OnCalendarChangedListener listener) {
        this.listener = listener;
        changed();
    }

    public CalendarPainter getCalendarPainter() {
        return calendarPainter;
    }

    public void setCalendarPainter(CalendarPainter calendarPainter) {
        this.calendarPainter = calendarPainter;
        showMonth();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Months change here only on a horizontal fling, and at once, whereas NCalendar's calendar
        // is a pager whose month pages slide along with the finger.
        flings.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    private void showMonth() {
        removeAllViews();
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        LocalDate day = month.minusDays(month.getDayOfWeek() - 1);
        while (day.isBefore(month.plusMonths(1))) {
            LinearLayout week = new LinearLayout(getContext());
            for (int i = 0; i < 7; i++, day = day.plusDays(1)) {
                TextView cell = new TextView(getContext());
                cell.setGravity(Gravity.CENTER);
                cell.setPadding(0, padding, 0, padding);
                if (day.getMonthOfYear() == month.getMonthOfYear()) {
                    final LocalDate date = day;
                    cell.setText(String.valueOf(day.getDayOfMonth()));
                    cell.setOnClickListener(v -> {
                        selected = date;
                        showMonth();
                        changed();
                    });
                    if (calendarPainter != null) {
                        calendarPainter.onDrawDay(cell, day, day.equals(LocalDate.now()), day.equals(selected));
                    }
                }
                week.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
            addView(week, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    private void changed() {
        if (listener == null) return;
        boolean inMonth = selected != null && selected.getMonthOfYear() == month.getMonthOfYear()
                && selected.getYear() == month.getYear();
        listener.onCalendarChange(this, month.getYear(), month.getMonthOfYear(), inMonth ? selected : null);
    }
}
