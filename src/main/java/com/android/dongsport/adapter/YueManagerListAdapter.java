/*
 * Binds a list of sign-up requests (YueManager) to rows showing avatar, name, time, a sex/age
 * badge, a status button and a phone field, with each row's look chosen from its status string.
 * For status "0" the button gets a MyListener that opens a confirm dialog, sends an approve
 * request through the hosting BaseActivity, and on a "0" reply sets the record to "1" and restyles
 * the same holder in place. Tapping the avatar opens the requester's profile through
 * MyUserListener, and tapping a shown phone number dials it through tel. The context passed in
 * must be a BaseActivity for the approve path and an Activity for the profile path.
 */
package com.android.dongsport.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.dongsport.R;
import com.android.dongsport.activity.OtherActivity;
import com.android.dongsport.base.BaseActivity;
import com.android.dongsport.base.MyOnClickListener;
import com.android.dongsport.domain.User;
import com.android.dongsport.domain.YueManager;
import com.android.dongsport.net.RequestVo;
import com.android.dongsport.parser.MapStatusAndIdParse;
import com.android.dongsport.utils.ActivityUtils;
import com.android.dongsport.utils.ConstantsDongSport;
import com.android.dongsport.utils.DialogUtils;
import com.android.dongsport.utils.ImageLoadUtils;
import com.android.dongsport.utils.MD5;
import com.android.dongsport.utils.RoundImageUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Map;

/**
 * 约球报名管理Adapter
 */
public class YueManagerListAdapter extends BaseAdapter {

	private ArrayList<YueManager> list;
	private Context context;
	/**
	 * Record of the row most recently bound in getView; it is overwritten on every call, so each
	 * listener is handed the record when its row is drawn.
	 */
	private YueManager yuedata;
	/**
	 * Dialog opened by the latest MyListener click; the confirm handler dismisses it before
	 * sending the request.
	 */
	private Dialog dialog;

	public YueManagerListAdapter(Context context, ArrayList<YueManager> list) {
		this.context = context;
		this.list = list;
	}	
	
	public ArrayList<YueManager> getList() {
		return list;
	}

