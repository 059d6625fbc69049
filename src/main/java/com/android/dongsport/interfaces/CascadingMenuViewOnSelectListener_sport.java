/*
 * Separate type with the same getValue(MenuItem) callback as CascadingMenuViewOnSelectListener.
 */
package com.android.dongsport.interfaces;

import com.android.dongsport.domain.MenuItem;

/**
 * @Description: 级联菜单的回调
 * */
public interface CascadingMenuViewOnSelectListener_sport {
	public void getValue(MenuItem item);
}
