/*
 * Fills a list with one row per ChatGroupDetail in the given list, showing only its tag name, and
 * reuses inflated rows through a ViewHolder that keeps the name view.
 */
package com.android.dongsport.adapter.sportcircle.dynamiclist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.dongsport.R;
import com.android.dongsport.domain.sportcircle.ChatGroupDetail;

import java.util.ArrayList;

/**
 * Keeps the caller's list itself; after it changes, the caller must notify the adapter so the list
 * redraws.
 */
public class MyCircleAdapter extends BaseAdapter {
	
	private Context context;
	private ArrayList<ChatGroupDetail> myCircleList;
	
	public MyCircleAdapter(Context context,ArrayList<ChatGroupDetail> myCircleList) {
		this.context = context;
		this.myCircleList = myCircleList;
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public int getCount() {
		return myCircleList.size();
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public Object getItem(int position) {
		return myCircleList.get(position);
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public long getItemId(int position) {
		// Position doubles as the id, so ids shift whenever the list changes.
		return position;
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder;
		if(convertView == null){
			// Inflates only when no view is given for reuse; a recycled row takes its cached
			// holder from the tag.
			convertView = LayoutInflater.from(context).inflate(R.layout.my_circle_item_layout, parent, false);
			mHolder = new ViewHolder(convertView);
			convertView.setTag(mHolder);
		}else{
			mHolder = (ViewHolder) convertView.getTag();
		}
		mHolder.circleName.setText(myCircleList.get(position).getTagName());
		return convertView;
	}
	
	public static class ViewHolder{
		private TextView circleName;
		public ViewHolder(View viewItem){
			circleName = (TextView) viewItem.findViewById(R.id.tv_my_circle_name);
		}
	}
	
}
