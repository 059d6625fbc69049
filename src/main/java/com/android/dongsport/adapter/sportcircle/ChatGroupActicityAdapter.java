/*
 * Shows chat group entries from a list of ChatGroupDetail as rows of the chat_group_item layout.
 * Each row carries an image loaded through the shared ImageLoader, a title, the area, message and
 * member counts, an optional sport name, the distance and a joined marker. Row views are recycled
 * through a ViewHolder kept in each view's tag, and setList can swap the backing list later.
 */
package com.android.dongsport.adapter.sportcircle;

import android.content.Context;
import android.text.TextUtils;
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

public class ChatGroupActicityAdapter extends BaseAdapter{
	private ArrayList<ChatGroupDetail> list;
	private Context context;
	
	public ChatGroupActicityAdapter(Context context,ArrayList<ChatGroupDetail> list) {
		this.context = context;
		this.list = list;
	}
	/**
	 * Only replaces the reference and triggers no redraw, so the rows change only when the list
	 * view next reads the adapter, for example after notifyDataSetChanged.
	 */
	public void setList(ArrayList<ChatGroupDetail> list) {
		this.list = list;
	}
	@Override
	public int getCount() {
		// A null list and an empty list both give zero rows, so the adapter can be built before
		// any data arrives.
		if(list!=null && !list.isEmpty()){
			return list.size();
		}
		return 0;
	}

	/**
	 * Returns the position itself rather than the ChatGroupDetail, so a caller that needs the
	 * entry must index its own list.
	 */
	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if(convertView!=null){
			holder =(ViewHolder) convertView.getTag();
		}else{
			convertView = View.inflate(context, R.layout.chat_group_item, null);
			holder = new ViewHolder();
			holder.im_chat_group_img = (ImageView) convertView.findViewById(R.id.im_chat_group_img);
			holder.tv_chat_group_title = (TextView) convertView.findViewById(R.id.tv_chat_group_title);
			holder.tv_chat_group_address = (TextView) convertView.findViewById(R.id.tv_chat_group_address);
			holder.tv_chat_group_msgnum = (TextView) convertView.findViewById(R.id.tv_chat_group_msgnum);
			holder.tv_chat_group_personnum= (TextView) convertView.findViewById(R.id.tv_chat_group_personnum);
			holder.tv_chat_group_sporttype = (TextView) convertView.findViewById(R.id.tv_chat_group_sporttype);
			holder.tv_chat_group_distance = (TextView) convertView.findViewById(R.id.tv_chat_group_distance);
			holder.tv_chat_group_isjion = (TextView) convertView.findViewById(R.id.tv_chat_group_isjion);
			// Keeping the holder in the tag lets a recycled row skip all eight findViewById
			// lookups on later calls.
			convertView.setTag(holder);
		}
		ImageLoader.getInstance().displayImage(list.get(position).getSignImg(),
				holder.im_chat_group_img,
				ImageLoadUtils.getDisplayImageOptions(context));
		holder.tv_chat_group_title.setText(list.get(position).getTagName());
		// Each count is wrapped in a fixed label; a member count of 8, for example, becomes
		// "成员：共8人".
		holder.tv_chat_group_address.setText("地区："+list.get(position).getAreaName());
		holder.tv_chat_group_msgnum.setText("消息：已有"+list.get(position).getMsgNum()+"条");
		holder.tv_chat_group_personnum.setText("成员：共"+list.get(position).getUserNum()+"人");
		// Visibility is set in both branches because a recycled row may still hold the visibility
		// left by the entry it showed before.
		if(TextUtils.isEmpty(list.get(position).getSportName())){
			holder.tv_chat_group_sporttype.setVisibility(View.GONE);;
		}else{
			holder.tv_chat_group_sporttype.setVisibility(View.VISIBLE);
			holder.tv_chat_group_sporttype.setText(list.get(position).getSportName());
		}
		// Only a value equal to "1" after trimming, such as " 1 ", shows the joined label; any
		// other value hides it.
		if("1".equals(list.get(position).getIscur().trim())){
			holder.tv_chat_group_isjion.setVisibility(View.VISIBLE);
			holder.tv_chat_group_isjion.setText("已加入");
		}else{
			holder.tv_chat_group_isjion.setVisibility(View.GONE);
		}
		holder.tv_chat_group_distance.setText(list.get(position).getDistance());
		return convertView;
	}
	class ViewHolder{
		private ImageView  im_chat_group_img;
		private TextView tv_chat_group_title;
		private TextView tv_chat_group_address;
		private TextView tv_chat_group_msgnum;
		private TextView tv_chat_group_personnum;
		private TextView tv_chat_group_sporttype;
		private TextView tv_chat_group_distance;
		private TextView tv_chat_group_isjion;
	}
}
