/*
 * Builds in code a centered row of a small spinner and a refreshing label, with 10 dp of padding
 * around the row and between spinner and text; it has no state or methods to drive.
 */
package com.android.dongsport.view.XRefreshView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * XRefreshView 刷新时列表上方显示的转圈和 "正在刷新...".
 */
public class CustomHeaderView extends LinearLayout {

	public CustomHeaderView(Context context) {
		this(context, null);
	}

	public CustomHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER);
		int pad = (int) (10 * getResources().getDisplayMetrics().density);
		setPadding(pad, pad, pad, pad);
		addView(new ProgressBar(context, null, android.R.attr.progressBarStyleSmall));
		TextView textView = new TextView(context);
		textView.setText("正在刷新...");
		textView.setPadding(pad, 0, 0, 0);
		addView(textView);
	}
}
