/*
 * Feeds a list of sport meet-up entries (YueDemain) to an AdapterView and adds one fixed row. That
 * row sits at position 1, or is the only row when the list is null or empty. getCount adds that
 * row to the entry count. getView chooses the item layout or the fixed layout by position, then
 * shifts the index so data rows skip the inserted slot. Item rows are recycled through a
 * ViewHolder kept in the view's tag, and each bind fills in images, venue, title, time span, fee
 * mode, poster name and a remaining-seat label.
 */
package com.android.dongsport.adapter.yuesport;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.SpannableString;
import android.text.Spanned;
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

public class YueActicityAllAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<YueDemain> list;
	/**
	 * Seat label built by the latest getView call; as a field it keeps its value between rows
	 * until replaced.
	 */
	private SpannableString tSS;

	public YueActicityAllAdapter(Context context, ArrayList<YueDemain> list) {
		this.context = context;
		this.list = list;
	}

	/**
	 * Counts one more than the entries to make room for the fixed row: three entries give four
	 * rows, and a null or empty list gives one row holding only the fixed layout.
	 */
	@Override
	public int getCount() {
		if (this.list == null || this.list.size() == 0) {
			return 1;
		} else {
			return this.list.size() + 1;
		}

	}

	public ArrayList<YueDemain> getList() {
		return list;
	}

	public void setList(ArrayList<YueDemain> list) {
		this.list = list;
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
	public View getView(int position, View convertView, ViewGroup arg2) {
		YueDemain yue;
		ViewHolder viewHolder;
		// Position 1 is kept for the fixed layout; every other position binds a data row when
		// there is data.
		if (this.list != null && this.list.size() != 0 && position != 1) {

			// A recycled view that is not a LinearLayout is not treated as an item row, so a new
			// item row is inflated and tagged with its holder.
			if (convertView == null || !(convertView instanceof LinearLayout)) {
				convertView = View.inflate(context, R.layout.yueactive_item,
						null);
				viewHolder = new ViewHolder();
				viewHolder.im_yueactive_headimg = (ImageView) convertView
						.findViewById(R.id.im_yueactive_headimg);
				viewHolder.tv_yueactive_fieldname = (TextView) convertView
						.findViewById(R.id.tv_yueactive_fieldname);
				viewHolder.tv_yueactive_title = (TextView) convertView
						.findViewById(R.id.tv_yueactive_title);
				viewHolder.tv_yueactive_time = (TextView) convertView
						.findViewById(R.id.tv_yueactive_time);
				viewHolder.tv_yueactive_fee = (TextView) convertView
						.findViewById(R.id.tv_yueactive_fee);
				viewHolder.tv_yueactive_name = (TextView) convertView
						.findViewById(R.id.tv_yueactive_name);
				viewHolder.tv_yueactive_num = (TextView) convertView
						.findViewById(R.id.tv_yueactive_num);
				viewHolder.yue_active_item = (ImageView) convertView
						.findViewById(R.id.yue_active_item);
				viewHolder.im_yueactive_sex = (ImageView) convertView
						.findViewById(R.id.im_yueactive_sex);

				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			// Maps the row to its entry around the inserted slot: position 0 is entry 0, position
			// 2 is entry 1, position 3 is entry 2, and so on.
			if (position == 0) {
				yue = this.list.get(position);
			} else {
				yue = this.list.get(position - 1);
			}

			ImageLoader.getInstance().displayImage(yue.getLogo(),
					viewHolder.im_yueactive_headimg,
					ImageLoadUtils.getDisplayNoRudioImageOptions(this.context));
			ImageLoader.getInstance().displayImage(yue.getSignImg(),
					viewHolder.yue_active_item,
					ImageLoadUtils.getYueSmallRudioImageOptions(this.context));
			viewHolder.tv_yueactive_fieldname.setText(yue.getVName());
			String sexs = yue.getSex();
			// Codes "1" and "2" each pick an icon; any other value sets an empty drawable so a
			// recycled row drops the previous icon.
			if (sexs.equals("1")) {
				viewHolder.im_yueactive_sex.setBackground(context
						.getResources().getDrawable(R.drawable.nansheng2));
			} else if (sexs.equals("2")) {
				viewHolder.im_yueactive_sex.setBackground(context
						.getResources().getDrawable(R.drawable.nvsheng));
			} else {
				viewHolder.im_yueactive_sex.setBackground(new BitmapDrawable());
			}
			String title = yue.getTitle();

			viewHolder.tv_yueactive_title.setText(title);
			// Expects the date in the first ten characters of the start time and HH:mm at
			// characters 11 to 15 of both times; shorter strings make substring throw.
			viewHolder.tv_yueactive_time.setText(TimeUtil.yueTime(yue.getStime()
					.substring(0, 10)) + "  "
					+ yue.getStime().substring(11, 16) + " - "
					+ yue.getEtime().substring(11, 16));
			if (yue.getFeeType().equals("1")) {
				viewHolder.tv_yueactive_fee.setText("我请客");
			} else if (yue.getFeeType().equals("2")) {
				viewHolder.tv_yueactive_fee.setText("TA请客");
			} else if (yue.getFeeType().equals("0")) {
				viewHolder.tv_yueactive_fee.setText("AA制");
			}

			if (!TextUtils.isEmpty(yue.getNickName())) {
				viewHolder.tv_yueactive_name.setText(yue.getNickName());
			} else {
				viewHolder.tv_yueactive_name.setText("动友"
						+ MD5.MD5(yue.getUid()));
			}
			// Free seats are total people minus joined count; both must be numeric strings or
			// parseInt throws.
			int i = Integer.parseInt(yue.getPeopleNum())
					- Integer.parseInt(yue.getInNum());

			if (i > 0) {
				// With one seat left, the digit at index 2 of the text is enlarged to 28dp
				// (converted to pixels) and coloured orange.
				if (i == 1) {
					tSS = new SpannableString("仅余1个位置");
					tSS.setSpan(new ForegroundColorSpan(context.getResources()
							.getColor(R.color.orange)), 2, 3,
							Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					tSS.setSpan(new AbsoluteSizeSpan(DensityUtil.dip2px(
							context, 28)), 2, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				} else {
					String str = "";
					// More than five seats shows "5+", and two to five show the exact count; in
					// both cases only the digit at index 1 is enlarged, so in "余5+个位置" the "+"
					// keeps the normal size.
					if (i > 5) {
						str = "余5+个位置";
					} else {
						str = "余" + i + "个位置";
					}
					tSS = new SpannableString(str);
					tSS.setSpan(
							new AbsoluteSizeSpan(DensityUtil.dip2px(context,
									28)), 1, 2,
							Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
					);
				}
			}
			viewHolder.tv_yueactive_num.setText(tSS);

			// A full entry replaces the seat label set just above.
			if (i == 0) {
				viewHolder.tv_yueactive_num.setText("已报满");
			}

		} else {
			// Reached for position 1 and for the single row of an empty list; the view is inflated
			// fresh every time and binds no data.
			convertView = View.inflate(context, R.layout.spicalyueactive_item,
					null);
		}
		return convertView;
	}

	class ViewHolder {
		private ImageView im_yueactive_headimg, im_yueactive_sex, yue_active_item;
		private TextView tv_yueactive_fieldname, tv_yueactive_title,
				tv_yueactive_time, tv_yueactive_fee, tv_yueactive_name,
				tv_yueactive_num;
	}
}
