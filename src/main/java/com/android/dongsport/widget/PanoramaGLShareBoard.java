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
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.TencentWBSsoHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import java.util.Map;

/**
 * @Document 全景图分享 (map: id, imgUrl, name)
 */

public class PanoramaGLShareBoard extends PopupWindow implements View.OnClickListener {

	private Activity mActivity;
	private static UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share");
    private Map<String,String> map;

	/**
	 * map must be non-null. It is read only when the queued message is handled.
	 */
	public PanoramaGLShareBoard(Activity activity,Map<String,String> map) {
		super(activity);
		mActivity = activity;
		this.map = map;
		// Queued rather than called directly. initView below runs first and synchronously, and
		// content is set only after the constructor returns.
		handler.sendEmptyMessage(0);
		initView(mActivity);
	}
	
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			setShareContent(mActivity,map);
			super.handleMessage(msg);
		}
	};

	private void initView(Context context) {

		View view = LayoutInflater.from(context).inflate(R.layout.yue_custom_board, null);
		
		View rlWechat = view.findViewById(R.id.yue_wechat);
		rlWechat.setOnClickListener(this);
		
		View rlWechatCircle = view.findViewById(R.id.yue_wechat_circle);
		rlWechatCircle.setOnClickListener(this);
		
		View rlQzone = view.findViewById(R.id.yue_qzone);
		rlQzone.setOnClickListener(this);

		setContentView(view);
		// Full-size popup covering the whole window.
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.MATCH_PARENT);
		setBackgroundDrawable(new BitmapDrawable());
		setTouchable(true);
	}
	
	/**
	 * 友盟分享
	 */
	@Override
	public void onClick(View view) 
	{
		// Clicks on ids other than these three are ignored.
		switch (view.getId()) 
		{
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
	
	private static void setShareContent(Activity activity,Map<String,String> map) {
		// The shared link is the picture of what is shared, under its name.
		String target = map.get("imgUrl");
		String title = map.get("name");
		// 配置SSO
		mController.getConfig().setSsoHandler(new SinaSsoHandler());
		mController.getConfig().setSsoHandler(new TencentWBSsoHandler());

		QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(activity, "YOUR_QQ_APP_ID",
				"YOUR_QQ_APP_KEY");
		qZoneSsoHandler.addToSocialSDK();
		
		
		mController.setShareContent("动网");

		// Every platform shares the same launcher icon.
		UMImage imgProperty = new UMImage(activity, R.drawable.ic_launcher);

		// 设置微信分享内容
		WeiXinShareContent weixinContent = new WeiXinShareContent();
		weixinContent.setShareContent("动网");
		weixinContent.setTitle(title);
		weixinContent.setTargetUrl(target);
		weixinContent.setShareMedia(imgProperty);
		mController.setShareMedia(weixinContent);

		// 设置朋友圈分享内容
		CircleShareContent circleMedia = new CircleShareContent();
		circleMedia.setShareContent("动网");
		// 设置朋友圈title
		circleMedia.setTitle(title);
		circleMedia.setShareMedia(imgProperty);
		circleMedia.setTargetUrl(target);
		mController.setShareMedia(circleMedia);

		// 设置QQ空间分享内容
		QZoneShareContent qzone = new QZoneShareContent();
		qzone.setShareContent("动网");
		qzone.setTargetUrl(target);
		qzone.setTitle(title);
		qzone.setShareMedia(imgProperty);
		mController.setShareMedia(qzone);
		
		// 设置sina分享内容
		SinaShareContent sinaShareContent = new SinaShareContent();
		// Sina gets no target URL, so the link is appended to the text with no separator. For
		// example, target "/p" gives "动网/p".
		sinaShareContent.setShareContent("动网" + target);
		sinaShareContent.setTitle(title);
		sinaShareContent.setShareMedia(imgProperty);
		mController.setShareMedia(sinaShareContent);
		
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
				Toast.makeText(mActivity, showText, Toast.LENGTH_SHORT).show();
				// The popup closes after every completed share, whether it succeeded or failed.
				dismiss();
			}
		});

	}
}
