/*
 * Backs a horizontal date strip built from VenueProductData entries, with one cell per entry plus
 * a trailing cell and no upper limit on the count. Each regular cell shows a weekday and a
 * month/day taken from the entry's travel date. The trailing cell is collapsed when unselected;
 * once it is selected through setSelectIndex(int, String), it shows the weekday and month/day of
 * the date passed there. Selection lives only in selectIndex and otherData, so the host must have
 * the list redrawn after changing them.
 */
package com.android.dongsport.adapter.preorder.venue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.dongsport.R;
import com.android.dongsport.domain.preorder.VenueProductData;
import com.android.dongsport.utils.CalendarUtil;

import java.util.ArrayList;
import java.util.Calendar;

public class HorizontalListViewAdapter2 extends BaseAdapter {
	public static String[] WEEK = { "周日", "周一", "周二", "周三", "周四", "周五", "周六" };
	private Context mContext;
	private LayoutInflater mInflater;
	private ArrayList<VenueProductData> sportnames;
	private int selectIndex = 0;
	private String otherData;

	public HorizontalListViewAdapter2(Context context,
			ArrayList<VenueProductData> names) {
		this.mContext = context;
		this.sportnames = names;
		mInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// One more than the list size to make room for the trailing cell; a null list yields no
		// cells.
		if (sportnames != null)
			return sportnames.size() + 1;
		else
			return 0;
	}

	@Override
	public Object getItem(int position) {

		return position;
	}

	@Override
	public long getItemId(int id) {
		return id;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder mViewHolder;
		if (convertView == null) {
			mViewHolder = new ViewHolder();
			convertView = mInflater.inflate(
					R.layout.fielddetailtime_detail_item, null);
			mViewHolder.tv_fielddetailtme_detail = (TextView) convertView
					.findViewById(R.id.tv_fielddetailtme_detail);
			mViewHolder.tv_fielddetailtme_detailday = (TextView) convertView
					.findViewById(R.id.tv_fielddetailtme_detailday);
			mViewHolder.rl_fielddetailtme = (RelativeLayout) convertView
					.findViewById(R.id.rl_fielddetailtme);
			mViewHolder.tv_fielddetailtme = (TextView) convertView
					.findViewById(R.id.tv_fielddetailtme);
			convertView.setTag(mViewHolder);
		} else {
			mViewHolder = (ViewHolder) convertView.getTag();
		}
		// Marks only the cell at selectIndex as selected, clearing the flag on recycled views.
		if (position == selectIndex) {
			convertView.setSelected(true);
		} else {
			convertView.setSelected(false);
		}

		if (position == sportnames.size() && position != selectIndex) {
			mViewHolder.rl_fielddetailtme.setVisibility(View.GONE);
		} else if (position == sportnames.size() && position == selectIndex) {
			mViewHolder.rl_fielddetailtme.setVisibility(View.VISIBLE);
			mViewHolder.tv_fielddetailtme.setVisibility(View.GONE);
			// otherData is split on dashes and parts 1 and 2 are joined as month/day;
			// CalendarUtil.strToDate gives the Date whose DAY_OF_WEEK minus one indexes WEEK, with
			// Sunday at 0.
			String[] split = otherData.split("-");
			String str = split[1] + "/" + split[2];
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(CalendarUtil.strToDate(otherData));
			mViewHolder.tv_fielddetailtme_detail.setText(WEEK[calendar
					.get(Calendar.DAY_OF_WEEK) - 1]);
			mViewHolder.tv_fielddetailtme_detailday.setText(str);
		} else {
			mViewHolder.rl_fielddetailtme.setVisibility(View.VISIBLE);
			mViewHolder.tv_fielddetailtme.setVisibility(View.GONE);
			mViewHolder.tv_fielddetailtme_detail.setText(sportnames.get(
					position).getWeek());
			// getTravelDate must have at least three dash-separated parts, since parts 1 and 2
			// form the month/day text.
			String date = sportnames.get(position).getTravelDate();
			String[] split = date.split("-");
			String str = split[1] + "/" + split[2];
			mViewHolder.tv_fielddetailtme_detailday.setText(str);
		}

		return convertView;
	}

	public void setSelectIndex(int i) {
		selectIndex = i;
	}

	/* 同时记录最后一项显示的日期 */
	public void setSelectIndex(int i, String ele) {
		selectIndex = i;
		otherData = ele;
	}

	/**
	 * Caches the cell's four child views in the view's tag so reused views skip findViewById.
	 */
	private static class ViewHolder { // 内部类
		private TextView tv_fielddetailtme_detail;
		private TextView tv_fielddetailtme_detailday;
		private RelativeLayout rl_fielddetailtme;
		private TextView tv_fielddetailtme;
	}
}
