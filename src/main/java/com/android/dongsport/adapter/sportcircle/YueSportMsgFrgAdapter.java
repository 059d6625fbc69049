/*
 * Shows a list of messages with avatar, display name, content, gender and age badge, and a short
 * time. The fee type string sets the content color and decides whether tapping the avatar opens
 * another user's home page. Each bind first clears the avatar listener and restores the content
 * color saved at inflate time, then sets them for the current item, so recycled rows keep no stale
 * state. The static isToday and toDate helpers parse date strings with a separate formatter per
 * thread.
 */
package com.android.dongsport.adapter.sportcircle;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.dongsport.R;
import com.android.dongsport.activity.OthersHomePageActivity;
import com.android.dongsport.domain.User;
import com.android.dongsport.domain.yuesport.YueSportMsg;
import com.android.dongsport.utils.ActivityUtils;
import com.android.dongsport.utils.ImageLoadUtils;
import com.android.dongsport.utils.MD5;
import com.android.dongsport.utils.RoundImageUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class YueSportMsgFrgAdapter extends BaseAdapter {
	private ArrayList<YueSportMsg> list;
	private Context context;

	class ViewHolder {
		private ImageView iv_newslist_head;//头像
		private TextView tv_newslist_name;
		private TextView tv_newslist_detail;//详情
		private TextView tv_newslist_sex_age;//性别、年龄
		/**
		 * The content view's colors as loaded from the layout, saved once when the row is
		 * inflated. They are restored on each bind before the fee type color is applied.
		 */
		private ColorStateList detailColor;
		private TextView tv_newslist_watch;
		
	}

	public YueSportMsgFrgAdapter(Context context, ArrayList<YueSportMsg> list) {
		this.list = list;
		this.context = context;
	}

	public ArrayList<YueSportMsg> getList() {
		return list;
	}

	/**
	 * Replaces the list reference only. The caller must notify the adapter for the list view to
	 * refresh.
	 */
	public void setList(ArrayList<YueSportMsg> list) {
		this.list = list;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;

		final YueSportMsg msg = list.get(position);
		if (convertView != null) {
			viewHolder = (ViewHolder) convertView.getTag();
		} else {
			convertView = View.inflate(context, R.layout.newslist_item, null);
			viewHolder = new ViewHolder();
			viewHolder.iv_newslist_head = (ImageView) convertView.findViewById(R.id.iv_newslist_head);
			viewHolder.tv_newslist_name = (TextView) convertView.findViewById(R.id.tv_newslist_name);
			viewHolder.tv_newslist_detail = (TextView) convertView.findViewById(R.id.tv_newslist_detail);
			viewHolder.tv_newslist_sex_age = (TextView) convertView.findViewById(R.id.tv_newslist_sex_age);
			viewHolder.tv_newslist_watch = (TextView) convertView.findViewById(R.id.tv_newslist_watch);
			viewHolder.detailColor = viewHolder.tv_newslist_detail.getTextColors();
			convertView.setTag(viewHolder);
		}

		//头像设置
		ImageLoader.getInstance().displayImage(msg.getLogo(), viewHolder.iv_newslist_head, ImageLoadUtils.getDisplayNoRudioImageOptions(context));
		// Removes the previous item's avatar listener and makes the avatar unclickable. A later
		// setOnClickListener makes it clickable again for fee types 2, 3 and 5.
		viewHolder.iv_newslist_head.setOnClickListener(null);
		viewHolder.iv_newslist_head.setClickable(false);
		if ("2".equals(msg.getFeeType())||"3".equals(msg.getFeeType())) {
			viewHolder.tv_newslist_detail.setTextColor(context.getResources().getColor(R.color.base_color));
			// For fee types 2 and 3, the user opened is built at bind time from the sender's ouid,
			// nickname and logo.
			User u= new User(msg.getOuid(), msg.getNickName(), msg.getLogo(), 0, "");
			viewHolder.iv_newslist_head.setOnClickListener(new MyUserListener(u));
		} 
		
		if (TextUtils.isEmpty(msg.getNickName())) {
			// With no nickname, the name falls back to "动友" followed by the MD5 of the ouid.
			viewHolder.tv_newslist_name.setText("动友" + MD5.MD5(msg.getOuid()));
		}else{
			viewHolder.tv_newslist_name.setText(msg.getNickName());
		}
		viewHolder.tv_newslist_detail.setTextColor(viewHolder.detailColor);
		// Fee types "0" and "4" use gray, "2" and "3" the base color, and all others keep the
		// layout color. Type "5" also gets an avatar listener.
		if("0".equals(msg.getFeeType())||"4".equals(msg.getFeeType())){
			viewHolder.tv_newslist_detail.setTextColor(context.getResources().getColor(R.color.gray9));
		}else if("2".equals(msg.getFeeType())||"3".equals(msg.getFeeType())){
			viewHolder.tv_newslist_detail.setTextColor(context.getResources().getColor(R.color.base_color));
		}else if("5".equals(msg.getFeeType())){
			viewHolder.iv_newslist_head.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					User u = null;
					// Reads the item at click time, not at bind time. A type "4" item would open
					// the profile of its uid, and any other type that of its ouid.
					if("4".equals(list.get(position).getFeeType())){
						u = new User(list.get(position).getUid(), list.get(position).getNickName(), list.get(position).getLogo(), 0, "");
					}else{
						u = new User(list.get(position).getOuid(), list.get(position).getNickName(), list.get(position).getLogo(), 0, "");
					}
					ActivityUtils.startActivityForUser((Activity) context, OthersHomePageActivity.class, u);
				}
			});
		}
		//消息内容
		viewHolder.tv_newslist_detail.setText(msg.getContent());
		//性别、年龄赋值
		if ("0".equals(msg.getAge()) && "0".equals(msg.getSex())) {
			viewHolder.tv_newslist_sex_age.setVisibility(View.GONE);
		} else {
			viewHolder.tv_newslist_sex_age.setVisibility(View.VISIBLE);
			if ("1".equals(msg.getSex())) {// 男用蓝色背景
				viewHolder.tv_newslist_sex_age.setBackgroundResource(R.drawable.blue_4_shape);
				RoundImageUtils.setLeftImage(context, viewHolder.tv_newslist_sex_age, R.drawable.boy);
			} else if ("2".equals(msg.getSex())) {
				RoundImageUtils.setLeftImage(context, viewHolder.tv_newslist_sex_age, R.drawable.girl);
				viewHolder.tv_newslist_sex_age.setBackgroundResource(R.drawable.red_4_shape);
			}
			viewHolder.tv_newslist_sex_age.setText(msg.getAge());
		}
		//时间赋值
		String dateStr = msg.getCtime();
		// Expects ctime in "yyyy-MM-dd HH:mm:ss" form. Characters 5 to 10 give the month, day and
		// a space, and 11 to 15 give hour and minute, with one more space added between them. A
		// shorter string throws StringIndexOutOfBoundsException.
		viewHolder.tv_newslist_watch.setText(dateStr.substring(5, 11) + " " + dateStr.substring(11, 16));

		return convertView;
	}
	
	/**
	 * Holds the user captured at bind time and opens that user's home page on click; the context
	 * must be an Activity for the cast.
	 */
	class MyUserListener implements View.OnClickListener {
		private User u;
		public MyUserListener(User u) {
			this.u = u;
		}
		@Override
		public void onClick(View view) {
			ActivityUtils.startActivityForUser((Activity) context, OthersHomePageActivity.class, u);
		}
	}
	
	  /**
	   * SimpleDateFormat is not thread-safe, so each thread gets its own full date-time formatter
	   * from this ThreadLocal.
	   */
	  private static final ThreadLocal<SimpleDateFormat> dateFormater = new ThreadLocal<SimpleDateFormat>() {
		    @Override
		    protected SimpleDateFormat initialValue() {
		      return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		    }
	  };
	  
	  /**
	   * A day-only formatter, used by isToday to compare calendar days as strings.
	   */
	  private static final ThreadLocal<SimpleDateFormat> dateFormater2 = new ThreadLocal<SimpleDateFormat>() {
		    @Override
		    protected SimpleDateFormat initialValue() {
		      return new SimpleDateFormat("yyyy-MM-dd");
		    }
	  };
	  
	  /**
	   * 判断给定字符串时间是否为今日
	   * @return boolean
	   */
	  public static boolean isToday(String sdate) {
	        // Parses the string, formats both it and the current time as day strings in the
	        // default time zone, and returns true only when they match. A string that cannot be
	        // parsed gives false.
	        boolean b = false;
	        Date time = toDate(sdate);
	        Date today = new Date();
	        if (time != null) {
	            String nowDate = dateFormater2.get().format(today);
	            String timeDate = dateFormater2.get().format(time);
	            if (nowDate.equals(timeDate)) {
	                b = true;
	            }
	        }
	        return b;
	    }

	    /**
	     * 将字符串转位日期类型，无法解析时返回null
	     */
	    public static Date toDate(String sdate) {
	        // Parses with the "yyyy-MM-dd HH:mm:ss" pattern. A ParseException is caught and turned
	        // into null, and isToday relies on that.
	        try {
	            return dateFormater.get().parse(sdate);
	        } catch (ParseException e) {
	            return null;
	        }
	    }
	    
}
