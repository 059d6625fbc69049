/*
 * Fills notification rows from a list of NewsListDetail: each row shows the sender's logo, a name
 * and one fixed line of text chosen by the message type. Rows are inflated once and then recycled,
 * with their three views held in a ViewHolder stored as the row's tag. setList swaps the whole
 * list and asks the list view to redraw.
 */
package com.android.dongsport.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.dongsport.R;
import com.android.dongsport.domain.NewsListDetail;
import com.android.dongsport.utils.ImageLoadUtils;
import com.android.dongsport.utils.MD5;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 通知列表：头像、昵称和按消息类型给出的内容（0、4 关注，2、3 约运动，5 动态评论）。
 */
public class NewListAdapter extends BaseAdapter {
	private ArrayList<NewsListDetail> list;
	private Context context;

	class ViewHolder {
		private ImageView iv_newslist_head;// 头像
		private TextView tv_newslist_name;
		private TextView tv_newslist_detail;// 详情
	}

	public NewListAdapter(Context context, ArrayList<NewsListDetail> list) {
		this.list = list;
		this.context = context;
	}

	public void setList(ArrayList<NewsListDetail> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int arg0) {
		return list.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		NewsListDetail news = list.get(position);
		if (convertView != null) {
			viewHolder = (ViewHolder) convertView.getTag();
		} else {
			convertView = View.inflate(context, R.layout.newslist_item, null);
			viewHolder = new ViewHolder();
			viewHolder.iv_newslist_head = (ImageView) convertView.findViewById(R.id.iv_newslist_head);
			viewHolder.tv_newslist_name = (TextView) convertView.findViewById(R.id.tv_newslist_name);
			viewHolder.tv_newslist_detail = (TextView) convertView.findViewById(R.id.tv_newslist_detail);
			// The sex/age view of the shared row layout is hidden once, at inflation, and recycled
			// rows keep it hidden.
			convertView.findViewById(R.id.tv_newslist_sex_age).setVisibility(View.GONE);
			convertView.setTag(viewHolder);
		}
		ImageLoader.getInstance().displayImage(news.getLogo(), viewHolder.iv_newslist_head,
				ImageLoadUtils.getDisplayNoRudioImageOptions(context));
		if (TextUtils.isEmpty(news.getNickName())) {
			// With no nickname, the name falls back to a fixed prefix plus the MD5 of the sender's
			// ouid, so the same sender always gets the same label.
			viewHolder.tv_newslist_name.setText("动友" + MD5.MD5(news.getOuid()));
		} else {
			viewHolder.tv_newslist_name.setText(news.getNickName());
		}
		// Type is compared as a string: "0".equals(null) is false, so a null type, or any type
		// other than 0, 2, 3, 4 or 5, falls through to the system-message text.
		if ("0".equals(news.getType()) || "4".equals(news.getType())) {
			viewHolder.tv_newslist_detail.setText("关注了你");
		} else if ("2".equals(news.getType()) || "3".equals(news.getType())) {
			viewHolder.tv_newslist_detail.setText("约运动消息");
		} else if ("5".equals(news.getType())) {
			viewHolder.tv_newslist_detail.setText("评论了你的动态");
		} else {
			viewHolder.tv_newslist_detail.setText("系统消息");
		}
		return convertView;
	}
}
