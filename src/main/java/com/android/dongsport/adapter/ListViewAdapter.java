/*
 * Builds each row of a venue list from VenueData: logo, score and rating, venue name with a coupon
 * badge, region and distance text, an optional booking strip and an optional ticket strip. getView
 * reads the list field, which setList can replace, and getCount treats a null list as empty. The
 * booking strip opens VenueDetailActivity and the ticket strip opens TicketDetailActivity, both
 * through ActivityUtils with the context cast to Activity. Rows are recycled through a ViewHolder
 * stored in the row's tag.
 */
package com.android.dongsport.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.dongsport.R;
import com.android.dongsport.activity.preorder.venue.VenueDetailActivity;
import com.android.dongsport.activity.TicketDetailActivity;
import com.android.dongsport.domain.preorder.TopTicketInfo;
import com.android.dongsport.domain.preorder.VenueProductData;
import com.android.dongsport.domain.preorder.venue.VenueData;
import com.android.dongsport.utils.ActivityUtils;
import com.android.dongsport.utils.ImageLoadUtils;
import com.android.dongsport.utils.ScoreToFloatUtils;
import com.android.dongsport.utils.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ListViewAdapter extends BaseAdapter {

	private ArrayList<VenueData> list;
	private ArrayList<VenueProductData> siteNums = new ArrayList<VenueProductData>();
	/**
	 * Scratch fields shared by every getView call while multi-sport names are joined.
	 */
	private String sportNameStr;
	private String[] sportNames;
	private Context context;

	public ListViewAdapter(Context context, ArrayList<VenueData> handlist) {
		this.context = context;
		this.list = handlist;
	}

	public ArrayList<VenueData> getList() {
		return list;
	}

	public void setList(ArrayList<VenueData> list) {
		this.list = list;
	}

	@Override
	public int getCount() {

		return list != null ? list.size() : 0;
	}

	@Override
	public Object getItem(int position) {

		// Returns the position itself as an Integer, not the VenueData at that position.
		return position;
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A recycled row already carries its ViewHolder in its tag. A new row is inflated without
		// a parent and given a new holder.
		if (convertView != null) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			convertView = View.inflate(context, R.layout.home_listview_item,
					null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}

		ImageLoader.getInstance().displayImage(list.get(position).getSignImg(),
				holder.iv_item,
				ImageLoadUtils.getDisplayRudiosmallImageOptions(context));
		holder.tv_home_listview_score.setText(list.get(position).getScore() + "分");
		holder.rb_home_listview_score.setRating(ScoreToFloatUtils.stringToFloatSport(list.get(position).getScore()));
		holder.tv_item_filedname.setText(list.get(position).getVenueName());

		// The text is cleared first so a recycled row never keeps the previous venue's text when
		// none of the cases below sets it.
		holder.tv_item_diatance.setText("");
		// A distance containing ">" shows only the bracketed region name.
		if (list.get(position).getDistance().contains(">")) {
			if (!TextUtils.isEmpty(list.get(position).getRegionName())) {
				holder.tv_item_diatance.setText("["
						+ list.get(position).getRegionName() + "]");
			}
		} else if (!TextUtils.isEmpty(list.get(position).getDistance())) {
			// The last two characters are dropped before parsing, so the rest must be numeric. For
			// example, "12.5" plus two trailing characters parses as 12.5, which is over 10, so
			// only "[region]" is shown. A value of 3.0 shows "[region] " followed by the full
			// distance string, or only the distance when the region is empty.
			if (list.get(position).getDistance().length() > 2) {
				float distance = Float.parseFloat(list.get(position)
						.getDistance()
						.substring(0,list.get(position).getDistance().length() - 2));
				if ((distance - 10.0f) > 0.0f) {
					if (!TextUtils.isEmpty(list.get(position).getRegionName())) {
						holder.tv_item_diatance.setText("["
								+ list.get(position).getRegionName() + "]");
					}
				} else {
					if (!TextUtils.isEmpty(list.get(position).getRegionName())) {
						holder.tv_item_diatance.setText("["
								+ list.get(position).getRegionName() + "] "
								+ list.get(position).getDistance());
					} else {
						holder.tv_item_diatance.setText(list.get(position)
								.getDistance());
					}
				}
			}

		}

		// setCompoundDrawables uses each drawable's existing bounds, so every badge is sized here
		// to its minimum width and height.
		Drawable drawablesHui = context.getResources().getDrawable(R.drawable.shou_list);
		drawablesHui.setBounds(0, 0,drawablesHui.getMinimumWidth(), drawablesHui.getMinimumHeight());

		Drawable drawablesQuan = context.getResources().getDrawable(R.drawable.quan_list);
		drawablesQuan.setBounds(0, 0,drawablesQuan.getMinimumWidth(), drawablesQuan.getMinimumHeight());

		Drawable drawablesShou = context.getResources().getDrawable(R.drawable.shouquan_list);
		drawablesShou.setBounds(0, 0,drawablesShou.getMinimumWidth(), drawablesShou.getMinimumHeight());

		// The coupon flag picks the badge to the right of the venue name: "0" clears it, "1" uses
		// shou_list, "2" uses shouquan_list and "3" uses quan_list.
		if (list.get(position).getIsCoupon().equals("0")) {
			holder.tv_item_filedname.setCompoundDrawables(null, null, null,null);

		} else if (list.get(position).getIsCoupon().equals("1")) {
			holder.tv_item_filedname.setCompoundDrawables(null, null,drawablesHui, null);

		} else if (list.get(position).getIsCoupon().equals("2")) {
			holder.tv_item_filedname.setCompoundDrawables(null, null,drawablesShou, null);

		} else if (list.get(position).getIsCoupon().equals("3")) {
			holder.tv_item_filedname.setCompoundDrawables(null, null,drawablesQuan, null);

		}

		// The booking strip and the sport text need a sport name. Without one the strip is hidden.
		if (!TextUtils.isEmpty(list.get(position).getSportName())) {

			if (StringUtil.isNotNull(list.get(position).getMinPrice())) {
				// minPrice must parse as a float. For example, "0" or "0.0" hides the strip, while
				// "30" shows it with 30 in its label.
				if (Float.parseFloat(list.get(position).getMinPrice())<0.001) {
					//如果不为0，显示，否则消失。
					holder.rl_home_ding.setVisibility(View.GONE);
				}else {
					TextView tv_home_listview_itemding = (TextView) convertView.findViewById(R.id.tv_home_listview_itemding);
					tv_home_listview_itemding.setText("场地预订"+ list.get(position).getMinPrice() + "元起");
					holder.rl_home_ding.setVisibility(View.VISIBLE);
				}
			} else {
				holder.rl_home_ding.setVisibility(View.GONE);
			}

			// Sports separated by "," (or else by ";") are joined with "/", so "A,B,C" becomes
			// "A/B/C". Only these multi-sport rows make the booking strip open the venue's detail
			// page with its venueId.
			if (list.get(position).getSportName().contains(",")) {
				sportNames = list.get(position).getSportName().split(",");
				sportNameStr = sportNames[0];
				for (int i = 1; i < sportNames.length; i++) {
					sportNameStr = sportNameStr + "/" + sportNames[i];
				}
				holder.tv_fielditem_price.setText(sportNameStr);
				convertView.findViewById(R.id.rl_home_ding).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						ActivityUtils.startActivityForStringData((Activity) context, "venueId",VenueDetailActivity.class, list.get(position).getVenueId());
					}
				});

			} else if (list.get(position).getSportName().contains(";")) {
				sportNames = list.get(position).getSportName().split(";");
				sportNameStr = sportNames[0];
				for (int i = 1; i < sportNames.length; i++) {
					sportNameStr = sportNameStr + "/" + sportNames[i];
				}
				holder.tv_fielditem_price.setText(sportNameStr);
				convertView.findViewById(R.id.rl_home_ding).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						ActivityUtils.startActivityForStringData((Activity) context, "venueId",VenueDetailActivity.class, list.get(position).getVenueId());
					}
				});

			} else {
				// A single sport is shown as it is, and the strip's click handler is removed, so a
				// recycled row stops opening a venue page.
				holder.tv_fielditem_price.setText(list.get(position).getSportName());
				holder.rl_home_ding.setOnClickListener(null);
				holder.rl_home_ding.setClickable(false);
			}
		} else {
			holder.rl_home_ding.setVisibility(View.GONE);
		}

		TopTicketInfo topTicketInfo = null;
		if (list.get(position).getTopTicketInfo() != null) {
			// getTopTicketInfo holds a JSON string that fastjson parses into TopTicketInfo. Its
			// sale price and title fill the ticket strip.
			topTicketInfo = JSON.parseObject(list.get(position).getTopTicketInfo(), TopTicketInfo.class);
			convertView.findViewById(R.id.rl_home_piao).setVisibility(View.VISIBLE);
			TextView tv_home_listview_itempiao = (TextView) convertView.findViewById(R.id.tv_home_listview_itempiao);
			tv_home_listview_itempiao.setText(topTicketInfo.getSalePrice()+ "元 " + topTicketInfo.getInfoTitle());

			final TopTicketInfo finalTopTicketInfo = topTicketInfo;
			convertView.findViewById(R.id.rl_home_piao).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Bundle bundle = new Bundle();
					bundle.putString("data", finalTopTicketInfo.getInfoId());
					bundle.putString("venueName", list.get(position).getVenueName());
					// The ticket page gets data (the ticket's id) from the parsed ticket and venueName from the
					// row's venue.
					ActivityUtils.startActivityForExtras((Activity) context, TicketDetailActivity.class,bundle);
				}
			});
		} else {
			convertView.findViewById(R.id.rl_home_piao).setVisibility(View.GONE);
		}

		// The divider is hidden only when the row has neither a sport name nor ticket info.
		if (TextUtils.isEmpty(list.get(position).getSportName()) && list.get(position).getTopTicketInfo() == null) {
			convertView.findViewById(R.id.view_homelist_line).setVisibility(View.GONE);
		} else {
			convertView.findViewById(R.id.view_homelist_line).setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	private String getTodayDate(){
	    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
	    Date curDate = new Date(System.currentTimeMillis());
		return sdf.format(curDate);
	}
	
	/**
	 * Holds the row's views, looked up once when the row is inflated. The constructor assigns nine
	 * of the fields, and the rest stay null.
	 */
	class ViewHolder{

		private ImageView iv_item;
		private TextView tv_item_filedname;
		private TextView tv_item_diatance;
		private TextView tv_fielditem_price;
		private ImageView iv_item_score;
		private RatingBar rb_home_listview_score;
		private TextView tv_home_listview_score;
		private TextView tv_home_listview_itemhui;
		private TextView tv_home_listview_itemshou;
		private ImageView iv_item_quan;
		private ImageView iv_item_shou;
		private RelativeLayout rl_home_piao;
		private RelativeLayout rl_home_ding;

		public ViewHolder(View view) {
			iv_item = (ImageView) view.findViewById(R.id.iv_item);
			tv_item_filedname = (TextView) view.findViewById(R.id.tv_item_filedname);
			tv_item_diatance = (TextView) view.findViewById(R.id.tv_item_diatance);
			tv_fielditem_price = (TextView) view.findViewById(R.id.tv_fielditem_price);
			iv_item_score = (ImageView) view.findViewById(R.id.iv_item_score);
			rb_home_listview_score = (RatingBar) view.findViewById(R.id.rb_home_listview_score);
			tv_home_listview_score = (TextView) view.findViewById(R.id.tv_home_listview_score);
			rl_home_ding = (RelativeLayout) view.findViewById(R.id.rl_home_ding);
			rl_home_piao = (RelativeLayout) view.findViewById(R.id.rl_home_piao);
		}	
	}

}
