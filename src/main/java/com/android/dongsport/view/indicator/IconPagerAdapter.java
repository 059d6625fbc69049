/*
 * Supplies a per-position icon resource id and the item count to indicator views.
 */
package com.android.dongsport.view.indicator;

/**
 * @Document 自定义样式接口类
 */

public interface IconPagerAdapter {
	
	int getIconResId(int index);
	int getCount();
}
