/*
 * Binds YueField records to rows of the yuefield_item layout, showing an image, name, count text,
 * description and distance. Row views are reused through a ViewHolder kept in each view's tag. The
 * adapter reads the caller's list directly and exposes it through getList and setList, so the
 * caller must notify it after changing or replacing the list.
 */
package com.android.dongsport.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.dongsport.R;
import com.android.dongsport.domain.YueField;
import com.android.dongsport.utils.ImageLoadUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class YueFieldAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<YueField> list;

	

	public YueFieldAdapter(Context context,ArrayList<YueField> list ) {
		this.context = context;
		this.list = list;
	}
	
	public ArrayList<YueField> getList() {
		return list;
	}

	/**
	 * Replaces the list reference only; the view refreshes after notifyDataSetChanged.
	 */
	public void setList(ArrayList<YueField> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}
	/**
	 * Returns null, like getItemId's 0, for every position; the data is read through getList.
	 */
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
		// A recycled view is reused only when it is a LinearLayout carrying the ViewHolder tag;
		// otherwise a new row is inflated and tagged.
		if (convertView!=null && convertView instanceof LinearLayout) {
			holder=(ViewHolder) convertView.getTag();
		}else {
			convertView=View.inflate(context,R.layout.yuefield_item,null);
			holder=new ViewHolder();
			holder.iv_yuefield_img=(ImageView) convertView.findViewById(R.id.iv_yuefield_img);
			holder.tv_yuefield_name=(TextView) convertView.findViewById(R.id.tv_yuefield_name);
			holder.tv_yuefield_num=(TextView) convertView.findViewById(R.id.tv_yuefield_num);
			holder.tv_yuefield_data=(TextView) convertView.findViewById(R.id.tv_yuefield_data);
			holder.tv_yuefield_distance=(TextView) convertView.findViewById(R.id.tv_yuefield_distance);
			convertView.setTag(holder);
		}
		
		ImageLoader.getInstance().displayImage(list.get(position).getVImg(), holder.iv_yuefield_img,ImageLoadUtils.getDisplayRudiosmallImageOptions(context));
		holder.tv_yuefield_name.setText(list.get(position).getVName());
		// The total is concatenated in front of a fixed suffix; a total of 3 shows "3" followed by
		// that suffix.
		holder.tv_yuefield_num.setText(list.get(position).getTotal()+"个约运动");
		// An empty description or distance uses INVISIBLE rather than GONE, so the view keeps its
		// space in the row layout.
		if (TextUtils.isEmpty(list.get(position).getDesc())) {
			holder.tv_yuefield_data.setVisibility(View.INVISIBLE);
		}else {
			holder.tv_yuefield_data.setVisibility(View.VISIBLE);
			holder.tv_yuefield_data.setText(list.get(position).getDesc());
		}
		
		if (TextUtils.isEmpty(list.get(position).getDistance())) {
			holder.tv_yuefield_distance.setVisibility(View.INVISIBLE);
		}else {
			holder.tv_yuefield_distance.setVisibility(View.VISIBLE);
			holder.tv_yuefield_distance.setText(list.get(position).getDistance());
		}
		
		
		return convertView;
	}
	
	/**
	 * Caches the five child views of one row so rebinding skips findViewById.
	 */
	class ViewHolder{
		private ImageView iv_yuefield_img;
		private TextView tv_yuefield_name;
		private TextView tv_yuefield_num;
		private TextView tv_yuefield_data;
		private TextView tv_yuefield_distance;
		
	}

}
