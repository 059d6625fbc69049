/*
 * Copies this view's horizontal scroll position to the view given by setScrollView on every
 * scroll, keeping that view's vertical position.
 */
package com.android.dongsport.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

/**
 * 横向滚动时让另一个View同步滚动 (表头和表体).
 */
public class SyncHorizontalScrollView extends HorizontalScrollView {

	private View mView;

	public SyncHorizontalScrollView(Context context) {
		super(context);
	}

	public SyncHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setScrollView(View view) {
		mView = view;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// Skips the call when the other view is already at that position, which stops two views
		// linked to each other from looping.
		if (mView != null && mView.getScrollX() != l) {
			mView.scrollTo(l, mView.getScrollY());
		}
	}
}
