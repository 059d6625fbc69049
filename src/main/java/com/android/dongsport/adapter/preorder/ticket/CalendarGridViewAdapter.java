/*
 * Each cell's date is worked out from calStartDate plus its position, both in getItem (as a Date)
 * and in getView (as a yyyy-MM-dd string). A date gets a price only if it is in dataList and map
 * holds an entry for it. Such cells show black day text and a price, and the others show grey text
 * and no price. setSelectIndex marks one position for the highlight colour.
 */
package com.android.dongsport.adapter.preorder.ticket;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.dongsport.domain.preorder.TicketChoosePrice_detail;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Map;

/**
 * 票务日历的格子：六周共42天，从日历当前所指的那天（月视图的第一个周一）起。
 * 有票价的日期显示票价，可点；格子的 id 为 5000 + position，tag 为 ViewHolder，
 * dayTxt 的 tag 为 yyyy-MM-dd 形式的日期。
 */
public class CalendarGridViewAdapter extends BaseAdapter {

	private Activity activity;
	private Calendar calStartDate;
	private ArrayList<String> dataList;
	private Map<String, TicketChoosePrice_detail> map;
	/**
	 * -1 means no cell is highlighted, since positions run from 0 to 41.
	 */
	private int selectIndex = -1;
	/**
	 * Produces the yyyy-MM-dd keys that are looked up in both dataList and map.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

	public CalendarGridViewAdapter(Activity activity, Calendar calStartDate, ArrayList<String> dataList,
			Map<String, TicketChoosePrice_detail> map) {
		this.activity = activity;
		this.calStartDate = calStartDate;
		this.dataList = dataList;
		this.map = map;
	}

	public void setSelectIndex(int selectIndex) {
		this.selectIndex = selectIndex;
	}

	@Override
	public int getCount() {
		return 42;
	}

	@Override
	public Object getItem(int position) {
		// Cloned so the shared start calendar is never moved. Adding position days rolls across
		// month ends: a start of Jan 29 with position 5 gives Feb 3.
		Calendar day = (Calendar) calStartDate.clone();
		day.add(Calendar.DAY_OF_MONTH, position);
		return day.getTime();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// Cells are built in code: a vertical, centred LinearLayout holding the day number
			// above a smaller price text.
			LinearLayout cell = new LinearLayout(activity);
			cell.setOrientation(LinearLayout.VERTICAL);
			cell.setGravity(Gravity.CENTER);
			holder = new ViewHolder();
			holder.dayTxt = new TextView(activity);
			holder.dayTxt.setGravity(Gravity.CENTER);
			holder.priceTxt = new TextView(activity);
			holder.priceTxt.setGravity(Gravity.CENTER);
			holder.priceTxt.setTextSize(10);
			cell.addView(holder.dayTxt);
			cell.addView(holder.priceTxt);
			cell.setTag(holder);
			convertView = cell;
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Set on every bind, because a recycled cell may come from another position.
		convertView.setId(position + 5000);
		Calendar day = (Calendar) calStartDate.clone();
		day.add(Calendar.DAY_OF_MONTH, position);
		String date = dateFormat.format(day.getTime());
		holder.dayTxt.setTag(date);
		holder.dayTxt.setText(String.valueOf(day.get(Calendar.DAY_OF_MONTH)));
		// Both checks are needed: a date that is in dataList but has no map entry, or that is in
		// the map but not in dataList, gets no price.
		TicketChoosePrice_detail price = dataList.contains(date) ? map.get(date) : null;
		holder.priceTxt.setText(price == null ? "" : "¥" + price.getSalePrice());
		holder.dayTxt.setTextColor(price == null ? Color.GRAY : Color.BLACK);
		// The highlight needs both the selected position and a price, so a selected index without
		// a price shows no colour; every other cell is reset to transparent.
		convertView.setBackgroundColor(position == selectIndex && price != null ? Color.parseColor("#FFC22F") : Color.TRANSPARENT);
		return convertView;
	}

	public static class ViewHolder {
		public TextView dayTxt;
		public TextView priceTxt;
	}
}
