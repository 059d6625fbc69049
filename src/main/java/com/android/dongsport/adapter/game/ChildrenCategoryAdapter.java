/*
 * Lists AreaBean names as rows and marks one chosen row with a check drawable on its right side.
 * setDatas supplies the list and must come before setCheckItem, which reads it. setCheckItem
 * stores both the chosen index and that row's name, then refreshes the list. getView compares both
 * values when it draws each row.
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

public class ChildrenCategoryAdapter extends BaseAdapter {

	private Context mContext;
	private ArrayList<AreaBean> areaList;

	/**
	 * Index of the checked row; when it is -1, getView leaves every row's drawables as they are.
	 */
	private int checkItemPosition = 0; // 选中项
	/**
	 * Name captured together with checkItemPosition. After setDatas swaps in a new list, the mark
	 * stays only if the same name sits at the same index; e.g. index 2 "X" checked, then a new
	 * list with "Y" at 2 shows no mark.
	 */
	private String checkItemPositionStr = "";

	public ChildrenCategoryAdapter(Context ctx) {
		this.mContext = ctx;
	}

	public void setCheckItem(int position) {
		this.checkItemPosition = position;
		this.checkItemPositionStr = areaList.get(position).getTreeName();
		notifyDataSetChanged();
	}

	public void setDatas(ArrayList<AreaBean> areaList) {
		this.areaList = areaList;
	}

	@Override
	public int getCount() {
		// A null list, before setDatas is first called, shows as an empty list.
		if(null == areaList)return 0;
		else return areaList.size();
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
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.activity_children_category_item, null);
			holder.tvChildrenCategoryName = (TextView) convertView.findViewById(R.id.tv_children_category_name);
			// The holder is cached on the row view so recycled rows skip the findViewById lookup.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.tvChildrenCategoryName.setText(areaList.get(position).getTreeName());

		if (checkItemPosition != -1) {
			// 选中状态
			if (checkItemPosition == position && areaList.get(position).getTreeName().equals(checkItemPositionStr)) {
				holder.tvChildrenCategoryName.setCompoundDrawablesWithIntrinsicBounds(null, null, 
						mContext.getResources().getDrawable(R.drawable.drop_down_checked), null);
			} else { // 其它为普通状态
				holder.tvChildrenCategoryName
						.setCompoundDrawablesWithIntrinsicBounds(null, null,
								null, null);
			}
		}
		return convertView;
	}

	private class ViewHolder {
		private TextView tvChildrenCategoryName;
	}

}