	/**
	 * Replaces the backing list; rows only refresh after the caller invokes notifyDataSetChanged.
	 */
	public void setList(ArrayList<YueManager> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		// The list must be non-null whenever the adapter is asked for its count.
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A recycled row is reused only if it is a LinearLayout; any other view is inflated afresh
		// and given a new ViewHolder through setTag.
		if (convertView == null || !(convertView instanceof LinearLayout)) {
			convertView = View.inflate(context, R.layout.yue_managerlist_item,
					null);
			holder = new ViewHolder();
			holder.iv_yuemanageritem_head = (ImageView) convertView
					.findViewById(R.id.iv_yuemanageritem_head);
			holder.tv_yuemanageritem_name = (TextView) convertView
					.findViewById(R.id.tv_yuemanageritem_name);
			holder.tv_yuemanageritem_time = (TextView) convertView
					.findViewById(R.id.tv_yuemanageritem_time);
			holder.tv_yuemanageritem_ok = (TextView) convertView
					.findViewById(R.id.tv_yuemanageritem_ok);
			holder.tv_yuemanageritem_sex_age = (TextView) convertView
					.findViewById(R.id.tv_yuemanageritem_sex_age);
			holder.tv_yuemanageritem_phone = (TextView) convertView
					.findViewById(R.id.tv_yuemanageritem_phone);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		yuedata = list.get(position);
		ImageLoader.getInstance().displayImage(list.get(position).getLogo(),
				holder.iv_yuemanageritem_head,
				ImageLoadUtils.getDisplayNoRudioImageOptions(this.context));
		
		// Rows without a nickname show the MD5 helper's output for the uid in the name field
		// instead.
		if (!TextUtils.isEmpty(list.get(position).getNickName())) {
			holder.tv_yuemanageritem_name.setText(list.get(position)
					.getNickName());
		} else {
			holder.tv_yuemanageritem_name.setText(MD5.MD5(list.get(position)
					.getUid()));
		}
		// The profile target is built from uid, nickname and logo, with 0 and an empty string for
		// the remaining User fields.
		User u=new User(yuedata.getUid(), yuedata.getNickName(),yuedata.getLogo(),0,"");
		holder.iv_yuemanageritem_head.setOnClickListener(new MyUserListener(u));
		// Expects ctime shaped like "yyyy-MM-dd HH:mm:ss": chars 5 to 10 give "MM-dd" and 11 to 16
		// give "HH:mm", joined by two spaces; a string shorter than 16 chars throws.
		holder.tv_yuemanageritem_time.setText(list.get(position).getCtime()
				.subSequence(5, 10)
				+ "  "
				+ list.get(position).getCtime().substring(11, 16));

		// status状态：0未处理，1已同意，3对方已取消，4未同意
		holder.tv_yuemanageritem_ok.setOnClickListener(null);
		// Recycled rows can carry a listener and disabled state from an approved row, so the
		// handler is cleared just above and both views are re-enabled before the status branches
		// restyle them.
		holder.tv_yuemanageritem_ok.setEnabled(true);
		holder.tv_yuemanageritem_phone.setEnabled(true);
		// Only the untreated state gets a click handler; the holder goes along so the approve
		// callback can restyle this row without a full list refresh.
		if (list.get(position).getStatus().equals("0")) {// 未处理
			holder.tv_yuemanageritem_phone.setVisibility(View.GONE);
			holder.tv_yuemanageritem_ok.setText("同意");
			holder.tv_yuemanageritem_ok
					.setBackgroundResource(R.drawable.white_3_gray3_shape);
			holder.tv_yuemanageritem_ok
					.setTextColor(context.getResources()
							.getColor(R.color.gray3));
			
			holder.tv_yuemanageritem_ok.setOnClickListener(new MyListener(yuedata,holder));

		} else if (list.get(position).getStatus().equals("1")) {// 已同意
			holder.tv_yuemanageritem_ok.setText("已同意");
			holder.tv_yuemanageritem_ok
					.setBackgroundResource(R.drawable.red_2_shape);
			holder.tv_yuemanageritem_ok
					.setTextColor(context.getResources()
							.getColor(R.color.white));
			// 判断手机号码是否为空
			if (TextUtils.isEmpty(list.get(position).getMobile())) {
				// With no mobile number the phone field becomes a disabled hint pointing to the
				// avatar for private chat, with its left icon removed.
				holder.tv_yuemanageritem_phone.setVisibility(View.VISIBLE);
				holder.tv_yuemanageritem_phone.setText("点击头像私聊TA");
				RoundImageUtils.setLeftNoImage(context,
						holder.tv_yuemanageritem_phone, 0);
				holder.tv_yuemanageritem_phone.setEnabled(false);
			} else {
				// With a number the field shows it and dials it on tap; the number is carried in
				// MyOnClickListener's param.
				holder.tv_yuemanageritem_phone.setVisibility(View.VISIBLE);
				holder.tv_yuemanageritem_phone.setText(list.get(position)
						.getMobile());
				holder.tv_yuemanageritem_phone
						.setOnClickListener(new MyOnClickListener(list.get(
								position).getMobile()) {

							@Override
							public void onClick(View arg0) {
								tel((String) param);
							}

						});
			}
		} else if (list.get(position).getStatus().equals("3")) {// 3对方已取消
			holder.tv_yuemanageritem_ok.setText("对方已取消报名");
			// An empty BitmapDrawable clears the background so the cancelled label shows as plain
			// text.
			holder.tv_yuemanageritem_ok.setBackgroundDrawable(new BitmapDrawable());
			holder.tv_yuemanageritem_ok
					.setTextColor(context.getResources()
							.getColor(R.color.gray6));
			holder.tv_yuemanageritem_phone.setVisibility(View.GONE);
		}else if (list.get(position).getStatus().equals("4")) {// 4未同意
			holder.tv_yuemanageritem_ok.setText("未同意");
			holder.tv_yuemanageritem_ok.setBackgroundResource(R.drawable.white_3_gray3_shape);
			holder.tv_yuemanageritem_phone.setVisibility(View.GONE);
			holder.tv_yuemanageritem_ok
					.setTextColor(context.getResources()
							.getColor(R.color.gray9));
		}

		// Age "0" together with sex "0" counts as no profile data and hides the badge; otherwise
		// sex "1" or "2" picks the boy or girl background and icon, and the age string becomes the
		// badge text.
		if (list.get(position).getAge().equals("0")
				&& list.get(position).getSex().equals("0")) {
			holder.tv_yuemanageritem_sex_age.setVisibility(View.GONE);
		} else {
			holder.tv_yuemanageritem_sex_age.setVisibility(View.VISIBLE);
			if (list.get(position).getSex().equals("1")) {
				holder.tv_yuemanageritem_sex_age
						.setBackgroundResource(R.drawable.ic_boy);
				RoundImageUtils.setLeftImage(context,
						holder.tv_yuemanageritem_sex_age, R.drawable.boy);
			} else if (list.get(position).getSex().equals("2")) {
				holder.tv_yuemanageritem_sex_age
						.setBackgroundResource(R.drawable.ic_girl);
				RoundImageUtils.setLeftImage(context,
						holder.tv_yuemanageritem_sex_age, R.drawable.girl);
			}
			holder.tv_yuemanageritem_sex_age.setText(list.get(position).getAge());
		}
		return convertView;
	};

	/**
	 * Caches a row's child views in its tag so recycled rows skip findViewById.
	 */
	class ViewHolder {
		private ImageView iv_yuemanageritem_head;
		private TextView tv_yuemanageritem_name, tv_yuemanageritem_time,
				tv_yuemanageritem_ok, tv_yuemanageritem_sex_age,
				tv_yuemanageritem_phone;
	}

	/**
	 * 拨打电话
	 * 
	 * @param tel
	 */
	private void tel(final String tel) {
		// ACTION_CALL dials at once instead of opening the dialer, so the app needs the CALL_PHONE
		// permission for this to start.
		Intent intent = new Intent(Intent.ACTION_CALL);
		intent.setData(Uri.parse("tel:" + tel));
		context.startActivity(intent);
	}

	/**
	 * Approve handler for an untreated request, holding the record and holder bound when the row
	 * was drawn.
	 */
	class MyListener implements View.OnClickListener {
		private YueManager yueManager;
		private ViewHolder viewHolder;

		public MyListener(YueManager yueManager, ViewHolder viewHolder) {
			this.yueManager = yueManager;
			this.viewHolder = viewHolder;
		}

		@Override
		public void onClick(View arg0) {
			// The dialog is kept in the adapter field so the inner confirm handler can dismiss it.
			dialog = DialogUtils.showManage(context,
					new View.OnClickListener() {

						@Override
						public void onClick(View arg0) {
							if (dialog != null && dialog.isShowing()) {
								dialog.dismiss();
							}
							// Builds the approve request from the record's id with status 1 and
							// parses the reply into a map with MapStatusAndIdParse; the context is
							// cast to BaseActivity to run it.
							RequestVo requestVo = new RequestVo(
									"http://api.app-host.example/v1/sorder/oper" + ConstantsDongSport.SERVER_URL_add
											+ "&id=" + yueManager.getId() + "&status=" + 1,
									context, null, new MapStatusAndIdParse());
							((BaseActivity) context).getDataForServer(
									requestVo,
									new BaseActivity.DataCallback<Map<String, String>>() {

										@Override
										public void processData(
												Map<String, String> paramT) {
											// Only a reply whose "status" is "0" counts as
											// success; then the record is marked "1" so later
											// getView calls draw it as approved, and the held
											// views get the same styling getView gives status "1".
											if (paramT != null
													&& paramT.get("status")
															.equals("0")) {
												yueManager.setStatus("1");
												viewHolder.tv_yuemanageritem_ok.setText("已同意");
												viewHolder.tv_yuemanageritem_ok.setBackgroundResource(R.drawable.red_2_shape);
												viewHolder.tv_yuemanageritem_ok.setTextColor(context.getResources().getColor(R.color.white));
												// 判断手机号码是否为空
												if (TextUtils.isEmpty(yueManager.getMobile())) {
													viewHolder.tv_yuemanageritem_phone.setVisibility(View.VISIBLE);
													viewHolder.tv_yuemanageritem_phone.setText("点击头像私聊TA");
													RoundImageUtils.setLeftNoImage(context,viewHolder.tv_yuemanageritem_phone, 0);
													viewHolder.tv_yuemanageritem_phone.setEnabled(false);
												}else {
													viewHolder.tv_yuemanageritem_phone.setVisibility(View.VISIBLE);
													viewHolder.tv_yuemanageritem_phone.setText(yueManager.getMobile());
													viewHolder.tv_yuemanageritem_phone.setOnClickListener(new MyOnClickListener(yueManager.getMobile()) {
														@Override
														public void onClick(View arg0) {
															tel((String) param);
														}

													});
												}
												// Disabling the button blocks a second approve on
												// this row until getView re-enables it.
												viewHolder.tv_yuemanageritem_ok.setEnabled(false);
											}
										}
									});
						}

					});
		}

	}

	/**
	 * Opens OtherActivity for the carried User; the adapter's context must be an Activity for the
	 * cast to succeed.
	 */
	class MyUserListener implements View.OnClickListener {
		private User u;

		public MyUserListener(User u) {
			this.u = u;
		}

		@Override
		public void onClick(View v) {
			ActivityUtils.startActivityForUser((Activity)context, OtherActivity.class, u);
		}
	}
}
