/*
 * Shows a pull-to-refresh list of entries fetched ten per page from one list endpoint, using the
 * stored city ID and GPS position. The first load starts when the fragment becomes visible while
 * isFirstLoadIN is true; onRefresh reloads page one and onLoadMore asks for the next page. Each
 * request goes through getDataForServer to the shared callBack, whose processData appends the page
 * to yues, rebuilds the adapter and posts to handler to close the pull header or the load footer.
 * onPause resets the page state so that the next visible state reloads from scratch.
 */
package com.android.dongsport.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.activity.yuesport.TodaySpecialActivity;
import com.android.dongsport.activity.yuesport.YueDetailActivity;
import com.android.dongsport.adapter.yuesport.YueActicityAllAdapter;
import com.android.dongsport.base.BaseFragment;
import com.android.dongsport.domain.BaseArrayDemain;
import com.android.dongsport.domain.yuesport.YueDemain;
import com.android.dongsport.net.RequestVo;
import com.android.dongsport.parser.YueListParse;
import com.android.dongsport.utils.ActivityUtils;
import com.android.dongsport.utils.ConstantsDongSport;
import com.android.dongsport.utils.ParamsMapUtils;
import com.android.dongsport.view.WaterDropListView;

import java.util.ArrayList;

public final class YueActiveAllFragment extends BaseFragment implements WaterDropListView.IWaterDropListViewListener {

	/**
	 * Page number sent with each request; 1 for a first load or a refresh, and raised by one in
	 * onLoadMore for each further page of ten.
	 */
	private int num = 1;
	private WaterDropListView lv_yueactive_list;
	private ArrayList<YueDemain> yues;
	private YueActicityAllAdapter adapter;
	/**
	 * Last non-empty response; onLoadMore compares the number of held items with its total.
	 */
	private BaseArrayDemain<YueDemain> detail;
	private RequestVo vo;
	private int pre_field_number = 0;
	private DataCallback<BaseArrayDemain<YueDemain>> callBack;
	/**
	 * Gates the first load: processData clears it on any response and onPause sets it again, so
	 * becoming visible refetches only after a pause.
	 */
	private Boolean isFirstLoadIN = true;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	protected int setMyContentView() {
		return R.layout.yueactive_fragment;
	}

	@Override
	protected void initRequestVo() {
		// Requests page num with page size "10", the stored city ID and the GPS coordinates; the
		// other filter arguments are empty or "0".
		vo = new RequestVo("http://api.meetup-app.example/v1/ysport/list"
				+ ConstantsDongSport.SERVER_URL_add, context,
				ParamsMapUtils.getYueList(
						context,
						"",
						"",
						DongSportApp.getInstance().getSpUtil().getCityID(),
						"",
						"",
						"",
						"",
						"",
						"",
						"10",
						num + "",
						"",
						DongSportApp.getInstance().getSpUtil().getGpsLat(),
						DongSportApp.getInstance().getSpUtil().getGpsLon(), "",
						"0", "0"), new YueListParse());
	}
	
	@Override
	public void onPause() {
		isFirstLoadIN = true;
		// Clearing the adapter and the page along with the flag makes the next visible state fetch
		// page one into a new list.
		adapter = null;
		num = 1;
		super.onPause();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Without the flag check, each visibility change would discard the held list and fetch
		// page one again.
		if (isVisibleToUser && isFirstLoadIN) {
			initRequestVo();
			initDataCallback();
			yues = new ArrayList<YueDemain>();
			pre_field_number = 0;
			num = 1;
			getDataForServer(vo, callBack);
		}
	}

