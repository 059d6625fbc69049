/*
 * Lists sports venues in the user's stored city, page by page, and opens a venue's activity list
 * when a row is tapped. Each request carries the stored GPS position, city id and page number.
 * initRequestVo and initDataCallback must set vo and callBack before init sends the first request,
 * and init must set the list view before initListener uses it. Every response goes through one
 * callback that appends to fields, and loading more raises num and re-sends through that callback.
 */
package com.android.dongsport.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.activity.yuesport.YueActiveInFieldActivity;
import com.android.dongsport.adapter.yuesport.YueFieldAdapter;
import com.android.dongsport.base.BaseActivity;
import com.android.dongsport.domain.BaseArrayDemain;
import com.android.dongsport.domain.yuesport.YueField;
import com.android.dongsport.net.RequestVo;
import com.android.dongsport.parser.YueFieldListParse;
import com.android.dongsport.utils.ActivityUtils;
import com.android.dongsport.utils.ConstantsDongSport;
import com.android.dongsport.utils.ParamsMapUtils;
import com.android.dongsport.view.RefreshListView;

import java.util.ArrayList;

/**
 * 运动场馆列表
 * 
 */
public class YueFieldActivity extends BaseActivity {

	private TextView tv_no_right_title;
	private RefreshListView ls_newslist;
	private RequestVo vo;
	private YueFieldAdapter adapter;
	private BaseArrayDemain<YueField> detail;
	private DataCallback<BaseArrayDemain<YueField>> callBack;
	/**
	 * Page number passed to the parameter builder as a string; starts at 1.
	 */
	private int num = 1;
	/**
	 * Every venue loaded so far, in page order; item taps index into it by position.
	 */
	private ArrayList<YueField> fields = new ArrayList<YueField>();
	/**
	 * Row count before the latest page, used to scroll to the first new venue.
	 */
	private int pre_field_number;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_no_right_myclose:
			finish();
			break;
		}
	}

	@Override
	protected void setMyContentView() {
		setContentView(R.layout.newslist_activity);
	}

	@Override
	protected void initRequestVo() {
		// Page 1 of the venue list; the query values are built by ParamsMapUtils.yueFieldList
		// instead of being appended to the URL.
		vo = new RequestVo(
				"http://api.app.example/v1/ysport/lvenue"
						+ ConstantsDongSport.SERVER_URL_add,
				context,
				ParamsMapUtils.yueFieldList(
						context,
						"",
						DongSportApp.getInstance().getSpUtil().getGpsLat(),
						DongSportApp.getInstance().getSpUtil().getGpsLon(),
						DongSportApp.getInstance().getSpUtil().getCityID(), "",
						num + "", ""), new YueFieldListParse());
	}

	@Override
	protected void initDataCallback() {
		callBack = new DataCallback<BaseArrayDemain<YueField>>() {
			@Override
			public void processData(BaseArrayDemain<YueField> data) {
				
				// A missing response or a zero total leaves the screen unchanged.
				if (data == null || data.getTotal().equals("0")) {
				} else {
					detail = data;
					fields.addAll(data.getResData());
					// The first page creates the adapter. Later pages refresh it and jump to the
					// old row count, so 20 rows growing to 40 selects row 20.
					if (adapter == null) {
						adapter = new YueFieldAdapter(context,
								fields);
						ls_newslist.setAdapter(adapter);
					}else{
						adapter.setList(fields);
						adapter.notifyDataSetChanged();
						ls_newslist.setSelection(pre_field_number);
					}
					pre_field_number = fields.size();
				}

			}

		};
	}

	@Override
	protected void init() {
		tv_no_right_title = (TextView) findViewById(R.id.tv_no_right_title);
		// The title reads as the stored city name followed by "-运动场馆".
		tv_no_right_title.setText(DongSportApp.getInstance().getSpUtil()
				.getCityName()
				+ "-" + "运动场馆");
		ls_newslist = (RefreshListView) findViewById(R.id.ls_newslist);
		getDataForServer(vo, callBack);
	}

	@Override
	protected void initListener() {
		findViewById(R.id.tv_no_right_myclose).setOnClickListener(this);
		ls_newslist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Opens the tapped venue's activities, passing its name as the data and its vid as
				// the id.
				ActivityUtils.startActivityForDataAndId(YueFieldActivity.this,
						YueActiveInFieldActivity.class,
						fields.get(position).getVName(), fields.get(position)
								.getVid());
			}
		});
		ls_newslist
				.setOnRefreshListener(new RefreshListView.OnRefreshListener() {

					@Override
					public void onPullDownRefresh() {

					}

					@Override
					public void onLoadingMore() {
						// Stops when fewer than 20 venues are loaded or when the count equals the
						// server total. With total "50", 40 loaded venues request the next page,
						// while 50 show the toast.
						if (fields.size() < 20
								|| fields.size() == Integer.parseInt(detail
										.getTotal())) {
							Toast.makeText(context, "已经没有更多的数据了", Toast.LENGTH_SHORT)
									.show();
						} else {
							num += 1;
							// Later pages send the same GPS latitude, longitude and city ID as the
							// first, with the incremented page number.
							vo = new RequestVo(
									"http://api.app.example/v1/ysport/lvenue"
											+ ConstantsDongSport.SERVER_URL_add,
									context,
									ParamsMapUtils
											.yueFieldList(
													context,
													"",
													DongSportApp.getInstance().getSpUtil().getGpsLat(),
													DongSportApp.getInstance().getSpUtil().getGpsLon(),
													DongSportApp
															.getInstance()
															.getSpUtil()
															.getCityID(), "",
													num + "", ""),
									new YueFieldListParse());
							getDataForServer(vo, callBack);

						}
					}
				});
	}

}
