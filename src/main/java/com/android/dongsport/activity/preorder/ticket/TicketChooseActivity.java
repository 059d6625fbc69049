/*
 * Shows a month calendar of ticket prices for one product and returns the price detail of the day
 * the user taps. The product number comes from the launching intent's "data" extra. initRequestVo
 * builds the price request for today, init sends it, and the callback from initDataCallback
 * indexes the response by date and rebuilds the grid. Vertical flings change monthAdd and fetch
 * prices from the first of the chosen month, redrawing through the same steps. The shared Calendar
 * field calender feeds the request date, the week and month start adjustments and the adapter.
 */
package com.android.dongsport.activity.preorder.ticket;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.GestureDetector.OnGestureListener;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.dongsport.R;
import com.android.dongsport.adapter.preorder.ticket.CalendarGridViewAdapter;
import com.android.dongsport.adapter.preorder.ticket.CalendarGridViewAdapter.ViewHolder;
import com.android.dongsport.base.BaseActivity;
import com.android.dongsport.domain.preorder.TicketChoosePrice_detail;
import com.android.dongsport.net.RequestVo;
import com.android.dongsport.parser.TicketPriceParse;
import com.android.dongsport.utils.ConstantsDongSport;
import com.android.dongsport.utils.DensityUtil;
import com.android.dongsport.utils.StringUtil;
import com.android.dongsport.view.CalendarGridView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * 门票选择界面
 */
