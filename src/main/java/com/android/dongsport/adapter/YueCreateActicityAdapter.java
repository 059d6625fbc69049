/*
 * Binds YueDemain records to swipeable rows of the active_craete_item layout. Each row shows the
 * same fields as the plain activity list and gets two click handlers. The delete button closes the
 * row's SwipeView, removes the record from the shared list and refreshes the adapter. Tapping the
 * row body opens ScanMySelfActivity for that record, or QuickLoadActivity when no user id is
 * stored. Rows are recycled through a ViewHolder in the view's tag, and both listeners are
 * reattached on every getView call, so they act on the record currently bound to the row.
 */
package com.android.dongsport.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.activity.loginandregist.QuickLoadActivity;
import com.android.dongsport.activity.ScanMySelfActivity;
import com.android.dongsport.base.MyOnClickListener;
import com.android.dongsport.domain.YueDemain;
import com.android.dongsport.utils.ActivityUtils;
import com.android.dongsport.utils.AreaSelectUtils;
import com.android.dongsport.utils.ImageLoadUtils;
import com.android.dongsport.utils.MD5;
import com.android.dongsport.utils.RoundImageUtils;
import com.android.dongsport.utils.TimeUtil;
import com.android.dongsport.view.SwipeView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class YueCreateActicityAdapter extends BaseAdapter {

	private Context context;
	/**
	 * The caller's own list object: deleting a row removes the element from the caller's list as
	 * well.
	 */
	private ArrayList<YueDemain> list;

	
	public YueCreateActicityAdapter(Context context,ArrayList<YueDemain> list) {
		this.context = context;
		this.list = list;
	}
	
	@Override
	public int getCount() {
		return list.size();
	}
	public ArrayList<YueDemain> getList() {
		return list;
	}

	/**
	 * Replaces the backing list without refreshing; call notifyDataSetChanged afterwards.
	 */
	public void setList(ArrayList<YueDemain> list) {
		this.list = list;
	}

	/**
	 * Returns null, as getItemId returns 0, for every position; callers use getList for the data.
	 */
	@Override
	public Object getItem(int position) {
		return null;
	}
	@Override
	public long getItemId(int position) {
		return 0;
	}
	/**
	 * position is final so the delete listener can capture it.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder;
		YueDemain yue=list.get(position);
		// Only a LinearLayout is treated as a reusable row carrying a ViewHolder tag; null or any
		// other view triggers a new inflation.
		if (convertView!=null && convertView instanceof LinearLayout) {
			holder=(ViewHolder) convertView.getTag();
		}else {
			convertView=View.inflate(context,R.layout.active_craete_item,null);
			holder=new ViewHolder();
			holder.im_yueactive_headimg=(ImageView) convertView.findViewById(R.id.im_yueactive_headimg);
			holder.tv_yueactive_title=(TextView) convertView.findViewById(R.id.tv_yueactive_title);
			holder.tv_yueactive_time=(TextView) convertView.findViewById(R.id.tv_yueactive_time);
			holder.tv_yueactive_fee=(TextView) convertView.findViewById(R.id.tv_yueactive_fee);
			holder.tv_yueactive_name=(TextView) convertView.findViewById(R.id.tv_yueactive_name);
			holder.tv_yueactive_sex_age=(TextView) convertView.findViewById(R.id.tv_yueactive_sex_age);
			holder.tv_yueactive_desc=(TextView) convertView.findViewById(R.id.tv_yueactive_desc);
			holder.tv_yueactive_sporttype=(TextView) convertView.findViewById(R.id.tv_yueactive_sporttype);
			holder.tv_yueactive_view=(TextView) convertView.findViewById(R.id.tv_yueactive_view);
			holder.tv_yueactive_discuzz=(TextView) convertView.findViewById(R.id.tv_yueactive_discuzz);
			holder.tv_yueactive_baoming=(TextView) convertView.findViewById(R.id.tv_yueactive_baoming);
			holder.tv_yueactive_diatance=(TextView) convertView.findViewById(R.id.tv_yueactive_diatance);
			// The row body, swipe container and delete button are cached here because the click
			// handlers below need them on every bind.
			holder.yue_active_item=(LinearLayout) convertView.findViewById(R.id.yue_active_item);
			holder.swipeView=(SwipeView) convertView.findViewById(R.id.swipeView);
			holder.delete=(TextView) convertView.findViewById(R.id.delete);
			convertView.setTag(holder);
		}
		// A final copy of the holder, so the anonymous delete listener can reach this row's
		// swipeView.
		final ViewHolder holder1 = holder;
		ImageLoader.getInstance().displayImage(yue.getLogo(), holder.im_yueactive_headimg,ImageLoadUtils.getDisplayNoRudioImageOptions(context));
		holder.tv_yueactive_title.setText(yue.getVName());
		// The start time must be at least 16 characters long: characters 0 to 9 feed
		// TimeUtil.yueTime, and characters 11 to 15 of both times form the "HH:mm - HH:mm" part;
		// shorter input throws StringIndexOutOfBoundsException.
		holder.tv_yueactive_time.setText(TimeUtil.yueTime(yue.getStime().substring(0, 10))+ "  " +yue.getStime().substring(11, 16)+" - "+yue.getEtime().substring(11, 16));
		
		// Codes other than 1, 2 and 0 set no label, leaving a recycled row's old text; a null code
		// throws NullPointerException.
		if (yue.getFeeType().equals("1")) {
			holder.tv_yueactive_fee.setText("我请客");
		}else if (yue.getFeeType().equals("2")) {
			holder.tv_yueactive_fee.setText("TA请客");
		}else if (yue.getFeeType().equals("0")) {
			holder.tv_yueactive_fee.setText("AA制");
		}
		
		if (TextUtils.isEmpty(yue.getDistance())) {
			holder.tv_yueactive_diatance.setVisibility(View.GONE);
		}else {
			holder.tv_yueactive_diatance.setVisibility(View.VISIBLE);
			holder.tv_yueactive_diatance.setText(yue.getDistance());
		}

		
			// An empty nickname falls back to the fixed prefix plus MD5.MD5 of the uid.
			if (!TextUtils.isEmpty(yue.getNickName())) {
				holder.tv_yueactive_name.setText(yue.getNickName());
			}else {
				holder.tv_yueactive_name.setText("动友"+ MD5.MD5(yue.getUid()));
			}
		
		
		// Sex 0 hides the tag; 1 and 2 restyle it and the name colour. Other codes show the tag
		// with whatever styling the recycled row last had. An age of "0" blanks the tag text.
		if (list.get(position).getSex().equals("0")) {
			holder.tv_yueactive_sex_age.setVisibility(View.GONE);
			holder.tv_yueactive_name.setTextColor(context.getResources().getColor(R.color.yue_sex_fen));
		
		}else {
			holder.tv_yueactive_sex_age.setVisibility(View.VISIBLE);
			if (list.get(position).getSex().equals("1")) {
				
				holder.tv_yueactive_sex_age.setBackgroundResource(R.drawable.ic_boy);
				RoundImageUtils.setLeftImage(context,holder.tv_yueactive_sex_age,R.drawable.boy);
				holder.tv_yueactive_name.setTextColor(context.getResources().getColor(R.color.yue_sex_blue));
			} else if (list.get(position).getSex().equals("2")) {
				holder.tv_yueactive_sex_age.setBackgroundResource(R.drawable.ic_girl);
				RoundImageUtils.setLeftImage(context,holder.tv_yueactive_sex_age,R.drawable.girl);
				holder.tv_yueactive_name.setTextColor(context.getResources().getColor(R.color.yue_sex_fen));
			}
			if (list.get(position).getAge().equals("0")) {
				holder.tv_yueactive_sex_age.setText("");
			}else {
				holder.tv_yueactive_sex_age.setText(list.get(position).getAge());
			}
			
		}
		
		if (TextUtils.isEmpty(yue.getDesc())) {
			holder.tv_yueactive_desc.setVisibility(View.GONE);
		}else {
			holder.tv_yueactive_desc.setVisibility(View.VISIBLE);
			holder.tv_yueactive_desc.setText(yue.getDesc());
		}
		

		
		// Throws ClassCastException unless the context is an Activity.
		holder.tv_yueactive_sporttype.setText(AreaSelectUtils.getSportIdType((Activity)context,yue.getSType()));
		holder.tv_yueactive_view.setText("查看  "+yue.getClickNum());
		holder.tv_yueactive_discuzz.setText("评论  "+yue.getCommentNum());
		holder.tv_yueactive_baoming.setText("报名  "+yue.getInNum());
		
		// Closes the swipe first, then removes the entry at the position captured at bind time and
		// notifies. getView then runs again, so every row's listeners are rebuilt with current
		// positions.
		holder.delete.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				holder1.swipeView.fastClose();
				list.remove(position);
				notifyDataSetChanged();
			}
		});
		// The record is passed into MyOnClickListener and read back from its param field, so the
		// click uses the record this row was bound to. With no stored user id it opens
		// QuickLoadActivity with an empty extra. Otherwise it opens ScanMySelfActivity with the
		// record's id and distance, then runs the base onClick.
		holder.yue_active_item.setOnClickListener(new MyOnClickListener(yue) {
			
			@Override
			public void onClick(View v) {
				
				if (TextUtils.isEmpty(DongSportApp.getInstance().getSpUtil().getMyUserId())) {
					ActivityUtils.startActivityForData((Activity) context,
							QuickLoadActivity.class, "");
				}else {
					ActivityUtils.startActivityForDataAndId((Activity) context,ScanMySelfActivity.class,((YueDemain)param).getId(),((YueDemain)param).getDistance());
					super.onClick(v);
				}
				
			}
		});
		
		return convertView;
	}
	
	/**
	 * Caches one row's views, including the swipe and delete views, and is stored as the row's
	 * tag.
	 */
	class ViewHolder{
		private ImageView im_yueactive_headimg;
		private TextView tv_yueactive_title;
		private TextView tv_yueactive_time;
		private TextView tv_yueactive_fee;
		private TextView tv_yueactive_name;
		private TextView tv_yueactive_sex_age;
		private TextView tv_yueactive_desc;
		private TextView tv_yueactive_sporttype;
		private TextView tv_yueactive_view;
		private TextView tv_yueactive_discuzz;
		private TextView tv_yueactive_baoming;
		private TextView tv_yueactive_diatance;
		private LinearLayout yue_active_item;
		private SwipeView swipeView;
		private TextView delete;
		
	}
}
