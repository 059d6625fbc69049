/*
 * Wraps a CascadingMenuView in a popup sized to its content, and passes the chosen MenuItem to an
 * outside listener before closing itself.
 */
package com.android.dongsport.activity;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.android.dongsport.domain.MenuItem;
import com.android.dongsport.interfaces.CascadingMenuViewOnSelectListener;
import com.android.dongsport.view.CascadingMenuView;

import java.util.ArrayList;

public class CascadingMenuPopWindow extends PopupWindow{
	private CascadingMenuView cascadingMenuView;
	private Context context;
	private ArrayList<MenuItem> menuItems = null;
	private CascadingMenuViewOnSelectListener menuViewOnSelectListener;
	
	public CascadingMenuPopWindow(Context context,ArrayList<MenuItem> menuItems){
		super(context);
		this.context = context;
		this.menuItems = menuItems;
		init();
	}

	/**
	 * Only stores the list. The view built in init keeps the list it was given, so a new list
	 * shows only after init runs again.
	 */
	public void setMenuItems(ArrayList<MenuItem> menuItems) {
		this.menuItems = menuItems;
	}
	
	public void setMenuViewOnSelectListener(
			CascadingMenuViewOnSelectListener menuViewOnSelectListener) {
		this.menuViewOnSelectListener = menuViewOnSelectListener;
	}

	public void init(){
		cascadingMenuView = new CascadingMenuView(context, menuItems);
		setContentView(cascadingMenuView);
		setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		cascadingMenuView.setCascadingMenuViewOnSelectListener(new MCascadingMenuViewOnSelectListener());
	}
	class MCascadingMenuViewOnSelectListener implements CascadingMenuViewOnSelectListener{

		@Override
		public void getValue(MenuItem item) {
			// With no outside listener set, a selection is dropped and the popup stays open.
			if(menuViewOnSelectListener != null){
				menuViewOnSelectListener.getValue(item);
				dismiss();
			}			
		}
		
	}
	
}
