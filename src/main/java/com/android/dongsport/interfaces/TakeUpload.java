/*
 * Callback whose data method takes no arguments and returns nothing.
 */
package com.android.dongsport.interfaces;

/**
 * @Description: 上传动态的回调
 * */
public interface TakeUpload {
    void data();
}
