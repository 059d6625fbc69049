/*
 * A GridView set up for a month calendar: seven stretched columns with 1-pixel gaps, sized to fill
 * the width of a LinearLayout parent.
 */
package com.android.dongsport.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.GridView;
import android.widget.LinearLayout;

/**
 * 日历月视图: 每行7天.
 */
public class CalendarGridView extends GridView {

	public CalendarGridView(Context context) {
		super(context);
		setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		setNumColumns(7);
		setStretchMode(STRETCH_COLUMN_WIDTH);
		setGravity(Gravity.CENTER);
		// The spacing is in raw pixels, so the grid lines stay one pixel thin at any density.
		setVerticalSpacing(1);
		setHorizontalSpacing(1);
	}
}
