/*
 * Hosts a CascadingMenuView in a fragment. The items are read once in onCreateView, so
 * setMenuItems must come before the view is created. The listener is looked up at each selection,
 * so it can be set or changed later.
 */
package com.android.dongsport.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.dongsport.domain.MenuItem;
import com.android.dongsport.interfaces.CascadingMenuViewOnSelectListener;

import java.util.ArrayList;

/**
 * 放在页面里的两级联动菜单 (CascadingMenuView).
 */
public class CascadingMenuFragment extends Fragment {

	/**
	 * Starts empty, so a fragment shown without items builds an empty menu.
	 */
	private ArrayList<MenuItem> menuItems = new ArrayList<MenuItem>();
	private CascadingMenuViewOnSelectListener menuViewOnSelectListener;

	public static CascadingMenuFragment getInstance() {
		return new CascadingMenuFragment();
	}

	public void setMenuItems(ArrayList<MenuItem> menuItems) {
		this.menuItems = menuItems;
	}

	public void setMenuViewOnSelectListener(CascadingMenuViewOnSelectListener menuViewOnSelectListener) {
		this.menuViewOnSelectListener = menuViewOnSelectListener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		CascadingMenuView cascadingMenuView = new CascadingMenuView(getActivity(), menuItems);
		// Relays selections to the current listener and drops them while none is set.
		cascadingMenuView.setCascadingMenuViewOnSelectListener(new CascadingMenuViewOnSelectListener() {
			@Override
			public void getValue(MenuItem item) {
				if (menuViewOnSelectListener != null) {
					menuViewOnSelectListener.getValue(item);
				}
			}
		});
		return cascadingMenuView;
	}
}
