/*
 * Lists the sports activities held at one venue, page by page, and lets the user open one or start
 * a new one. The venue id comes from the "ID" intent extra and the title from "data".
 * initRequestVo must build the page-1 request and initDataCallback the shared callback before init
 * sends it. init must also run before initListener, which uses the list view init looks up. Each
 * response is appended to yues, and pulling up to load more raises num and sends the next page
 * through the same callback.
 */
package com.android.dongsport.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.activity.loginandregist.QuickLoadActivity;
import com.android.dongsport.adapter.YueActicityAdapter;
import com.android.dongsport.base.BaseActivity;
import com.android.dongsport.domain.BaseArrayDemain;
import com.android.dongsport.domain.YueDemain;
import com.android.dongsport.net.RequestVo;
import com.android.dongsport.parser.YueListParse;
import com.android.dongsport.utils.ActivityUtils;
import com.android.dongsport.utils.ConstantsDongSport;
import com.android.dongsport.view.RefreshListView;

import java.util.ArrayList;

/**
 * 运动场馆中进入运动详情
 * 
 */
public class YueActiveInVenueActivity extends BaseActivity {

	private TextView tv_no_right_title;
	private RefreshListView ls_newslist;
	private RequestVo vo;
	private YueActicityAdapter yueAdapter;
	private BaseArrayDemain<YueDemain> detail;
	private DataCallback<BaseArrayDemain<YueDemain>> callBack;
	/**
	 * Page number sent as pageNo; starts at 1 and only grows when another page is requested.
	 */
	private int num = 1;
	/**
	 * Accumulates every page received so far; the adapter and the item click handler both index
	 * into it.
	 */
	private ArrayList<YueDemain> yues = new ArrayList<YueDemain>();
	/**
	 * Size of yues before the latest page was appended, so the list can scroll to the first new
	 * row.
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
		// Requests page num (1 at this point) with 10 rows per page for the venue given by the
		// "ID" extra.
		vo = new RequestVo("http://api.app.example/v1/ysport/list"
				+ ConstantsDongSport.SERVER_URL_add + "&vid="
				+ getIntent().getStringExtra("ID") + "&pageNo=" + num
				+ "&pageNum=" + 10, context, null, new YueListParse());
	}

	@Override
	protected void initDataCallback() {
		callBack = new DataCallback<BaseArrayDemain<YueDemain>>() {
			@Override
			public void processData(BaseArrayDemain<YueDemain> data) {
				
				// A missing response or a total of "0" shows the rl_newslist panel and wires its
				// create button. A user with an empty stored user id goes to the login screen;
				// anyone else goes to the activity creation screen.
				if (data == null || data.getTotal().equals("0")) {
					findViewById(R.id.rl_newslist).setVisibility(View.VISIBLE);
					findViewById(R.id.im_newslist_create)
							.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									if (TextUtils.isEmpty(DongSportApp
											.getInstance().getSpUtil()
											.getMyUserId())) {
										ActivityUtils
												.startActivityForData(
														YueActiveInVenueActivity.this,
														QuickLoadActivity.class,
														"");
									} else {
										ActivityUtils
												.startActivityForDataAndId(
														YueActiveInVenueActivity.this,
														CreateActivesActivity.class,
														"", "");
									}
								}
							});
				} else {
					detail = data;
					// New rows are appended rather than replacing the list, so earlier pages stay
					// visible.
					yues.addAll(data.getResData());
					if (yueAdapter == null) {
						yueAdapter = new YueActicityAdapter(
								context, yues);
						ls_newslist.setAdapter(yueAdapter);
					}else{
						// Later pages reuse the adapter, and selecting the old size keeps the view
						// at the first row just loaded. For example, 10 rows growing to 20 gives
						// setSelection(10).
						yueAdapter.setList(yues);
						yueAdapter.notifyDataSetChanged();
						ls_newslist.setSelection(pre_field_number);
					}
					// Recorded after the selection, so it holds the size the next page will start
					// from.
					pre_field_number = yues.size();
					// The listener is set again for each page, replacing the previous one. After
					// the same login check, it opens the tapped activity and passes its id as both
					// the data and the id.
					ls_newslist
							.setOnItemClickListener(new AdapterView.OnItemClickListener() {
								@Override
								public void onItemClick(AdapterView<?> parent,
										View view, int position, long id) {
									if (TextUtils.isEmpty(DongSportApp
											.getInstance().getSpUtil()
											.getMyUserId())) {
										ActivityUtils
												.startActivityForData(
														YueActiveInVenueActivity.this,
														QuickLoadActivity.class,
														"");
									} else {
										ActivityUtils
								        .startActivityUpForDataAndId(
										YueActiveInVenueActivity.this,
										ScanMySelfActivity.class
										,yues.get(position).getId(),yues.get(position).getId());
									}
								}
							});
					// The create button appears only once at least one activity has been returned,
					// and it applies the same login check.
					findViewById(R.id.iv_yueactive_venue).setVisibility(
							View.VISIBLE);
					findViewById(R.id.iv_yueactive_venue).setOnClickListener(
							new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									if (TextUtils.isEmpty(DongSportApp
											.getInstance().getSpUtil()
											.getMyUserId())) {
										ActivityUtils
												.startActivityForData(
														YueActiveInVenueActivity.this,
														QuickLoadActivity.class,
														"");
									} else {
										ActivityUtils
												.startActivityUpForDataAndId(
														YueActiveInVenueActivity.this,
														CreateActivesActivity.class,
														"", "");
									}
								}
							});
				}

			}

		};
	}

	@Override
	protected void init() {
		tv_no_right_title = (TextView) findViewById(R.id.tv_no_right_title);
		tv_no_right_title.setText(getIntent().getStringExtra("data"));
		ls_newslist = (RefreshListView) findViewById(R.id.ls_newslist);
		getDataForServer(vo, callBack);
	}

	@Override
	protected void initListener() {
		findViewById(R.id.tv_no_right_myclose).setOnClickListener(this);
		ls_newslist
				.setOnRefreshListener(new RefreshListView.OnRefreshListener() {

					@Override
					public void onPullDownRefresh() {

					}

					@Override
					public void onLoadingMore() {
						// Stops when fewer than one page of 10 rows is loaded or when all rows are
						// loaded. With total "25", 20 loaded rows fetch page 3, while 25 rows show
						// the toast.
						if (yues.size() < 10
								|| yues.size() == Integer.parseInt(detail
										.getTotal())) {
							Toast.makeText(context, "已经没有更多的数据了", Toast.LENGTH_SHORT)
									.show();
						} else {
							// num is advanced before the URL is rebuilt, so the new request asks
							// for the next page.
							num++;
							vo = new RequestVo(
									"http://api.app.example/v1/ysport/list"
											+ ConstantsDongSport.SERVER_URL_add
											+ "&vid="
											+ getIntent().getStringExtra("ID")
											+ "&pageNo=" + num + "&pageNum="
											+ 10, context, null,
									new YueListParse());

							getDataForServer(vo, callBack);

						}
					}
				});
	}

}
