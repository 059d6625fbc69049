/*
 * Binds each Comments entry to a comment_list_item row: the avatar loaded through ImageLoader, the
 * user name, a star rating, the text and the time.
 */
package com.android.dongsport.adapter.preorder.comment;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.dongsport.R;
import com.android.dongsport.domain.Comments;
import com.android.dongsport.utils.ScoreToFloatUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 全部评论列表
 */
public class CommentListViewAdapter extends BaseAdapter {

	private Activity context;
	private ArrayList<Comments> list;

	public CommentListViewAdapter(Activity context, ArrayList<Comments> list) {
		this.context = context;
		this.list = list;
	}

	/**
	 * Only the reference is replaced and no redraw is requested here, so the new entries appear
	 * once notifyDataSetChanged is called or the list is otherwise redrawn.
	 */
	public void setList(ArrayList<Comments> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// There is no holder: each bind looks up the five child views again with findViewById, on
		// fresh and recycled rows alike.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.comment_list_item, null);
		}
		Comments comment = list.get(position);
		ImageLoader.getInstance().displayImage(comment.getUserAvatar(),
				(ImageView) convertView.findViewById(R.id.iv_comment_item_head));
		((TextView) convertView.findViewById(R.id.tv_comment_item_name)).setText(comment.getUserName());
		((RatingBar) convertView.findViewById(R.id.rb_comment_item_score))
				.setRating(ScoreToFloatUtils.stringToFloatSport(comment.getScore()));
		((TextView) convertView.findViewById(R.id.tv_comment_item_content)).setText(comment.getContent());
		((TextView) convertView.findViewById(R.id.tv_comment_item_time)).setText(comment.getAddTime());
		return convertView;
	}
}
