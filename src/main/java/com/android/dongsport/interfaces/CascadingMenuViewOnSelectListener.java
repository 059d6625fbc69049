/*
 * Callback interface that delivers the MenuItem picked from a cascading menu.
 */
package com.android.dongsport.interfaces;

import com.android.dongsport.domain.MenuItem;

/**
 * @Description: 级联菜单的回调
 * */
public interface CascadingMenuViewOnSelectListener {
	public void getValue(MenuItem item);
}
