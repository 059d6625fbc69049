/*
 * Drives a horizontal strip from plain strings, each holding two fields joined by the literal
 * separator "hello", plus a trailing cell. The part before the separator goes to the day view and
 * the part after it goes to the detail view. The trailing cell stays collapsed until it is
 * selected through setSelectIndex(int, String), when it splits the string given there in the same
 * way.
 */
package com.android.dongsport.adapter.preorder.venue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.dongsport.R;

import java.util.ArrayList;

public class HorizontalListViewAdapter3 extends BaseAdapter {
	private Context mContext;
	private LayoutInflater mInflater;
	private ArrayList<String> sportnames;
	private int selectIndex = 0;
	/**
	 * Raw string for the trailing cell, in the same two-part form as the list entries; it may be
	 * null.
	 */
	private String otherData;

	public HorizontalListViewAdapter3(Context context, ArrayList<String> names) {
		this.mContext = context;
		this.sportnames = names;
		mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// List size plus one for the trailing cell; a null list gives an empty strip.
		if (sportnames != null)
			return sportnames.size() + 1;
		else
			return 0;
	}

	@Override
	public Object getItem(int position) {

		return position;
	}

	@Override
	public long getItemId(int id) {
		return id;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder mViewHolder;
		if (convertView == null) {
			mViewHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.fielddetailtime_detail_item, null);
			mViewHolder.tv_fielddetailtme_detail = (TextView) convertView.findViewById(R.id.tv_fielddetailtme_detail);
			mViewHolder.tv_fielddetailtme_detailday = (TextView) convertView.findViewById(R.id.tv_fielddetailtme_detailday);
			mViewHolder.rl_fielddetailtme = (RelativeLayout) convertView.findViewById(R.id.rl_fielddetailtme);
			mViewHolder.tv_fielddetailtme = (TextView) convertView.findViewById(R.id.tv_fielddetailtme);
			convertView.setTag(mViewHolder);
		} else {
			mViewHolder = (ViewHolder) convertView.getTag();
		}
		if (position == selectIndex) {
			convertView.setSelected(true);
		} else {
			convertView.setSelected(false);
		}

		if (position == sportnames.size() && position != selectIndex) {
			mViewHolder.rl_fielddetailtme.setVisibility(View.GONE);
		} else if (position == sportnames.size() && position == selectIndex) {
			mViewHolder.rl_fielddetailtme.setVisibility(View.VISIBLE);
			mViewHolder.tv_fielddetailtme.setVisibility(View.GONE);
			// Tolerates null: a null otherData gives no parts, and a missing part leaves its view
			// empty, so input without the separator fills only the day view.
			String[] extraParts = otherData != null ? otherData.split("hello") : new String[0];
			mViewHolder.tv_fielddetailtme_detail.setText(extraParts.length > 1 ? extraParts[1] : "");
			mViewHolder.tv_fielddetailtme_detailday.setText(extraParts.length > 0 ? extraParts[0] : "");
		} else {
			mViewHolder.rl_fielddetailtme.setVisibility(View.VISIBLE);
			mViewHolder.tv_fielddetailtme.setVisibility(View.GONE);
			// For "AhelloB", the split gives A to the day view and B to the detail view; unlike
			// the trailing branch, these entries must contain the separator.
			mViewHolder.tv_fielddetailtme_detail.setText(sportnames.get(position).split("hello")[1]);
			mViewHolder.tv_fielddetailtme_detailday.setText(sportnames.get(position).split("hello")[0]);
		}

		return convertView;
	}

	public void setSelectIndex(int i) {
		selectIndex = i;
	}

	/* 同时记录额外数据 */
	public void setSelectIndex(int i, String ele) {
		selectIndex = i;
		otherData = ele;
	}

	private static class ViewHolder { // 内部类
		private TextView tv_fielddetailtme_detail;
		private TextView tv_fielddetailtme_detailday;
		private RelativeLayout rl_fielddetailtme;
		private TextView tv_fielddetailtme;
	}
}
