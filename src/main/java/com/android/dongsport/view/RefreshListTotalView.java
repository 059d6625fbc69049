/*
 * The all-rows MyListView under another name; it only calls the MyListView constructors.
 */
package com.android.dongsport.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 放在ScrollView里显示全部行的ListView.
 */
public class RefreshListTotalView extends MyListView {

	public RefreshListTotalView(Context context) {
		super(context);
	}

	public RefreshListTotalView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
