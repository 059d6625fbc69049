/*
 * Image-loading listener that keeps the target ImageView for subclasses and leaves every loading
 * callback at SimpleImageLoadingListener's empty defaults.
 */
package com.android.dongsport.base;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class MySimpleImageLoadingListener extends SimpleImageLoadingListener {
	protected ImageView  imageView;
	public MySimpleImageLoadingListener( ImageView imageView) {
		super();
		this.imageView = imageView;
	}
	

}
