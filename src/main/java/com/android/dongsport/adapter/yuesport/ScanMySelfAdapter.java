/*
 * Binds each YueDetailCData comment to a row showing the avatar with a sex badge, a display name
 * and the comment text. A reply puts a coloured "回复" prefix with the target's name in front of the
 * text. The time is split across two views: the clock time in one, and in the other a day label
 * built from the date part by TimeUtil.yueTime. Users without a nickname get a fixed prefix plus
 * the MD5 of their uid. Child views are cached in a ViewHolder tag, and a row is reused only when
 * the recycled view is a LinearLayout.
 */
package com.android.dongsport.adapter.yuesport;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.base.MyUidListener;
import com.android.dongsport.domain.User;
import com.android.dongsport.domain.yuesport.YueDetailCData;
import com.android.dongsport.utils.BadgeViewUtils;
import com.android.dongsport.utils.ImageLoadUtils;
import com.android.dongsport.utils.MD5;
import com.android.dongsport.utils.TimeUtil;
import com.android.dongsport.view.EmojiconTextView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class ScanMySelfAdapter extends BaseAdapter {
	private ArrayList<YueDetailCData> list;
	private Context context;

	public ScanMySelfAdapter(Context context,
			ArrayList<YueDetailCData> list) {
		super();
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// getItem always returns null and getItemId always returns 0, so callers must read data
		// from the list they passed in.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A recycled view is reused only if it is a LinearLayout. Otherwise a new row is inflated
		// and its holder attached.
		if (convertView != null && convertView instanceof LinearLayout) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			convertView = View
					.inflate(context, R.layout.yuedetail_comment_item, null);
			holder = new ViewHolder();
			holder.im_scanmyself_comment_headimg = (ImageView) convertView
					.findViewById(R.id.im_scanmyself_comment_headimg);
			holder.im_scanmyself_comment_name = (TextView) convertView
					.findViewById(R.id.im_scanmyself_comment_name);
			holder.im_scanmyself_comment_desc = (EmojiconTextView) convertView
					.findViewById(R.id.im_scanmyself_comment_desc);
			holder.tv_scanmyself_comment_time2 = (TextView) convertView
					.findViewById(R.id.tv_scanmyself_comment_time2);
			holder.tv_scanmyself_comment_time = (TextView) convertView
					.findViewById(R.id.tv_scanmyself_comment_time);
			convertView.setTag(holder);
		}

		ImageLoader.getInstance().displayImage(
				list.get(position).getLogo(),
				holder.im_scanmyself_comment_headimg,
				ImageLoadUtils.getDisplayNoRudioImageOptions(context));
		
		// Adds a sex badge to the avatar view for this entry's sex value.
		BadgeViewUtils.addSexBadgeView12_12(holder.im_scanmyself_comment_headimg, list.get(position).getSex(), context);

		String nickName = "";
		if (!TextUtils.isEmpty(list.get(position).getNickName())) {
			nickName = list.get(position).getNickName();
		} else {
			// Without a nickname, the MD5 of the uid gives a label that is stable for the same
			// user.
			nickName = "动友" + MD5.MD5(list.get(position).getUid());
		}

		User user = new User(list.get(position).getUid(), nickName,
				list.get(position).getLogo(), 0, "");
		// Your own avatar is made unclickable. The listener is cleared because a recycled row may
		// carry another user's listener. The context must be an Activity for the cast on the other
		// branch to succeed.
		if (!user.getId().equals(
				DongSportApp.getInstance().getSpUtil().getMyUserId())) {
			holder.im_scanmyself_comment_headimg
					.setOnClickListener(new MyUidListener(user,
							((Activity) context)));
		} else {
			holder.im_scanmyself_comment_headimg.setOnClickListener(null);
			holder.im_scanmyself_comment_headimg.setClickable(false);
		}

		holder.im_scanmyself_comment_name.setText(nickName);
		if (!TextUtils.isEmpty(list.get(position).getCon())) {
			holder.im_scanmyself_comment_desc.setVisibility(View.VISIBLE);
			// isEmpty runs first, so equals is never called on a null uid. An empty or "0" target
			// uid means a plain comment.
			if (TextUtils.isEmpty(list.get(position).getAUid())
					|| list.get(position).getAUid().equals("0")) {
				holder.im_scanmyself_comment_desc.setText(list.get(position)
						.getCon());
			} else {
				String aName = "";
				if (!TextUtils.isEmpty(list.get(position).getAName())) {
					aName = list.get(position).getAName();
				} else {
					aName = "动友" + MD5.MD5(list.get(position).getAUid());
				}

				// The span starts after the two-character "回复" prefix and has the length of the
				// name. For "Ann" the text is "回复Ann: ok" and indexes 2 to 5 are coloured.
				SpannableString aSS = new SpannableString("回复" + aName + ": "
						+ list.get(position).getCon());
				aSS.setSpan(new ForegroundColorSpan(context.getResources()
						.getColor(R.color.base_color)), 2,
						(aName.length() + 2),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				holder.im_scanmyself_comment_desc.setText(aSS);
			}
		} else {
			holder.im_scanmyself_comment_desc.setVisibility(View.GONE);
		}
		
		// Characters 11–15 hold the hour and minute, so ctime must have at least 16 characters.
		holder.tv_scanmyself_comment_time.setText(list.get(position).getCtime()
				.substring(11, 16));
		// The first ten characters, the date part, go to TimeUtil.yueTime to produce the day
		// label.
		holder.tv_scanmyself_comment_time2.setText(TimeUtil
				.yueTime(list.get(position).getCtime()
						.substring(0, 10)));

		return convertView;
	}

	/**
	 * Caches the row's child views once per inflated row.
	 */
	class ViewHolder {
		private ImageView im_scanmyself_comment_headimg;
		private TextView im_scanmyself_comment_name;
		private EmojiconTextView im_scanmyself_comment_desc;
		private TextView tv_scanmyself_comment_time2;
		private TextView tv_scanmyself_comment_time;
	}

}
