/*
 * Thin wrappers over android.util.Log and Toast; d without a tag uses DongSport.
 */
package com.android.dongsport.utils;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

/**
 * Log lines and short toasts of the older screens.
 */
public class LogUtils {

	private static final String TAG = "DongSport";

	public static void d(String msg) {
		// String.valueOf turns a null message into the text null, so Log never receives null.
		Log.d(TAG, String.valueOf(msg));
	}

	public static void d(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void e(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}

	public static void toast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}
}
