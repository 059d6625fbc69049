/*
 * Callback that hands one string back to its caller through data.
 */
package com.android.dongsport.interfaces;

/**
 * @Description: 上传动态的回调
 * */
public interface DynamicUploadIntf {
    void data(String str);
}
