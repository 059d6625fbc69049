/*
 * Adds busy flags to RefreshListView. A pull-down calls onRefresh only when no refresh is running.
 * Reaching the bottom calls onLoadMore only when load-more is enabled and neither a refresh nor a
 * load is running. The caller must call stopRefresh and stopLoadMore when done, or later events
 * are dropped.
 */
package com.android.dongsport.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 下拉刷新、上拉加载的ListView: 刷新中直到 stopRefresh, 加载中直到 stopLoadMore.
 */
public class WaterDropListView extends RefreshListView {

	private IWaterDropListViewListener mListener;
	private boolean refreshing;
	private boolean loading;
	/**
	 * Off until setPullLoadEnable(true), so by default no load-more happens.
	 */
	private boolean pullLoadEnable;

	public WaterDropListView(Context context) {
		super(context);
		// The same empty, unselectable header as in the two-argument constructor.
		addHeaderView(new View(context), null, false);
	}

	public WaterDropListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// the pull header: row 0, so the data rows count from 1
		addHeaderView(new View(context), null, false);
	}

	public interface IWaterDropListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	public void setWaterDropListViewListener(IWaterDropListViewListener listener) {
		mListener = listener;
	}

	public void setPullLoadEnable(boolean enable) {
		pullLoadEnable = enable;
	}

	public boolean isRefreshing() {
		return refreshing;
	}

	public void stopRefresh() {
		refreshing = false;
	}

	public void stopLoadMore() {
		loading = false;
	}

	@Override
	protected void onPullDown() {
		if (mListener != null && !refreshing) {
			refreshing = true;
			mListener.onRefresh();
		}
	}

	@Override
	protected void onReachBottom() {
		if (mListener != null && pullLoadEnable && !loading && !refreshing) {
			loading = true;
			mListener.onLoadMore();
		}
	}
}
