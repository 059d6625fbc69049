/*
 * Pops up a full-screen board that shares a circle post to WeChat or WeChat Moments, using a title
 * and link from a map and a picture from a file. The constructor queues a Handler message that
 * later loads all of this into a class-wide social controller, while initView builds the window at
 * once and hides the QZone row. Tapping the outer layout dismisses the board without sharing.
 * After any completed post, a fixed-path image is deleted, a result toast is shown and the board
 * closes.
 */
package com.android.dongsport.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.android.dongsport.R;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.TencentWBSsoHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import java.io.File;
import java.util.Map;

public class CircleDynamicShareBoard extends PopupWindow implements
		View.OnClickListener {

	private Activity mActivity;
	private static UMSocialService mController = UMServiceFactory
			.getUMSocialService("com.umeng.share");
	private Map<String, String> map;
	/**
	 * The file is held until the queued message runs, and is then wrapped as the share image for
	 * every platform.
	 */
	private File imgFile;

	public CircleDynamicShareBoard(Activity activity, Map<String, String> map,
			File imgFile) {
		super(activity);
		mActivity = activity;
		this.map = map;
		this.imgFile = imgFile;
		// handler is already set because field initializers precede this body; the content is
		// filled in on a later loop turn of this thread.
		handler.sendEmptyMessage(0);
		initView(mActivity);
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			setShareContent(mActivity, map, imgFile);
			super.handleMessage(msg);
		}
	};

	private void initView(Context context) {

		View view = LayoutInflater.from(context).inflate(
				R.layout.custom_board, null);

		View rlWechat = view.findViewById(R.id.wechat);
		rlWechat.setOnClickListener(this);

		View rlWechatCircle = view.findViewById(R.id.wechat_circle);
		rlWechatCircle.setOnClickListener(this);

		View rlQzone = view.findViewById(R.id.rl_cust_board_qzone);
		// The row is hidden, so the QZONE branch in onClick is reached only if this view is made
		// visible again; its content is still configured.
		rlQzone.setVisibility(View.GONE);

		setContentView(view);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.MATCH_PARENT);
		setBackgroundDrawable(new BitmapDrawable());
		setTouchable(true);

		// Any tap on the layout root closes the board without sharing.
		view.findViewById(R.id.rl_custom_board_layout).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						dismiss();
					}
				});
	}

	/**
	 * 友盟分享
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.wechat:
			performShare(SHARE_MEDIA.WEIXIN);
			break;
		case R.id.wechat_circle:
			performShare(SHARE_MEDIA.WEIXIN_CIRCLE);
			break;
		case R.id.rl_cust_board_qzone:
			performShare(SHARE_MEDIA.QZONE);
			break;
		}
	}

	private static void setShareContent(Activity activity,
			Map<String, String> map, File file) {
		// Both keys are read on every call, and an absent key yields null for the title or the
		// link.
		String target = map.get("target");
		String title = map.get("title");
		// 配置SSO
		mController.getConfig().setSsoHandler(new SinaSsoHandler());
		mController.getConfig().setSsoHandler(new TencentWBSsoHandler());

		QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(activity,
				"YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
		qZoneSsoHandler.addToSocialSDK();

		UMImage imgProperty = new UMImage(activity, file);

		// 设置微信分享内容
		WeiXinShareContent weixinContent = new WeiXinShareContent();
		weixinContent.setTitle(title);
		weixinContent.setTargetUrl(target);
		// The WeChat entries get a title, a link and an image but no share text, unlike QZone.
		weixinContent.setShareImage(imgProperty);
		mController.setShareMedia(weixinContent);

		// 设置朋友圈分享内容
		CircleShareContent circleMedia = new CircleShareContent();
		// 设置朋友圈title
		circleMedia.setTitle(title);
		circleMedia.setShareImage(imgProperty);
		circleMedia.setTargetUrl(target);
		mController.setShareMedia(circleMedia);

		// 设置QQ空间分享内容
		QZoneShareContent qzone = new QZoneShareContent();
		qzone.setShareContent("圈子动态");
		qzone.setTargetUrl(target);
		qzone.setTitle(title);
		qzone.setShareMedia(imgProperty);
		mController.setShareMedia(qzone);

	}
	
	
	/**
	 * 分享内容
	 */
	private void performShare(SHARE_MEDIA platform) {
		mController.postShare(mActivity, platform, new SocializeListeners.SnsPostListener() {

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
				
				// This fixed path is not derived from imgFile, and the file is removed whether the
				// post succeeded or failed.
				File file = new File("/sdcard/issue.jpg");
				if(file.exists()){
					file.delete();
				}
				
				Toast.makeText(mActivity, showText, Toast.LENGTH_SHORT).show();
				dismiss();
			}
		});

	}
}
