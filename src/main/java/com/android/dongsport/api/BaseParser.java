/*
 * Abstract contract that turns a JSON string into a typed result T.
 */
package com.android.dongsport.api;

public abstract class BaseParser<T> {
    public abstract T parseJSON(String strJson);
}
