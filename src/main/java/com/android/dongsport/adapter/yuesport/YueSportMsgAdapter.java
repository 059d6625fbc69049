/*
 * Shows YueSportMsg entries as rows of yue_sport_msgitem_layout: comment text, sender avatar and
 * name, a venue picture and title, the event's time range, its fee arrangement and the creation
 * time. getView inflates a row only when no recycled view is passed in, keeps its views in a
 * ViewHolder tag, and rebinds every field from the list on each call. Each row gets two click
 * targets. The row body opens YueDetailActivity with the entry's info id, and the avatar opens
 * OthersHomePageActivity for the sender. setYueSportMsgList swaps the list without notifying
 * observers.
 */
package com.android.dongsport.adapter.yuesport;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.dongsport.R;
import com.android.dongsport.activity.OthersHomePageActivity;
import com.android.dongsport.activity.yuesport.YueDetailActivity;
import com.android.dongsport.domain.User;
import com.android.dongsport.domain.yuesport.YueSportMsg;
import com.android.dongsport.utils.ActivityUtils;
import com.android.dongsport.utils.ImageLoadUtils;
import com.android.dongsport.utils.TimeUtil;
import com.android.dongsport.view.RoundImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class YueSportMsgAdapter extends BaseAdapter {

	private ArrayList<YueSportMsg> yueSportMsgList;
	/**
	 * Kept as an Activity because the ActivityUtils launch calls in the click listeners take it
	 * directly.
	 */
	private Activity context;

	public YueSportMsgAdapter(Activity context, ArrayList<YueSportMsg> yueSportMsgList) {
		this.yueSportMsgList = yueSportMsgList;
		this.context = context;
	}

	public ArrayList<YueSportMsg> getYueSportMsgList() {
		return yueSportMsgList;
	}

	public void setYueSportMsgList(ArrayList<YueSportMsg> yueSportMsgList) {
		this.yueSportMsgList = yueSportMsgList;
	}

	@Override
	public int getCount() {
		return yueSportMsgList.size();
	}

	@Override
	public Object getItem(int position) {
		return yueSportMsgList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public class ViewHolder {
		private TextView content;
		private TextView nickName;
		private RoundImageView logo;
		private ImageView signImg;
		private TextView seTime;
		private TextView cTime;
		private TextView feeType;
		private TextView title;
		private RelativeLayout relativeLayout;
		
		/**
		 * Resolves every child id once, when the row is first inflated. Later binds read the
		 * cached fields from the tag.
		 */
		public ViewHolder(View view) {
			content = (TextView) view.findViewById(R.id.tv_yue_sport_comment);
			nickName = (TextView) view.findViewById(R.id.tv_yue_sport_nick);
			logo = (RoundImageView) view.findViewById(R.id.iv_yue_sport_myhead);
			signImg = (ImageView) view.findViewById(R.id.iv_yue_sport_VenuePic);
			seTime = (TextView) view.findViewById(R.id.tv_yue_sport_setime);
			cTime = (TextView) view.findViewById(R.id.tv_yue_sport_ctime);
			feeType = (TextView) view.findViewById(R.id.tv_yue_sport_PriceType);
			title = (TextView) view.findViewById(R.id.tv_yue_sport_venueName);
			relativeLayout = (RelativeLayout) view.findViewById(R.id.rl_yue_sport_rLayout);
		}
		
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView==null) {
			// Inflating against the parent with attach set to false gives the row the parent's
			// layout params without adding it, which the list does itself.
			convertView= LayoutInflater.from(context).inflate(R.layout.yue_sport_msgitem_layout, parent,false);
			viewHolder=new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		}else {
			viewHolder=(ViewHolder) convertView.getTag();
		}
		
		viewHolder.content.setText(yueSportMsgList.get(position).getContent());
		ImageLoader.getInstance().displayImage(yueSportMsgList.get(position).getLogo(),
				viewHolder.logo, ImageLoadUtils.getDisplayNoRudioImageOptions(context));
		ImageLoader.getInstance().displayImage(yueSportMsgList.get(position).getSignImg(),
				viewHolder.signImg, ImageLoadUtils.getDisplayNoRudioImageOptions(context));
		
		viewHolder.nickName.setText(yueSportMsgList.get(position).getNickName());
		viewHolder.title.setText(yueSportMsgList.get(position).getTitle());
		
		// Builds "<day text>  HH:mm - HH:mm". The day text comes from TimeUtil.yueTime on the
		// first 10 characters of stime, and the times come from characters 11–15 of stime and
		// etime, as in a "yyyy-MM-dd HH:mm" layout. Strings shorter than 16 characters throw
		// StringIndexOutOfBoundsException.
		viewHolder.seTime.setText(TimeUtil.yueTime(yueSportMsgList.get(position).getStime().substring(0,10))
				+"  "+yueSportMsgList.get(position).getStime().substring(11, 16)+" - "+yueSportMsgList.get(position).getEtime().substring(11, 16));
		// Fee codes "1", "2" and "0" each map to a fixed label. Any other value leaves the
		// TextView's current text in place, which on a recycled row is the previous entry's label.
		if (yueSportMsgList.get(position).getFeeType().equals("1")) {
			viewHolder.feeType.setText("我请客");
		}else if (yueSportMsgList.get(position).getFeeType().equals("2")) {
			viewHolder.feeType.setText("TA请客");
		}else if (yueSportMsgList.get(position).getFeeType().equals("0")) {
			viewHolder.feeType.setText("AA制");
		}
		
		
		// Characters 5–6 give the month and 8–9 the day. Characters 10–15 keep the separator
		// before HH:mm, so "yyyy-MM-dd HH:mm" becomes "MM月dd日  HH:mm".
		String ctime = yueSportMsgList.get(position).getCtime();
		viewHolder.cTime.setText(ctime.substring(5, 7) + "月"
				+ ctime.substring(8, 10) + "日 " + ctime.substring(10, 16));
		
		// Both listeners are replaced on every bind and capture this position, so a recycled row
		// opens the entry it currently shows.
		viewHolder.relativeLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ActivityUtils.startActivityForData(context, YueDetailActivity.class,
						yueSportMsgList.get(position).getInfoId());
			}
		});
		
		// The profile target uses ouid, not a uid, together with the row's nickname and logo. 0
		// and an empty string fill the remaining User fields.
		final User u = new User(yueSportMsgList.get(position).getOuid(),
				yueSportMsgList.get(position).getNickName(), yueSportMsgList
						.get(position).getLogo(), 0, "");
		viewHolder.logo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ActivityUtils.startActivityForUser(context,OthersHomePageActivity.class, u);
				
			}
		});
		
		return convertView;
	}

}
