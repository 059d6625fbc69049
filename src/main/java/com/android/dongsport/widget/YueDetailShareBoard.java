/*
 * A full-screen popup with three share buttons that sends a meet-up to WeChat, WeChat Moments or
 * QZone. The constructor inflates the layout, wires the buttons to onClick, and loads the title,
 * text and app icon into the static share controller for all three platforms. A click posts the
 * share for the chosen platform, and its completion shows the result and dismisses the popup.
 * Because the controller is static, every board shares whatever content the most recently built
 * board set.
 */
package com.android.dongsport.widget;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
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
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import java.util.Map;

/**
 * 约运动分享: shares a meet-up (map: name of the venue, time) to WeChat, Moments or QZone. Type 1
 * is the board shown right after the meet-up was created, asking to invite friends.
 */
public class YueDetailShareBoard extends PopupWindow implements View.OnClickListener {

	private Activity mActivity;
	/**
	 * One controller for the whole process; each new board writes its content into it through
	 * setShareContent.
	 */
	private static UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share");

	public YueDetailShareBoard(Activity activity, Map<String, String> map, int type) {
		super(activity);
		mActivity = activity;
		View view = LayoutInflater.from(activity).inflate(R.layout.yue_custom_board, null);
		view.findViewById(R.id.yue_wechat).setOnClickListener(this);
		view.findViewById(R.id.yue_wechat_circle).setOnClickListener(this);
		view.findViewById(R.id.yue_qzone).setOnClickListener(this);
		// Only type 1 adds the success toast; any other value, such as the 0 passed by
		// YueCustomShareBoard, shows the board alone.
		if (type == 1) {
			Toast.makeText(activity, "约运动发起成功，邀请小伙伴一起来吧", Toast.LENGTH_SHORT).show();
		}
		setContentView(view);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.MATCH_PARENT);
		setBackgroundDrawable(new BitmapDrawable());
		setTouchable(true);
		setShareContent(activity, map);
	}

	private static void setShareContent(Activity activity, Map<String, String> map) {
		String title = "约运动：" + map.get("name");
		// For example, time "19:00" and name "Gym" give "19:00在Gym一起运动，快来报名吧"; a missing key shows
		// as "null".
		String content = map.get("time") + "在" + map.get("name") + "一起运动，快来报名吧";
		UMImage image = new UMImage(activity, R.drawable.ic_launcher);
		// Sets the general text, then one content object per platform with the same text, title
		// and image.
		mController.setShareContent(content);
		WeiXinShareContent weixinContent = new WeiXinShareContent();
		weixinContent.setShareContent(content);
		weixinContent.setTitle(title);
		weixinContent.setShareMedia(image);
		mController.setShareMedia(weixinContent);
		CircleShareContent circleMedia = new CircleShareContent();
		circleMedia.setShareContent(content);
		circleMedia.setTitle(title);
		circleMedia.setShareMedia(image);
		mController.setShareMedia(circleMedia);
		QZoneShareContent qzone = new QZoneShareContent();
		qzone.setShareContent(content);
		qzone.setTitle(title);
		qzone.setShareMedia(image);
		mController.setShareMedia(qzone);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.yue_wechat:
			performShare(SHARE_MEDIA.WEIXIN);
			break;
		case R.id.yue_wechat_circle:
			performShare(SHARE_MEDIA.WEIXIN_CIRCLE);
			break;
		case R.id.yue_qzone:
			performShare(SHARE_MEDIA.QZONE);
			break;
		}
	}

	private void performShare(SHARE_MEDIA platform) {
		// onStart does nothing; only completion is reported to the user.
		mController.postShare(mActivity, platform, new SocializeListeners.SnsPostListener() {
			@Override
			public void onStart() {
			}

			@Override
			public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity) {
				// A code of 200 counts as success and any other code shows the failure toast; the
				// board closes either way.
				Toast.makeText(mActivity, eCode == 200 ? "分享成功" : "分享失败", Toast.LENGTH_SHORT).show();
				dismiss();
			}
		});
	}
}
