/*
 * Binds ChatGroupDetail entries to cards built from circle_fragment_item_layout, each showing a
 * background image, the circle name, the member count, the distance and the sport name. A static
 * ViewHolder looks up the child views once in its constructor. It is then cached in the row's tag,
 * so recycled rows reuse it and only rebind data.
 */
package com.android.dongsport.adapter.sportcircle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.dongsport.R;
import com.android.dongsport.domain.sportcircle.ChatGroupDetail;
import com.android.dongsport.utils.ImageLoadUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class CircleFragmentAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<ChatGroupDetail> circleDataList;

	public CircleFragmentAdapter(Context context,ArrayList<ChatGroupDetail> circleDataList) {
		this.context = context;
		this.circleDataList = circleDataList;
	}

	@Override
	public int getCount() {
		// The list must not be null, since size() is called on it without a check.
		return circleDataList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the actual ChatGroupDetail at that position, so callers can read the entry
		// straight from the adapter.
		return circleDataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			// Inflating against the parent without attaching it lets the parent's layout params
			// apply to the item root, while leaving the list view to add the row itself.
			convertView = LayoutInflater.from(context).inflate(R.layout.circle_fragment_item_layout, parent, false);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		ImageLoader.getInstance().displayImage(circleDataList.get(position).getSignImg(), viewHolder.imgbg, 
				ImageLoadUtils.getDisplayImageOptions(context));
		viewHolder.distance.setText(circleDataList.get(position).getDistance());
		// The member count only gets a suffix, so 15 users show as "15人".
		viewHolder.memberNum.setText(circleDataList.get(position).getUserNum()+"人");
		viewHolder.sportName.setText(circleDataList.get(position).getSportName());
		viewHolder.venueName.setText(circleDataList.get(position).getTagName());
		return convertView;
	}

	public static class ViewHolder {
		private ImageView imgbg;
		private TextView venueName;
		private TextView memberNum;
		private TextView distance;
		private TextView sportName;

		/**
		 * Finds all five child views once per inflated row, so later binds only set text and
		 * images.
		 */
		public ViewHolder(View view) {
			imgbg=(ImageView) view.findViewById(R.id.iv_circleFragment_item_circleImg);
			venueName=(TextView) view.findViewById(R.id.tv_circleFragment_item_circleName);
			memberNum=(TextView) view.findViewById(R.id.tv_circleFragment_item_memberNum);
			distance=(TextView) view.findViewById(R.id.tv_circleFragment_item_distance);
			sportName=(TextView) view.findViewById(R.id.tv_circleFragment_item_sportType);
		}
	}
}
