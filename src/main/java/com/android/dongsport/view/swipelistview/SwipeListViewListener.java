/*
 * Callbacks a swipeable list reports to: rows opening and closing, drag movement, front and back
 * clicks, dismissed positions and list changes, plus a per-row swipe mode query returning an int.
 */
package com.android.dongsport.view.swipelistview;

/**
 * @Document swipelistview监听接口
 */

public interface SwipeListViewListener {
	
	void onOpened(int position, boolean toRight);

	void onClosed(int position, boolean fromRight);

	void onListChanged();

	void onMove(int position, float x);

	void onStartOpen(int position, int action, boolean right);

	void onStartClose(int position, boolean right);

	void onClickFrontView(int position);

	void onClickBackView(int position);

	void onDismiss(int[] reverseSortedPositions);

	int onChangeSwipeMode(int position);
	
}
