/*
 * Puts one icon on a single side of a TextView. Each setter passes all four slots, so an icon on
 * any other side is removed, and setLeftNoImage clears all four.
 */
package com.android.dongsport.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

/**
 * 给TextView设置上下左右的小图标.
 */
public class RoundImageUtils {

	private static Drawable drawable(Context context, int resId) {
		Drawable drawable = context.getResources().getDrawable(resId);
		// setCompoundDrawables draws nothing without bounds, so each drawable is first sized to
		// its minimum width and height.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		return drawable;
	}

	public static void setLeftImage(Context context, TextView tv, int resId) {
		tv.setCompoundDrawables(drawable(context, resId), null, null, null);
	}

	public static void setRightImage(Context context, TextView tv, int resId) {
		tv.setCompoundDrawables(null, null, drawable(context, resId), null);
	}

	public static void setTopImage(Context context, TextView tv, int resId) {
		tv.setCompoundDrawables(null, drawable(context, resId), null, null);
	}

	/** 去掉图标 */
	public static void setLeftNoImage(Context context, TextView tv, int resId) {
		tv.setCompoundDrawables(null, null, null, null);
	}
}
