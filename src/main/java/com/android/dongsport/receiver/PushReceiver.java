package com.android.dongsport.receiver;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.android.dongsport.R;
import com.android.dongsport.activity.yuesport.YueActiveActivity;

/**
 * Notification.Builder is available from API 11, the level this annotation declares.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
@SuppressWarnings("deprecation")
public class PushReceiver extends BroadcastReceiver {

	public static StringBuilder payloadData = new StringBuilder();

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		Log.d("GetuiSdkDemo", "onReceive() action=" + bundle.getInt("action"));

		// The action code in the extras picks the branch; any other code is ignored.
		switch (bundle.getInt("action")) {
		case 10001:
			// 获取透传数据

			NotificationManager notificationManager = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
			Notification.Builder builder = new Notification.Builder(context);
			builder.setSmallIcon(R.drawable.ic_launcher);
			builder.setContentTitle("\u52a8\u7f51");
			builder.setContentText("\u60a8\u6709\u65b0\u6d88\u606f\u6765\u4e86\uff01");
			// 为了使点击通知栏图标后，系统能自动删除，
			builder.setAutoCancel(true);
			// 设置声音，默认效果
			builder.setDefaults(Notification.DEFAULT_SOUND);
			Intent intent2 = new Intent(context, YueActiveActivity.class);
			PendingIntent pIntent = PendingIntent.getActivity(context, 0,
					intent2, PendingIntent.FLAG_ONE_SHOT);
			builder.setContentIntent(pIntent);
			// Fixed ID 0 means each new message replaces the previous notification rather than
			// stacking.
			notificationManager.notify(0, builder.build());
			// The static counter grows on every message, whether or not the activity's view
			// exists.
			YueActiveActivity.MsgNum++;
			// ysMsgNum is null until the activity sets it, so the badge only updates while that
			// view exists.
			if (YueActiveActivity.ysMsgNum != null
					&&YueActiveActivity.MsgNum != 0) {
				YueActiveActivity.ysMsgNum.setVisibility(View.VISIBLE);
				YueActiveActivity.ysMsgNum.setText("\u60a8\u6709"
						+ YueActiveActivity.MsgNum + "\u6761\u65b0\u6d88\u606f");

			}

			break;

		case 10002:
			// 获取ClientID(CID)
			String cid = bundle.getString("clientid");

			break;

		default:
			break;
		}
	}
}
