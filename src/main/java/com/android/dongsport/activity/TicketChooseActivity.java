/*
 * Shows a month calendar of ticket prices for the product number passed in the launching Intent's
 * "data" extra, and returns the price detail of a tapped date to the caller. initRequestVo builds
 * the first request for today's date and init sends it. The callback then rebuilds the date list
 * and the date-to-price map and redraws the grid through generateContetView. Vertical flings
 * change monthAdd, which addMonthView turns into a month offset from today, a new request and a
 * new grid. Tapping a date that has price data sets result code 1 with that detail as a
 * Serializable extra and closes the page.
 */
package com.android.dongsport.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.dongsport.R;
import com.android.dongsport.adapter.CalendarGridViewAdapter;
import com.android.dongsport.base.BaseActivity;
import com.android.dongsport.domain.TicketChoosePrice_detail;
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

	public class TicketChooseActivity extends BaseActivity implements GestureDetector.OnGestureListener{
		private LinearLayout gridview_layout;
		private CalendarGridViewAdapter currentGridAdapter ;
		private 	GridView currentGridView;
		/**
		 * The wrapper layout and the grid view it contains both receive this same id.
		 */
		private static final int CAL_LAYOUT_ID = 0x37;
		private Context mContext;
		public LayoutInflater inflater;
		private	 RelativeLayout	 mCalendarMainLayout;
		private ArrayList<TicketChoosePrice_detail> ticketPrices = new ArrayList<TicketChoosePrice_detail>();
		private DataCallback<?> callback;
		private RequestVo vo;
		private String data;
		private Calendar calender;
		private TextView btnBack;
		/**
		 * dataList holds each priced date string, and map links that string to its price detail.
		 * Both are replaced with new objects on each response, and the grid is then rebuilt from
		 * the new ones.
		 */
		private ArrayList<String> dataList = new ArrayList<String>();
		private Map<String ,TicketChoosePrice_detail > map = new HashMap<String ,TicketChoosePrice_detail>();
		private	 SimpleDateFormat dateFormat24;
		TextView current_time_text;
		ImageView icon_01;
		ImageView icon_02;
		ImageView icon_03;
		RelativeLayout get_qidian_money_authority_layout;
		TextView current_authority_txt;
		LinearLayout current_vip_level_layout;
		TextView current_vip_level_txt;
		LinearLayout tequan_layout;
		private String dataString ; 
		/**
		 * This counts months ahead of the current month. onFling keeps it at zero or above, so the
		 * page never shows an earlier month.
		 */
		private	int	monthAdd=0;
		private GestureDetector gestureDetector = null;

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btnBack:
				finish();
				break;
			}
		}

		@Override
		protected void setMyContentView() {
			setContentView(R.layout.ticket_choose);
			// The detector is created here so that onTouchEvent and the grid's touch listener both
			// have one; this activity receives the gesture callbacks itself.
			gestureDetector  = new	GestureDetector	(TicketChooseActivity.this);
		}
		 //通过定义的手势探测器来监听手势事件，并通过该方法返回 
		@Override
		public boolean onTouchEvent(MotionEvent event) { 
		  return gestureDetector.onTouchEvent(event);
		}

		@Override
		protected void initRequestVo() {
			// This yyyy-MM-dd format is also used by init and addMonthView, so initRequestVo must
			// run before init or the format call there throws NullPointerException.
			dateFormat24 = new SimpleDateFormat("yyyy-MM-dd");
			calender = Calendar.getInstance();
			data =dateFormat24.format(calender.getTime());
			// The first request asks for today's prices. The product number comes from the "data"
			// extra, so the launching Intent must carry extras or getExtras() returns null and
			// this line fails.
			vo = new RequestVo("http://www.ticketservice.example/api/order/info/getTicketPrice.jsp"+ConstantsDongSport.SERVER_URL_add+"&productNo="
			+ getIntent().getExtras().getString("data") +"&travelDate="+data, context, null, new TicketPriceParse());
		}

		@Override
		protected void initDataCallback() {
			callback = new DataCallback<ArrayList<TicketChoosePrice_detail>>() {
				@Override
				public void processData(ArrayList<TicketChoosePrice_detail> param) {
					// A date that appears twice stays twice in dataList, while map keeps only the
					// last detail for it; an empty response leaves no date selectable.
					ticketPrices = param;
				
					dataList = new ArrayList<String>();
					map = new HashMap<String ,TicketChoosePrice_detail >();
				for (int i = 0; i < ticketPrices.size(); i++) {
					dataList.add(ticketPrices.get(i).getDate());
					map.put(ticketPrices.get(i).getDate() , ticketPrices.get(i));
				}
				mCalendarMainLayout = (RelativeLayout) findViewById(R.id.calendar_main);
				mContext = TicketChooseActivity.this;
				// Order matters here, and all three steps act on the same Calendar object. First
				// calender is moved back to the Sunday of its week, then it is handed to the grid
				// adapter, and then BindCurrentWeekView sets it to the Monday on or before the 1st
				// of its month.
				updateStartDateForWeek(calender);
				generateContetView(mCalendarMainLayout);
				BindCurrentWeekView();
			
				}
			};
			
		}
		@Override
		protected void init() {
			
			btnBack = (TextView)findViewById(R.id.btnBack);
			 // This local variable shadows the field data and only feeds the header text.
			 String	data =dateFormat24.format(Calendar.getInstance().getTime());
				current_time_text = (TextView)findViewById(R.id.current_time_text);
			current_time_text.setText(data.substring(0, 4)+"年 "+StringUtil.MonthToBig(data.substring(5, 7))+"月");
			// vo and callback must already be set by initRequestVo and initDataCallback.
			getDataForServer(vo, callback);
		}

		private void BindCurrentWeekView() {
			updateStartDateForMonth(calender);
		}

		private void updateStartDateForWeek(Calendar calStartDate) {
			// DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting day_of_week - 1
			// lands on that week's Sunday: a Wednesday (4) on the 10th becomes the 7th.
			int day_of_week = calStartDate.get(Calendar.DAY_OF_WEEK);
			int day_of_month = calStartDate.get(Calendar.DAY_OF_MONTH);
			if (day_of_week == 1) {
				calStartDate.set(Calendar.DAY_OF_MONTH, day_of_month);
			} else if (day_of_week == 2) {
				calStartDate.set(Calendar.DAY_OF_MONTH, day_of_month - 1);
			} else if (day_of_week == 3) {
				// A lenient Calendar accepts a day of month of zero or below and rolls it back
				// into the previous month: a Tuesday on the 1st gives 1 - 2 = -1, which is the
				// second-to-last day of the previous month.
				calStartDate.set(Calendar.DAY_OF_MONTH, day_of_month - 2);
			} else if (day_of_week == 4) {
				calStartDate.set(Calendar.DAY_OF_MONTH, day_of_month - 3);
			} else if (day_of_week == 5) {
				calStartDate.set(Calendar.DAY_OF_MONTH, day_of_month - 4);
			} else if (day_of_week == 6) {
				calStartDate.set(Calendar.DAY_OF_MONTH, day_of_month - 5);
			} else if (day_of_week == 7) {
				calStartDate.set(Calendar.DAY_OF_MONTH, day_of_month - 6);
			}
		}

		/**
		 * 将日历调整到当月1号所在周的周一
		 */
		private void updateStartDateForMonth(Calendar calStartDate) {
			calStartDate.set(Calendar.DAY_OF_MONTH, 1);
			int iDay = 0;
			int iFirstDayOfWeek = Calendar.MONDAY;
			int iStartDay = iFirstDayOfWeek;
			if (iStartDay == Calendar.MONDAY) {
				// For example, if the 1st falls on a Thursday (5), iDay is 5 - 2 = 3 and the date
				// moves back three days to Monday; a Sunday 1st gives -1, which is replaced by 6.
				iDay = calStartDate.get(Calendar.DAY_OF_WEEK) - Calendar.MONDAY;
				if (iDay < 0) {
					iDay = 6;
				}
			}
			if (iStartDay == Calendar.SUNDAY) {
				iDay = calStartDate.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
				if (iDay < 0) {
					iDay = 6;
				}
			}
			calStartDate.add(Calendar.DAY_OF_WEEK, -iDay);

		}

		/**
		 * 渲染显示日历部分
		 * 
		 * @param layout
		 */
		private void generateContetView(RelativeLayout layout) {
			// Existing views are removed so that each response or month change replaces the grid
			// instead of stacking another one.
			layout.removeAllViews();
			gridview_layout = new LinearLayout(this);
			// The 13 dp horizontal padding is converted to pixels for the screen density.
			gridview_layout.setPadding(DensityUtil.dip2px(mContext, 13.0F), 0,
					DensityUtil.dip2px(mContext, 13.0F), 0);
			gridview_layout.setId(CAL_LAYOUT_ID);
			CreateGirdView();
			RelativeLayout.LayoutParams params_cal = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

			layout.addView(gridview_layout, params_cal);

		}


		private void CreateGirdView() {

			currentGridView = new CalendarGridView(mContext);
			currentGridAdapter = new CalendarGridViewAdapter(this, calender
					, dataList,map);
			currentGridView.setAdapter(currentGridAdapter);
			currentGridView.setId(CAL_LAYOUT_ID);
			currentGridView.setSelector(new ColorDrawable(0));
			// Touches on the grid are forwarded to the detector here, so flings that start over
			// the cells also reach onFling.
			currentGridView.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					return gestureDetector.onTouchEvent(event); // 设置手势事件处理类
				}
			});
			currentGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View itemView,
						int position, long id) {
					itemView.setSelected(false);
					// The tapped cell is marked as selected and the grid redraws before the cell
					// is read back.
					currentGridAdapter.setSelectIndex(position);
					currentGridAdapter.notifyDataSetChanged();
					// The cell is found by the id position + 5000, which has to match the id given
					// to each cell; if nothing matches, the tap only updates the selection.
					View cView = currentGridView.findViewById(position+5000);
					if(cView != null){
						CalendarGridViewAdapter.ViewHolder holder = (CalendarGridViewAdapter.ViewHolder) cView.getTag();
						// The date string stored on the day label's tag is the key into dataList
						// and map; tapping a date without a price keeps the page open.
						dataString = (String) holder.dayTxt.getTag();
						if(dataList.contains(dataString)){
							TicketChoosePrice_detail datainfo = map.get(dataString);
							Bundle bundle = new Bundle();
							bundle.putSerializable("TicketChoosePrice_detail", datainfo);
							Intent intent = new Intent();
							intent.putExtras(bundle);
							// The caller receives result code 1 with the detail stored under the
							// key "TicketChoosePrice_detail".
							TicketChooseActivity.this.setResult(1, intent);
							finish();
						}
						
					}
				}

			});

			if (gridview_layout.getChildCount() != 0) {
				gridview_layout.removeAllViews();// 当gridView不为空时，先移除，避免覆盖效果；
			}
			gridview_layout.addView(currentGridView);
		}
		
		@Override
		protected void initListener() {
			btnBack.setOnClickListener(this);
		}
		
		@Override
		public boolean onDown(MotionEvent e) {
			return false;
		}
		@Override
		public void onShowPress(MotionEvent e) {
			
		}
		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			return false;
		}
		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
				float distanceY) {
			return false;
		}
		@Override
		public void onLongPress(MotionEvent e) {
		}
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			boolean	  state = false;
			// Distances are in pixels. A move upward of more than 30 px (start Y greater than end
			// Y) advances one month. A move downward of more than 30 px goes back one month, but
			// only while monthAdd is above zero.
			if ((e1.getY()-e2.getY()) > 30) {//向上滑
				monthAdd++;
				addMonthView();
				state=true;
			} else if ((e1.getY()-e2.getY()) < -30 && monthAdd>0) {//向下滑
				monthAdd--;
				addMonthView();
				state=true;
			}
			// The fling is reported as handled only when the month changed.
			return state;
		}
		/**
		 * 切换到当前月份之后第monthAdd个月，并重新请求该月的票价
		 */
		private	void addMonthView(){
			if (monthAdd>=0) {
				int month = Calendar.getInstance().get(Calendar.MONTH);
				// A fresh Calendar is taken each time, so the offset counts from today rather than
				// from the month shown before: after two upward flings it is today plus two
				// months.
				calender = Calendar.getInstance();
				// Adding months carries into the year, so December (11) plus 1 becomes January of
				// the next year, and the day is clamped to the length of the target month.
				calender.add(Calendar.MONTH, monthAdd);
				 data = dateFormat24.format(calender.getTime());
				current_time_text.setText(data.substring(0, 4)+"年 "+StringUtil.MonthToBig(data.substring(5, 7))+"月");
				vo = new RequestVo("http://www.ticketservice.example/api/order/info/getTicketPrice.jsp"+ConstantsDongSport.SERVER_URL_add+"&productNo="
						+ getIntent().getExtras().getString("data") +"&travelDate="+data.substring(0, 8)+"01", context, null, new TicketPriceParse());
				// The same rebuild steps as the callback in initDataCallback are applied here to
				// the new month's response.
				getDataForServer(vo, new DataCallback<ArrayList<TicketChoosePrice_detail>>() {
					@Override
					public void processData(ArrayList<TicketChoosePrice_detail> param) {
						ticketPrices = param;
					
						dataList = new ArrayList<String>();
						map = new HashMap<String ,TicketChoosePrice_detail >();
					for (int i = 0; i < ticketPrices.size(); i++) {
						dataList.add(ticketPrices.get(i).getDate());
						map.put(ticketPrices.get(i).getDate() , ticketPrices.get(i));
					}
					mCalendarMainLayout = (RelativeLayout) findViewById(R.id.calendar_main);
					mContext = TicketChooseActivity.this;
					updateStartDateForWeek(calender);
					generateContetView(mCalendarMainLayout);
					BindCurrentWeekView();
					}
				});
			}
		}
}
