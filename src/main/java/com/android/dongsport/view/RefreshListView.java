/*
 * Watches touches and scroll callbacks to raise two events that subclasses override. onPullDown
 * fires when a drag that began with the first row visible ends more than pullDistance lower.
 * onReachBottom fires when the last row becomes visible. loadedCount remembers the item count at
 * the last bottom event so the same count fires only once, and a pull-down resets it so the bottom
 * can fire again.
 */
package com.android.dongsport.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * 下拉刷新、上拉加载更多的ListView: 在顶部下拉松手后刷新, 最后一行露出时加载更多
 * (同一条数只加载一次, 数据条数变了才会再次加载).
 */
public class RefreshListView extends ListView implements AbsListView.OnScrollListener {

	private OnRefreshListener mOnRefreshListener;
	/**
	 * Y of the down event, or -1 when the drag did not start with the first row visible.
	 */
	private float downY = -1;
	private int loadedCount = -1;
	private final int pullDistance;

	public RefreshListView(Context context) {
		this(context, null);
	}

	public RefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 60 dp in pixels, for example 120 px at density 2.
		pullDistance = (int) (60 * getResources().getDisplayMetrics().density);
		super.setOnScrollListener(this);
	}

	public interface OnRefreshListener {
		/** 下拉刷新 */
		void onPullDownRefresh();

		/** 加载更多 */
		void onLoadingMore();
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		mOnRefreshListener = listener;
	}

	/** 下拉松手 */
	protected void onPullDown() {
		if (mOnRefreshListener != null) {
			mOnRefreshListener.onPullDownRefresh();
		}
	}

	/** 滑到底部 */
	protected void onReachBottom() {
		if (mOnRefreshListener != null) {
			mOnRefreshListener.onLoadingMore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = getFirstVisiblePosition() == 0 ? ev.getY() : -1;
			break;
		case MotionEvent.ACTION_UP:
			if (downY >= 0 && ev.getY() - downY > pullDistance) {
				loadedCount = -1;
				onPullDown();
			}
			downY = -1;
			break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Fires only when there are rows beyond the headers and footers and the last row is
		// visible; for example, 20 items with 8 rows showing from row 12 gives 12 + 8 >= 20.
		if (totalItemCount > getHeaderViewsCount() + getFooterViewsCount() && visibleItemCount > 0
				&& firstVisibleItem + visibleItemCount >= totalItemCount && totalItemCount != loadedCount) {
			loadedCount = totalItemCount;
			// Posted so that the bottom event runs after the current scroll callback has returned,
			// not inside it.
			post(new Runnable() {
				public void run() {
					onReachBottom();
				}
			});
		}
	}
}
