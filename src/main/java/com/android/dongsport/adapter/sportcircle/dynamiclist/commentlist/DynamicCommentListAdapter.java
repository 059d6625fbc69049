/*
 * Binds each DynamicCommentList entry to a comment row showing the avatar with a sex badge, a
 * display name, the comment text and a formatted time. If the entry has no nickname, the display
 * name is a fixed prefix plus the MD5 of the uid. The constructor keeps the caller's list
 * reference, and every getView call reads that list by position. When a comment replies to another
 * user, getView puts "回复" and the target's name in front of the text and colours the name. Child
 * views are cached in a ViewHolder stored as the row's tag, so findViewById runs only when a row
 * is newly inflated.
 */
package com.android.dongsport.adapter.sportcircle.dynamiclist.commentlist;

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
import com.android.dongsport.domain.sportcircle.dynamicdetail.comentlist.DynamicCommentList;
import com.android.dongsport.utils.BadgeViewUtils;
import com.android.dongsport.utils.ImageLoadUtils;
import com.android.dongsport.utils.MD5;
import com.android.dongsport.utils.TimeUtil;
import com.android.dongsport.view.EmojiconTextView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class DynamicCommentListAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<DynamicCommentList> dycList;

	public DynamicCommentListAdapter(Context context,
			ArrayList<DynamicCommentList> dycList) {
		super();
		this.context = context;
		this.dycList = dycList;
	}

	@Override
	public int getCount() {
		return dycList.size();
	}

	@Override
	public Object getItem(int position) {
		return dycList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is simply the position, so ids shift whenever the list is reordered or items are
		// inserted.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A recycled view that is not a LinearLayout is not reused, so a fresh row is inflated and
		// gets a new holder tag.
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

		// The avatar loads asynchronously by URL, and the loader replaces any image the recycled
		// view showed before.
		ImageLoader.getInstance().displayImage(
				dycList.get(position).getLogo(),
				holder.im_scanmyself_comment_headimg,
				ImageLoadUtils.getDisplayNoRudioImageOptions(context));

		BadgeViewUtils.addSexBadgeView12_12(
				holder.im_scanmyself_comment_headimg, dycList.get(position)
						.getSex(), context);

		String nickName = "";
		if (!TextUtils.isEmpty(dycList.get(position).getNickname())) {
			nickName = dycList.get(position).getNickname();
		} else {
			// The uid's MD5 gives users who have no nickname a label that is stable for the same
			// uid.
			nickName = "动友" + MD5.MD5(dycList.get(position).getUid());
		}
		User user = new User(dycList.get(position).getUid(), nickName, dycList
				.get(position).getLogo(), 0, "");
		// Tapping your own avatar does nothing. The listener is cleared explicitly because a
		// recycled row may still hold the previous user's listener. The context must be an
		// Activity, or the cast on the other branch throws ClassCastException.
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
		if (!TextUtils.isEmpty(dycList.get(position).getCon())) {
			holder.im_scanmyself_comment_desc.setVisibility(View.VISIBLE);
			// An empty or "0" target uid marks a plain comment. Any other value turns the comment
			// into a reply, and the target's name is added in front of it.
			if (TextUtils.isEmpty(dycList.get(position).getAuid())
					|| "0".equals(dycList.get(position).getAuid())) {
				holder.im_scanmyself_comment_desc.setText(dycList.get(position)
						.getCon());
			} else {
				String aName = "";
				if (!TextUtils.isEmpty(dycList.get(position).getAname())) {
					aName = dycList.get(position).getAname();
				} else {
					aName = "动友" + MD5.MD5(dycList.get(position).getAuid());
				}

				// The coloured span starts at 2 to skip the two-character "回复" prefix. With aName
				// "Tom" the text is "回复Tom: hi" and the span covers indexes 2 to 5, exactly "Tom".
				// The colon stays uncoloured.
				SpannableString aSS = new SpannableString("回复" + aName + ": "
						+ dycList.get(position).getCon());
				aSS.setSpan(new ForegroundColorSpan(context.getResources()
						.getColor(R.color.base_color)), 2,
						(aName.length() + 2),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				holder.im_scanmyself_comment_desc.setText(aSS);
			}

		} else {
			// Hiding the text view with GONE also removes its space in the row.
			holder.im_scanmyself_comment_desc.setVisibility(View.GONE);
		}

		// Characters 0–3, 5–6, 8–9 and 11–18 of ctime are kept, and whatever sits at positions 4,
		// 7 and 10 is replaced with '-', '-' and ' '. ctime must be non-null and at least 19
		// characters long, or substring throws.
		String s = dycList.get(position).getCtime().substring(0, 4) + "-"
				+ dycList.get(position).getCtime().substring(5, 7) + "-"
				+ dycList.get(position).getCtime().substring(8, 10) + " "
				+ dycList.get(position).getCtime().substring(11, 19);
		// The rebuilt string matches the pattern passed here, which is the format TimeUtil parses
		// before producing the display text.
		s = TimeUtil.formatDisplayTime(s, "yyyy-MM-dd HH:mm:ss");

		holder.tv_scanmyself_comment_time.setText(s);

		return convertView;
	}

	/**
	 * Holds the row's child views, so each inflated row is searched only once.
	 */
	class ViewHolder {
		private ImageView im_scanmyself_comment_headimg;
		private TextView im_scanmyself_comment_name;
		private EmojiconTextView im_scanmyself_comment_desc;
		private TextView tv_scanmyself_comment_time2;
		private TextView tv_scanmyself_comment_time;
	}
}
