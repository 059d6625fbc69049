/*
 * Lists activities, page by page, for tareaType=5 and the city id stored in preferences.
 * initRequestVo builds the page-1 request and init sends it. todaySpecialCallback appends each
 * successful page to tadaySpecial, and on each success it re-sets the empty view, the item click
 * listener and the load-more listener. Loading more increments num, rebuilds todaySpcialVo and
 * reuses the same callback. Tapping an item opens YueDetailActivity with its id, or opens
 * QuickLoadActivity when no user id is stored.
 */
package com.android.dongsport.activity.yuesport;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.activity.loginandregist.QuickLoadActivity;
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

public class TodaySpecialActivity extends BaseActivity {

	private RefreshListView rflist;
	private ImageView empty;
	private ImageView headback;
	
	private YueActicityAdapter adapter;
	private RequestVo todaySpcialVo;
	private DataCallback<BaseArrayDemain<YueDemain>> todaySpecialCallback;
	/**
	 * Accumulates all loaded pages; item clicks and the load-more check both read it.
	 */
	private ArrayList<YueDemain> tadaySpecial = new ArrayList<YueDemain>();
	/**
	 * 1-based page number sent as pageNo; it only grows.
	 */
	private int num=1;
	
	@Override
	protected void setMyContentView() {
		setContentView(R.layout.activity_today_special);
	}

	@Override
	protected void initRequestVo() {
		todaySpcialVo = new RequestVo("http://api.playmate.example/v1/ysport/list"
				+ ConstantsDongSport.SERVER_URL_add
				+ "&tareaType=5&pageNo="+num+"&areaId="+DongSportApp.getInstance().getSpUtil().getCityID(), context, null,
				new YueListParse());
	}

	@Override
	protected void initDataCallback() {
		todaySpecialCallback = new DataCallback<BaseArrayDemain<YueDemain>>() {

			@Override
			public void processData(final BaseArrayDemain<YueDemain> object) {
				if (object != null) {
					// A status other than "0" shows a data-failure toast and a null object shows a
					// network-failure toast, but a null resData is skipped without any message.
					if ("0".equals(object.getStatus())) {
						if (object.getResData() != null) {
							tadaySpecial.addAll(object.getResData());
							// The first adapter is built from this page's own list; later pages
							// pass the whole tadaySpecial through setList before notifying.
							if (adapter == null) {
								adapter = new YueActicityAdapter(context,
										object.getResData());
								rflist.setAdapter(adapter);
							} else {
								adapter.setList(tadaySpecial);
								adapter.notifyDataSetChanged();
							}
							rflist.setEmptyView(empty);
							// Both listeners are replaced on each successful response, so the
							// load-more closure checks against the total of the latest response.
							rflist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

								@Override
								public void onItemClick(
										AdapterView<?> parent, View view,
										int position, long id) {
									// TextUtils.isEmpty treats a null or empty stored user id as
									// not logged in.
									if(TextUtils.isEmpty(DongSportApp.getInstance().getSpUtil().getMyUserId())){
										ActivityUtils.startActivity(TodaySpecialActivity.this, QuickLoadActivity.class);
									}else{
										// position indexes tadaySpecial, the accumulated list.
										String data=tadaySpecial.get(position).getId();
										ActivityUtils.startActivityForData(TodaySpecialActivity.this, YueDetailActivity.class, data);
									}
								}
							});
							rflist.setOnRefreshListener(new RefreshListView.OnRefreshListener() {
								
								@Override
								public void onPullDownRefresh() {
									
								}
								
								@Override
								public void onLoadingMore() {
									// Loads more only when at least 10 rows are present and the
									// count is not the total; e.g. 20 loaded of total 31 fetches
									// page 3, as num goes from 2 to 3.
									if (tadaySpecial.size() >= 10
											&& tadaySpecial.size() != Integer.parseInt(object.getTotal())) {
										num++;
										todaySpcialVo = new RequestVo("http://api.playmate.example/v1/ysport/list"
												+ ConstantsDongSport.SERVER_URL_add
												+ "&tareaType=5&pageNo="+num+"&areaId="+DongSportApp.getInstance().getSpUtil().getCityID(), context, null,
												new YueListParse());
										getDataForServer(todaySpcialVo,
												todaySpecialCallback);
									} else {
										Toast.makeText(context, "已经没有更多的数据了", Toast.LENGTH_SHORT)
												.show();
									}
								}
							});
						}
					}else{
						Toast.makeText(TodaySpecialActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
					}
				}else{
					Toast.makeText(TodaySpecialActivity.this, "访问网络获取数据失败", Toast.LENGTH_SHORT).show();
				}
			}
		};
	}

	@Override
	protected void init() {
		rflist = (RefreshListView) findViewById(R.id.lv_today_special_list);
		empty = (ImageView) findViewById(R.id.iv_empty_content);
		headback=(ImageView) findViewById(R.id.iv_today_special_back);
		// Uses todaySpcialVo, so initRequestVo must already have run.
		getDataForServer(todaySpcialVo, todaySpecialCallback);
	}

	@Override
	protected void initListener() {
		headback.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_today_special_back:
			finish();
			break;

		default:
			break;
		}
	}
	

}
