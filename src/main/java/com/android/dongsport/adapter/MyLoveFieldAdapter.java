/*
 * Binds a list of YueField venues into rows with an image, name, address and distance. Row views
 * are reused through a ViewHolder kept in each view's tag. getView reads the list reference fresh
 * on every call, so a list swapped in by setList shows on the next redraw.
 */
package com.android.dongsport.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.dongsport.R;
import com.android.dongsport.domain.yuesport.YueField;
import com.android.dongsport.utils.ImageLoadUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class MyLoveFieldAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<YueField> list;

	public MyLoveFieldAdapter(Context context, ArrayList<YueField> list) {
		this.context = context;
		this.list = list;
	}

	public ArrayList<YueField> getList() {
		return list;
	}

	/**
	 * Only the reference is replaced; the caller must notify the view to redraw.
	 */
	public void setList(ArrayList<YueField> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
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

		// A recycled view is reused only if it is a LinearLayout; anything else, including null,
		// leads to a fresh inflate of mylove_field_item.
		if (convertView != null && convertView instanceof LinearLayout) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			convertView = View.inflate(context, R.layout.mylove_field_item,
					null);
			holder = new ViewHolder();
			holder.iv_mylove_field_img = (ImageView) convertView
					.findViewById(R.id.iv_mylove_field_img);
			holder.tv_mylove_field_name = (TextView) convertView
					.findViewById(R.id.tv_mylove_field_name);
			holder.tv_mylove_field_address = (TextView) convertView
					.findViewById(R.id.tv_mylove_field_address);
			holder.tv_mylove_field_distance = (TextView) convertView
					.findViewById(R.id.tv_mylove_field_distance);
			convertView.setTag(holder);
		}

		ImageLoader.getInstance().displayImage(list.get(position).getVImg(), holder.iv_mylove_field_img,
				ImageLoadUtils.getfieldDisplayNoRudioImageOptions(context));
		holder.tv_mylove_field_name.setText(list.get(position).getVName());
		// Empty address or distance hides that text with INVISIBLE rather than GONE, so its space
		// stays and the row layout does not shift; the VISIBLE branch is needed because a recycled
		// view may have been hidden by an earlier row.
		if (TextUtils.isEmpty(list.get(position).getAddress())) {
			holder.tv_mylove_field_address.setVisibility(View.INVISIBLE);
		} else {
			holder.tv_mylove_field_address.setVisibility(View.VISIBLE);
			holder.tv_mylove_field_address
					.setText(list.get(position).getAddress());
		}
		if (TextUtils.isEmpty(list.get(position).getDistance())) {
			holder.tv_mylove_field_distance.setVisibility(View.INVISIBLE);
		} else {
			holder.tv_mylove_field_distance.setVisibility(View.VISIBLE);
			holder.tv_mylove_field_distance.setText(list.get(position)
					.getDistance());
		}

		return convertView;
	}

	class ViewHolder {

		private ImageView iv_mylove_field_img;
		private TextView tv_mylove_field_name;
		private TextView tv_mylove_field_address;
		private TextView tv_mylove_field_distance;
	}
}
