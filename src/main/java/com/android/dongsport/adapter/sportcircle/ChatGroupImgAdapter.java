/*
 * Fills a list of user avatars and nicknames from UserData. A flag fixed at construction chooses
 * both the row layout and how many users appear: mode 0 uses chatgroupmessage_imgs and caps the
 * count, while mode 1 uses user_headimg and shows every user.
 */
package com.android.dongsport.adapter.sportcircle;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.dongsport.R;
import com.android.dongsport.domain.preorder.venue.UserData;
import com.android.dongsport.utils.ImageLoadUtils;
import com.android.dongsport.view.RoundImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 头像 适配器
 */
public class ChatGroupImgAdapter extends BaseAdapter {
	private ArrayList<UserData> imgs;
	private Context context;
	private int flag;// 区别任务人使用
	public ChatGroupImgAdapter(ArrayList<UserData> imgs, Context context,int flag) {
		super();
		this.imgs = imgs;
		this.context = context;
		this.flag=flag;
	}

	@Override
	public int getCount() {
		switch (flag) {
		case 0://小群聊
			// In mode 0 at most twelve users appear: with 20 users getCount returns 12, and with 5
			// it returns 5.
			if(imgs.size()>12){
				return  12;
			}else{
				return  imgs.size();
			}
		case 1://活动人
			return  imgs.size();
		default:
			break;
		}
		// Any other flag yields no rows, so the list view never asks getView for a row in that
		// case.
		return 0;
	}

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
		// The flag never changes after construction, so a recycled view always comes from the same
		// layout that was chosen below.
		if (convertView != null) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			holder = new ViewHolder();
			switch (flag) {
			case 0://小聊
				convertView = View.inflate(context,R.layout.chatgroupmessage_imgs, null);
				break;
			case 1://活动人
				convertView = View.inflate(context, R.layout.user_headimg, null);
				break;
			default:
				break;
			}
			// Both layouts must define rim_user_headimg and rim_user_name, because the same
			// lookups serve either mode.
			holder.im_chat_group_img = (RoundImageView) convertView.findViewById(R.id.rim_user_headimg);
			holder.rim_user_name = (TextView) convertView.findViewById(R.id.rim_user_name);
			convertView.setTag(holder);
		}
		ImageLoader.getInstance().displayImage(imgs.get(position).getLogo(), 
				holder.im_chat_group_img,ImageLoadUtils.getDisplayNoRudioImageOptions(context));
		holder.rim_user_name.setText(imgs.get(position).getNickName());
		return convertView;
	}

	class ViewHolder {
		private RoundImageView im_chat_group_img;
		private TextView rim_user_name;
	}
}
