/*
 * Fills a photo grid from UserAlbum entries, loading each image URL with Universal Image Loader.
 * By default it adds one extra cell after the photos showing the longclick_default drawable. The
 * static isTain flag, shared by every instance, removes that extra cell when true. getCount and
 * getView both rely on that cell sitting at index dwPhotoList.size().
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
import com.android.dongsport.utils.ImageLoadUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class AllPhotoAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<UserAlbum> dwPhotoList;

	/**
	 * Static, so setting it affects all AllPhotoAdapter instances and takes effect at their next
	 * getCount.
	 */
	public static boolean isTain = false;

	public AllPhotoAdapter(Context context, ArrayList<UserAlbum> dwPhotoList) {
		this.context = context;
		this.dwPhotoList = dwPhotoList;
	}

	@Override
	public int getCount() {
		if (isTain) {
			return dwPhotoList.size();
		}
		// E.g. 3 photos with isTain false give 4 cells, the last at position 3.
		return dwPhotoList.size() + 1;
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
		AllPhotoAdapter.ViewHolder vh = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.allphoto_gridview_item, parent, false);
			vh = new AllPhotoAdapter.ViewHolder(convertView);
			convertView.setTag(vh);
		} else {
			vh = (AllPhotoAdapter.ViewHolder) convertView.getTag();
		}
		// A position equal to the list size can only be the extra cell, since real photos use 0 to
		// size-1.
		if (position == dwPhotoList.size()) {
			vh.photo.setImageResource(R.drawable.longclick_default);
		} else {
			ImageLoader.getInstance().displayImage(
					dwPhotoList.get(position).getAimg(), vh.photo,
					ImageLoadUtils.getDisplayNoRudioImageOptions(context));
		}
		return convertView;
	}

	private static class ViewHolder {
		private ImageView photo;

		public ViewHolder(View view) {
			photo = (ImageView) view.findViewById(R.id.iv_allPhoto_photo);
		}
	}
}
