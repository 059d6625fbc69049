/*
 * A horizontal scroller whose first child holds a content view followed by buttons. onMeasure
 * stretches the content to this view's width so the buttons start off screen. When the finger
 * lifts, the row snaps either fully open to show the buttons or closed.
 */
package com.android.dongsport.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

/**
 * 左滑露出删除按钮的列表项: 第一个子布局里放内容 (撑满宽度) 和其后的按钮.
 */
public class SwipeView extends HorizontalScrollView {

	public SwipeView(Context context) {
		this(context, null);
	}

	public SwipeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
	}

	/** 立即合上 */
	public void fastClose() {
		scrollTo(0, 0);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (getChildCount() > 0 && getChildAt(0) instanceof ViewGroup && ((ViewGroup) getChildAt(0)).getChildCount() > 0) {
			ViewGroup.LayoutParams lp = ((ViewGroup) getChildAt(0)).getChildAt(0).getLayoutParams();
			// Measures again only when the width had to change, so each onMeasure costs one extra
			// pass at most.
			if (lp.width != getMeasuredWidth()) {
				lp.width = getMeasuredWidth();
				super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean handled = super.onTouchEvent(ev);
		if (ev.getAction() == MotionEvent.ACTION_UP && getChildCount() > 0) {
			// The button width is how far the child extends past the view: a 600 px child in a 480
			// px view gives 120, and scrolling past 60 snaps open, otherwise closed.
			int menuWidth = getChildAt(0).getWidth() - getWidth();
			smoothScrollTo(getScrollX() > menuWidth / 2 ? menuWidth : 0, 0);
		}
		return handled;
	}
}
