/*
 * Turns four kinds of broadcast into calls on every EventHandler in the static ehList: a push
 * message, a bind result, a notification click and a connectivity change. Intent extras are read
 * by fixed keys and passed on unchanged, and any other action reaches no handler.
 */
package com.android.dongsport.baidupush.client;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.android.dongsport.domain.User;
import com.android.dongsport.utils.NetUtil;

import java.util.ArrayList;

/**
 * 百度推送的消息接收：推送消息（message，group 为 "1" 时是群消息）、绑定结果、通知和网络变化
 * 交给登记在 ehList 里的界面（ChatActivity 在 onResume 登记，onPause 注销）。
 */
public class MyPushMessageReceiver extends BroadcastReceiver {

	public static final String ACTION_MESSAGE = "com.baidu.android.pushservice.action.MESSAGE";
	public static final String ACTION_RECEIVE = "com.baidu.android.pushservice.action.RECEIVE";
	public static final String ACTION_NOTIFICATION = "com.baidu.android.pushservice.action.notification.CLICK";

	/**
	 * Static and shared across the process: a handler that is added and not removed keeps
	 * receiving calls.
	 */
	public static ArrayList<EventHandler> ehList = new ArrayList<EventHandler>();

	public interface EventHandler {
		void onMessage(String message, String group);

		void onBind(String method, int errorCode, String content);

		void onNotify(String title, String content);

		void onNetChange(boolean isNetConnected);

		void onNewFriend(User user);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// Iterates over a copy, so a handler that adds or removes itself during its callback
		// cannot break the loop with a ConcurrentModificationException.
		for (EventHandler handler : new ArrayList<EventHandler>(ehList)) {
			if (ACTION_MESSAGE.equals(action)) {
				handler.onMessage(intent.getStringExtra("message_string"), intent.getStringExtra("group"));
			} else if (ACTION_RECEIVE.equals(action)) {
				// A missing error_msg extra reads as 0.
				handler.onBind(intent.getStringExtra("method"), intent.getIntExtra("error_msg", 0),
						intent.getStringExtra("content"));
			} else if (ACTION_NOTIFICATION.equals(action)) {
				handler.onNotify(intent.getStringExtra("notification_title"),
						intent.getStringExtra("notification_content"));
			} else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
				handler.onNetChange(NetUtil.hasConnectedNetwork(context));
			}
		}
	}
}
