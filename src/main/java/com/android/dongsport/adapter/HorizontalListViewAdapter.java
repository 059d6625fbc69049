/*
 * Shows one tab per sport name from the list handed in and marks the tab at selectIndex as
 * selected; the list is held, not copied, so changes to it show on the next refresh.
 */
package com.android.dongsport.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.dongsport.R;

import java.util.ArrayList;

/**
 * 场馆详情的运动项目横向列表: one tab per sport name, the selected one marked selected.
 */
public class HorizontalListViewAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private ArrayList<String> sportnames;
	private int selectIndex = 0;

	public HorizontalListViewAdapter(Context context, ArrayList<String> names) {
		this.sportnames = names;
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// A null list gives no tabs.
		return sportnames == null ? 0 : sportnames.size();
	}

	@Override
	public Object getItem(int position) {
		return sportnames.get(position);
	}

	@Override
	public long getItemId(int id) {
		return id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.fielddetail_sporttype_item, null);
		}
		// Set on every bind, since a recycled view may carry the selected state of another
		// position.
		convertView.setSelected(position == selectIndex);
		((TextView) convertView.findViewById(R.id.tv_fielddetail_sportname)).setText(sportnames.get(position));
		return convertView;
	}

	/**
	 * Only stores the index; the caller must call notifyDataSetChanged for the tabs to redraw.
	 */
	public void setSelectIndex(int i) {
		selectIndex = i;
	}
}
