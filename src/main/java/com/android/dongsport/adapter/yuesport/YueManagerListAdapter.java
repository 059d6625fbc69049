/*
 * Lists the sign-ups for one sport meet-up so that each can be approved, refused or called. The
 * constructor keeps only entries whose status is not "2". getView resets a recycled row, styles it
 * by status, and attaches MyListener to the approve and refuse buttons. MyListener opens a confirm
 * dialog and sends the decision to the server through the hosting BaseActivity. On a "0" reply it
 * changes the row in place (approve) or drops the entry and refreshes (refuse). The shared dialog
 * field and the approval counter primissNum tie these callbacks to the adapter.
 */
package com.android.dongsport.adapter.yuesport;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.activity.OthersHomePageActivity;
import com.android.dongsport.base.BaseActivity;
import com.android.dongsport.base.MyOnClickListener;
import com.android.dongsport.domain.User;
import com.android.dongsport.domain.yuesport.YueManager;
import com.android.dongsport.net.RequestVo;
import com.android.dongsport.parser.MapStatusAndIdParse;
import com.android.dongsport.utils.ActivityUtils;
import com.android.dongsport.utils.BadgeViewUtils;
import com.android.dongsport.utils.ConstantsDongSport;
import com.android.dongsport.utils.DialogUtils;
import com.android.dongsport.utils.ImageLoadUtils;
import com.android.dongsport.utils.MD5;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Map;

public class YueManagerListAdapter extends BaseAdapter {
	private ArrayList<YueManager> list = new ArrayList<YueManager>();
	private Context context;
	private Dialog dialog;
	/**
	 * Approvals made through this adapter. It starts at 0, rises after each successful approve
	 * reply, and is compared with peopleNum before each approve request.
	 */
	private int primissNum = 0;
	private int peopleNum = 0;
	/**
	 * Entry of the row bound most recently. getView hands it to the listeners it builds, so each
	 * listener keeps its own row's entry after this field moves on.
	 */
	private YueManager yuedata;

	public YueManagerListAdapter(Context context, ArrayList<YueManager> list,
			int peopleNum) {
		// Entries with status "2" are skipped and the rest are added to this adapter's own list,
		// so the caller's list is not changed by the filter.
		for (int i = 0; i < list.size(); i++) {
			if (!list.get(i).getStatus().equals("2")) {
				this.list.add(list.get(i));
			}
		}
		this.context = context;
		this.peopleNum = peopleNum;
	}

	public ArrayList<YueManager> getList() {
		return list;
	}

	/**
	 * Replaces the list as given, without the status "2" filter that the constructor applies.
	 */
	public void setList(ArrayList<YueManager> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null || !(convertView instanceof LinearLayout)) {
			convertView = View.inflate(this.context,
					R.layout.yue_managerlist_item, null);
			holder = new ViewHolder();
			holder.iv_yuemanageritem_head = (ImageView) convertView
					.findViewById(R.id.iv_yuemanageritem_head);
			holder.tv_yuemanageritem_name = (TextView) convertView
					.findViewById(R.id.tv_yuemanageritem_name);
			holder.tv_yuemanageritem_time = (TextView) convertView
					.findViewById(R.id.tv_yuemanageritem_time);
			holder.tv_yuemanageritem_ok = (TextView) convertView
					.findViewById(R.id.tv_yuemanageritem_ok);
			holder.tv_yuemanageritem_phone = (TextView) convertView
					.findViewById(R.id.tv_yuemanageritem_phone);
			holder.tv_yuemanageritem_no = (TextView) convertView
					.findViewById(R.id.tv_yuemanageritem_no);
			holder.rl_yuemanageritem_no = (RelativeLayout) convertView
					.findViewById(R.id.rl_yuemanageritem_no);
			holder.vi_yuemanageritem_time = convertView
					.findViewById(R.id.vi_yuemanageritem_time);
			// Saves the ok label's inflated colour and pixel size once, so later binds can undo
			// the gray, smaller styling used for status "3" and "4" rows.
			holder.okColors = holder.tv_yuemanageritem_ok.getTextColors();
			holder.okTextSize = holder.tv_yuemanageritem_ok.getTextSize();

			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Resets every view a status branch may hide, restyle, disable or wire, because a recycled
		// row still carries the previous row's state.
		holder.tv_yuemanageritem_phone.setVisibility(View.GONE);
		holder.tv_yuemanageritem_ok.setVisibility(View.VISIBLE);
		holder.tv_yuemanageritem_no.setVisibility(View.VISIBLE);
		holder.rl_yuemanageritem_no.setVisibility(View.VISIBLE);
		holder.vi_yuemanageritem_time.setVisibility(View.VISIBLE);
		holder.tv_yuemanageritem_ok.setTextColor(holder.okColors);
		// getTextSize returns pixels, so the size is restored in PX units; the status "3" branch's
		// setTextSize(13) uses the default scaled-pixel unit.
		holder.tv_yuemanageritem_ok.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				holder.okTextSize);
		holder.tv_yuemanageritem_ok.setEnabled(true);
		holder.tv_yuemanageritem_ok.setOnClickListener(null);
		holder.tv_yuemanageritem_no.setOnClickListener(null);

