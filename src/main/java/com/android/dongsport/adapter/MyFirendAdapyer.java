/*
 * Shows a list of users for a follow or fan list; each row has an avatar, a name, a sex and age
 * badge, a hobby and a follow toggle. getView reuses a ViewHolder through the row tag and attaches
 * a per-row Listener to the toggle, whose selected state stands for "followed". When the toggle is
 * unselected, Listener sends a follow request at once. When it is selected, Listener only builds
 * the unfollow URL and opens a confirmation dialog, and the dialog's OK button sends it. The
 * fields holder, item, user, isWatchpath and noWatchpath are shared by all rows and listeners and
 * are overwritten by the latest bind or click.
 */
package com.android.dongsport.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.base.MyUidListener;
import com.android.dongsport.domain.MyWatchDetail;
import com.android.dongsport.domain.User;
import com.android.dongsport.utils.ConstantsDongSport;
import com.android.dongsport.utils.DialogUtils;
import com.android.dongsport.utils.ImageLoadUtils;
import com.android.dongsport.utils.MD5;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的关注、粉丝的适配器
 */

public class MyFirendAdapyer extends BaseAdapter {
	private Context context;
	/**
	 * Reassigned on each getView call and valid only for the row currently being bound.
	 */
	private ViewHolder holder;
	private MyWatchDetail item;
	private ArrayList<MyWatchDetail> resData;
	/**
	 * Id of the user whose list is shown; compared with the signed-in user's id to decide how each
	 * toggle starts.
	 */
	private String id;
	/**
	 * Follow and unfollow request URLs, built on click; both start empty and are shared by every
	 * Listener, so the most recently clicked row sets them.
	 */
	private String isWatchpath;
	private String noWatchpath;
	private User user;

	public MyFirendAdapyer(Context context, ArrayList<MyWatchDetail> resData,
			String id) {
		super();
		this.context = context;
		this.resData = resData;
		this.id = id;
		isWatchpath = "";
		noWatchpath = "";
	}

	public ArrayList<MyWatchDetail> getResData() {
		return resData;
	}

	public void setResData(ArrayList<MyWatchDetail> resData) {
		this.resData = resData;
	}

	@Override
	public int getCount() {

		return resData.size();
	}

	@Override
	public Object getItem(int position) {

		// Returns no item and id 0 for every position; getView reads row data from resData
		// directly.
		return null;
	}

	@Override
	public long getItemId(int position) {

		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// A recycled row keeps its holder in its tag; a new row is inflated and its views are
		// looked up once.
		if (convertView != null) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			// Inflated without a parent, so the root layout params from the XML are not applied.
			convertView = View.inflate(context, R.layout.my_firend_item,
					null);
			holder = new ViewHolder();
			holder.iv_myfirenditem_head = (ImageView) convertView
					.findViewById(R.id.iv_myfirenditem_head);
			holder.tv_myfirenditem_name = (TextView) convertView
					.findViewById(R.id.tv_myfirenditem_name);
			holder.tv_myfirenditem_sex_age = (TextView) convertView
					.findViewById(R.id.tv_myfirenditem_sex_age);
			holder.tv_myfirenditem_sportsort = (TextView) convertView
					.findViewById(R.id.tv_myfirenditem_sportsort);
			holder.tv_myfirenditem_watch = (TextView) convertView
					.findViewById(R.id.tv_myfirenditem_watch);
			convertView.setTag(holder);
		}

