/*
 * Draws AreaBean names as rows and highlights one selected row with gray3 text on a white
 * background. The other rows use gray6 text on the field_select_numal color. The list is fixed at
 * construction and must not be null. setSelectedPosition only records the index, so the new
 * highlight appears once the list redraws.
 */
package com.android.dongsport.adapter.game;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.dongsport.R;
import com.android.dongsport.domain.game.AreaBean;

import java.util.ArrayList;

public class ParentCategoryAdapter extends BaseAdapter {

	private Context mContext;
	private ArrayList<AreaBean> areaList;

	/**
	 * Selected row index; the start value -1 matches no position, so no row is highlighted.
	 */
	private int pos = -1;

	public ParentCategoryAdapter(Context ctx, ArrayList<AreaBean> areaList) {
		this.mContext = ctx;
		this.areaList = areaList;
	}

	@Override
	public int getCount() {
		return areaList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		// The row id is simply its index.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.activity_parent_category_item, null);
			holder.tvParentCategoryName = (TextView) convertView.findViewById(R.id.tv_parent_category_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.tvParentCategoryName.setText(areaList.get(position).getTreeName());
		// Both branches set the text and background colors, so a recycled row never keeps the
		// highlight from its earlier position.
		if (pos == position) {
			holder.tvParentCategoryName.setTextColor(mContext.getResources().getColor(R.color.gray3));
			convertView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
		} else {
			holder.tvParentCategoryName.setTextColor(mContext.getResources().getColor(R.color.gray6));
			convertView.setBackgroundColor(mContext.getResources().getColor(R.color.field_select_numal));
		}
		return convertView;
	}

	public void setSelectedPosition(int pos) {
		this.pos = pos;
	}

	public int getPos(){
		return this.pos;
	}
	
	private class ViewHolder {
		private TextView tvParentCategoryName;
	}

}
