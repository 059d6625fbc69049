/*
 * Sets a fixed invite message with the launcher icon for WeChat and QQ on a class-wide
 * social-share controller, then posts to a chosen platform and toasts the outcome. The constructor
 * only queues the content setup on a Handler, so setShareContent runs on a later loop turn of the
 * constructing thread. performShare posts whatever content the controller holds at the moment it
 * is called.
 */
package com.android.dongsport.widget;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.android.dongsport.R;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

public class AddFriendsShareBoard {

	private Activity activity;

	/**
	 * 初始化UMeng
	 */
	private static UMSocialService mController  = UMServiceFactory.getUMSocialService("com.umeng.share");

	/**
	 * This must run on a thread with a Looper, because handler uses the no-argument Handler
	 * constructor. Field initializers run before this body, so handler is already set here.
	 */
	public AddFriendsShareBoard(final Activity activity) {
		this.activity = activity;
		handler.sendEmptyMessage(0);
	}
	
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				setShareContent(activity);
				super.handleMessage(msg);
				break;

			}
		}
	};

	
	/**
	 * 分享内容
	 */
	public void performShare(SHARE_MEDIA platform) {
		// The listener maps code 200 to a success toast and every other code to a failure toast.
		mController.postShare(activity, platform, new SocializeListeners.SnsPostListener() {

			@Override
			public void onStart() {
			}

			@Override
			public void onComplete(SHARE_MEDIA platform, int eCode,
					SocializeEntity entity) {
				String showText = "";
				if (eCode == 200) {
					showText += "分享成功";
				} else {
					showText += "分享失败";
				}
				Toast.makeText(activity, showText, Toast.LENGTH_SHORT).show();
			}
		});

	}

	/**
	 * This is static, so it can refresh the shared controller without an instance. Each call
	 * builds a new image and new content objects and hands them to the controller again.
	 */
	public static void setShareContent(Activity activity) {
		mController.setShareContent("无数运动爱好者都在这儿，你不来一起玩耍吗？");

		UMImage imgProperty = new UMImage(activity, R.drawable.ic_launcher);

		// 设置微信分享内容
		WeiXinShareContent weixinShareContent = new WeiXinShareContent();
		weixinShareContent.setShareContent("无数运动爱好者都在这儿，你不来一起玩耍吗？");
		weixinShareContent.setTitle("我正在动网玩耍");
		weixinShareContent.setTargetUrl("http://dwz.cn/2h7b6y");
		weixinShareContent.setShareMedia(imgProperty);
		mController.setShareMedia(weixinShareContent);

		//qq
		QQShareContent qqShareContent = new QQShareContent();
		qqShareContent.setShareContent("无数运动爱好者都在这儿，你不来一起玩耍吗？");
		qqShareContent.setTargetUrl("http://dwz.cn/2h7b6y");
		qqShareContent.setTitle("我正在动网玩耍");
		qqShareContent.setShareMedia(imgProperty);
		mController.setShareMedia(qqShareContent);

	}
}