	@Override
	protected void initDataCallback() {
		callBack = new DataCallback<BaseArrayDemain<YueDemain>>() {

			@Override
			public void processData(BaseArrayDemain<YueDemain> paramObject) {
				isFirstLoadIN = false;
				// A null response or a total of "0" adds nothing. The empty image shows only when
				// nothing has been loaded yet, so an empty later page keeps the held items.
				// Message 1 stops the refresh header and message 2 stops the load-more footer.
				if (lv_yueactive_list.isRefreshing()) {
					handler.sendEmptyMessage(1);
				} else {
					handler.sendEmptyMessage(2);
				}
				if (paramObject != null && !paramObject.getTotal().equals("0")) {
					rootView.findViewById(R.id.im_yueactive_kong).setVisibility(View.GONE);
					detail = paramObject;
					yues.addAll(paramObject.getResData());
					// For every non-empty page, a new adapter is built over the whole growing list
					// instead of notifying the old one.
					adapter = new YueActicityAllAdapter(context, yues);
					lv_yueactive_list.setAdapter(adapter);
					pre_field_number = yues.size();
				} else if (yues == null || yues.size() == 0) {
					lv_yueactive_list.setAdapter(null);
					rootView.findViewById(R.id.im_yueactive_kong).setVisibility(View.VISIBLE);
				}
			}

		};
	}

	@Override
	protected void init() {
		lv_yueactive_list = (WaterDropListView) rootView.findViewById(R.id.lv_yueactive_list);
		lv_yueactive_list.setWaterDropListViewListener(this);
		lv_yueactive_list.setPullLoadEnable(true);
	}

	@Override
	protected void setListeners() {
		lv_yueactive_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Position 2 always opens TodaySpecialActivity, as does any tap when nothing is
				// held; position 1 opens item 0 and later positions shift back by two, so position
				// 3 opens item 1.
				if (yues == null || yues.size() == 0 || position == 2) {
					ActivityUtils.startActivity(getActivity(), TodaySpecialActivity.class);
				} else {
					if (position == 1) {
						ActivityUtils.startActivityForData(getActivity(), YueDetailActivity.class, yues.get(position - 1).getId());
					} else {
						ActivityUtils.startActivityForData(getActivity(), YueDetailActivity.class, yues.get(position - 1 - 1).getId());
					}
				}
			}
		});
	}
	
	@Override
	public void onClick(View v) {
	}

	@Override
	public void onRefresh() {
		// Refresh starts over with a new empty list and page one, so its response replaces the
		// rows instead of extending them; this request shows no dialog.
		yues = new ArrayList<YueDemain>();
		num = 1;
		pre_field_number = 0;
		vo = new RequestVo("http://api.meetup-app.example/v1/ysport/list"
				+ ConstantsDongSport.SERVER_URL_add, context,
				ParamsMapUtils.getYueList(
						context,
						"",
						"",
						DongSportApp.getInstance().getSpUtil().getCityID(),
						"",
						"",
						"",
						"",
						"",
						"",
						"10",
						num + "",
						"",
						DongSportApp.getInstance().getSpUtil().getGpsLat(),
						DongSportApp.getInstance().getSpUtil().getGpsLon(), "",
						"0", "0"), new YueListParse());
		vo.setShowDialog(false);
		getDataForServer(vo, callBack);
	}
	

	@Override
	public void onLoadMore() {
		// Stops when fewer than ten items are held or when the whole total is held; for example,
		// with total "25", 20 held asks for page 3 and 25 held shows the toast.
		if (yues.size() < 10
				|| yues.size() == Integer.parseInt(detail.getTotal())) {
			Toast.makeText(context, "已经没有更多的数据了", Toast.LENGTH_SHORT)
					.show();
			// No request follows here, so the footer must be stopped directly or it keeps
			// spinning.
			handler.sendEmptyMessage(2);
		} else {
			num = num + 1;
			vo = new RequestVo("http://api.meetup-app.example/v1/ysport/list"
					+ ConstantsDongSport.SERVER_URL_add, context,
					ParamsMapUtils.getYueList(
							context,
							"",
							"",
							DongSportApp.getInstance().getSpUtil().getCityID(),
							"",
							"",
							"",
							"",
							"",
							"",
							"10",
							num + "",
							"",
							DongSportApp.getInstance().getSpUtil().getGpsLat(),
							DongSportApp.getInstance().getSpUtil().getGpsLon(), "",
							"0", "0"), new YueListParse());
			getDataForServer(vo, callBack);
		}
	}
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				lv_yueactive_list.stopRefresh();
				break;
			case 2:
				lv_yueactive_list.stopLoadMore();
				break;
			}
		}
	};
}
