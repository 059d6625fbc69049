/*
 * Shows the signed-in user's profile hub. A user with no stored id is sent to quick login;
 * otherwise the profile is loaded, and the screen fills name, avatar, sex/age badge, hobby tags,
 * photo album and follow/fan counts from the server response. loadUser first paints the cached
 * nickname and avatar from shared preferences, then reissues the request, and its callback
 * overwrites those views and writes the fresh uid, logo, nickname and phone back to preferences. A
 * return carrying MY_INFO as either code triggers another loadUser. Tab clicks finish this screen,
 * while other clicks open sub-pages on top of it.
 */
package com.android.dongsport.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.dongsport.DongSportApp;
import com.android.dongsport.activity.my.MyFriendActivity;
import com.android.dongsport.activity.my.MyFriendFenActivity;
import com.android.dongsport.activity.my.myorder.MyOrderActivity;
import com.android.dongsport.activity.my.myselfinfo.MyBitmagLookActivity;
import com.android.dongsport.activity.my.myselfinfo.MyInformationActivity;
import com.android.dongsport.activity.my.myset.MyOpinionActivity;
import com.android.dongsport.activity.my.myset.MySetActivity;
import com.android.dongsport.activity.my.mysportpath.MyCreateActivity;
import com.android.dongsport.activity.my.mysportpath.MyJoinActivity;
import com.android.dongsport.activity.nouse.MyServerActivity;
import com.android.dongsport.activity.yuesport.YueActiveActivity;
import com.android.dongsport.R;
import com.android.dongsport.activity.loginandregist.QuickLoadActivity;
import com.android.dongsport.base.BaseActivity;
import com.android.dongsport.domain.my.UserAlbum;
import com.android.dongsport.domain.my.UserDetail;
import com.android.dongsport.net.RequestVo;
import com.android.dongsport.parser.UserDetailParse;
import com.android.dongsport.utils.ActivityUtils;
import com.android.dongsport.utils.ConstantsDongSport;
import com.android.dongsport.utils.DialogUtils;
import com.android.dongsport.utils.ImageLoadUtils;
import com.android.dongsport.utils.LogUtils;
import com.android.dongsport.utils.MD5;
import com.android.dongsport.utils.RoundImageUtils;
import com.android.dongsport.utils.SharePreferenceUtil;
import com.android.dongsport.utils.ZhugeSDKUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的信息启动页面
 * 
 */
public class MyActivity extends BaseActivity {

	// 设置头像返回结果码
	public static final int MY_INFO = 112233;
	// 定义textview实例
	private TextView tv_myactivity_name;
	private TextView tv_myactivity_sex_age;
	private TextView tv_myactivity_watch;
	private TextView tv_myactivity_fensi;
	private ImageView im_whitecircle;
	/**
	 * Built once in initRequestVo; loadUser only swaps its URL before each fetch, so it must exist
	 * before loadUser runs.
	 */
	private RequestVo requestVo;
	private String tag = "MyActivity";
	private LinearLayout ll_myactivity_sportsort;
	private LinearLayout ll_myactivity_imgs;
	/**
	 * Last profile received; null until the first response arrives, and passed as-is to the info
	 * editor.
	 */
	private UserDetail userDetail;
	private DataCallback<UserDetail> dataCallback;
	/**
	 * Assigned only when a response has at least one album photo; each thumbnail's click listener
	 * hands this list to the viewer.
	 */
	private ArrayList<UserAlbum> albumData;
	/**
	 * Reused for whichever sub-page a click opens; a new Bundle is made per click, so no extras
	 * carry over.
	 */
	private Bundle bundle;
	private TextView message_unread;
	private TextView me;