public class TicketChooseActivity extends BaseActivity implements
		OnGestureListener {

	@Override
	public void onClick(View v) {

		// Only the back button is wired to this listener, so any other id is ignored.
		if (v.getId() == R.id.btnBack) {
			finish();
		}
	}

	@Override
	protected void setMyContentView() {
		setContentView(R.layout.ticket_choose);
		// The activity itself is the gesture listener, so flings reach onFling below.
		gestureDetector = new GestureDetector(TicketChooseActivity.this);

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// Touches the activity receives outside its child views go to the detector, so a vertical
		// fling anywhere can change the month.
		return gestureDetector.onTouchEvent(event);
	}

	@Override
	protected void initRequestVo() {
		// The yyyy-MM-dd pattern fixes the positions that later substring calls rely on: year at 0
		// to 4, month at 5 to 7.
		dateFormat24 = new SimpleDateFormat("yyyy-MM-dd");
		calender = Calendar.getInstance();
		data = dateFormat24.format(calender.getTime());
		// getIntent().getExtras() must be non-null and hold the product number under "data", or
		// building the URL fails here.
		requestVo = new RequestVo(
				"https://api.ticketing.example/api/order/info/getTicketPrice.jsp"
						+ ConstantsDongSport.SERVER_URL_add + "&productNo="
						+ getIntent().getExtras().getString("data")
						+ "&travelDate=" + data, context,
				null, new TicketPriceParse());
	}

	@Override
	protected void initDataCallback() {
		callback = new DataCallback<ArrayList<TicketChoosePrice_detail>>() {

			@Override
			public void processData(ArrayList<TicketChoosePrice_detail> ticketChoosePriceDetail) {
				// Dates go into dataList in server order, and map keys each date to its detail.
				// With a duplicate date, the later entry replaces the earlier one in map, while
				// dataList keeps both.
				ticketChoosePriceDetails = ticketChoosePriceDetail;
				dataList = new ArrayList<String>();
				map = new HashMap<String, TicketChoosePrice_detail>();
				for (int i = 0; i < ticketChoosePriceDetails.size(); i++) {
					dataList.add(ticketChoosePriceDetails.get(i).getDate());
					// 以日期为键，价格详情为值，存入map，方便展示在每个日期下的价格
					map.put(ticketChoosePriceDetails.get(i).getDate(),
							ticketChoosePriceDetails.get(i));
				}

				mCalendarMainLayout = (RelativeLayout) findViewById(R.id.calendar_main);
				mContext = TicketChooseActivity.this;
				// The order matters: calender is first moved back to its week's Sunday, the grid
				// and adapter are then built from it, and only afterwards is it moved again to a
				// month start.
				updateStartDateForWeek(calender);
				generateContetView(mCalendarMainLayout);
				BindCurrentWeekView();

			}
		};

	}

	@Override
	protected void init() {
		btnBack = (TextView) findViewById(R.id.btnBack);
		/**
		 * 当前门票日历时间
		 */
		String temp = dateFormat24.format(Calendar.getInstance().getTime());
		current_time_text = (TextView) findViewById(R.id.current_time_text);
		// The month is the two-digit "MM" text handed to StringUtil.MonthToBig, which supplies the
		// text shown before "月".
		current_time_text.setText(temp.substring(0, 4) + "年 "
				+ StringUtil.MonthToBig(temp.substring(5, 7)) + "月");
		getDataForServer(requestVo, callback);
	}

	private void BindCurrentWeekView() {
		updateStartDateForMonth(calender);
	}

	/**
	 * 此方法可以获取某周的第一天
	 * 
	 * @param calendar
	 */
	private void updateStartDateForWeek(Calendar calendar) {
		// Moves back DAY_OF_WEEK minus 1 days, so the calendar lands on the Sunday on or before
		// the current day. A day of zero or below rolls into the previous month because Calendar
		// is lenient by default: a Wednesday on the 2nd gives -1, which is two days before the
		// 1st.
		int week = calendar.get(java.util.Calendar.DAY_OF_WEEK);
		int day = calendar.get(calendar.DATE);
		if (week == java.util.Calendar.SUNDAY) {
			calendar.set(java.util.Calendar.DAY_OF_MONTH, day);
		} else if (week == java.util.Calendar.MONDAY) {
			calendar.set(java.util.Calendar.DAY_OF_MONTH, day - 1);
		} else if (week == java.util.Calendar.TUESDAY) {
			calendar.set(java.util.Calendar.DAY_OF_MONTH, day - 2);
		} else if (week == java.util.Calendar.WEDNESDAY) {
			calendar.set(java.util.Calendar.DAY_OF_MONTH, day - 3);
		} else if (week == java.util.Calendar.THURSDAY) {
			calendar.set(java.util.Calendar.DAY_OF_MONTH, day - 4);
		} else if (week == java.util.Calendar.FRIDAY) {
			calendar.set(java.util.Calendar.DAY_OF_MONTH, day - 5);
		} else if (week == java.util.Calendar.SATURDAY) {
			calendar.set(java.util.Calendar.DAY_OF_MONTH, day - 6);
		}
	}

	/**
	 * 此方法可以把某月的第一天设为日历的第一天
	 * 
	 * @param calendar
	 */
	private void updateStartDateForMonth(Calendar calendar) {
		calendar.set(Calendar.DATE, 1); // 把日期设置为当月第一天
		// DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so subtracting 2 gives the days since
		// Monday. Sunday gives -1, which is turned into 6 below.
		int week = calendar.get(Calendar.DAY_OF_WEEK) - 2; // 这里可能出现负数，也就相当于-1
		if (week < 0) {
			week = 6;
		}
		// Steps back to the Monday on or before the 1st. If the 1st is a Wednesday (4), week is 2
		// and two days are removed. If it is a Sunday, six days are removed.
		calendar.add(Calendar.DAY_OF_WEEK, -week); // 周一第一位
	}

	private void generateContetView(RelativeLayout layout) {
		// Each rebuild drops the previous grid container, so only one month's grid is ever
		// attached.
		layout.removeAllViews();

		gridview_layout = new LinearLayout(this);
		// 设置左右距离
		gridview_layout.setPadding(DensityUtil.dip2px(mContext, 13), 0,
				DensityUtil.dip2px(mContext, 13), 0);
		gridview_layout.setId(CAL_LAYOUT_ID);
		CreateGirdView();
		android.widget.RelativeLayout.LayoutParams contentParams = new android.widget.RelativeLayout.LayoutParams(
				android.widget.RelativeLayout.LayoutParams.FILL_PARENT,
				android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT);
		layout.addView(gridview_layout, contentParams);
	}

	// 月份日期
	private void CreateGirdView() {
		currentGridView = new CalendarGridView(mContext);
		// The adapter receives the current calender along with the date list and the price map it
		// uses to lay out and label the cells.
		currentGridAdapter = new CalendarGridViewAdapter(this, calender,
				dataList, map);
		currentGridView.setAdapter(currentGridAdapter);
		currentGridView.setId(CAL_LAYOUT_ID);
		currentGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));

		currentGridView.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View view, MotionEvent event) {
				// Every event passes through the detector first. Because onDown returns false,
				// taps still reach the grid, so item clicks keep working alongside flings.
				return gestureDetector.onTouchEvent(event);
			}
		});
		currentGridView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				view.setSelected(false);
				// Records the tapped position so the adapter can redraw the highlight, even when
				// the day has no price.
				currentGridAdapter.setSelectIndex(position);
				currentGridAdapter.notifyDataSetChanged();
				// 当前点击的View
				View curr_view = currentGridView.findViewById(position + 5000);
				if (null != curr_view) {
					// 通过tag标签 获取viewholder
					ViewHolder myViewHolder = (ViewHolder) curr_view.getTag();
					dataString = (String) myViewHolder.dayTxt.getTag();
					// 判断数据集合中是否存在tag数据
					if (dataList.contains(dataString)) {
						TicketChoosePrice_detail ticketChoosePriceDetail = map.get(dataString);
						Bundle bundle = new Bundle();
						bundle.putSerializable("TicketChoosePrice_detail",
								ticketChoosePriceDetail);
						Intent intent = new Intent();
						intent.putExtras(bundle);
						// Result code 1 carries the chosen day's detail under the key
						// "TicketChoosePrice_detail".
						setResult(1, intent);
						finish();
					}
				}
			}
		});
		if (gridview_layout.getChildCount() != 0) {
			// 删除到外面的时候 ，需要把里面的都清空
			gridview_layout.removeAllViews();
		}
		gridview_layout.addView(currentGridView);
	}

	@Override
	protected void initListener() {
		btnBack.setOnClickListener(this);
	}

	private static final int CAL_LAYOUT_ID = 55;
	/**
	 * 保存从服务器中获取的数据
	 */
	private ArrayList<TicketChoosePrice_detail> ticketChoosePriceDetails = new ArrayList<TicketChoosePrice_detail>();
	/**
	 * The date.
	 */
	private Calendar calender;
	private RelativeLayout mCalendarMainLayout;
	private SimpleDateFormat dateFormat24;
	public LayoutInflater inflater;
	private Context mContext;
	private CalendarGridViewAdapter currentGridAdapter;
	/**
	 * 当前的GridView
	 */
	private GridView currentGridView;
	private LinearLayout gridview_layout;
	/**
	 * 当前的日期
	 */
	private String data;
	private String dataString;
	/**
	 * Dates that have prices for the month on screen. Each response replaces both this list and
	 * map.
	 */
	private ArrayList<String> dataList = new ArrayList<String>();
	private Map<String, TicketChoosePrice_detail> map = new HashMap<String, TicketChoosePrice_detail>();
	private TextView btnBack;
	/**
	 * 当前月 比 本月 多多少月
	 */
	private int monthAdd = 0;
	TextView current_time_text;
	private DataCallback<?> callback;
	private RequestVo requestVo;
	LinearLayout current_vip_level_layout;
	// 权限布局
	RelativeLayout get_qidian_money_authority_layout;
	// 权限
	ImageView icon_01, icon_02, icon_03;
	// 权限文字
	TextView current_authority_txt;
	// 权限等级
	TextView current_vip_level_txt;
	// 权限图标
	LinearLayout tequan_layout;
	/**
	 * 创建手势检测器
	 */
	private GestureDetector gestureDetector = null;

	// =========手势区域===========

	@Override
	public boolean onDown(MotionEvent e) {
		// Returning false leaves touch-down handling to the view that owns it, such as the grid.
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// Y grows downward, so a start more than 30 pixels below the end is an upward swipe, which
		// advances one month.
		if (e1.getY() - e2.getY() > 30) {
			// 向上滑动

			monthAdd++;
			addMonthView();
			return true;
		} else if (e1.getY() - e2.getY() < -30) {
			// 向下滑动

			if (monthAdd > 0) {
				monthAdd--;
				addMonthView();
				return true;
			}
		}

		// Small drags, and downward swipes on the current month, are not consumed.
		return false;
	}

	/**
	 * 示例：当前三月，前滚到四月
	 */
	private void addMonthView() {
		if (monthAdd >= 0) {
			// Always restarts from now and adds monthAdd, rather than stepping from the month
			// shown, so repeated flings cannot drift.
			int currentMonth = Calendar.getInstance().get(Calendar.MONTH);
			calender = Calendar.getInstance();
			// add() carries months past December into the next year and keeps the day within the
			// target month. For example, December plus 2 gives February of the following year.
			calender.add(Calendar.MONTH, monthAdd);
			final Calendar monthCalender = calender;
			final int requestMonth = monthAdd;
			// The label changes at once, before the response arrives. The request then uses
			// "yyyy-MM-" plus "01", which asks for prices from the 1st of that month.
			data = dateFormat24.format(calender.getTime());
			current_time_text.setText(data.substring(0, 4) + "年 "
					+ StringUtil.MonthToBig(data.substring(5, 7)) + "月");
			requestVo = new RequestVo(
					"https://api.ticketing.example/api/order/info/getTicketPrice.jsp"
							+ ConstantsDongSport.SERVER_URL_add
							+ "&productNo="
							+ getIntent().getExtras().getString("data")
							+ "&travelDate=" + data.substring(0, 8) + "01",
					context, null, new TicketPriceParse());
			getDataForServer(requestVo, new DataCallback<ArrayList<TicketChoosePrice_detail>>() {

				@Override
				public void processData(ArrayList<TicketChoosePrice_detail> ticketChoosePriceDetail) {
					// A newer fling has changed monthAdd since this request was sent, so this
					// response is for a month no longer wanted and is dropped.
					if (requestMonth != monthAdd) {
						return;
					}
					// Restores the Calendar this request was built from, because a later fling may
					// have replaced the field with another instance.
					calender = monthCalender;
					ticketChoosePriceDetails = ticketChoosePriceDetail;
					dataList = new ArrayList<String>();
					map = new HashMap<String, TicketChoosePrice_detail>();
					for (int i = 0; i < ticketChoosePriceDetails.size(); i++) {
						dataList.add(ticketChoosePriceDetails.get(i).getDate());
						// 以日期为键，价格详情为值，存入map，方便展示在每个日期下的价格
						map.put(ticketChoosePriceDetails.get(i).getDate(),
								ticketChoosePriceDetails.get(i));
					}
					mCalendarMainLayout = (RelativeLayout) findViewById(R.id.calendar_main);
					mContext = TicketChooseActivity.this;
					// Repeats the initial callback's steps in the same order, now applied to the
					// selected month.
					updateStartDateForWeek(calender);
					generateContetView(mCalendarMainLayout);
					BindCurrentWeekView();

				}
			});
		}
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		// Scrolls are not consumed, so only onFling reacts to swipes.
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

}
