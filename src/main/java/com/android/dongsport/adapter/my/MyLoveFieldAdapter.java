/*
 * Binds YueField venue records to list rows showing an image, name, distance, list and sale
 * prices, a discount badge and a score icon. getView reuses a row through its ViewHolder and, for
 * each field, sets both the content and the visibility, so a recycled row keeps no values from the
 * previous venue.
 */
package com.android.dongsport.adapter.my;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.dongsport.R;
import com.android.dongsport.domain.yuesport.YueField;
import com.android.dongsport.utils.ImageLoadUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.math.BigDecimal;
import java.util.ArrayList;

public class MyLoveFieldAdapter extends BaseAdapter{
	private Context context;
	private ArrayList<YueField> list ;

	public MyLoveFieldAdapter(Context context, ArrayList<YueField> list) {
		super();
		this.context = context;
		this.list = list;
	}
	
	public ArrayList<YueField> getList() {
		return list;
	}

	public void setList(ArrayList<YueField> list) {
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder=null;
		View view = null; 
		// A convertView that is not a LinearLayout is not reused; a fresh row is inflated instead.
		if(convertView==null ||!(convertView instanceof LinearLayout)){
			view = View.inflate(context, R.layout.item_listview_myloveactivity, null);
			holder = new ViewHolder();
			holder.iv_myloveitem_logo = (ImageView) view.findViewById(R.id.iv_myloveitem_logo);
            holder.tv_myloveitem_filedname = (TextView) view.findViewById(R.id.tv_myloveitem_filedname);
            holder.tv_myloveitem_distance = (TextView) view.findViewById(R.id.tv_myloveitem_distance);
            holder.tv_myloveitem_marketPrice = (TextView) view.findViewById(R.id.tv_myloveitem_marketPrice);
            holder.tv_myloveitem_price = (TextView) view.findViewById(R.id.tv_myloveitem_price);
            holder.iv_myloveitem_hui = (ImageView) view.findViewById(R.id.iv_myloveitem_hui);
            holder.iv_myloveitem_score = (ImageView) view.findViewById(R.id.iv_myloveitem_score);
            view.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
			view=convertView;
		}
		// With no image URL, the pending load for this ImageView is cancelled and its drawable
		// cleared, so an older request started for a recycled row cannot fill it later.
		if(!TextUtils.isEmpty(list.get(position).getVImg())){
			ImageLoader.getInstance().displayImage(list.get(position).getVImg(),holder.iv_myloveitem_logo,ImageLoadUtils.getfieldDisplayNoRudioImageOptions(context));
		}else{
			ImageLoader.getInstance().cancelDisplayTask(holder.iv_myloveitem_logo);
			holder.iv_myloveitem_logo.setImageDrawable(null);
		}
		if (!TextUtils.isEmpty(list.get(position).getVName())) {
			holder.tv_myloveitem_filedname.setText(list.get(position).getVName());
		}else{
			holder.tv_myloveitem_filedname.setText("");
		}
		// Only isSale "1" shows the badge.
		if ("1".equals(list.get(position).getIsSale())) {
			holder.iv_myloveitem_hui.setVisibility(View.VISIBLE);
		}else{
			holder.iv_myloveitem_hui.setVisibility(View.GONE);
		}
		// A price that is empty or exactly "0" is hidden with INVISIBLE, which keeps its space in
		// the row; a value such as "0.0" does not match and is shown.
		if (!TextUtils.isEmpty(list.get(position).getMarketPrice())&&!"0".equals(list.get(position).getMarketPrice())) {
			holder.tv_myloveitem_marketPrice.setText("¥"+list.get(position).getMarketPrice());
			holder.tv_myloveitem_marketPrice.setVisibility(View.VISIBLE);
		}else{
			holder.tv_myloveitem_marketPrice.setVisibility(View.INVISIBLE);
		}
		// setFlags replaces the paint's flags with strike-through alone, and it runs on every bind
		// whether or not the price is visible.
		holder.tv_myloveitem_marketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		if (!TextUtils.isEmpty(list.get(position).getSalePrice())&&!"0".equals(list.get(position).getSalePrice())) {
			holder.tv_myloveitem_price.setText("¥"+list.get(position).getSalePrice());
			holder.tv_myloveitem_price.setVisibility(View.VISIBLE);
		}else{
			holder.tv_myloveitem_price.setVisibility(View.INVISIBLE);
		}
		//set icon
		if (!TextUtils.isEmpty(list.get(position).getScore())) {
			// The score is rounded half up to a whole number: "3.5" becomes 4 and shows the hot
			// icon, "2.4" becomes 2 and hides the icon. A score BigDecimal cannot parse throws
			// NumberFormatException.
			BigDecimal scale = new BigDecimal(list.get(position).getScore()).setScale(0, BigDecimal.ROUND_HALF_UP);
			// Shown first because the row may have been hidden for an earlier venue; cases 0 to 2
			// hide it again.
			holder.iv_myloveitem_score.setVisibility(View.VISIBLE);
			switch (scale+"") {
			case "0":
			case "1":
			case "2":
				holder.iv_myloveitem_score.setVisibility(View.GONE);
				break;
			case "3":
				holder.iv_myloveitem_score.setImageDrawable(context.getResources().getDrawable(R.drawable.sprot_xindian));//心
				break;
			case "4":
				holder.iv_myloveitem_score.setImageDrawable(context.getResources().getDrawable(R.drawable.sport_hot));//hot
				break;
			case "5":
				holder.iv_myloveitem_score.setImageDrawable(context.getResources().getDrawable(R.drawable.sport_jinpai));//jinpai
				break;
			// Any other rounded value, such as 6 or -1, gets the top icon.
			default:
				holder.iv_myloveitem_score.setImageDrawable(context.getResources().getDrawable(R.drawable.sport_jinpai));
				break;
			}
		}else{
			holder.iv_myloveitem_score.setVisibility(View.GONE);
		}
		// An empty distance is hidden with INVISIBLE, which keeps its space.
		if (TextUtils.isEmpty(list.get(position).getDistance())) {
			holder.tv_myloveitem_distance.setVisibility(View.INVISIBLE);
		}else{
			holder.tv_myloveitem_distance.setVisibility(View.VISIBLE);
			holder.tv_myloveitem_distance.setText(list.get(position).getDistance());
		}
		return view;
	}
	
	/**
	 * Cached child views of one row, kept in that row's tag.
	 */
	class ViewHolder{
		//logo
		private ImageView iv_myloveitem_logo;
		//球馆运动场馆名字
		private TextView tv_myloveitem_filedname;
		//离当前的距离
		private TextView tv_myloveitem_distance;
		//市场价
		private TextView tv_myloveitem_marketPrice;
		//售价
		private TextView tv_myloveitem_price;
		//优惠图标
		private ImageView iv_myloveitem_hui;
		//评分五个级别
		private ImageView iv_myloveitem_score;
	}

}
