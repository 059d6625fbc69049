/*
 * Shows each list element as one plain TextView holding that element's String.valueOf text, and a
 * null list counts as empty.
 */
package com.android.dongsport.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * 不可用代金券列表: 每行一张代金券
 */
public class MyVbouncherUnusableListViewAdapter extends BaseAdapter {
	private Context context;
	private ArrayList list;

	public MyVbouncherUnusableListViewAdapter(Context context, ArrayList list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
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
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused by a straight cast, because every row this adapter builds is a
		// bare TextView; only its text changes on each bind.
		TextView text = convertView == null ? new TextView(context) : (TextView) convertView;
		text.setText(String.valueOf(list.get(position)));
		return text;
	}
}
