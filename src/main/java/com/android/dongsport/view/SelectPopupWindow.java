/*
 * A PopupWindow with no added behavior, plus the SelectCategory callback that takes a parent
 * position and a child position.
 */
package com.android.dongsport.view;

import android.content.Context;
import android.widget.PopupWindow;

/**
 * 两级分类 (省/市) 选择弹窗; 选中后经 SelectCategory 回调两级的位置.
 */
public class SelectPopupWindow extends PopupWindow {

	public SelectPopupWindow(Context context) {
		super(context);
	}

	public interface SelectCategory {
		void selectCategory(int parentPos, int childPos);
	}
}
