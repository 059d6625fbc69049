/*
 * Click listener that keeps one caller-supplied value in param for subclasses; its onClick does
 * nothing.
 */
package com.android.dongsport.base;

import android.view.View;

public class MyOnClickListener implements View.OnClickListener {
	protected  Object param;

	public MyOnClickListener(Object param) {
		super();
		this.param = param;
	}
	@Override
	public void onClick(View v) {
		
	}

}
