/*
 * Shows message as a short-duration Toast from the given context.
 */
package com.android.dongsport.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast.
 */
public class T {

	public static void showShort(Context context, CharSequence message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}
}
