/*
 * Adds nothing to EditText beyond its code and XML constructors, so it behaves like a plain
 * EditText wherever it is used.
 */
package com.android.dongsport.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 显示表情文字的EditText (表情字符由系统字体画出).
 */
public class EmojiconEditText extends EditText {

	public EmojiconEditText(Context context) {
		super(context);
	}

	public EmojiconEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
