/*
 * Lists venues that match a keyword from the starting intent, near the GPS position and city saved
 * in shared preferences, ten per page. initRequestVo builds the first request, and
 * initDataCallback builds the callback that appends each page to itemList and keeps the latest
 * VenueList for the load-more handler. init then sends the first request. Pulling up loads the
 * next page, using a counter kept in num, and tapping a row opens VenueDetailActivity with that
 * venue's id.
 */
package com.android.dongsport.activity.preorder;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.activity.preorder.venue.VenueDetailActivity;
import com.android.dongsport.adapter.ListViewAdapter;
import com.android.dongsport.base.BaseActivity;
import com.android.dongsport.domain.preorder.venue.VenueData;
import com.android.dongsport.domain.preorder.venue.VenueList;
import com.android.dongsport.net.RequestVo;
import com.android.dongsport.parser.VenueListParse;
import com.android.dongsport.utils.ActivityUtils;
import com.android.dongsport.utils.ConstantsDongSport;
import com.android.dongsport.utils.DialogUtils;
import com.android.dongsport.utils.SharePreferenceUtil;
import com.android.dongsport.utils.NetUtil;
import com.android.dongsport.view.RefreshListView;

import java.util.ArrayList;

public class FieldSearchResultActivity extends BaseActivity {

	private BaseActivity.DataCallback<com.android.dongsport.domain.preorder.venue.VenueList> callback;
	private RequestVo fieldSearchListVo;
	/**
	 * Grows across pages and is the adapter's backing list, so row positions index these same
	 * items.
	 */
	private ArrayList<VenueData> itemList = new ArrayList<VenueData>();
	/**
	 * Last page received. Its total decides whether more pages exist.
	 */
	private VenueList venueData;
	private RefreshListView lv_search_result_list;
	private ListViewAdapter listViewAdapter;
	private String searchResult = "";
	/**
	 * Last page number requested. The first request carries no pageNo, so the first load-more asks
	 * for page 2.
	 */
	private int num = 1;
	private SharePreferenceUtil spUtils;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Tapping the header or the empty-result view closes the screen.
		case R.id.ll_search_result_head:
		case R.id.ll_search_result_empty:
			finish();
			break;
		default:
			break;
		}

	}

	@Override
	protected void setMyContentView() {
		setContentView(R.layout.activity_field_search_result);
	}

	@Override
	protected void initRequestVo() {
		spUtils = DongSportApp.getInstance().getSpUtil();
		String params = "http://api.sportbooking.example/v1/venue/list"
				+ ConstantsDongSport.SERVER_URL_add + "&gpslat="
				+ spUtils.getGpsLat() + "&gpslon=" + spUtils.getGpsLon()
				+ "&areaId=" + spUtils.getCityID();
		VenueListParse paser = new VenueListParse();
		Bundle b = getIntent().getExtras();
		if (b != null) {
			// getString returns null when the "search" extra is missing, and a null value drops
			// the keyword parameter below.
			searchResult = b.getString("search");
		}
		if (searchResult != null) {
			params = params + "&keyword=" + NetUtil.encodeJsonParamNoTitle(searchResult);
		}
		params = params + "&pageNum=10";
		fieldSearchListVo = new RequestVo(params, context, null, paser);
		fieldSearchListVo.setSaveLocal(true);
	}

	@Override
	protected void initDataCallback() {
		lv_search_result_list = (RefreshListView) findViewById(R.id.lv_search_result_list);
		callback = new DataCallback<com.android.dongsport.domain.preorder.venue.VenueList>() {

			@Override
			public void processData(VenueList paramObject) {
				// A total of "0" shows the alert dialog and leaves the list unchanged; otherwise
				// the page's items are appended.
				if (!"0".equals(paramObject.getTotal())) {
					itemList.addAll(paramObject.getResDatas());
					venueData = paramObject;
					// The adapter is created on the first non-empty page and only notified on
					// later pages.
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
		lv_search_result_list
				.setOnRefreshListener(new RefreshListView.OnRefreshListener() {

					@Override
					public void onPullDownRefresh() {

					}

					@Override
					public void onLoadingMore() {
						// More is fetched only when at least 10 items are loaded and the count
						// differs from total. With a total of "25", 10 items asks for pageNo=2, 20
						// items asks for pageNo=3, and 25 items shows the toast. A first page of
						// fewer than 10 items never asks for more. venueData is set whenever items
						// exist, so the parse is reached only after a page has arrived.
						if (itemList.size() >= 10
								&& itemList.size() != Integer
										.parseInt(venueData.getTotal())) {
							num++;
							StringBuffer buffer = new StringBuffer();
							String url = buffer
									.append(
											"http://api.sportbooking.example/v1/venue/list")
									.append(
											ConstantsDongSport.SERVER_URL_add)
									.append("&gpslat=")
									.append(spUtils.getGpsLat())
									.append("&gpslon=")
									.append(spUtils.getGpsLon())
									.append("&areaId=")
									.append(spUtils.getCityID()).toString();
							// Repeats the first request's parameters and adds pageNo. The keyword
							// is added only when searchResult is non-null.
							fieldSearchListVo = new RequestVo(url
									+ (searchResult != null ? "&keyword="
											+ NetUtil.encodeJsonParamNoTitle(searchResult) : "")
									+ "&pageNo=" + num
									+ "&pageNum=10", context, null,
									new VenueListParse());
							fieldSearchListVo.setSaveLocal(true);
							getDataForServer(fieldSearchListVo, callback);
						} else {

							Toast.makeText(context, "已经没有更多的数据了",
									Toast.LENGTH_SHORT).show();
						}

					}
				});
	}

	@Override
	protected void init() {
		// Relies on initRequestVo and initDataCallback having already set fieldSearchListVo and
		// callback.
		getDataForServer(fieldSearchListVo, callback);

	}

	@Override
	protected void initListener() {
		findViewById(R.id.ll_search_result_head).setOnClickListener(this);
		findViewById(R.id.ll_search_result_empty).setOnClickListener(this);
		lv_search_result_list
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// Passes the id of the venue at this position in itemList under the key
						// "venueId".
						ActivityUtils.startActivityForStringData(
								FieldSearchResultActivity.this, "venueId",
								VenueDetailActivity.class,
								itemList.get(position).getVenueId());
					}
				});
	}

}
