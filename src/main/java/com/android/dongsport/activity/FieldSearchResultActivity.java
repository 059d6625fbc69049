/*
 * Lists venues that match a search keyword passed in the "search" extra, ten per page, near the
 * user's stored GPS position. initRequestVo builds the first-page request. The callback appends
 * each response to itemList and creates the adapter only once. Pulling to load more requests the
 * next page through the same callback until the total count is reached. Tapping a row opens the
 * venue detail screen with that venue's id.
 */
package com.android.dongsport.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.adapter.ListViewAdapter;
import com.android.dongsport.base.BaseActivity;
import com.android.dongsport.domain.VenueData;
import com.android.dongsport.domain.VenueList;
import com.android.dongsport.net.RequestVo;
import com.android.dongsport.parser.VenueListParse;
import com.android.dongsport.utils.ActivityUtils;
import com.android.dongsport.utils.ConstantsDongSport;
import com.android.dongsport.utils.DialogUtils;
import com.android.dongsport.utils.SharePreferenceUtil;
import com.android.dongsport.view.RefreshListView;

import java.util.ArrayList;

public class FieldSearchResultActivity extends BaseActivity {

	private LinearLayout ll_search_result_empty;
	private RequestVo fieldSearchListVo;
	private DataCallback<VenueList> callback;
	private RefreshListView lv_search_result_list;
	private ListViewAdapter listViewAdapter;
	private ArrayList<VenueData> itemList = new ArrayList<VenueData>();
	/**
	 * Stays "" when there are no extras; a missing "search" key makes it null, and then no keyword
	 * is added to the URL.
	 */
	private String searchResult = "";
	private VenueList venueData;
	/**
	 * Page counter; the first request carries no pageNo, and load-more starts from page 2.
	 */
	private int num = 1;
	private SharePreferenceUtil spUtils;

	@Override
	protected void setMyContentView() {
		setContentView(R.layout.activity_field_search_result);
	}

	@Override
	protected void initRequestVo() {
		spUtils = DongSportApp.getInstance().getSpUtil();
		// pageNo 页码
		// pageNum 每页条数
		String cmd = "http://api.venuebooking.example/v1/venue/list" + ConstantsDongSport.SERVER_URL_add+"&gpslat="+spUtils.getGpsLat()+"&gpslon="+spUtils.getGpsLon();
		VenueListParse venueListParse = new VenueListParse();
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		if (bundle != null)
			searchResult = bundle.getString("search");
		if (searchResult != null) {
			// The keyword is URL-encoded so that spaces or non-ASCII text stay a single query
			// value.
			cmd += "&keyword=" + Uri.encode(searchResult);
		}
		cmd += "&pageNum=" + 10;
		fieldSearchListVo = new RequestVo(cmd, context, null, venueListParse);
		fieldSearchListVo.setSaveLocal(true);
	}

	@Override
	protected void initDataCallback() {
		ll_search_result_empty = (LinearLayout) findViewById(R.id.ll_search_result_empty);
		lv_search_result_list = (RefreshListView) findViewById(R.id.lv_search_result_list);
		callback = new DataCallback<VenueList>() {
			@Override
			public void processData(VenueList data) {
				// 判断是否有搜索结果
				if (!data.getTotal().equals("0")) {
					// Pages are appended to one list, so after three pages of ten the adapter
					// holds 30 rows in request order.
					itemList.addAll(data.getResDatas());
					venueData = data;
					if (listViewAdapter == null) {
						listViewAdapter = new ListViewAdapter(
								FieldSearchResultActivity.this, itemList);
						lv_search_result_list.setAdapter(listViewAdapter);
					} else {
						listViewAdapter.notifyDataSetChanged();
					}
				} else {
					DialogUtils.showAlertDialog(FieldSearchResultActivity.this);

				}
			}
		};

		lv_search_result_list.setOnRefreshListener(new RefreshListView.OnRefreshListener() {
			@Override
			public void onPullDownRefresh() {

			}

			@Override
			public void onLoadingMore() {
				// Fewer than 10 items means the first page was already short. That check runs
				// first, so venueData is only read when at least one page has arrived. With a
				// total of 23, pages 2 and 3 load, and after the list reaches 23 no more requests
				// are sent.
				if (itemList.size() < 10|| itemList.size() == Integer.parseInt(venueData
						.getTotal())) {
					Toast.makeText(context, "已经没有更多的数据了", Toast.LENGTH_SHORT)
							.show();
				} else {
					// num is advanced before the request, so each load-more asks for the page
					// after the last one requested.
					num += 1;
					String cmd = "http://api.venuebooking.example/v1/venue/list"
							+ ConstantsDongSport.SERVER_URL_add+"&gpslat="+spUtils.getGpsLat()+"&gpslon="+spUtils.getGpsLon();

					fieldSearchListVo = new RequestVo(cmd + (searchResult != null ? "&keyword="
							+ Uri.encode(searchResult) : "") + "&pageNo=" + num + "&pageNum=10",
							context, null, new VenueListParse());
					fieldSearchListVo.setSaveLocal(true);
					getDataForServer(fieldSearchListVo, callback);

				}

			}
		});
	}

	@Override
	protected void init() {

		getDataForServer(fieldSearchListVo, callback);

	}

	@Override
	protected void initListener() {
		findViewById(R.id.ll_search_result_head).setOnClickListener(this);
		findViewById(R.id.ll_search_result_empty).setOnClickListener(this);

		lv_search_result_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				//点击跳转到体育馆详情
				ActivityUtils.startActivityForStringData(
						FieldSearchResultActivity.this, "VenueId",
						VenueDetailActivity.class,
						itemList.get(position).getVenueId());
				
				
			}
		});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		// The header and the empty-result area both close the screen.
		case R.id.ll_search_result_head:
		case R.id.ll_search_result_empty:
			finish();
			break;
		default:
			break;
		}

	}

}
