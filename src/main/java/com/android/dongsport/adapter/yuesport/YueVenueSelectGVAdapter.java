/*
 * Supplies a grid with one select_sporttype_area_item cell per YueVenueSportType entry, each
 * showing the type's name.
 */
package com.android.dongsport.adapter.yuesport;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.dongsport.R;
import com.android.dongsport.domain.yuesport.YueVenueSportType;

import java.util.ArrayList;

public class YueVenueSelectGVAdapter extends BaseAdapter {

	
	private ArrayList<YueVenueSportType> resData;
	private Activity activity;
	
	public YueVenueSelectGVAdapter(Activity activity,ArrayList<YueVenueSportType> resData) {
		this.activity=activity;
		this.resData=resData;
	}
	
	@Override
	public int getCount() {
		return resData.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflates a fresh cell on every call and ignores convertView, so no selection state
		// carries over between cells. Only position 0 is set selected, which highlights the first
		// type when the grid first appears.
		View view=View.inflate(activity, R.layout.select_sporttype_area_item, null);
		TextView tv_sporttype=(TextView) view.findViewById(R.id.tv_select_sporttype);
		
		tv_sporttype.setText(resData.get(position).getSt_name());
		if (position==0) {
			tv_sporttype.setSelected(true);
		}
		return view;
	}

}
