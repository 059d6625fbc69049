/*
 * Single-choice drop-down list: each string gets one row, and only the row at checkItemPosition
 * shows a check drawable on its right. setCheckItem moves the mark and redraws, and the first row
 * stays marked until it is called.
 */
package com.android.dongsport.adapter.my.mygame;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.dongsport.R;

import java.util.List;

/**
 * 下拉菜单的单选列表: 选中项文字右侧显示勾
 */
public class ListDropDownAdapter extends BaseAdapter {

	private Context context;
	private List<String> list;
	private int checkItemPosition = 0;

	public ListDropDownAdapter(Context context, List<String> list) {
		this.context = context;
		this.list = list;
	}

	public void setCheckItem(int position) {
		checkItemPosition = position;
		notifyDataSetChanged();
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
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_default_drop_down, null);
		}
		TextView text = (TextView) convertView.findViewById(R.id.text);
		text.setText(list.get(position));
		// Passing null for the other three sides, and for the right side on unchecked rows, clears
		// any check that a recycled row still carried from its old position.
		text.setCompoundDrawablesWithIntrinsicBounds(null, null, checkItemPosition == position
				? context.getResources().getDrawable(R.drawable.drop_down_checked) : null, null);
		return convertView;
	}
}
