/*
 * Lists the entries a user has created, fetched page by page from the ysport list endpoint. If the
 * intent has extras, the user id comes from the "data" extra and the title reads "TA发起的".
 * Otherwise the stored user id is used and the title reads "我发起的". The first request puts every
 * parameter in the URL query, while load-more requests send a parameter map with the page size and
 * page number. The shared callback appends each page to yues, refreshes the adapter and scrolls to
 * where the previous page ended. Tapping an item opens ScanMySelfActivity, or QuickLoadActivity
 * when no user is signed in.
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
import com.android.dongsport.adapter.YueCreateActicityAdapter;
import com.android.dongsport.base.BaseActivity;
import com.android.dongsport.domain.BaseArrayDemain;
import com.android.dongsport.domain.YueDemain;
import com.android.dongsport.net.RequestVo;
import com.android.dongsport.parser.YueListParse;
import com.android.dongsport.utils.ActivityUtils;
import com.android.dongsport.utils.ConstantsDongSport;
import com.android.dongsport.utils.ParamsMapUtils;
import com.android.dongsport.view.RefreshListView;

import java.util.ArrayList;

public class MyCreateActivity extends BaseActivity {
	/**
	 * Page counter, raised before each load-more request.
	 */
	private int num = 1;
	private TextView tv_no_right_title;
	private DataCallback<BaseArrayDemain<YueDemain>> callBack;
	private RefreshListView ls_newslist;
	private String id;
	private RequestVo vo;
	/**
	 * Size of yues after the last response, used to scroll so the first newly added row is at the
	 * top. For example, after a first page of 10, the second response calls setSelection(10).
	 */
	private int pre_field_number;
	private ArrayList<YueDemain> yues = new ArrayList<YueDemain>();
	private BaseArrayDemain<YueDemain> detail;
	private YueCreateActicityAdapter adapter;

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
		// Uses the "data" extra when any extras exist, otherwise the stored user id. init makes
		// the same choice again to set the title.
		if (getIntent().getExtras() != null) {
			id = getIntent().getStringExtra("data");
		} else {
			id = DongSportApp.getInstance().getSpUtil().getMyUserId();
		}
		// The first request carries uid, utype=0, the stored GPS latitude and longitude, and
		// pageNum=10 in the query, with no page index.
		vo = new RequestVo("http://api.app.example/v1/ysport/list" + ConstantsDongSport.SERVER_URL_add + "&uid=" + id + "&utype=0&glat=" + DongSportApp.getInstance().getSpUtil().getGpsLat() + "&glon=" + DongSportApp.getInstance().getSpUtil().getGpsLon() + "&pageNum=" + 10, context, null, new YueListParse());
	}

	@Override
	protected void initDataCallback() {
		callBack = new DataCallback<BaseArrayDemain<YueDemain>>() {

			@Override
			public void processData(BaseArrayDemain<YueDemain> data) {
				// A null response or a total of "0" takes the else branch and removes the adapter.
				if (data != null && !data.getTotal().equals("0")) {

					detail = data;
					yues.addAll(data.getResData());
					if (adapter == null) {
						// The first adapter is built from this page's own list. Later pages hand
						// it the accumulated yues instead.
						adapter = new YueCreateActicityAdapter(context, data.getResData());
						ls_newslist.setAdapter(adapter);
					} else {
						adapter.setList(yues);
						adapter.notifyDataSetChanged();
						ls_newslist.setSelection(pre_field_number);
					}
					pre_field_number = yues.size();
					// Registered again on each response, replacing the listener set in
					// initListener. Both look up the tapped row's id and distance in yues.
					ls_newslist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
							// 进入约详情
							if (TextUtils.isEmpty(DongSportApp.getInstance().getSpUtil().getMyUserId())) {
								ActivityUtils.startActivityForData(MyCreateActivity.this, QuickLoadActivity.class, "");
							} else {
								ActivityUtils.startActivityForDataAndId(MyCreateActivity.this, ScanMySelfActivity.class, yues.get(position).getId(), yues.get(position).getDistance());
							}
						}
					});
				} else {
					// Clearing the adapter empties the list when there is nothing to show.
					ls_newslist.setAdapter(null);
				}
			}

		};

	}

	@Override
	protected void init() {
		tv_no_right_title = (TextView) findViewById(R.id.tv_no_right_title);
		if (getIntent().getExtras() != null) {
			id = getIntent().getStringExtra("data");
			tv_no_right_title.setText("TA发起的");
		} else {
			id = DongSportApp.getInstance().getSpUtil().getMyUserId();
			tv_no_right_title.setText("我发起的");
		}
		ls_newslist = (RefreshListView) findViewById(R.id.ls_newslist);
		// Needs vo from initRequestVo and callBack from initDataCallback to be set already.
		getDataForServer(vo, callBack);
	}

	@Override
	protected void initListener() {
		findViewById(R.id.tv_no_right_myclose).setOnClickListener(this);
		ls_newslist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// 进入约详情
				if (TextUtils.isEmpty(DongSportApp.getInstance().getSpUtil().getMyUserId())) {
					ActivityUtils.startActivityForData(MyCreateActivity.this, QuickLoadActivity.class, "");
				} else {
					ActivityUtils.startActivityForDataAndId(MyCreateActivity.this, ScanMySelfActivity.class, yues.get(position).getId(), yues.get(position).getDistance());
				}
			}

		});
		ls_newslist.setOnRefreshListener(new RefreshListView.OnRefreshListener() {

			@Override
			public void onPullDownRefresh() {

			}

			@Override
			public void onLoadingMore() {
				// Loads more only when at least 10 entries are held and that count is not yet the
				// server total. For example, 10 of 18 asks for page 2, while 18 of 18 shows the
				// toast.
				if (yues.size() >= 10 && yues.size() != Integer.parseInt(detail.getTotal())) {
					num++;
					// This request sends the user id, page size 10, page number num and GPS
					// position through ParamsMapUtils.getYueList. Only utype stays in the URL.
					vo = new RequestVo("http://api.app.example/v1/ysport/list" + ConstantsDongSport.SERVER_URL_add + "&utype=0", context, ParamsMapUtils.getYueList(context, "", id, "", "", "", "", "", "", "", "" + 10, "" + num, "", DongSportApp.getInstance().getSpUtil().getGpsLat(), DongSportApp.getInstance().getSpUtil().getGpsLon()), new YueListParse());
					getDataForServer(vo, callBack);
				} else {
					Toast.makeText(context, "已经没有更多的数据了", Toast.LENGTH_SHORT).show();
				}

			}
		});
	}
}
