/*
 * Lists, page by page, the activities for the venue whose id comes in the "ID" extra, with the
 * "data" extra as the title. initRequestVo builds the request for page num with 10 items per page,
 * and init sends it. The shared callback appends each response to yues, creates the adapter once
 * and afterwards refreshes it. Load-more raises num and reuses the same callback. An empty or null
 * response shows a create button instead of the list.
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
 *场馆约的球局
 */
public class YueActiveInFieldActivity extends BaseActivity {
	private RequestVo vo;
	private RefreshListView ls_newslist;
	/**
	 * Holds the last non-empty response; onLoadingMore reads its total.
	 */
	private BaseArrayDemain<YueDemain> detail;
	private TextView tv_no_right_title;
	private YueActicityAdapter yueAdapter;
	/**
	 * Gathers all pages in order and is the adapter's list, so click positions index into it.
	 */
	private ArrayList<YueDemain> yues = new ArrayList<YueDemain>();
	/**
	 * Size of yues before the newest page was added, used to scroll to the first new row; after a
	 * 10-item first page it is 10, the second page calls setSelection(10), and then it becomes 20.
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
		// Built here because the venue id comes from the launching intent.
		vo = new RequestVo("http://api.yueapp.example/v1/ysport/list" + ConstantsDongSport.SERVER_URL_add + "&vid=" + getIntent().getStringExtra("ID") + "&pageNo=" + num + "&pageNum=10", context, null, new YueListParse());
	}

	@Override
	protected void initDataCallback() {
		callBack = new DataCallback<BaseArrayDemain<YueDemain>>() {

			@Override
			public void processData(BaseArrayDemain<YueDemain> demain) {
				// A total of "0" counts as empty, the same as a null response.
				if (demain != null &&!"0".equals(demain.getTotal())) {
					detail = demain;
					yues.addAll(demain.getResData());
					if (yueAdapter == null) {
						yueAdapter = new YueActicityAdapter(context, yues);
						ls_newslist.setAdapter(yueAdapter);
					} else {
						yueAdapter.setList(yues);
						yueAdapter.notifyDataSetChanged();
						ls_newslist.setSelection(pre_field_number);
					}
					pre_field_number = yues.size();
					// The listener is attached again on every page and reads yues at click time,
					// so newly added rows resolve correctly.
					ls_newslist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
							// Logged-out users are sent to login instead of the detail screen.
							if (TextUtils.isEmpty(DongSportApp.getInstance().getSpUtil().getMyUserId())) {
								ActivityUtils.startActivityForData(YueActiveInFieldActivity.this, QuickLoadActivity.class, "");
							} else {
								ActivityUtils.startActivityForData(YueActiveInFieldActivity.this, YueDetailActivity.class, yues.get(position).getId());
							}
						}
					});
				}else{
					findViewById(R.id.rl_newslist).setVisibility(View.VISIBLE);
					findViewById(R.id.tv_createyueinfield).setVisibility(View.VISIBLE);
					findViewById(R.id.tv_createyueinfield).setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							if (TextUtils.isEmpty(DongSportApp.getInstance().getSpUtil().getMyUserId())) {
								ActivityUtils.startActivityForData(YueActiveInFieldActivity.this, QuickLoadActivity.class, "");
							} else {
								// CreateYueActivity's static fields are filled from this screen's
								// extras before launch, and "venue" is passed as its data.
								CreateYueActivity.sportId = getIntent().getStringExtra("sportId");
								CreateYueActivity.sportName = getIntent().getStringExtra("sportName");
								CreateYueActivity.venueName = getIntent().getStringExtra("data");
								CreateYueActivity.venueId = getIntent().getStringExtra("ID");
								ActivityUtils.startActivityForDataAndId(YueActiveInFieldActivity.this, CreateYueActivity.class, "venue", "");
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
				// Loading stops if the first page came back short of 10 or all items are loaded;
				// with a total of 23, pages bring yues to 10, 20, then 23, and the next pull shows
				// the toast.
				if (yues.size() < 10 || yues.size() == Integer.parseInt(detail.getTotal())) {
					Toast.makeText(context, "已经没有更多的数据了", Toast.LENGTH_SHORT).show();
				} else {
					// num is raised before the new request is built, so it asks for the next page.
					num++;
					vo = new RequestVo("http://api.yueapp.example/v1/ysport/list" + ConstantsDongSport.SERVER_URL_add + "&vid=" + getIntent().getStringExtra("ID") + "&pageNo=" + num + "&pageNum=10", context, null, new YueListParse());
					getDataForServer(vo, callBack);
				}
			}
		});
	}
}