		yuedata = list.get(position);

		ImageLoader.getInstance().displayImage(
				list.get(position).getLogo(),
				holder.iv_yuemanageritem_head,
				ImageLoadUtils.getDisplayNoRudioImageOptions(this.context));
		if (!TextUtils.isEmpty(list.get(position).getNickName())) {
			holder.tv_yuemanageritem_name.setText(list.get(position)
					.getNickName());
		} else {
			holder.tv_yuemanageritem_name.setText("动友"
					+ MD5.MD5(list.get(position).getUid()));
		}
		User u = new User(yuedata.getUid(), yuedata.getNickName(),
				yuedata.getLogo(), 0, "");
		holder.iv_yuemanageritem_head.setOnClickListener(new MyUserListener(u));

		String str = list.get(position).getCtime();
		// Rewrites the creation time as year/month/day hour:minute from fixed character positions
		// 0-4, 5-7, 8-10 and 11-16; a string shorter than 16 characters makes substring throw.
		holder.tv_yuemanageritem_time.setText(str.substring(0, 4) + "/"
				+ str.substring(5, 7) + "/" + str.substring(8, 10) + " "
				+ str.substring(11, 16));
		// Status "0" waits for a decision, so both buttons show: flag 0 approves and flag 1
		// refuses.
		if (list.get(position).getStatus().equals("0")) {
			holder.tv_yuemanageritem_phone.setVisibility(View.GONE);
			holder.tv_yuemanageritem_ok.setText("同意");
			holder.tv_yuemanageritem_no.setText("拒绝");
			holder.tv_yuemanageritem_ok.setOnClickListener(new MyListener(
					yuedata, holder, position, 0));
			holder.tv_yuemanageritem_no.setOnClickListener(new MyListener(
					yuedata, holder, position, 1));

		} else if (list.get(position).getStatus().equals("1")) {
			// Status "1" is approved: the refuse button hides, and if there is a mobile number the
			// ok label is swapped for a phone button that dials it.
			holder.tv_yuemanageritem_no.setVisibility(View.GONE);
			if (TextUtils.isEmpty(list.get(position).getMobile())) {
				holder.tv_yuemanageritem_ok.setText("已同意");
			} else {
				holder.tv_yuemanageritem_phone.setVisibility(View.VISIBLE);
				holder.tv_yuemanageritem_ok.setVisibility(View.GONE);
				holder.tv_yuemanageritem_phone
						.setOnClickListener(new MyOnClickListener(list.get(
								position).getMobile()) {

							@Override
							public void onClick(View view) {
								tel((String) param);
							}
						});
			}
		} else if (list.get(position).getStatus().equals("3")) {
			// Status "3" shows the cancel label in gray at 13sp and hides rl_yuemanageritem_no and
			// vi_yuemanageritem_time.
			holder.tv_yuemanageritem_ok.setText("取消了报名");
			holder.tv_yuemanageritem_ok.setTextColor(Color.parseColor("#999999"));
			holder.tv_yuemanageritem_ok.setTextSize(13);
			holder.tv_yuemanageritem_phone.setVisibility(View.GONE);

			holder.rl_yuemanageritem_no.setVisibility(View.GONE);
			holder.vi_yuemanageritem_time.setVisibility(View.GONE);
		} else if (list.get(position).getStatus().equals("4")) {
			holder.tv_yuemanageritem_ok.setText("未同意");
			holder.tv_yuemanageritem_phone.setVisibility(View.GONE);
			holder.tv_yuemanageritem_ok.setTextColor(context.getResources()
					.getColor(R.color.gray9));
		}

		BadgeViewUtils.addSexBadgeView15_15(holder.iv_yuemanageritem_head, list
				.get(position).getSex(), context);

