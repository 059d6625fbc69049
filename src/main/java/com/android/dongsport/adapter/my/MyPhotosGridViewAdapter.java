/*
 * Feeds a photo grid from UserAlbum records and loads each thumbnail URL from getSimg with Glide.
 * When isTain is false, an extra first cell shows a fixed drawable and every photo moves one cell
 * later.
 */
package com.android.dongsport.adapter.my;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.android.dongsport.R;
import com.android.dongsport.domain.my.UserAlbum;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class MyPhotosGridViewAdapter extends BaseAdapter{
	private Context context;
	private ArrayList<UserAlbum> dwPhotoList;
	private boolean isTain = false;
	/***
	 * @param isTain 判断我的照片的显示
	 */
	public MyPhotosGridViewAdapter(Context context,ArrayList<UserAlbum> dwPhotoList, boolean isTain) {
		this.context =context;
		this.dwPhotoList = dwPhotoList;
		this.isTain = isTain;
	}

	@Override
	public int getCount() {
		// Example: with 3 photos the count is 3 when isTain is true and 4 when it is false, the
		// extra cell being position 0.
		if(isTain){
			return dwPhotoList.size();
		}else{
			return dwPhotoList.size()+1;
		}
		
	}

	@Override
	public Object getItem(int position) {
		return dwPhotoList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder; 
		View view = null;
		if(convertView==null){
			holder = new ViewHolder();
			// Inflated against the parent without attaching it, so the grid's layout params apply
			// to the cell.
			view = LayoutInflater.from(context).inflate(R.layout.item_gridview_myphotosfragment, parent,false);
			holder.item_gridview_myphotosfragment = (ImageView) view.findViewById(R.id.item_gridview_myphotosfragment);
			view.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
			view = convertView;
		}
		if(isTain){
			Glide.with(context).load(dwPhotoList.get(position).getSimg()).into(holder.item_gridview_myphotosfragment);
		}else{
			if(position==0){
				holder.item_gridview_myphotosfragment.setImageResource(R.drawable.youtu_shangchuan);
			}else{
				if(dwPhotoList.size()>0)
				Glide.with(context).load(dwPhotoList.get(position-1).getSimg()).into(holder.item_gridview_myphotosfragment);
			}
		}
		return view;
	}

	private static class ViewHolder {
		private ImageView item_gridview_myphotosfragment;
	}
}