		item = resData.get(position);
		// 头像
		ImageLoader.getInstance().displayImage(
				resData.get(position).getLogo(), holder.iv_myfirenditem_head,
				ImageLoadUtils.getDisplayNoRudioImageOptions(context));
		// 给用户信息跳转
		user = new User(item.getUid(), item.getNickName(),
				item.getLogo(), 0, "");
		// Tapping the avatar hands MyUidListener a User built from the row's uid, nickname and
		// logo, with 0 and an empty string as the remaining arguments.
		holder.iv_myfirenditem_head.setOnClickListener(new MyUidListener(user, (Activity) context));
		// 名字
		if (TextUtils.isEmpty(resData.get(position).getNickName())) {

			// With no nickname, the name falls back to 动友 followed by the MD5 helper's output for
			// the uid.
			holder.tv_myfirenditem_name.setText("动友"
					+ MD5.MD5(resData.get(position).getUid()));

		} else {
			holder.tv_myfirenditem_name.setText(resData.get(position)
					.getNickName());

		}
		// 性别age
		String age_sex = "";
		// Age "0" together with sex "0" hides the badge. Otherwise sex "1" adds ♂ on blue, "2"
		// adds ♀ on red and any other code adds no symbol, and the age is appended, so sex 2 with
		// age 25 shows ♀25. Age and sex must be non-null, since equals is called on them.
		if (resData.get(position).getAge().equals("0")
				&& resData.get(position).getSex().equals("0")) {
			holder.tv_myfirenditem_sex_age.setVisibility(View.GONE);
		} else {
			holder.tv_myfirenditem_sex_age.setVisibility(View.VISIBLE);
			if (resData.get(position).getSex().equals("1")) {
				age_sex = age_sex + "♂";
				holder.tv_myfirenditem_sex_age
						.setBackgroundResource(R.drawable.blue_4_shape);
			} else if (resData.get(position).getSex().equals("2")) {
				age_sex = age_sex + "♀";
				holder.tv_myfirenditem_sex_age
						.setBackgroundResource(R.drawable.red_4_shape);
			}
			age_sex = age_sex + resData.get(position).getAge();
			holder.tv_myfirenditem_sex_age.setText(age_sex);

		}
		// 运动类型
		if (TextUtils.isEmpty(resData.get(position).getHobby())) {
			holder.tv_myfirenditem_sportsort.setVisibility(View.GONE);
		} else {
			holder.tv_myfirenditem_sportsort.setVisibility(View.VISIBLE);
			holder.tv_myfirenditem_sportsort.setText("运动爱好："
					+ resData.get(position).getHobby());
		}
		// On one's own list every row starts selected (followed), with the followed text.
		holder.tv_myfirenditem_watch.setSelected(true);
		holder.tv_myfirenditem_watch.setText("已关注");
		// 是否关注了对方
		if (DongSportApp.getInstance().getSpUtil().getMyUserId()
				.equals(id)) {
			holder.tv_myfirenditem_watch.setOnClickListener(new Listener(
					resData.get(position).getUid(),
					holder.tv_myfirenditem_watch));
		} else {
			// On another user's list, status "1" shows the row as not followed and any other
			// status as followed.
			if (resData.get(position).getStatus().equals("1")) {
				holder.tv_myfirenditem_watch.setSelected(false);
				holder.tv_myfirenditem_watch.setText("+关注");
			} else {
				holder.tv_myfirenditem_watch.setSelected(true);
				holder.tv_myfirenditem_watch.setText("已关注");
			}
			holder.tv_myfirenditem_watch.setOnClickListener(new Listener(
					resData.get(position).getUid(),
					holder.tv_myfirenditem_watch));

		}

		return convertView;
	}

	class ViewHolder {

		private ImageView iv_myfirenditem_head;
		private TextView tv_myfirenditem_name;
		private TextView tv_myfirenditem_sex_age;
		private TextView tv_myfirenditem_sportsort;
		private TextView tv_myfirenditem_watch;

	}

	/**
	 * Holds the target uid and the row's toggle view captured at bind time; the toggle's selected
	 * state decides which request is made.
	 */
	private class Listener implements View.OnClickListener {

		private String uid;

		private TextView tv;

		private String tag = "MyFirendAdapyer";

		private Dialog dialog;

		public Listener(String uid, TextView tv) {
			this.uid = uid;
			this.tv = tv;
		}

		@Override
		public void onClick(View v) {

			String watch = "http://api.fitness.example/v1/atten/oper"
					+ ConstantsDongSport.SERVER_URL_add + "&uid="
					+ DongSportApp.getInstance().getSpUtil().getMyUserId()
					+ "&byuid=" + uid;
			// A selected toggle only stores the unfollow URL ending in status=1 and shows the
			// confirmation dialog; the dialog's OK handler below sends the request.
			if (tv.isSelected()) {
				noWatchpath = watch + "&status=1";
				dialog = DialogUtils.showMyChangeWatch(context, listener);
				// 取消关注在确认对话框中发送
				return;
			} else {

				// An unselected toggle builds the follow URL ending in status=0 and sends it right
				// away.
				isWatchpath = watch + "&status=0";
			}

			AsyncHttpClient client = new AsyncHttpClient();
			Log.e(tag, isWatchpath);
			client.get(isWatchpath, new AsyncHttpResponseHandler() {

				@Override
				public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
					String data;
					try {
						data = new String(responseBody);
						JSONObject status = new JSONObject(data);
						// Only a response whose status field is "0" marks the toggle as followed;
						// other statuses, parse errors and failures leave it unchanged.
						if (status.optString("status").equals("0")) {
							tv.setSelected(true);
							tv.setText("已关注");

						}
					} catch (JSONException e) {
						e.printStackTrace();

					}

				}

				@Override
				public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
						Throwable error) {

				}
			});

		}

		/**
		 * Click handler passed to the confirmation dialog; only the btn_mywatchchange_ok button
		 * acts, first dismissing the dialog and then sending the unfollow request.
		 */
		private View.OnClickListener listener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.btn_mywatchchange_ok:
					if (dialog != null && dialog.isShowing()) {
						dialog.dismiss();
					}
					AsyncHttpClient client = new AsyncHttpClient();
					// Reads the shared noWatchpath when OK is pressed, so the request uses the URL
					// from the most recent click on a selected toggle.
					Log.e(tag, noWatchpath);
					client.get(noWatchpath, new AsyncHttpResponseHandler() {

						@Override
						public void onSuccess(int statusCode, Header[] headers,
								byte[] responseBody) {

							String data;
							try {
								data = new String(responseBody);
								JSONObject status = new JSONObject(data);
								if (status.optString("status").equals("0")) {
									// Flips the toggle back to unfollowed only if it is still
									// selected when the server answers status "0".
									if (tv.isSelected()) {
										tv.setSelected(false);
										tv.setText("+关注");
									}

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

				default:
					break;
				}

			}
		};

	}

}
