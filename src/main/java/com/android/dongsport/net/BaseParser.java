package com.android.dongsport.net;

/**
 * 解析类的基类
 * @param <T>
 */
public abstract class BaseParser<T> {

	/**
	 * Converts one raw JSON response string into the target type T.
	 */
	public abstract T parseJSON(String jsonString);
}
