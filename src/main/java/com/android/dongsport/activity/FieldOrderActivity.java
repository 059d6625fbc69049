/*
 * Shows a court-by-hour booking grid for one venue and lets the user pick cells and place an
 * order. init() requests the list of bookable dates. When that list arrives, the first date is
 * highlighted and a price request is sent for it. The prices are drawn by data() as a grid of one
 * column per court and one row per hour. Each tappable cell's MyOnclickListen updates the shared
 * map, number and price fields. Tapping another date clears that state and redraws the grid. The
 * order button turns map into Cond entries and opens PreOrderDetailActivity.
 */
package com.android.dongsport.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dongsport.R;
import com.android.dongsport.activity.preorder.preorderdetail.PreOrderDetailActivity;
import com.android.dongsport.adapter.preorder.venue.HorizontalListViewAdapter;
import com.android.dongsport.base.BaseActivity;
import com.android.dongsport.domain.preorder.Cond;
import com.android.dongsport.domain.preorder.venue.FieldDetail0;
import com.android.dongsport.domain.preorder.venue.FieldDetail0ResData;
import com.android.dongsport.domain.preorder.venue.FieldTime_Price;
import com.android.dongsport.domain.preorder.venue.FieldTime_Price_ResData;
import com.android.dongsport.net.RequestVo;
import com.android.dongsport.parser.FieldDetail0Parse;
import com.android.dongsport.parser.FieldTime_PriceParse;
import com.android.dongsport.utils.ActivityUtils;
import com.android.dongsport.utils.ConstantsDongSport;
import com.android.dongsport.utils.ParamsMapUtils;
import com.android.dongsport.view.HorizontalListView;
import com.android.dongsport.view.SyncHorizontalScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FieldOrderActivity extends BaseActivity {

	/**
	 * vo asks for the prices of the date passed in the intent; titileVo asks for the date strip
	 * shown above the grid.
	 */
	private RequestVo vo, titileVo;
	private Float price = 0f;
	/**
	 * Keyed by the hour string of a tapped cell; each value holds that hour's unit price and how
	 * many courts are selected at that hour.
	 */
	private Map<String, Price_Num> map = new HashMap<String, Price_Num>();
	private ArrayList<Cond> conds = new ArrayList<Cond>();
	private ArrayList<FieldDetail0ResData> sportname;
	private DataCallback<?> callback;
	private HorizontalListView hlv_fieldorder_timedetail;
	private Button bu_fieldorder;
	private HorizontalListViewAdapter adapter;
	private String venueName;
	/**
	 * number counts all selected cells across hours, and price is their running total shown in
	 * tv_fieldorder_price.
	 */
	private int number = 0;
	private String infoId;
	private TextView tv,tv_fieldorder_price;
	/**
	 * Index of the date to highlight first, read from the intent extras.
	 */
	private int position;
	private DataCallback<FieldDetail0> titileCallBack;
	private String orderDate;
	private SyncHorizontalScrollView titleHorsv,contentHorsv;
	private LinearLayout leftContainerView,rightTitleContainerView,rightContainerView;
	private FieldDetail0 fieldDetail0data;


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 关闭页面
		case R.id.tv_fieldordclose:
			finish();
			break;
		// 下单
		case R.id.bu_fieldorder:
			// An empty map means no cell is selected, so no order is built.
			if(map==null || map.isEmpty()){
				Toast.makeText(context, "请先选择场地再下单", Toast.LENGTH_SHORT)
						.show();
			}else{
				// One Cond per selected hour: two courts at 80 for the same hour give a Cond with
				// num 2, unit price 80 and total 160.
				conds = new ArrayList<Cond>();
				for (String timeCond : map.keySet()) {
					conds.add(new Cond(timeCond, map.get(timeCond).num, map
							.get(timeCond).price, map.get(timeCond).price
							* map.get(timeCond).num));
				}

				// 传输数据存储bundle
				Bundle bundle = new Bundle();
				bundle.putString("infoId", infoId);
				bundle.putString("travelDate", orderDate);
				bundle.putSerializable("conds", conds);
				bundle.putString("venueName", venueName);
				bundle.putString("venueId", getIntent().getExtras().getString("venueId"));
				// map can only be non-empty after price cells exist, and those are built only
				// after titileCallBack has assigned fieldDetail0data, so it is set here.
				bundle.putString("type",fieldDetail0data.getSportType());
				bundle.putInt("venueType", ConstantsDongSport.PREORDER_VENUE_TYPE);
				bundle.putInt("num", number);
				// The total is passed as the label text, including its leading "¥".
				bundle.putString("allPrice", tv_fieldorder_price.getText().toString().trim());
				bundle.putString("infoType", getIntent().getExtras().getString("infoType"));
				ActivityUtils.startActivityForExtras(FieldOrderActivity.this,
						PreOrderDetailActivity.class, bundle);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void setMyContentView() {
		setContentView(R.layout.fieldorder_activity);
	}

	@Override
	protected void initRequestVo() {
		// init() sends titileVo, so this must run before init() for that request to exist.
		infoId = getIntent().getStringExtra("infoId");
		//时间段详情
		 titileVo = new RequestVo(
				 "http://www.venuebooking.example/api/v3/order/info/getVenueNum.jsp?infoId="+infoId,
				 context,null,new FieldDetail0Parse());
		position = getIntent().getExtras().getInt("position");
		orderDate = getIntent().getExtras().getString("orderDate");
		//	场地详情
		vo = new RequestVo(
				"http://www.venuebooking.example/api/order/info/getVenuePrice.jsp"+ConstantsDongSport.SERVER_URL_add,context,
				ParamsMapUtils.getFieldTime_Price(context,infoId,orderDate),
				new FieldTime_PriceParse());
		
	}

	@Override
	protected void initDataCallback() {
		//横向的listview的回调
		 titileCallBack = new DataCallback<FieldDetail0>() {

			@Override
			public void processData(FieldDetail0 data) {
				// With an empty or missing date list, the price request is never sent and the grid
				// stays empty.
				if(data.getResData()!=null && data.getResData().size()!=0){
					fieldDetail0data = data;
					sportname = data.getResData();
					adapter= new HorizontalListViewAdapter(
							context, sportname);
					hlv_fieldorder_timedetail.setAdapter(adapter);
					adapter.setSelectIndex(position);
					// The first price fetch is chained here so that the date strip and adapter
					// exist before the grid is drawn.
					getDataForServer(vo, callback);
					hlv_fieldorder_timedetail
							.setOnItemClickListener(new AdapterView.OnItemClickListener() {
								

								@Override
								public void onItemClick(
										AdapterView<?> parent,
										View view, int position,
										long id) {
									
									adapter.setSelectIndex(position);
									adapter.notifyDataSetChanged();
									// The date of the tapped item replaces orderDate, so a later
									// order uses the newly chosen day.
									orderDate = sportname.get(position).getDate();//得到选中的日期
									RequestVo vo = new RequestVo(
											"http://www.venuebooking.example/api/order/info/getVenuePrice.jsp"+ConstantsDongSport.SERVER_URL_add,context,
											ParamsMapUtils.getFieldTime_Price(context,infoId,orderDate),
											new FieldTime_PriceParse());
									getDataForServer(vo,callback2);
									
								}
								
								private DataCallback<?> callback2  = new DataCallback<FieldTime_Price>() {

									@Override
									public void processData(FieldTime_Price data) {
										if(data.getResData()!=null){
											// The old grid cells are removed in data(), so the
											// selection map, count and total are reset to match
											// the empty selection.
											map.clear();
											number = 0;
											price = 0f;
											data(Integer.parseInt(data.getsTime()), Integer.parseInt(data.geteTime()),
													Integer.parseInt(data.getVenueCount()), data.getResData());
										}
										
									}

								};
								

							});
				}
			}
		
		};
		
		// The first grid load does not clear map, because no cell can have been selected before
		// it.
		callback = new DataCallback<FieldTime_Price>() {

			@Override
			public void processData(FieldTime_Price data) {
				if(data.getResData()!=null){
					data(Integer.parseInt(data.getsTime()), Integer
							.parseInt(data.geteTime()), Integer.parseInt(data
							.getVenueCount()), data.getResData());
				}
			}
		};
	}
	
	/**
	 * Rebuilds the whole grid. It sets a court header per venue and one row label per hour from
	 * sTime to eTime inclusive, then fills each court's column of price or unavailable cells from
	 * resData.
	 */
	public void data(int sTime, int eTime, int venueCount,
			ArrayList<FieldTime_Price_ResData> resData) {
		tv_fieldorder_price = (TextView) findViewById(R.id.tv_fieldorder_price);
		tv_fieldorder_price.setText("¥0.0");
		leftContainerView = (LinearLayout) findViewById(R.id.left_container);
		rightContainerView = (LinearLayout) findViewById(R.id.right_container);
		rightTitleContainerView = (LinearLayout) findViewById(R.id.right_title_container);
		// The right-hand containers are emptied before refilling, so a redraw for a new date does
		// not add a second set of columns.
		if(rightTitleContainerView.getChildCount()>0){
			rightTitleContainerView.removeAllViews();
		}
		titleHorsv = (SyncHorizontalScrollView) findViewById(R.id.title_horsv);
		contentHorsv = (SyncHorizontalScrollView) findViewById(R.id.content_horsv);
		// Each scroll view is given the other, pairing the header row with the content grid.
		titleHorsv.setScrollView(contentHorsv);
		contentHorsv.setScrollView(titleHorsv);
		int contentTvdipWpx=118, contentTvdipHpx=62, leftHpx=62, tvWpx=118, tvHpx=62;
		rightContainerView.removeAllViews();
		for (int i = 0; i < venueCount; i++) {
			TextView contentTv = new TextView(this);
			contentTv.setTextSize(13);
			contentTv.setLayoutParams(new LinearLayout.LayoutParams(contentTvdipWpx,contentTvdipHpx));
			contentTv.setText("场地" + (i + 1));
			contentTv.setGravity(Gravity.CENTER);
			rightTitleContainerView.addView(contentTv);
		}

		// 添加头部左侧时间（5:00）
		leftContainerView.removeAllViews();
		// Hours are inclusive on both ends: sTime 8 and eTime 10 give labels 8:00, 9:00 and 10:00.
		for (int i = sTime; i < (eTime + 1); i++) {
			View view = View.inflate(context, R.layout.fieldorder_lefttime,
					null);
			TextView tv = (TextView) view
					.findViewById(R.id.tv_fieldorder_lefttime);
			tv.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, leftHpx));
			tv.setText(i + ":00");
			leftContainerView.addView(view);
		}

		LinearLayout ll;
		int n = 0;
		// For each court column, n walks resData in step with the hour rows. This assumes resData
		// is sorted by hour with at most one entry per hour. Example with hours 8–10, two courts,
		// and entries {8, num 2} and {10, num 1}: court 1 gets prices at 8 and 10. Court 2 gets a
		// price at 8 only, because 1 < 1 fails at 10. Hour 9 is unavailable in both columns.
		for (int i = 0; i < venueCount; i++) {
			ll = new LinearLayout(this);

			ll.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
			ll.setOrientation(LinearLayout.VERTICAL);

			for (int j = 0; j < ((eTime - sTime) + 1); j++) {
				tv = new TextView(this);
				tv.setLayoutParams(new LinearLayout.LayoutParams(tvWpx, tvHpx));
				tv.setGravity(Gravity.CENTER);
				tv.setTextSize(14);
				// 判断此场地是否有此时间段
				if (n < resData.size()) {
					// 价格数据的时间是否等于当前时间段
					if (Integer.parseInt(resData.get(n).getTime()) == (j + sTime)) {
						// 当前场地序号是否小于该时间段可预定数量
						if (i < Integer.parseInt(resData.get(n).getNum())) {
							tv.setText("¥" + resData.get(n).getSalePrice());
							tv.setTextColor(getResources().getColor(R.color.blue));
							tv.setGravity(Gravity.CENTER);
							tv.setSelected(false);// 设置是否选择了
							tv.setBackgroundResource(R.drawable.fieldorderselector);
							tv.setOnClickListener(new MyOnclickListen(tv,resData.get(n).getTime(),resData.get(n).getSalePrice()));
							n++;
						} else {
							tv.setText(null);
							tv.setBackgroundResource(R.drawable.field_order_no);
							n++;
						}
					}
					// 时间不一致，则说明没有此时间段，显示不能被选择
					else {
						tv.setText(null);
						tv.setBackgroundResource(R.drawable.field_order_no);
					}

				}
				// 价格数据已用完，其余时间段不能被选择
				else {
					tv.setText(null);
					tv.setBackgroundResource(R.drawable.field_order_no);
				}

				ll.addView(tv);
			}
			// Restarting n makes every court column scan resData from the first hour again.
			n = 0;
			rightContainerView.addView(ll);
		}

	}

	@Override
	protected void init() {
		venueName = getIntent().getExtras().getString("venueName");
		hlv_fieldorder_timedetail = (HorizontalListView) findViewById(R.id.hlv_fieldorder_timedetail);
		bu_fieldorder = (Button) findViewById(R.id.bu_fieldorder);
		getDataForServer(titileVo, titileCallBack);
	}

	@Override
	protected void initListener() {
		findViewById(R.id.tv_fieldordclose).setOnClickListener(this);
		bu_fieldorder.setOnClickListener(this);
	}

	/**
	 * Toggles one price cell. It keeps map, number and price in step, and it reads the cell's own
	 * text to get the amount added or removed.
	 */
	class MyOnclickListen implements View.OnClickListener {
		private String time;
		private String everyPrice;

		public MyOnclickListen(View view, String time, String everyPrice) {
			this.time = time;
			this.everyPrice = everyPrice;
		}

		@Override
		public void onClick(View v) {
			// Deselect path: decrement the total count and this hour's count, and drop the hour
			// from map when its count reaches zero.
			if (v.isSelected()) {
				//是否有选择场地,若有则减少一块选中的
				if(number>0)
					number--;
				//获取当前选择的场地时间段的数量
				int num = 0;
				if(map.get(time).num>0)
					num = map.get(time).num-1;
				//若需要移除时，则进行移除
				if(num==0){
					map.remove(time.trim());
				}else{
					//重新赋值
					Price_Num price_Num = new Price_Num(Float.parseFloat(everyPrice),num);
					map.put(time, price_Num);
				}
				// 取消选择此场地
				v.setSelected(false);
				((TextView) v).setTextColor(getResources()
						.getColor(R.color.blue));
				// 从总价格中减去此场地的价格
				if (price >= 0) {
					// The cell text is "¥" followed by the price, so "¥80" splits into "" and "80"
					// and the second part is the amount.
					String[] priceParts = ((TextView) v).getText().toString()
							.trim().split("¥");
					price -= Float.parseFloat(priceParts[1]);
				}
				tv_fieldorder_price.setText("¥" + String.valueOf(price));
			} else {
				//选中此场地时，增加一块场地
				number++;
				//获取当前选择的场地时间段的数量
				int num = 1;
				// Select path: a first pick at this hour starts its count at 1, and later picks
				// add one to the stored count.
				if(map!=null){
					if(map.get(time.trim())!=null){
						num = map.get(time.trim()).num+1;
					}
				}
				//把选中场地的时间加入可预定里
				Price_Num price_Num =new Price_Num(Float.parseFloat(everyPrice),num);
				map.put(time, price_Num);
				// 选中此场地
				v.setSelected(true);
				((TextView) v).setTextColor(getResources().getColor(
						R.color.white));
				// 把选中的价格加入到总价格中
				String[] priceParts = ((TextView) v).getText().toString().trim()
						.split("¥");
				price += Float.parseFloat(priceParts[1]);
				tv_fieldorder_price.setText("¥" + String.valueOf(price));
			}
		}
	}

	/**
	 * 场次价格类
	 */
	class Price_Num {
		/**
		 * Unit price of a cell at this hour, and the number of courts selected at this hour.
		 */
		Float price;
		int num;

		public Price_Num(Float price, int num) {
			super();
			this.price = price;
			this.num = num;
		}
	}

}
