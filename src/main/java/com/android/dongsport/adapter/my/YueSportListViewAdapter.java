/*
 * Shows YueSportMsg records as list view rows, reusing recycled rows through a ViewHolder stored
 * in each row's tag. For each row, getView fills in text and two images, formats the start, end
 * and creation times by fixed character positions, and attaches click listeners. One listener
 * opens the record's detail screen and the other opens the poster's home page. The list is held by
 * reference, so changes to it appear only after the list view is told to refresh.
 */
package com.android.dongsport.adapter.my;

import android.app.Activity;
import android.content.Context;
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

public class YueSportListViewAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<YueSportMsg> list;
	public YueSportListViewAdapter(Context context,ArrayList<YueSportMsg> list) {
		this.context = context;
		this.list = list;
	}
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.yue_sport_listview_item_layout, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.content.setText(list.get(position).getContent());
		ImageLoader.getInstance().displayImage(list.get(position).getLogo(),  holder.logo , ImageLoadUtils.getDisplayNoRudioImageOptions(context));
		ImageLoader.getInstance().displayImage(list.get(position).getSignImg(), holder.signImg, ImageLoadUtils.getDisplayNoRudioImageOptions(context));
		holder.nickName.setText(list.get(position).getNickName());
		holder.title.setText(list.get(position).getTitle());
		// Start and end times must each have at least 16 characters. Characters 0-9 of the start
		// time go to TimeUtil.yueTime as the date, and characters 11-15 of both give the times, so
		// values laid out as yyyy-MM-dd HH:mm:ss produce date text, two spaces, then HH:mm -
		// HH:mm; shorter strings throw StringIndexOutOfBoundsException.
		holder.seTime.setText(TimeUtil.yueTime(list.get(position).getStime().substring(0, 10)) +"  "+list.get(position).getStime().substring(11, 16)+" - "+list.get(position).getEtime().substring(11, 16));
		
		// Fee type codes "1", "2" and "0" each map to a fixed label; any other code leaves the
		// label view's text as it was.
		if ("1".equals(list.get(position).getFeeType())) {
			holder.feeType.setText("我请客");
		} else if ("2".equals(list.get(position).getFeeType())) {
			holder.feeType.setText("TA请客");
		} else if ("0".equals(list.get(position).getFeeType())) {
			holder.feeType.setText("AA制");
		}
		
		String ctime =  list.get(position).getCtime();
		// Characters 5-6 are read as the month, 8-9 as the day and 10-15 as a separator plus
		// HH:mm, so the creation time also needs at least 16 characters.
		holder.cTime.setText(ctime.substring(5, 7)+"月"+ctime.substring(8, 10)+"日 "+ctime.substring(10, 16));
		// Listeners are set again on every bind, so a recycled row opens the record now at this
		// position; the context must be an Activity or the cast fails on click.
		holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ActivityUtils.startActivityForData((Activity) context, YueDetailActivity.class, list.get(position).getInfoId());
			}
		});
		// Built on every bind so the head-image listener carries this row's poster id, nickname
		// and logo.
		final User user = new User(list.get(position).getOuid(), list.get(position).getNickName(), list.get(position).getLogo(), 0, "");
		holder.logo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ActivityUtils.startActivityForUser((Activity) context, OthersHomePageActivity.class, user);
			}
		});
		return convertView;
	}
	
	public class ViewHolder{
		private TextView content;  
		private TextView nickName; 
		private RoundImageView logo;  
		private ImageView signImg;  
		private TextView seTime;
		private TextView cTime; 
		private TextView feeType;
		private TextView title;
		private RelativeLayout relativeLayout;
		public ViewHolder(View view){
			content = (TextView) view.findViewById(R.id.tv_trendsfragment_comment);
			nickName = (TextView) view.findViewById(R.id.tv_trendsfragment_nick);
			logo = (RoundImageView) view.findViewById(R.id.iv_trendsfragment_myhead);
			signImg = (ImageView) view.findViewById(R.id.iv_trendsfragment_VenuePic);
			seTime = (TextView) view.findViewById(R.id.tv_trendsfragment_setime);
			cTime = (TextView) view.findViewById(R.id.tv_trendsfragment_ctime);
			feeType = (TextView) view.findViewById(R.id.tv_trendsfragment_PriceType);
			title = (TextView) view.findViewById(R.id.tv_trendsfragment_venueName);
			relativeLayout = (RelativeLayout)view.findViewById(R.id.rl_trendsfragment_rLayout);
		}
	}
}
