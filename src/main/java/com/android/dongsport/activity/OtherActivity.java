/*
 * Shows another user's profile: the user arrives as the "user" intent extra, their details are
 * loaded through the base class's request and callback pair, and the result fills the header,
 * stats, hobby chips and photo strip. Follow state is kept in isWatch. It is set by a check
 * request after the details arrive and by the follow and unfollow GET requests sent from the
 * follow button. Every URL and every navigation here uses mFromUser's id, so that field must be
 * read from the intent before init or any click runs.
 */
package com.android.dongsport.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.base.BaseActivity;
import com.android.dongsport.domain.User;
import com.android.dongsport.domain.UserAlbum;
import com.android.dongsport.domain.UserDetail;
import com.android.dongsport.net.RequestVo;
import com.android.dongsport.parser.UserDetailParse;
import com.android.dongsport.utils.ActivityUtils;
import com.android.dongsport.utils.ConstantsDongSport;
import com.android.dongsport.utils.DialogUtils;
import com.android.dongsport.utils.ImageLoadUtils;
import com.android.dongsport.utils.MD5;
import com.android.dongsport.utils.RoundImageUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class OtherActivity extends BaseActivity {

	/**
	 * The profile owner, read from the intent at most once by whichever of initRequestVo or init
	 * runs first; chat, friend lists, the created list and all three URLs use its id.
	 */
	private User mFromUser;
	private DataCallback<?> dataCallback;
	private RequestVo requestVo;
	private ImageView im_other_img;
	private TextView tv_otheractivity_watch;
	private TextView tv_other_activity_name;
	private TextView tv_other_activity_sex_age;
	private TextView tv_other_activity_watch;
	private TextView tv_other_activity_fensi;
	private TextView tv_other_activity_birthday;
	private TextView tv_other_activity_constellation;
	private TextView tv_other_activity_height;
	private TextView tv_other_activity_weight;
	private TextView tv_other_activity_hobby;
	private TextView tv_other_activity_sign2;
	private LinearLayout ll_other_activity_imgs;
	private LinearLayout ll_other_activity_sportsort;
	private ArrayList<UserAlbum> albumData;
	private Dialog dialog;
	/**
	 * Decides what the follow button does: when true, a tap opens the unfollow confirm dialog;
	 * when false, it sends a follow request at once.
	 */
	private boolean isWatch = false;// 是否关注的标识符
	private AsyncHttpClient client;
	/**
	 * Holds the last follow or unfollow request URL: watch plus "&status=0" to follow or
	 * "&status=1" to unfollow.
	 */
	private String isWatchpath;
	private Bundle bundle;
	private String path;
	/**
	 * Base follow-operation URL built in init, carrying the current user as uid and the profile
	 * owner as byuid.
	 */
	private String watch;
	private HorizontalScrollView hs_other_activity_imgs;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_otheractivity_back:
			finish();
			break;
		case R.id.tv_otheractivity_chat:
			// Opens a private chat keyed by the owner's id and nickname, then closes this screen
			// so back returns past it.
			RongIM.getInstance().startConversation(this,
					Conversation.ConversationType.PRIVATE,
					mFromUser.getUserId(), mFromUser.getNick());
			finish();
			break;
		case R.id.rl_other_activity_watch2:
			bundle = new Bundle();
			// Passes the owner's id under the key "firendid", spelled as it stands; the same key
			// is used for the fans list below.
			bundle.putString("firendid", mFromUser.getUserId());
			ActivityUtils.startActivityForExtras(this, MyFriendActivity.class,
					bundle);
			break;
		case R.id.rl_other_activity_fensi:
			bundle = new Bundle();
			bundle.putString("firendid", mFromUser.getUserId());
			ActivityUtils.startActivityForExtras(this,
					MyFriendFenActivity.class, bundle);
			break;
		case R.id.tv_otheractivity_watch:
			// Choice follows the last known state: following asks for confirmation first, not
			// following acts directly.
			if (isWatch) {
				// 取消关注
				dialog = DialogUtils.showMyChangeWatch(this, this);
			} else {
				// 去关注
				isWatchpath = watch + "&status=0";
				client = new AsyncHttpClient();
				client.get(isWatchpath, new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						try {
							tv_otheractivity_watch.setVisibility(View.VISIBLE);
							String data = new String(responseBody);
							JSONObject jsonObject = new JSONObject(data);
							// Only a JSON status of "0" counts as success; any other status leaves
							// the label and flag as they were, and a body that is not JSON is
							// caught and logged.
							if ((jsonObject.optString("status")).equals("0")) {
								// 关注成功
								tv_otheractivity_watch.setText("已关注");
								isWatch = true;
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
						Toast.makeText(OtherActivity.this, "关注失败,请检查网络后重试",
								Toast.LENGTH_SHORT).show();
					}
				});
			}
			break;
		// Reached from the confirm dialog; it is closed first so the request runs with the dialog
		// gone.
		case R.id.btn_mywatchchange_ok:
			//确认取消关注
			if(null != dialog && dialog.isShowing()){
				dialog.dismiss();
			}
			isWatchpath =watch+ "&status=1";
			client = new AsyncHttpClient();
			client.get(isWatchpath, new AsyncHttpResponseHandler() {
				@Override
				public void onSuccess(int statusCode, Header[] headers,
						byte[] responseBody) {
					try {
						tv_otheractivity_watch.setVisibility(View.VISIBLE);
						String data = new String(responseBody);
						JSONObject jsonObject = new JSONObject(data);
						// The operation endpoint reports success as "0" for unfollow as well, so
						// success here flips the label back to "关注" and clears the flag.
						if ((jsonObject.optString("status")).equals("0")) {
							// 取消关注成功
							tv_otheractivity_watch.setText("关注");
							isWatch = false;
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onFailure(int statusCode, Header[] headers,
						byte[] responseBody, Throwable error) {
				}
			});
			break;
		case R.id.rl_other_create:
			// 跳个人创建列表
			ActivityUtils.startActivityForData(OtherActivity.this, MyCreateActivity.class, mFromUser.getUserId());
			break;
		}
	}

	/**
	 * Opens the full-screen viewer for one album photo, remembering that photo's index in the
	 * strip.
	 */
	private class MyOnClickListener implements View.OnClickListener {

		private int position;

		public MyOnClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			Bundle extras = new Bundle();
			// Key name "imagepositioin" is used as it stands; the viewer gets the index plus the
			// whole album so it can page from that photo.
			extras.putInt("imagepositioin", position);
			// albumData is set in processData before any of these listeners are attached, so it
			// matches the thumbnails shown.
			extras.putSerializable("albumData", albumData);
			ActivityUtils.startActivityForExtras(OtherActivity.this,
					MyBitmagLookActivity.class, extras);
		}

	}

	@Override
	protected void setMyContentView() {
		setContentView(R.layout.other_activity);
	}

	@Override
	protected void initRequestVo() {
		// Reads the extra only if it is not already set, so the owner is read from the intent
		// once.
		if (null == mFromUser) {
			mFromUser = (User) getIntent().getSerializableExtra("user");
		}
		// Detail URL is the base path, then the owner's id, then the shared server suffix; for id
		// "42" the path ends "/user/42" followed by SERVER_URL_add.
		String requestUrl = new StringBuilder(
				"http://api.fitclub.example/v1/user/")
				.append(mFromUser.getUserId())
				.append(ConstantsDongSport.SERVER_URL_add).toString();
		requestVo = new RequestVo(requestUrl, context, null,
				new UserDetailParse());
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void initDataCallback() {
		// Fills every profile view from the parsed detail; a null result leaves the screen as laid
		// out.
		dataCallback = new DataCallback<UserDetail>() {
			@Override
			public void processData(UserDetail data) {
				if (null != data) {
					ImageLoader.getInstance().displayImage(data.getLogo(),
							im_other_img,
							ImageLoadUtils.getDisplayNoRudioImageOptions(context));
					if (!TextUtils.isEmpty(data.getNickName())) {
						tv_other_activity_name.setText(data.getNickName());
					} else {
						// Without a nickname the name becomes "动友" followed by the MD5 of the uid,
						// so each unnamed user still gets a stable, distinct label.
						tv_other_activity_name.setText("动友"
								+ MD5.MD5(data.getUid()));
					}
					if (data.getAge().equals("0") && data.getSex().equals("0")) {
						// 也就是说在个人详情中,如果该用户 没有 设置性别和年龄,就传给你的里面会是 0,0
						// 然后.......就不用显示这个TextView 了
						tv_other_activity_sex_age.setVisibility(View.GONE);
					} else {
						// Sex "1" gets the blue badge with the girl icon and "2" the red badge
						// with the boy icon; any other value keeps the default background but
						// still shows the age, so age "25" with sex "2" shows a red badge, boy
						// icon and "25".
						if (data.getSex().equals("1")) {
							tv_other_activity_sex_age.setBackgroundResource(R.drawable.blue_4_shape);
							RoundImageUtils.setLeftImage(context,
									tv_other_activity_sex_age, R.drawable.girl);
						} else if (data.getSex().equals("2")) {
							tv_other_activity_sex_age.setBackgroundResource(R.drawable.red_4_shape);
							RoundImageUtils.setLeftImage(context,
									tv_other_activity_sex_age, R.drawable.boy);
						}
						tv_other_activity_sex_age.setText(data.getAge());
					}
					// Follow state is checked only after the details arrive, so the follow button
					// stays in its layout state until that second response comes back.
					checkAtten(path);
					tv_other_activity_watch.setText(data.getAcount());
					tv_other_activity_fensi.setText(data.getFcount());
					if (TextUtils.isEmpty(data.getBirthday())) {
						tv_other_activity_birthday.setText("未设置");
					} else {
						tv_other_activity_birthday.setText(data.getBirthday());
					}
					if (TextUtils.isEmpty(data.getConstellation())) {
						tv_other_activity_constellation.setText("未设置");
					} else {
						tv_other_activity_constellation.setText(data
								.getConstellation());
					}
					// A height of "0" means unset; "175" is shown as "175  cm", and weight below
					// follows the same rule with "kg".
					if (data.getHeight().equals("0")) {
						tv_other_activity_height.setText("未设置");
					} else {
						tv_other_activity_height.setText(data.getHeight()
								+ "  cm");
					}
					if (data.getWeight().equals("0")) {
						tv_other_activity_weight.setText("未设置");
					} else {
						tv_other_activity_weight.setText(data.getWeight()
								+ "  kg");
					}
					if (TextUtils.isEmpty(data.getHobby())) {
						tv_other_activity_hobby.setText("未设置");
					} else {
						tv_other_activity_hobby.setText(data.getHobby());
					}
					if (TextUtils.isEmpty(data.getSignature())) {
						tv_other_activity_sign2.setText("未设置");
					} else {
						tv_other_activity_sign2.setText(data.getSignature());
					}
					// Hobbies are split on commas into one chip each, so "run,swim" makes two
					// chips; old chips are cleared first so a repeated callback does not add them
					// twice.
					if (!TextUtils.isEmpty(data.getHobby())) {
						if (ll_other_activity_sportsort.getChildCount() > 0) {
							ll_other_activity_sportsort.removeAllViews();
						}
						String[] hobbies = data.getHobby().split(",");
						for (int i = 0; i < hobbies.length; i++) {
							View view = View
									.inflate(
											context,
											R.layout.myactivity_sportsort_item,
											null);
							TextView tv_myactivity_sportsort = (TextView) view
									.findViewById(R.id.tv_myactivity_sportsort);
							tv_myactivity_sportsort.setText(hobbies[i]);
							ll_other_activity_sportsort.addView(view);
						}
					} else {
						ll_other_activity_sportsort.setVisibility(View.GONE);
					}

					// An empty album hides the whole scroll strip; otherwise each photo gets a
					// thumbnail whose listener holds its index i.
					if (data.getUserAlbum().size() != 0) {
						//设给分享图片的数组赋值
						albumData = data.getUserAlbum();
						//关于个人相册展示的地方
						if (ll_other_activity_imgs.getChildCount() > 0) {
							ll_other_activity_imgs.removeAllViews();
						}
						for (int i = 0; i < data.getUserAlbum().size(); i++) {
							View imgView = View.inflate(context,
									R.layout.myactivity_imgs_item, null);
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
							iv_myactivity_imgs_item
									.setOnClickListener(new MyOnClickListener(i));
							ll_other_activity_imgs.addView(imgView);
						}
					} else {
						findViewById(R.id.hs_other_activity_imgs).setVisibility(
								View.GONE);
					}
				}
			}
		};
	}

	@Override
	protected void init() {
		// mFromUser is used here, before the null check further down, so this line depends on
		// initRequestVo having already read the owner from the intent.
		watch = new StringBuilder()
				.append("http://api.fitclub.example/v1/atten/oper")
				.append(ConstantsDongSport.SERVER_URL_add).append("&uid=")
				.append(DongSportApp.getInstance().getSpUtil().getMyUserId())
				.append("&byuid=").append(mFromUser.getUserId()).toString();
		isWatchpath = "";
		im_other_img = (ImageView) findViewById(R.id.im_other_img);
		tv_otheractivity_watch = (TextView) findViewById(R.id.tv_otheractivity_watch);
		tv_other_activity_name = (TextView) findViewById(R.id.tv_other_activity_name);
		tv_other_activity_sex_age = (TextView) findViewById(R.id.tv_other_activity_sex_age);
		tv_other_activity_watch = (TextView) findViewById(R.id.tv_other_activity_watch);
		tv_other_activity_fensi = (TextView) findViewById(R.id.tv_other_activity_fensi);
		tv_other_activity_birthday = (TextView) findViewById(R.id.tv_other_activity_birthday);
		tv_other_activity_constellation = (TextView) findViewById(R.id.tv_other_activity_constellation);
		tv_other_activity_height = (TextView) findViewById(R.id.tv_other_activity_height);
		tv_other_activity_weight = (TextView) findViewById(R.id.tv_other_activity_weight);
		tv_other_activity_hobby = (TextView) findViewById(R.id.tv_other_activity_hobby);
		tv_other_activity_sign2 = (TextView) findViewById(R.id.tv_other_activity_sign2);
		ll_other_activity_imgs = (LinearLayout) findViewById(R.id.ll_other_activity_imgs);
		ll_other_activity_sportsort = (LinearLayout) findViewById(R.id.ll_other_activity_sportsort);
		hs_other_activity_imgs = (HorizontalScrollView)findViewById(R.id.hs_other_activity_imgs);
		if (null == mFromUser) {
			mFromUser = (User) getIntent().getSerializableExtra("user");
		}
		// Sends the detail request built in initRequestVo; its parsed result is handed to the
		// processData callback set in initDataCallback.
		getDataForServer(requestVo, dataCallback);
	}

	/**
	 * The path argument is replaced by a check URL for the current user and the owner. The reply's
	 * status sets both the button label and isWatch.
	 */
	private void checkAtten(String path) {
		AsyncHttpClient client = new AsyncHttpClient();
		path ="http://api.fitclub.example/v1/atten/check"+ConstantsDongSport.SERVER_URL_add+"&uid="
				+ DongSportApp.getInstance().getSpUtil().getMyUserId() + "&byuid="
				+ mFromUser.getUserId();
		client.get(path, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				try {
					// The button is shown on any successful reply, even when the status is neither
					// "0" nor "1" and the label stays unchanged.
					tv_otheractivity_watch.setVisibility(View.VISIBLE);
					String data = new String(responseBody);
					JSONObject jsonObject = new JSONObject(data);
					String status = jsonObject.optString("status");
					// status状态码(0:已经关注 1:未关注)
					if (status.equals("0")) {
						tv_otheractivity_watch.setText("已关注");
						isWatch = true;
					} else if (status.equals("1")) {
						tv_otheractivity_watch.setText("关注");
						isWatch = false;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				// When the check fails the button is hidden, so no follow action can be taken
				// without a known state.
				tv_otheractivity_watch.setVisibility(View.GONE);
			}
		});
	}

	@Override
	protected void initListener() {
		findViewById(R.id.rl_otheractivity_back).setOnClickListener(this);
		findViewById(R.id.tv_otheractivity_chat).setOnClickListener(this);
		findViewById(R.id.rl_other_activity_watch2).setOnClickListener(this);
		findViewById(R.id.rl_other_activity_fensi).setOnClickListener(this);
		// Uses the field found in init rather than a fresh lookup, so init must have run before
		// listeners are set.
		tv_otheractivity_watch.setOnClickListener(this);
		findViewById(R.id.rl_other_create).setOnClickListener(this);
	}

}