		return convertView;
	}

	class MyListener implements View.OnClickListener {

		private ViewHolder viewHolder;
		private YueManager yueManager;
		private int flag;
		private int position;

		public MyListener(YueManager yueManager, ViewHolder viewHolder,
				int position, int flag) {
			this.yueManager = yueManager;
			this.viewHolder = viewHolder;
			this.flag = flag;
			this.position = position;
		}

		@Override
		public void onClick(View v) {

			// Both flags open DialogUtils.showManage with their own flag value and store the
			// returned dialog in the shared field, so the confirm handler can dismiss it.
			if (flag == 0) {
				dialog = DialogUtils.showManage(context, new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (dialog != null && dialog.isShowing()) {
							dialog.dismiss();
						}

						// Stops before any request once primissNum reaches peopleNum: with
						// peopleNum 2, after two successful approvals the third confirm only shows
						// the full toast.
						if (primissNum >= peopleNum) {
							Toast.makeText(context, "人数已满", Toast.LENGTH_SHORT)
									.show();
							return;
						}
						// Sends the entry id, status 1 and the current user's id, and
						// MapStatusAndIdParse turns the reply into a map; context must be a
						// BaseActivity for the cast to succeed.
						RequestVo requestVo = new RequestVo(
								"http://api.service.example/v1/sorder/oper"
										+ ConstantsDongSport.SERVER_URL_add
										+ "&id=" + yueManager.getId()
										+ "&status=1"
										+ "&uid="
										+ DongSportApp.getInstance()
												.getSpUtil().getMyUserId(),
								context, null, new MapStatusAndIdParse());
						((BaseActivity) context).getDataForServer(requestVo,
								new BaseActivity.DataCallback<Map<String, String>>() {

									@Override
									public void processData(
											Map<String, String> paramObject) {

										// A "status" of "0" in the reply means success; a null
										// reply or any other value leaves the row unchanged.
										if (paramObject != null
												&& paramObject.get("status")
														.equals("0")) {
											// Updates the captured holder directly instead of
											// rebinding, giving the same look that getView gives a
											// status "1" entry.
											if (TextUtils.isEmpty(yueManager
													.getMobile())) {
												viewHolder.tv_yuemanageritem_phone
														.setVisibility(View.GONE);
												viewHolder.tv_yuemanageritem_no
														.setVisibility(View.GONE);
												viewHolder.tv_yuemanageritem_ok
														.setVisibility(View.VISIBLE);
												viewHolder.tv_yuemanageritem_ok
														.setText("已同意");
											} else {
												viewHolder.tv_yuemanageritem_phone
														.setVisibility(View.VISIBLE);
												viewHolder.tv_yuemanageritem_no
														.setVisibility(View.GONE);
												viewHolder.tv_yuemanageritem_ok
														.setVisibility(View.GONE);
												viewHolder.tv_yuemanageritem_phone
														.setOnClickListener(new MyOnClickListener(
																yueManager
																		.getMobile()) {

															@Override
															public void onClick(
																	View view) {
																tel((String) param);
															}
														});
											}
											viewHolder.tv_yuemanageritem_ok
													.setEnabled(false);
											// Marks the entry approved so the next getView of this
											// row shows the approved state, and counts the
											// approval against peopleNum.
											yueManager.setStatus("1");
											primissNum++;
										}
									}
								});
					}
				}, 0);
			} else if (flag == 1) {
				dialog = DialogUtils.showManage(context, new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (dialog != null && dialog.isShowing()) {
							dialog.dismiss();
						}
						// Same request as the approve path, but with status 2 and no seat check.
						RequestVo requestVo = new RequestVo(
								"http://api.service.example/v1/sorder/oper"
										+ ConstantsDongSport.SERVER_URL_add
										+ "&id=" + yueManager.getId()
										+ "&status=2"
										+ "&uid="
										+ DongSportApp.getInstance()
												.getSpUtil().getMyUserId(),
								context, null, new MapStatusAndIdParse());
						((BaseActivity) context).getDataForServer(requestVo,
								new BaseActivity.DataCallback<Map<String, String>>() {

									@Override
									public void processData(
											Map<String, String> paramObject) {

										if (paramObject != null
												&& paramObject.get("status")
														.equals("0")) {
											// Removes the refused entry itself.
											list.remove(yueManager);
											// Redraws the rows without the removed entry, which
											// matches the constructor's exclusion of status "2".
											notifyDataSetChanged();
											
										}

									}
								});
					}
				}, 1);
			}
		}

	}

	/**
	 * 打电话
	 * 
	 * @param phone
	 */
	private void tel(String phone) {
		// ACTION_CALL places the call directly instead of opening the dialer, which Android allows
		// only when the app holds the CALL_PHONE permission.
		Intent intent = new Intent(Intent.ACTION_CALL);
		intent.setData(Uri.parse("tel:" + phone));
		context.startActivity(intent);
	}

	/**
	 * Opens OthersHomePageActivity for the user captured at bind time; context must be an Activity
	 * for the cast.
	 */
	class MyUserListener implements View.OnClickListener {
		private User u;

		public MyUserListener(User u) {
			this.u = u;
		}

		@Override
		public void onClick(View v) {
			ActivityUtils.startActivityForUser((Activity) context,
					OthersHomePageActivity.class, u);
		}

	}

	class ViewHolder {
		private ImageView iv_yuemanageritem_head;
		private TextView tv_yuemanageritem_name, tv_yuemanageritem_time,
				tv_yuemanageritem_ok, tv_yuemanageritem_phone,
				tv_yuemanageritem_no;
		private RelativeLayout rl_yuemanageritem_no;
		private View vi_yuemanageritem_time;
		/**
		 * The ok label's inflated colour and pixel size, saved once per row view and applied again
		 * on every bind.
		 */
		private ColorStateList okColors;
		private float okTextSize;
	}
}
