/*
 * Lists SportType entries by name (getN) and heads each letter group with its letter. A row's
 * letter is the upper-cased first character of its getP value, or '#' when that value is null or
 * empty. Only the first position with a given letter shows the header, so later rows with that
 * letter show none, even if other letters come between them.
 */
package com.android.dongsport.adapter.yuesport.creat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.dongsport.R;
import com.android.dongsport.domain.SportType;

import java.util.List;

/**
 * 运动列表 A-Z: the sports sorted by their pinyin (getP), each letter's first row headed by the
 * letter.
 */
public class SortAdapter extends BaseAdapter {
	private Context context;
	private List<SportType> list;

	public SortAdapter(Context context, List<SportType> list) {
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.sport_select_item, parent, false);
			holder = new ViewHolder();
			holder.tvLetter = (TextView) convertView.findViewById(R.id.catalog);
			holder.tvTitle = (TextView) convertView.findViewById(R.id.title);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The letter shows only on the first row of its section.
		if (position == getPositionUpdareForSection(letter(position))) {
			holder.tvLetter.setVisibility(View.VISIBLE);
			holder.tvLetter.setText(String.valueOf(letter(position)));
		} else {
			holder.tvLetter.setVisibility(View.GONE);
		}
		holder.tvTitle.setText(list.get(position).getN());
		return convertView;
	}

	private char letter(int position) {
		String p = list.get(position).getP();
		// For example, a getP of "lanqiu" gives 'L'. Upper-casing here and on the section argument
		// makes the comparison case-insensitive.
		return p == null || p.isEmpty() ? '#' : Character.toUpperCase(p.charAt(0));
	}

	/**
	 * 获取该首字母第一次出现的位置，没有则返回-1
	 */
	public int getPositionUpdareForSection(char section) {
		// A linear scan from the top that calls letter on each row. getView calls it once per
		// bound row, so binding cost grows with the length of the list.
		for (int i = 0; i < getCount(); i++) {
			if (letter(i) == Character.toUpperCase(section)) {
				return i;
			}
		}
		// This is never reached for a letter taken from an existing row, because that row itself
		// matches.
		return -1;
	}

	class ViewHolder {
		TextView tvLetter;
		TextView tvTitle;
	}
}
