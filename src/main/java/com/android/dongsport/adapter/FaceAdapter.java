package com.android.dongsport.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.android.dongsport.DongSportApp;

/**
 * 表情网格: page page of the faces of DongSportApp's face map, DongSportApp.NUM a page, so that
 * item position of the page is face page * NUM + position, as the comment boxes count it.
 */
public class FaceAdapter extends BaseAdapter {
	private Context context;
	private Object[] faces;
	private int page;

	public FaceAdapter(Context context, int page) {
		this.context = context;
		this.page = page;
		faces = DongSportApp.getInstance().getFaceMap().values().toArray();
	}

	@Override
	public int getCount() {
		return Math.max(0, Math.min(DongSportApp.NUM, faces.length - page * DongSportApp.NUM));
	}

	@Override
	public Object getItem(int position) {
		return faces[page * DongSportApp.NUM + position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView iv = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
		iv.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 80));
		iv.setImageResource((Integer) getItem(position));
		return iv;
	}
}
