/*
 * Binds each YueDemain activity to a row: the creator's avatar, the activity image, a sex icon,
 * the venue, the title, a time range, the fee mode, the creator's name and a remaining-places
 * label. The places label comes from peopleNum minus inNum. A single free place is coloured and
 * enlarged, and counts above five are capped in the text. setList swaps the backing list without
 * refreshing, so the caller must notify the adapter afterwards. Rows are reused only when the
 * recycled view is a LinearLayout.
 */
package com.android.dongsport.adapter.yuesport;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.dongsport.R;
import com.android.dongsport.domain.yuesport.YueDemain;
import com.android.dongsport.utils.DensityUtil;
import com.android.dongsport.utils.ImageLoadUtils;
import com.android.dongsport.utils.MD5;
import com.android.dongsport.utils.TimeUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class YueActicityAdapter extends BaseAdapter {
	private ArrayList<YueDemain> list;
	private Context context;
	/**
	 * This is a field, so it keeps its value between getView calls. It is replaced only when
	 * places remain, and a count of zero is overwritten with the full-house text.
	 */
	private SpannableString tSS;
	
	public YueActicityAdapter(Context context, ArrayList<YueDemain> list) {
		super();
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list shows no rows, so setList(null) is allowed.
		if(list == null){
			return 0;
		}else{
		return list.size();
		}
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	/**
	 * Returns the same list reference the adapter reads, so changes made through it show up on the
	 * next refresh.
	 */
	public ArrayList<YueDemain> getList() {
		return list;
	}
	public void setList(ArrayList<YueDemain> list) {
		this.list = list;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// The entry is read before the view is prepared, so an out-of-range position fails
		// immediately.
		final YueDemain demain = list.get(position);
		ViewHolder holder;
		if (convertView != null && convertView instanceof LinearLayout) {
			holder = (ViewHolder) convertView.getTag();
		} else {

			convertView = View.inflate(context, R.layout.yueactive_item, null);
			holder = new ViewHolder();
			holder.im_yueactive_headimg = (ImageView) convertView
					.findViewById(R.id.im_yueactive_headimg);
			holder.tv_yueactive_fieldname = (TextView) convertView
					.findViewById(R.id.tv_yueactive_fieldname);
			holder.tv_yueactive_title = (TextView) convertView
					.findViewById(R.id.tv_yueactive_title);
			holder.tv_yueactive_time = (TextView) convertView
					.findViewById(R.id.tv_yueactive_time);
			holder.tv_yueactive_fee = (TextView) convertView
					.findViewById(R.id.tv_yueactive_fee);
			holder.tv_yueactive_name = (TextView) convertView
					.findViewById(R.id.tv_yueactive_name);
			holder.tv_yueactive_num = (TextView) convertView
					.findViewById(R.id.tv_yueactive_num);
			holder.yue_active_item = (ImageView) convertView
					.findViewById(R.id.yue_active_item);
			holder.im_yueactive_sex = (ImageView) convertView
					.findViewById(R.id.im_yueactive_sex);
			convertView.setTag(holder);
		}

		ImageLoader.getInstance().displayImage(demain.getLogo(),
				holder.im_yueactive_headimg,
				ImageLoadUtils.getDisplayNoRudioImageOptions(context));
		ImageLoader.getInstance().displayImage(demain.getSignImg(),
				holder.yue_active_item,
				ImageLoadUtils.getYueSmallRudioImageOptions(context));
		String sex = demain.getSex();
		// sex must be non-null. Values other than "1" or "2" set an empty BitmapDrawable, which
		// clears any icon a recycled row still shows.
		if (sex.equals("1")) {
			holder.im_yueactive_sex.setBackground(context.getResources()
					.getDrawable(R.drawable.nansheng2));
		} else if (sex.equals("2")) {
			holder.im_yueactive_sex.setBackground(context.getResources()
					.getDrawable(R.drawable.nvsheng));
		} else {
			holder.im_yueactive_sex.setBackground(new BitmapDrawable());
		}

		holder.tv_yueactive_fieldname.setText(demain.getVName());
		String title = demain.getTitle();

		holder.tv_yueactive_title.setText(title);
		// stime and etime must each have at least 16 characters. The label reads "<day label>
		// HH:mm - HH:mm", with the day from stime's date and the clock times from characters 11–15
		// of each.
		String dateString=demain.getStime().substring(0,10);
		holder.tv_yueactive_time.setText(
			TimeUtil.yueTime(dateString) + "  " +	demain.getStime().substring(11, 16) + " - "+
				demain.getEtime().substring(11, 16));
		// 0 AA制:AA付款 1我请客: 请客费用 2 TA请客: TA请客
		if (demain.getFeeType().equals("1")) {
			holder.tv_yueactive_fee.setText("我请客");
		} else if (demain.getFeeType().equals("2")) {
			holder.tv_yueactive_fee.setText("TA请客");
		} else if (demain.getFeeType().equals("0")) {
			holder.tv_yueactive_fee.setText("AA制");
		}
		if (!TextUtils.isEmpty(demain.getNickName())) {
			holder.tv_yueactive_name.setText(demain.getNickName());
		} else {
			holder.tv_yueactive_name.setText("动友"
					+ MD5.MD5(demain.getUid()));
		}

		// parseInt throws if either count is not numeric. With 8 places and 5 joined, num is 3,
		// the text is "余3个位置" and index 1, the "3", is drawn at 28dp.
		int num = Integer.parseInt(demain.getPeopleNum())
				- Integer.parseInt(demain.getInNum());
		if (num > 0) {
			if (num == 1) {
				// Index 2 in "仅余1个位置" is the digit "1", which is both coloured orange and
				// enlarged.
				tSS = new SpannableString("仅余1个位置");
				tSS.setSpan(
						new ForegroundColorSpan(context.getResources()
								.getColor(R.color.orange)), 2, 3,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				tSS.setSpan(
						new AbsoluteSizeSpan(DensityUtil.dip2px(context,
								28)), 2, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			} else {
				String num_string="余" + num + "个位置";
				if(num>5){
					// Six or more free places all read "余5+个位置". The enlarge span still covers
					// only index 1, the "5".
					num_string="余5+个位置";
				}
				tSS = new SpannableString(num_string);
				tSS.setSpan(
						new AbsoluteSizeSpan(DensityUtil.dip2px(context,
								28)), 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		holder.tv_yueactive_num.setText(tSS);
		// For zero places this replaces the text set just above with the full-house label.
		if (num == 0) {
			holder.tv_yueactive_num.setText("已报满");
		}

		return convertView;
	}

	/**
	 * Holds the nine child views, looked up once per inflated row.
	 */
	class ViewHolder {

		private ImageView im_yueactive_headimg;
		private TextView tv_yueactive_fieldname;
		private TextView tv_yueactive_title;
		private TextView tv_yueactive_time;
		private TextView tv_yueactive_fee;
		private TextView tv_yueactive_name;
		private TextView tv_yueactive_num;
		private ImageView yue_active_item;
		private ImageView im_yueactive_sex;

	}
}
