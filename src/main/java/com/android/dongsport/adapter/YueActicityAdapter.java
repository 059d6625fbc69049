/*
 * Binds a list of YueDemain records to rows built from the yueactive_item layout. getView either
 * reuses a recycled row through the ViewHolder stored in its tag or inflates a new row and caches
 * its child views. It then fills every field from the record at that position. The adapter reads
 * the caller's ArrayList directly, so getCount and getView follow changes to that list, or to a
 * list passed to setList, once the adapter is notified.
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

import com.android.dongsport.R;
import com.android.dongsport.domain.YueDemain;
import com.android.dongsport.utils.AreaSelectUtils;
import com.android.dongsport.utils.ImageLoadUtils;
import com.android.dongsport.utils.MD5;
import com.android.dongsport.utils.RoundImageUtils;
import com.android.dongsport.utils.TimeUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class YueActicityAdapter extends BaseAdapter {

	/**
	 * Used for inflation and resource lookups, and cast to Activity for the sport type lookup, so
	 * it has to be an Activity.
	 */
	private Context context;
	/**
	 * The caller's own list, not a copy; its size is the row count.
	 */
	private ArrayList<YueDemain> list;

	
	public YueActicityAdapter(Context context,ArrayList<YueDemain> list) {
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
	 * Swaps the backing list without refreshing; rows only change after notifyDataSetChanged is
	 * called on this adapter.
	 */
	public void setList(ArrayList<YueDemain> list) {
		this.list = list;
	}

	/**
	 * Returns null, and getItemId returns 0, for every position; row data is reached through
	 * getList instead.
	 */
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
		ViewHolder holder;
		YueDemain yue=list.get(position);
		// A recycled row is reused only if it is a LinearLayout, whose tag holds the ViewHolder
		// set at inflation; null or any other view is inflated afresh.
		if (convertView!=null && convertView instanceof LinearLayout) {
			holder=(ViewHolder) convertView.getTag();
		}else {
			convertView=View.inflate(context,R.layout.yueactive_item,null);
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
			convertView.setTag(holder);
		}
		ImageLoader.getInstance().displayImage(yue.getLogo(), holder.im_yueactive_headimg,ImageLoadUtils.getDisplayNoRudioImageOptions(context));
		holder.tv_yueactive_title.setText(yue.getVName());
		// Times are cut at fixed offsets: characters 0 to 9 of the start time go to
		// TimeUtil.yueTime, and characters 11 to 15 of each time give the clock part. A value
		// shaped like yyyy-MM-dd HH:mm:ss yields the date text followed by HH:mm - HH:mm. A string
		// shorter than 16 characters throws StringIndexOutOfBoundsException.
		holder.tv_yueactive_time.setText(TimeUtil.yueTime(yue.getStime().substring(0, 10))+ "  " +yue.getStime().substring(11, 16)+" - "+yue.getEtime().substring(11, 16));
		
		// Fee codes 1, 2 and 0 each pick a fixed label. Any other code sets no text, so a recycled
		// row keeps its earlier label. A null code throws NullPointerException.
		if (yue.getFeeType().equals("1")) {
			holder.tv_yueactive_fee.setText("我请客");
		}else if (yue.getFeeType().equals("2")) {
			holder.tv_yueactive_fee.setText("TA请客");
		}else if (yue.getFeeType().equals("0")) {
			holder.tv_yueactive_fee.setText("AA制");
		}
		
		// A null or empty distance hides the view with GONE, so it takes no space; visibility is
		// set in both branches because rows are recycled.
		if (TextUtils.isEmpty(yue.getDistance())) {
			holder.tv_yueactive_diatance.setVisibility(View.GONE);
		}else {
			holder.tv_yueactive_diatance.setVisibility(View.VISIBLE);
			holder.tv_yueactive_diatance.setText(yue.getDistance());
		}

		
			// Without a nickname, the name is the fixed prefix joined with MD5.MD5 of the user id.
			if (!TextUtils.isEmpty(yue.getNickName())) {
				holder.tv_yueactive_name.setText(yue.getNickName());
			}else {
				holder.tv_yueactive_name.setText("动友"+ MD5.MD5(yue.getUid()));
			}
		
		
		// Sex code 0 hides the sex/age tag and uses the yue_sex_fen name colour. Codes 1 and 2 set
		// the tag background, left image and name colour. Any other code shows the tag but keeps
		// the background and colour from the row's previous use.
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
			// An age of "0" leaves the tag visible with empty text instead of the number.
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
		

		
		// The cast throws ClassCastException unless the adapter was built with an Activity
		// context.
		holder.tv_yueactive_sporttype.setText(AreaSelectUtils.getSportIdType((Activity)context,yue.getSType()));
		// Each counter is its label, two spaces, then the number; a click count of 12 shows the
		// label followed by "  12".
		holder.tv_yueactive_view.setText("查看  "+yue.getClickNum());
		holder.tv_yueactive_discuzz.setText("评论  "+yue.getCommentNum());
		holder.tv_yueactive_baoming.setText("报名  "+yue.getInNum());
		
		return convertView;
	}
	
	/**
	 * Holds one row's child views so rebinding skips findViewById; it is stored as the row view's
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
		
	}
}