	/**
	 * Besides inflating the layout, records a page-view analytics event; a JSON error is only
	 * printed and the screen still opens.
	 */
	@Override
	protected void setMyContentView() {
		setContentView(R.layout.my_activity);
		try {
			JSONObject personObject = new JSONObject();
			personObject.put("name", "我的");
			ZhugeSDK.getInstance()
					.onEvent(getApplicationContext(), "我的", personObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The URL embeds the user id stored at this moment; loadUser later rebuilds it from the
	 * current id, so an empty id here does no lasting harm.
	 */
	@Override
	protected void initRequestVo() {
		// 加载用户数据
		String requestUrl = "http://api.activity-app.example/v1/user/"
				+ DongSportApp.getInstance().getSpUtil().getMyUserId()
				+ ConstantsDongSport.SERVER_URL_add;
		requestVo = new RequestVo(requestUrl, context, null,
				new UserDetailParse());
	}

	@Override
	protected void initDataCallback() {

		dataCallback = new DataCallback<UserDetail>() {

			@Override
			public void processData(UserDetail data) {

				// 处理用户详细数据
				if (data != null) {

					// Kept so that the avatar and info row can pass the full profile to the
					// editor.
					userDetail = data;

					// Persisting id, avatar and nickname lets loadUser show them at once on the
					// next visit, before the network answers.
					SharePreferenceUtil sutils = DongSportApp.getInstance()
							.getSpUtil();
					sutils.setMyUserId(data.getUid());
					sutils.setHeadIcon(data.getLogo());
					sutils.setNick(data.getNickName());
					// When the head-setting flag is on but preferences lack nickname or avatar,
					// only the change-head dialog is shown and every view update below is skipped
					// for this response.
					if (DongSportApp.getInstance().getSpUtil().getIsSetHead()
							&& !DongSportApp.getInstance().getSpUtil()
									.hasNickAndhead()) {
						DialogUtils.showMyChangeHead(MyActivity.this,
								userDetail);
					} else {
						// 昵称为空时用uid的md5码作为昵称
						if (!TextUtils.isEmpty(data.getNickName())) {
							tv_myactivity_name.setText(data.getNickName());
							ZhugeSDKUtils.identifyUser(getApplicationContext(),
									data.getUid(), data.getNickName());
						} else {
							tv_myactivity_name.setText("动友"
									+ MD5.MD5(data.getUid()));
							ZhugeSDKUtils.identifyUser(getApplicationContext(),
									data.getUid(), "动友"+MD5.MD5(data.getUid()));
						}

						// 加载用户头像
						ImageLoader.getInstance().displayImage(
								data.getLogo(),
								im_whitecircle,
								ImageLoadUtils
										.getDisplayNoRudioImageOptions(context));

						// 如果年龄和性别不能为空或0的时候，就显示，反之不显示
						if (data.getAge().equals("0")
								&& data.getSex().equals("0")) {
							tv_myactivity_sex_age.setVisibility(View.GONE);
						} else {
							tv_myactivity_sex_age.setVisibility(View.VISIBLE);
							if (data.getSex().equals("1")) {
								tv_myactivity_sex_age
										.setBackgroundResource(R.drawable.blue_2_shape);
								RoundImageUtils.setLeftImage(context,
										tv_myactivity_sex_age, R.drawable.boy);
							} else if (data.getSex().equals("2")) {
								tv_myactivity_sex_age
										.setBackgroundResource(R.drawable.red_2_shape);
								RoundImageUtils.setLeftImage(context,
										tv_myactivity_sex_age, R.drawable.girl);
							}
							if (!TextUtils.isEmpty(data.getAge())
									&& (!data.getAge().equals("0")))
								tv_myactivity_sex_age.setText(data.getAge());
						}

						// The phone is stored only on this full-update path, not when the
						// change-head dialog is shown.
						DongSportApp.getInstance().getSpUtil()
								.setPhone(data.getMobile());

						// 加载用户兴趣爱好
						if (!TextUtils.isEmpty(data.getHobby())) {
							// Clearing first keeps a reload from appending duplicate tags to those
							// from the previous response.
							if (ll_myactivity_sportsort.getChildCount() > 0) {
								ll_myactivity_sportsort.removeAllViews();
							}
							ll_myactivity_sportsort.setVisibility(View.VISIBLE);
							// A comma-separated list, so "a,b" yields two tags; an empty piece
							// between commas such as "a,,b" still yields an empty middle tag.
							String[] hobbies = data.getHobby().split(",");
							for (int i = 0; i < hobbies.length; i++) {
								// 为爱好添加布局文件

								View view = View
										.inflate(
												context,
												R.layout.myactivity_sportsort_item,
												null);
								TextView tv_myactivity_sportsort = (TextView) view
										.findViewById(R.id.tv_myactivity_sportsort);
								tv_myactivity_sportsort.setText(hobbies[i]);
								LogUtils.d(tag, "" + i);
								ll_myactivity_sportsort.addView(view);
							}
						} else {
							ll_myactivity_sportsort.setVisibility(View.GONE);
						}

						if (data.getUserAlbum().size() != 0) {
							// 赋值给全局变量
							albumData = data.getUserAlbum();
							// 加载个人相册
							if (ll_myactivity_imgs.getChildCount() > 0) {
								// Cleared for the same reason as the hobby tags: a repeat load
								// would otherwise stack thumbnails.
								ll_myactivity_imgs.removeAllViews();
							}
							findViewById(R.id.hs_myactivity_imgs).setVisibility(
									View.VISIBLE);
							for (int i = 0; i < data.getUserAlbum().size(); i++) {
								// 为图片添加布局文件

								View imgView = View
										.inflate(
												context,
												R.layout.myactivity_imgs_item,
												null);
								ImageView iv_myactivity_imgs_item = (ImageView) imgView
										.findViewById(R.id.iv_myactivity_imgs_item);
								ImageLoader
										.getInstance()
										.displayImage(
												data.getUserAlbum().get(i)
														.getAimg(),
												iv_myactivity_imgs_item,
												ImageLoadUtils
														.getfieldDisplayNoRudioImageOptions(context));
								// Each thumbnail keeps its own index, so the viewer opens on the
								// tapped photo.
								iv_myactivity_imgs_item
										.setOnClickListener(new MyOnClickListener(
												i));
								ll_myactivity_imgs.addView(imgView);

							}
						} else {
							findViewById(R.id.hs_myactivity_imgs)
									.setVisibility(View.GONE);
						}

						// Counts arrive as strings and are shown unformatted.
						tv_myactivity_watch.setText(data.getAcount());
						tv_myactivity_fensi.setText(data.getFcount());
					}

				}
			}
		};

	}

	/**
	 * Either code equal to MY_INFO reloads the profile. That covers the quick-login screen started
	 * with this request code and the info editor started from the avatar or info row.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == MY_INFO|| requestCode==MY_INFO) {
			loadUser();
		}
	
	}

	@Override
	public void onResume() {
		super.onResume();

	}

	@Override
	protected void init() {
		me = (TextView) findViewById(R.id.me);
		tv_myactivity_name = (TextView) findViewById(R.id.tv_myactivity_name);
		tv_myactivity_watch = (TextView) findViewById(R.id.tv_myactivity_watch);
		tv_myactivity_fensi = (TextView) findViewById(R.id.tv_myactivity_fensi);
		me.setSelected(true);

		tv_myactivity_sex_age = (TextView) findViewById(R.id.tv_myactivity_sex_age);
		im_whitecircle = (ImageView) findViewById(R.id.im_whitecircle);
		im_whitecircle = (ImageView) findViewById(R.id.im_whitecircle);
		ll_myactivity_sportsort = (LinearLayout) findViewById(R.id.ll_myactivity_sportsort);
		ll_myactivity_imgs = (LinearLayout) findViewById(R.id.ll_myactivity_imgs);
		message_unread = (TextView) findViewById(R.id.message_unread);

		// 要是没有登录
		if (TextUtils.isEmpty(DongSportApp.getInstance().getSpUtil()
				.getMyUserId())) {
			// With no stored user id, quick login is opened for a result, passing this class's
			// simple name; the profile is loaded only once onActivityResult sees MY_INFO.
			ActivityUtils.startActivityForResultAndData(this,
					QuickLoadActivity.class,
					MyActivity.this.getClass().getSimpleName(), MY_INFO);

		} else {
			loadUser();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * Carries a photo's index to the album viewer; the list itself is read from albumData when the
	 * click happens.
	 */
	private class MyOnClickListener implements View.OnClickListener {
		private int position;

		public MyOnClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			Bundle extras = new Bundle();
			// The key spelling must match the one MyBitmagLookActivity reads.
			extras.putInt("imagepositioin", position);
			extras.putSerializable("albumData", albumData);
			ActivityUtils.startActivityForExtras(MyActivity.this,
					MyBitmagLookActivity.class, extras);

		}

	}

	/**
	 * The "me" tab is registered but neither switch handles its id, so tapping it does nothing.
	 */
	@Override
	protected void initListener() {
		findViewById(R.id.order).setOnClickListener(this);
		findViewById(R.id.sport_circle).setOnClickListener(this);
		findViewById(R.id.me).setOnClickListener(this);
		findViewById(R.id.im_whitecircle).setOnClickListener(this);
		findViewById(R.id.rl_my_logout).setOnClickListener(this);
		findViewById(R.id.yueyundong).setOnClickListener(this);
		findViewById(R.id.rl_myorder).setOnClickListener(this);
		findViewById(R.id.rl_myserver).setOnClickListener(this);
		findViewById(R.id.rl_myopinion).setOnClickListener(this);
		findViewById(R.id.rl_myactivity_info).setOnClickListener(this);
		findViewById(R.id.rl_my_sportcirclr).setOnClickListener(this);
		findViewById(R.id.rl_myactivity_watch1).setOnClickListener(this);
		findViewById(R.id.rl_myactivity_fensi).setOnClickListener(this);
		findViewById(R.id.rl_myactivity_mycreate).setOnClickListener(this);
		findViewById(R.id.rl_myactivity_myjoin).setOnClickListener(this);
		findViewById(R.id.rl_myactivity_mylove).setOnClickListener(this);
		findViewById(R.id.rl_myCoupon).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		// Bottom-tab targets replace this screen rather than stacking on it.
		switch (view.getId()) {
		case R.id.sport_circle:
			ActivityUtils.startActivityAndFinish(this, ChatGroupActivity.class);
			break;
		case R.id.order:
			ActivityUtils.startActivityAndFinish(this, SportActivity.class);
			break;
		case R.id.yueyundong:
			ActivityUtils
					.startActivityAndFinish(this, YueActiveActivity.class);
			break;
		}
		// The ids here differ from the tab ids above, so at most one case across both switches
		// runs per click.
		switch (view.getId()) {
		case R.id.im_whitecircle:
			// userDetail is still null if no response has arrived yet, and the editor receives
			// null in that case.
			bundle = new Bundle();
			bundle.putSerializable("userDetail", userDetail);
			ActivityUtils.startActivityForResultAndExttras(this,
					MyInformationActivity.class, bundle, MY_INFO);
			break;

		case R.id.rl_my_logout:
			ActivityUtils.startActivity(this, MySetActivity.class);
			break;

		case R.id.rl_myactivity_watch1:
			bundle = new Bundle();
			bundle.putString("firendtype", "watch");
			bundle.putString("firendid", DongSportApp.getInstance()
					.getSpUtil().getMyUserId());
			ActivityUtils.startActivityForExtras(this, MyFriendActivity.class,
					bundle);

			break;
		case R.id.rl_myactivity_fensi:
			bundle = new Bundle();
			bundle.putString("firendtype", "fensi");
			bundle.putString("firendid", DongSportApp.getInstance()
					.getSpUtil().getMyUserId());
			ActivityUtils.startActivityForExtras(this,
					MyFriendFenActivity.class, bundle);
			break;

		case R.id.rl_myorder:
			// The current user id is passed as plain data, read fresh from preferences on each
			// click.
			ActivityUtils.startActivityForData(this, MyOrderActivity.class,
					DongSportApp.getInstance().getSpUtil().getMyUserId());
			break;
		case R.id.rl_myCoupon:
			ActivityUtils.startActivityForData(this, MyCouponActivity.class,
					DongSportApp.getInstance().getSpUtil().getMyUserId());
			break;

		case R.id.rl_myactivity_mycreate:
			ActivityUtils.startActivityForData(this, MyCreateActivity.class,
					DongSportApp.getInstance().getSpUtil().getMyUserId());
			break;

		case R.id.rl_myactivity_myjoin:
			ActivityUtils.startActivityForData(this, MyJoinActivity.class,
					DongSportApp.getInstance().getSpUtil().getMyUserId());
			break;
		case R.id.rl_myactivity_mylove:
			ActivityUtils.startActivity(this, MyLoveFragmentActivity.class);
			break;

		case R.id.rl_my_sportcirclr:
			ActivityUtils.startActivity(this, MyCircleActivity.class);
			break;

		case R.id.rl_myactivity_info:

			bundle = new Bundle();
			bundle.putSerializable("userDetail", userDetail);
			ActivityUtils.startActivityForResultAndExttras(this,
					MyInformationActivity.class, bundle, MY_INFO);
			break;
		case R.id.rl_myserver:
			ActivityUtils.startActivity(this, MyServerActivity.class);
			break;
		case R.id.rl_myopinion:
			ActivityUtils.startActivity(this, MyOpinionActivity.class);
			break;
		}

	}

	// 加载用户详细信息的方法
	private void loadUser() {

		// Rebuilt from the current stored id because login may have set it after initRequestVo
		// ran.
		String newUrl = "http://api.activity-app.example/v1/user/"
				+ DongSportApp.getInstance().getSpUtil().getMyUserId()
				+ ConstantsDongSport.SERVER_URL_add;
		requestVo.setRequestUrl(newUrl);
		getDataForServer(requestVo, dataCallback);
		// Until the response arrives, the label shows the cached nickname, else the prefix plus
		// the MD5 of the uid, else blank.
		if (!TextUtils.isEmpty(DongSportApp.getInstance().getSpUtil().getNick())) {
			tv_myactivity_name.setText(DongSportApp.getInstance()
					.getSpUtil().getNick());
		} else if (!TextUtils.isEmpty(DongSportApp.getInstance().getSpUtil()
				.getMyUserId())) {
			tv_myactivity_name.setText("动友"
					+ MD5.MD5(DongSportApp.getInstance().getSpUtil()
							.getMyUserId()));
		} else {
			tv_myactivity_name.setText("");
		}

		// 加载用户头像
		ImageLoader.getInstance().displayImage(
				DongSportApp.getInstance().getSpUtil().getHeadIcon(),
				im_whitecircle,
				ImageLoadUtils.getDisplayNoRudioImageOptions(context));
	}

	/**
	 * Back goes to the sport tab and finishes this screen instead of returning to whatever was
	 * below it.
	 */
	@Override
	public void onBackPressed() {
		
		ActivityUtils.startActivityAndFinish(this, SportActivity.class);
	}

}
