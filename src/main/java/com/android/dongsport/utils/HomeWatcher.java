/*
 * Reports Home presses by listening for the system-dialog-close broadcast and reading its reason
 * extra. A reason of homekey goes to onHomePressed and recentapps goes to onHomeLongPressed; other
 * reasons are ignored. startWatch registers the one receiver instance and stopWatch unregisters
 * it, so stopWatch belongs only after startWatch.
 */
package com.android.dongsport.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * 监听Home键 (系统关闭对话框的广播): 短按 onHomePressed, 长按 (最近任务) onHomeLongPressed.
 */
public class HomeWatcher {

	private final Context mContext;
	private final IntentFilter mFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
	private OnHomePressedListener mListener;
	private final BroadcastReceiver mRecevier = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String reason = intent.getStringExtra("reason");
			// Nothing is reported before a listener is set.
			if (reason != null && mListener != null) {
				if (reason.equals("homekey")) {
					mListener.onHomePressed();
				} else if (reason.equals("recentapps")) {
					mListener.onHomeLongPressed();
				}
			}
		}
	};

	public HomeWatcher(Context context) {
		mContext = context;
	}

	public interface OnHomePressedListener {
		void onHomePressed();

		void onHomeLongPressed();
	}

	public void setOnHomePressedListener(OnHomePressedListener listener) {
		mListener = listener;
	}

	public void startWatch() {
		mContext.registerReceiver(mRecevier, mFilter);
	}

	public void stopWatch() {
		mContext.unregisterReceiver(mRecevier);
	}
}
