/*
 * The SideBar letter index with no changes; both constructors only call the SideBar ones.
 */
package com.android.dongsport.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 通讯录的首字母索引条.
 */
public class LetterView extends SideBar {

	public LetterView(Context context) {
		super(context);
	}

	public LetterView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
