/*
 * Lets the user pick a venue for a new meetup. It loads a paged venue list from the server,
 * filtered by keyword, GPS position and the sport code in CreateYueActivity.sportId, into a
 * pull-to-load list. init sends the request built by initRequestVo, so vo and callback must be set
 * before it runs. Searches and load-more build a new vo and reuse the same callback, which appends
 * each page into itemList. Picking a row, or creating a venue through CreateYueVenueActiity,
 * writes the choice into CreateYueActivity's static fields and finishes with result 1.
 */
package com.android.dongsport.activity.yuesport;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.activity.yuesport.create.CreateYueActivity;
import com.android.dongsport.activity.yuesport.create.CreateYueVenueActiity;
import com.android.dongsport.adapter.ListViewAdapter;
import com.android.dongsport.base.BaseActivity;
import com.android.dongsport.domain.preorder.venue.VenueData;
import com.android.dongsport.domain.preorder.venue.VenueList;
import com.android.dongsport.net.RequestVo;
import com.android.dongsport.parser.VenueListParse;
import com.android.dongsport.utils.ActivityUtils;
import com.android.dongsport.utils.ConstantsDongSport;
import com.android.dongsport.utils.SharePreferenceUtil;
import com.android.dongsport.view.RefreshListView;

import java.util.ArrayList;

public class YueVenueSelectActivity extends BaseActivity {
	private RefreshListView ls_yuevenueselectfiest_list;// 列表
	private EditText et_yuevenueselect_search;// 搜索
	private ListViewAdapter listViewAdapter;
	/**
	 * Request currently in use; rebuilt for each search and each load-more page.
	 */
	private RequestVo vo;
	private DataCallback<VenueList> callback;
	/**
	 * Rows behind the adapter; processData appends each page here, and a new search swaps in a
	 * fresh list.
	 */
	private ArrayList<VenueData> itemList = new ArrayList<VenueData>();
	/**
	 * Last non-empty response; its total decides in onLoadingMore whether more pages remain.
	 */
	private VenueList venueData;// 实体类
	/**
	 * Keyword sent with each request, first taken from the 'data' extra and then from the search
	 * box.
	 */
	private String yue;
	/**
	 * Page number of the latest request; reset to 1 on search and raised by one per load-more.
	 */
	private int num = 1;
	private SharePreferenceUtil spUtils;

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_yuevenueselect_firstback:
			finish();
			break;
		case R.id.iv_yuevenueselect_firstnew:
			// Request code 1; onActivityResult below looks only at the result code.
			ActivityUtils.startActivityForResult(YueVenueSelectActivity.this,CreateYueVenueActiity.class,1);
			break;

