package com.android.commonlibrary.base;

import android.content.Context;

/**
 * Presenter of one screen. The screen's BaseActivity or BaseFragment creates it and sets mView
 * (the screen) and mContext (its activity) before initView runs.
 */
public class BasePresenter<V> {
    public V mView;
    public Context mContext;
}
