/*
 * Lists, page by page, the activities for the venue given by the "ID" extra, with the "data" extra
 * as the title. initRequestVo builds the request for page num with 10 items per page, init sends
 * it, and load-more raises num and sends again through the same callback. Each non-empty response
 * is appended to yues and shows a venue button that opens CreateYueActivity. An empty or null
 * response shows a create button that opens CreateYueSporttypeActivity instead. Every create or
 * detail action sends a logged-out user to QuickLoadActivity first.
 */
package com.android.dongsport.activity.yuesport;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.activity.loginandregist.QuickLoadActivity;
import com.android.dongsport.activity.yuesport.create.CreateYueActivity;
import com.android.dongsport.activity.yuesport.create.CreateYueSporttypeActivity;
import com.android.dongsport.adapter.yuesport.YueActicityAdapter;
import com.android.dongsport.base.BaseActivity;
import com.android.dongsport.domain.BaseArrayDemain;
import com.android.dongsport.domain.yuesport.YueDemain;
import com.android.dongsport.net.RequestVo;
import com.android.dongsport.parser.YueListParse;
import com.android.dongsport.utils.ActivityUtils;
import com.android.dongsport.utils.ConstantsDongSport;
import com.android.dongsport.view.RefreshListView;

import java.util.ArrayList;

/**
 * 场馆约的球局
 */
public class YueActiveInVenueActivity extends BaseActivity {
	private RequestVo vo;
	private RefreshListView ls_newslist;
	/**
	 * Holds the last non-empty response; onLoadingMore compares yues' size with its total.
	 */
	private BaseArrayDemain<YueDemain> detail;
	private TextView tv_no_right_title;
	private YueActicityAdapter yueAdapter;
	/**
	 * Gathers all pages in order and is shared with the adapter, so click positions index into it.
	 */
	private ArrayList<YueDemain> yues = new ArrayList<YueDemain>();
	/**
	 * Size of yues before the latest page; with 10 rows already shown, the next page scrolls to
	 * row 10 and this becomes 20.
	 */
	private int pre_field_number;
	private DataCallback<BaseArrayDemain<YueDemain>> callBack;
	/**
	 * Page number, starting at 1 and raised only on load-more.
	 */
	private int num = 1;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_no_right_myclose:
			finish();
			break;

		default:
			break;
		}

	}

	@Override
	protected void setMyContentView() {
		setContentView(R.layout.newslist_activity);
	}

	@Override
	protected void initRequestVo() {
		// The request depends on the intent's venue id, so it is built once the intent is
		// available.
		vo = new RequestVo("http://api.yueapp.example/v1/ysport/list" + ConstantsDongSport.SERVER_URL_add + "&vid=" + getIntent().getStringExtra("ID") + "&pageNo=" + num + "&pageNum=10", context, null, new YueListParse());
	}

	@Override
	protected void initDataCallback() {
		callBack = new DataCallback<BaseArrayDemain<YueDemain>>() {

			@Override
			public void processData(BaseArrayDemain<YueDemain> demain) {
				// A null response or a total of "0" is handled as an empty result.
				if (demain != null && !"0".equals(demain.getTotal())) {
					detail = demain;
					// Pages are appended, never replaced, so the list grows with each load-more.
					yues.addAll(demain.getResData());
					if (yueAdapter == null) {
						yueAdapter = new YueActicityAdapter(context, yues);
						ls_newslist.setAdapter(yueAdapter);
					} else {
						yueAdapter.setList(yues);
						yueAdapter.notifyDataSetChanged();
						// Keeps the first newly added row in view after the refresh.
						ls_newslist.setSelection(pre_field_number);
					}
					pre_field_number = yues.size();
					// Attached again on each page; it reads yues when clicked, so it covers every
					// row loaded so far.
					ls_newslist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
							if (TextUtils.isEmpty(DongSportApp.getInstance().getSpUtil().getMyUserId())) {
								ActivityUtils.startActivityForData(YueActiveInVenueActivity.this, QuickLoadActivity.class, "");
							} else {
								ActivityUtils.startActivityForData(YueActiveInVenueActivity.this, YueDetailActivity.class, yues.get(position).getId());
							}
						}

					});
					// The venue create button is shown only once results exist, and its click
					// handler is set again on each page.
					findViewById(R.id.iv_yueactive_venue).setVisibility(View.VISIBLE);

					findViewById(R.id.iv_yueactive_venue).setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							if (TextUtils.isEmpty(DongSportApp.getInstance().getSpUtil().getMyUserId())) {
								ActivityUtils.startActivityForData(YueActiveInVenueActivity.this, QuickLoadActivity.class, "");
							} else {
								// No extras are passed here, unlike the empty-state button below,
								// which opens the sport-type step.
								ActivityUtils.startActivityUpForDataAndId(YueActiveInVenueActivity.this, CreateYueActivity.class, "", "");
							}
						}
					});
				} else {
					// Empty state: the create button is shown in place of the list.
					findViewById(R.id.rl_newslist).setVisibility(View.VISIBLE);
					findViewById(R.id.tv_createyueinfield).setVisibility(View.VISIBLE);
					findViewById(R.id.tv_createyueinfield).setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							if (TextUtils.isEmpty(DongSportApp.getInstance().getSpUtil().getMyUserId())) {
								ActivityUtils.startActivityForData(YueActiveInVenueActivity.this, QuickLoadActivity.class, "");
							} else {
								ActivityUtils.startActivityForDataAndId(YueActiveInVenueActivity.this, CreateYueSporttypeActivity.class, "", "");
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
		ls_newslist.setOnRefreshListener(new RefreshListView.OnRefreshListener() {

			@Override
			public void onPullDownRefresh() {

			}

			@Override
			public void onLoadingMore() {
				// Stops if the first page held fewer than 10 items or every item is already
				// loaded; with a total of 15, yues reaches 10 and then 15, and the next pull shows
				// the toast.
				if (yues.size() < 10 || yues.size() == Integer.parseInt(detail.getTotal())) {
					Toast.makeText(context, "已经没有更多的数据了", Toast.LENGTH_SHORT).show();
				} else {
					// num is raised before the new request is built, so it fetches the following
					// page.
					num++;
					vo = new RequestVo("http://api.yueapp.example/v1/ysport/list" + ConstantsDongSport.SERVER_URL_add + "&vid=" + getIntent().getStringExtra("ID") + "&pageNo=" + num + "&pageNum=10", context, null, new YueListParse());
					getDataForServer(vo, callBack);
				}
			}
		});
	}

}