		default:
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A created venue comes back as result 1, so this screen passes the same result on and
		// closes without showing the list again.
		if(resultCode==1){
			setResult(1);
			finish();
		}
	}

	@Override
	protected void setMyContentView() {
		setContentView(R.layout.menu_activity_fr3);
	}

	@Override
	protected void initRequestVo() {
		// The launching intent must carry extras; its 'data' string becomes the first keyword.
		yue = getIntent().getExtras().getString("data");
		spUtils = DongSportApp.getInstance().getSpUtil();
		String urlString = "http://api.venues.example/v1/venue/list"
				+ ConstantsDongSport.SERVER_URL_add + "&gpslat="
				+ spUtils.getGpsLat() + "&gpslon=" + spUtils.getGpsLon()+"&keyword="+yue+"&cityId="+getIntent().getExtras().getString("cityId")+"&sportType="+CreateYueActivity.sportId;
		// The first load asks for 10 rows per page and sends no pageNo.
		vo = new RequestVo(urlString + "&pageNum=10",
				context, null, new VenueListParse());
		vo.setSaveLocal(true);
	}

	@Override
	protected void initDataCallback() {
		callback = new DataCallback<VenueList>() {

			@Override
			public void processData(VenueList paramObject) {
				// Total arrives as a string and "0" means no match. Non-empty pages are appended,
				// and the adapter is created once per list and only notified after that.
				if (!"0".equals(paramObject.getTotal())) {
					// 判断类型，获取集合
					itemList.addAll(paramObject.getResDatas());
					venueData = paramObject;
					if (listViewAdapter == null) {
						listViewAdapter = new ListViewAdapter(
								YueVenueSelectActivity.this, itemList);
						ls_yuevenueselectfiest_list
								.setAdapter(listViewAdapter);
					} else {
						listViewAdapter.notifyDataSetChanged();
					}
				} else {
					// An empty first page clears the list; an empty later page leaves the shown
					// rows in place.
					if (num == 1) {
						ls_yuevenueselectfiest_list.setAdapter(null);
					}
				}
			}
		};
	}

	@Override
	protected void init() {
		ls_yuevenueselectfiest_list = (RefreshListView) findViewById(R.id.ls_yuevenueselectfiest_list);
		et_yuevenueselect_search = (EditText) findViewById(R.id.et_yuevenueselect_search);
		et_yuevenueselect_search.setText(getIntent().getExtras().getString(
				"data"));
		getDataForServer(vo, callback);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void initListener() {
		et_yuevenueselect_search
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {

					@Override
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						// An empty box only shows a toast; returning true in both branches marks
						// the editor action as handled.
						if (!TextUtils.isEmpty(et_yuevenueselect_search
								.getText().toString())) {
							num = 1;
							// A new list plus a null adapter makes processData build a fresh
							// adapter, so old results are replaced instead of appended to.
							itemList = new ArrayList<VenueData>();
							// 新的列表需要新的适配器
							listViewAdapter = null;
							yue = et_yuevenueselect_search.getText().toString();
							String urlString = "http://api.venues.example/v1/venue/list"
									+ ConstantsDongSport.SERVER_URL_add
									+ "&gpslat="
									+ spUtils.getGpsLat()
									+ "&gpslon="
									+ spUtils.getGpsLon();
							// The keyword is URL-encoded and page 1 is asked for with 10 rows per
							// page.
							vo = new RequestVo(urlString + "&keyword=" + Uri.encode(yue)
									+ "&pageNo=" + num + "&pageNum=10&sportType="+CreateYueActivity.sportId, context,
									null, new VenueListParse());
							vo.setSaveLocal(true);
							getDataForServer(vo, callback);
							return true;
						} else {
							Toast.makeText(context,
									"搜索内容不能为空", Toast.LENGTH_SHORT).show();
							return true;
						}
					}
				});
		findViewById(R.id.iv_yuevenueselect_firstback).setOnClickListener(this);
		findViewById(R.id.iv_yuevenueselect_firstnew).setOnClickListener(this);

		ls_yuevenueselectfiest_list
				.setOnRefreshListener(new RefreshListView.OnRefreshListener() {
					@Override
					public void onPullDownRefresh() {
					}

					@Override
					public void onLoadingMore() {
						// More is asked for only when a full page of 10 has loaded and the row
						// count differs from the server total. For example, total 23 with 20 rows
						// loaded after a search raises num from 2 to 3 and sends pageNo 3.
						if (itemList.size() >= 10
								&& itemList.size() != Integer
										.parseInt(venueData.getTotal())) {
							num++;
							String urlString = "http://api.venues.example/v1/venue/list"
									+ ConstantsDongSport.SERVER_URL_add
									+ "&gpslat="
									+ spUtils.getGpsLat()
									+ "&gpslon="
									+ spUtils.getGpsLon()
									+ "&sportType="+CreateYueActivity.sportId;
							vo = new RequestVo(
									urlString + "&keyword=" + Uri.encode(yue) + "&pageNo="
											+ num + "&pageNum=10", context,
									null, new VenueListParse());
							vo.setSaveLocal(true);
							getDataForServer(vo, callback);
						} else {
							Toast.makeText(context,
									"已经没有更多的数据了", Toast.LENGTH_SHORT).show();
						}
					}
				});

		ls_yuevenueselectfiest_list
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// The choice goes back through CreateYueActivity's static fields, not the
						// result intent; result 1 tells the caller a venue was chosen.
						CreateYueActivity.venueId = itemList.get(position)
								.getVenueId();
						CreateYueActivity.venueName = itemList.get(position)
								.getVenueName();
						setResult(1);
						finish();
						
					}

				});
	}
}
