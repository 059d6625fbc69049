/*
 * Builds a two-column menu in code: the left list shows top-level names, and the right list,
 * hidden at first, shows the children of the last tapped parent. Taps resolve positions against
 * menuItems or childItems, the same lists the adapters were built from, so the names shown and the
 * items returned stay aligned. A leaf at either level goes to the optional select listener.
 */
package com.android.dongsport.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.android.dongsport.domain.MenuItem;
import com.android.dongsport.interfaces.CascadingMenuViewOnSelectListener;

import java.util.ArrayList;

/**
 * 两级联动菜单: 左边一级菜单, 点有下级的项在右边列出下级; 选中没有下级的项时回调.
 */
public class CascadingMenuView extends LinearLayout {

	private final ArrayList<MenuItem> menuItems;
	/**
	 * Children of the most recently opened parent. It is replaced together with the right adapter,
	 * so right-column positions index the list currently shown.
	 */
	private ArrayList<MenuItem> childItems = new ArrayList<MenuItem>();
	private final ListView firstMenuListView;
	private final ListView secondMenuListView;
	private CascadingMenuViewOnSelectListener mCascadingMenuViewOnSelectListener;

	public CascadingMenuView(Context context, ArrayList<MenuItem> menuItems) {
		super(context);
		this.menuItems = menuItems;
		setBackgroundColor(Color.WHITE);
		firstMenuListView = new ListView(context);
		secondMenuListView = new ListView(context);
		// Zero width with weight 1 splits the row evenly; while the right column is GONE, the left
		// one takes the full width.
		addView(firstMenuListView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		addView(secondMenuListView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		secondMenuListView.setVisibility(GONE);
		firstMenuListView.setAdapter(names(menuItems));
		firstMenuListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				MenuItem item = CascadingMenuView.this.menuItems.get(position);
				// An item flagged as having children but with a null child list is treated as a
				// leaf and selected.
				if (item.isHasChild() && item.getChildMenuItems() != null) {
					childItems = item.getChildMenuItems();
					secondMenuListView.setAdapter(names(childItems));
					secondMenuListView.setVisibility(VISIBLE);
				} else {
					// Selecting a leaf leaves the right column as it was, still showing the last
					// parent's children.
					select(item);
				}
			}
		});
		secondMenuListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				select(childItems.get(position));
			}
		});
	}

	private ArrayAdapter<String> names(ArrayList<MenuItem> items) {
		ArrayList<String> names = new ArrayList<String>();
		for (MenuItem item : items) {
			names.add(item.getName());
		}
		return new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, names);
	}

	private void select(MenuItem item) {
		if (mCascadingMenuViewOnSelectListener != null) {
			mCascadingMenuViewOnSelectListener.getValue(item);
		}
	}

	public void setCascadingMenuViewOnSelectListener(CascadingMenuViewOnSelectListener onSelectListener) {
		mCascadingMenuViewOnSelectListener = onSelectListener;
	}
}
