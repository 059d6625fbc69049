/*
 * Shows each string of the given list as one text cell of a grid, using the
 * item_homesearch_gridview layout. getCount, getItem and getView read the list passed to the
 * constructor directly, so it must not be null. getView recycles a cell by reading the ViewHolder
 * kept in its tag.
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

public class GridViewHomeSearchAdapter extends BaseAdapter {

	
	private ArrayList<String> typelist;
	private Context context;
	
	
	public GridViewHomeSearchAdapter(Context context,ArrayList<String> typelist) {
		this.context = context;
		this.typelist = typelist;
	}
	
	@Override
	public int getCount() {
		
		return typelist.size();
	}

	@Override
	public Object getItem(int position) {
		
		return typelist.get(position);
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		View view = null;
		// A new cell is inflated against the parent without being attached to it. Its TextView is
		// cached in the tag so that recycled cells skip findViewById.
		if (convertView==null) {
			view = LayoutInflater.from(context).inflate(R.layout.item_homesearch_gridview, parent,false);
			holder = new ViewHolder();
			holder.tv_homeserch_gvitem = (TextView) view.findViewById(R.id.tv_homeserch_gvitem);
			view.setTag(holder);
			
		}else{
			view = convertView;
			holder = (ViewHolder) view.getTag();
		}
		holder.tv_homeserch_gvitem.setText(typelist.get(position));
		return view;
	}
	
	private static class ViewHolder{
		private TextView tv_homeserch_gvitem;
	}
	
	

}
