/*
 * Adds no behavior of its own: both constructors pass straight to TextView, so it can be named in
 * layouts and code like any TextView.
 */
package com.android.dongsport.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 显示表情文字的TextView (表情字符由系统字体画出).
 */
public class EmojiconTextView extends TextView {

	public EmojiconTextView(Context context) {
		super(context);
	}

	public EmojiconTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
