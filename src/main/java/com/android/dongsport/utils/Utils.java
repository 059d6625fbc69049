/*
 * EditText helpers: one focuses a field and raises the soft keyboard, and the other installs a
 * watcher that limits decimal places and puts 0 before a leading dot.
 */
package com.android.dongsport.utils;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 输入框工具.
 */
public class Utils {

	/** 输入框获得焦点并弹出软键盘 */
	public static void autoShowKeyborad(final EditText editText) {
		editText.setFocusable(true);
		editText.setFocusableInTouchMode(true);
		editText.requestFocus();
		editText.postDelayed(new Runnable() {
			public void run() {
				InputMethodManager imm = (InputMethodManager) editText.getContext()
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.showSoftInput(editText, 0);
			}
		}, 300);
	}

	/** 金额输入: 小数点后最多 length 位, 以 "." 开头时补 "0" */
	public static void setPricePoint(final EditText editText, final int length) {
		editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				String text = s.toString();
				int point = text.indexOf(".");
				// The digits after the point number length - 1 - point. With length 2, "12.345"
				// has 3, so it is cut to "12.34" with the cursor at the end.
				if (point >= 0 && text.length() - 1 - point > length) {
					text = text.substring(0, point + length + 1);
					// setText calls onTextChanged again, and that second pass finds the text
					// within limits, so the calls stop.
					editText.setText(text);
					editText.setSelection(text.length());
				} else if (text.startsWith(".")) {
					editText.setText("0" + text);
					editText.setSelection(editText.getText().length());
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}
}
