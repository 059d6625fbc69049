/*
 * A ScrollView that adds nothing; both constructors pass straight to ScrollView.
 */
package com.android.dongsport.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 包着 MyGridView/MyListView 的ScrollView.
 */
public class MyGridViewScrollView extends ScrollView {

	public MyGridViewScrollView(Context context) {
		super(context);
	}

	public MyGridViewScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
