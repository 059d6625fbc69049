/*
 * Builds its whole view in code: a horizontal row holding a spinner and then a text label, inside
 * padding.
 */
package com.android.dongsport.rong.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 融云消息页的加载框：转圈和“正在加载…”。
 */
public class LoadingDialog extends Dialog {

	public LoadingDialog(Context context) {
		super(context);
		LinearLayout layout = new LinearLayout(context);
		layout.setGravity(Gravity.CENTER_VERTICAL);
		// Padding is in raw pixels, so its visible size changes with screen density.
		layout.setPadding(30, 30, 30, 30);
		layout.addView(new ProgressBar(context));
		TextView text = new TextView(context);
		text.setText("正在加载…");
		layout.addView(text);
		setContentView(layout);
		// Only touches outside the dialog are ignored; the Back key can still cancel it.
		setCanceledOnTouchOutside(false);
	}
}
