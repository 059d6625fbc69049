/*
 * Click listener that keeps two caller-supplied values, param and param2, for subclasses to use;
 * its onClick does nothing.
 */
package com.android.dongsport.base;

import android.view.View;

public class MyOnClickListener2 implements View.OnClickListener {
	protected  Object param ;
	protected  Object param2 ;
	public MyOnClickListener2(Object param, Object param2) {
		super();
		this.param = param;
		this.param2 = param2;
	}
	
	@Override
	public void onClick(View v) {
	}

}
