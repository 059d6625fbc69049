/*
 * Forwards each scroll-position change of this ScrollView to an optional OnScrollViewListener,
 * passing the view itself with the new and old positions.
 */
package com.android.dongsport.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 可监听滚动位置的ScrollView.
 */
public class MyListenerScrollView extends ScrollView {

	private OnScrollViewListener onScrollViewListener;

	public MyListenerScrollView(Context context) {
		super(context);
	}

	public MyListenerScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public interface OnScrollViewListener {
		void onScrollChanged(MyListenerScrollView scrollView, int x, int y, int oldx, int oldy);
	}

	public void setOnScrollViewListener(OnScrollViewListener onScrollViewListener) {
		this.onScrollViewListener = onScrollViewListener;
	}

	@Override
	protected void onScrollChanged(int x, int y, int oldx, int oldy) {
		// The super call runs first so the ScrollView's own handling is done before the listener
		// sees the change.
		super.onScrollChanged(x, y, oldx, oldy);
		if (onScrollViewListener != null) {
			onScrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
		}
	}
}
