/*
 * Lists the sport events the current user has signed up for, fetched from ysport/list and shown in
 * a paged RefreshListView. The first request puts uid, utype, GPS position and page size 10 in the
 * URL. Later pages send a parameter map built by ParamsMapUtils. Each response is appended to
 * yues, which backs the adapter and decides where item clicks lead. The last response's total
 * stops further paging.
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
import com.android.dongsport.utils.ParamsMapUtils;
import com.android.dongsport.view.RefreshListView;

import java.util.ArrayList;

public class MyJoinActivity extends BaseActivity {
	private RefreshListView ls_newslist;
	private TextView tv_no_right_title;
	private RequestVo vo;
	private ArrayList<YueDemain> yues = new ArrayList<YueDemain>();
	private YueActicityAdapter adapter;
	/**
	 * Last non-empty response; onLoadingMore reads its total to know when every row is loaded.
	 */
	private BaseArrayDemain<YueDemain> detail;
	private DataCallback<BaseArrayDemain<YueDemain>> callBack;
	private int num = 1;
	private YueActicityAdapter yueAdapter;
	private int pre_field_number;// 存储前一个页面数据数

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
		// The first page goes entirely in the URL query with no params map. No page number is
		// sent; only later pages pass num through the map.
		vo = new RequestVo(
				"http://api.sportserver.example/v1/ysport/list"
						+ ConstantsDongSport.SERVER_URL_add + "&uid="
						+ DongSportApp.getInstance().getSpUtil().getMyUserId()
						+ "&utype=1&glat="
						+ DongSportApp.getInstance().getSpUtil().getGpsLat()+"&glon="+DongSportApp.getInstance().getSpUtil().getGpsLon()+"&pageNum=10",
				context, null, new YueListParse());
	}

	@Override
	protected void initDataCallback() {
		callBack = new DataCallback<BaseArrayDemain<YueDemain>>() {
			@Override
			public void processData(
					BaseArrayDemain<YueDemain> object) {
				// A null response or a total of "0" detaches the adapter, so nothing is listed.
				if (null == object || object.getTotal().equals("0")) {
					ls_newslist.setAdapter(null);
				} else {
					detail = object;
					// yues gathers every page. The first adapter gets only this response's list;
					// later ones get the whole of yues through setList.
					yues.addAll(object.getResData());
					if (null == adapter) {
						adapter = new YueActicityAdapter(context, object.getResData());
						ls_newslist.setAdapter(adapter);
					} else {
						adapter.setList(yues);
						adapter.notifyDataSetChanged();
						// Scrolls to the first newly added row. After page 2 arrives,
						// pre_field_number is still 10, so row 10 is selected.
						ls_newslist.setSelection(pre_field_number);
					}
					pre_field_number = yues.size();
					// Replaces the listener from initListener on every non-empty response. Users
					// without a stored id go to QuickLoadActivity. Others open ScanMySelfActivity
					// with that event's id.
					ls_newslist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view,
								int position, long id) {
							if (TextUtils.isEmpty(DongSportApp.getInstance().getSpUtil().getMyUserId())) {
								ActivityUtils.startActivityForData(MyJoinActivity.this, QuickLoadActivity.class,"");
							} else {
								ActivityUtils.startActivityForData(MyJoinActivity.this, ScanMySelfActivity.class,yues.get(position).getId());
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
		tv_no_right_title.setText("我报名的");
		ls_newslist = (RefreshListView) findViewById(R.id.ls_newslist);
		getDataForServer(vo, callBack);
	}

	@Override
	protected void initListener() {
		findViewById(R.id.tv_no_right_myclose).setOnClickListener(this);
		// Only in effect until the first non-empty response installs the listener that passes an
		// event id.
		ls_newslist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				ActivityUtils.startActivity(MyJoinActivity.this, ScanMySelfActivity.class);
			}
		});
		ls_newslist.setOnRefreshListener(new RefreshListView.OnRefreshListener() {
			@Override
			public void onPullDownRefresh() {
			}
			@Override
			public void onLoadingMore() {
				// Needs at least one full page of 10 and fewer rows than the total. With a total
				// of 25, size 10 fetches page 2 and size 20 fetches page 3. At 25 the toast shows.
				if (yues.size() >= 10 && yues.size() != Integer.parseInt(detail.getTotal())) {
					num += 1;
					vo = new RequestVo("http://api.sportserver.example/v1/ysport/list" + ConstantsDongSport.SERVER_URL_add+"&utype=1",
							context, ParamsMapUtils.getYueList(context, "", DongSportApp.getInstance().getSpUtil().getMyUserId(),
									"", "", "", "", "", "", "", "10", "" + num, "",DongSportApp.getInstance().getSpUtil().getGpsLat(),DongSportApp.getInstance().getSpUtil().getGpsLon()),
							new YueListParse());
					getDataForServer(vo, callBack);
				} else {
					Toast.makeText(context, "已经没有更多的数据了", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
}
