/*
 * A RefreshListView with one refresh at a time: onRefresh fires on pull-down only until
 * stopRefresh is called. Load-more is on from the start and has no busy flag, though
 * RefreshListView still raises the bottom event once per item count.
 */
package com.android.dongsport.view.xlistview;

import android.content.Context;
import android.util.AttributeSet;

import com.android.dongsport.view.RefreshListView;

/**
 * 聊天消息列表: 在顶部下拉时 onRefresh (取更早的消息), 可上拉时滑到底部 onLoadMore.
 */
public class MsgListView extends RefreshListView {

	private IXListViewListener mListener;
	private boolean refreshing;
	/**
	 * Starts enabled; setPullLoadEnable(false) stops onLoadMore calls.
	 */
	private boolean pullLoadEnable = true;

	public MsgListView(Context context) {
		super(context);
	}

	public MsgListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	public void setXListViewListener(IXListViewListener listener) {
		mListener = listener;
	}

	public void setPullLoadEnable(boolean enable) {
		pullLoadEnable = enable;
	}

	public void stopRefresh() {
		refreshing = false;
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
		if (mListener != null && pullLoadEnable) {
			mListener.onLoadMore();
		}
	}
}
