/*
 * Returns a new, empty, mutable HashMap on each call; the context is not read.
 */
package com.android.dongsport.utils;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * 联网参数的基础Map, 各接口在上面添加自己的参数.
 */
public class BaseParamsMapUtil {

	public static Map<String, String> getParamsMap(Context context) {
		return new HashMap<String, String>();
	}
}
