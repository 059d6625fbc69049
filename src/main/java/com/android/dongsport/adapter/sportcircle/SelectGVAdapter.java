/*
 * Fills a grid with one text cell for each string in the array and marks the first cell as
 * selected.
 */
package com.android.dongsport.adapter.sportcircle;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.dongsport.R;

public class SelectGVAdapter extends BaseAdapter {
	
	private Context context;
	private String[] str;
	
	public SelectGVAdapter(Context context, String[] str){
		this.context = context;
		this.str = str;
	}
	
	@Override
	public int getCount() {
		// Always equals the array length; an empty array gives no cells.
		return str.length != 0 ? str.length : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the string, so callers read labels from their own
		// array.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// A new view is inflated on every call and convertView is ignored. Because of that, the
		// selected state set on cell 0 never carries over to other cells.
		View view = View.inflate(context, R.layout.select_sporttype_area_item, null);
		TextView tv_name = (TextView) view.findViewById(R.id.tv_select_sporttype);
		tv_name.setText(str[position]);
		if(position==0) {
			tv_name.setSelected(true);
		}
		return view;
	}
}
