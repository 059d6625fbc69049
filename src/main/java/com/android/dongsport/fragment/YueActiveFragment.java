/*
 * Shows a pull-to-refresh, ten-per-page list of entries for an optional sport and type, fetched
 * with the stored city ID and GPS position. With a non-empty type the list is built in two phases:
 * type "0" pages are fetched until their whole total is held, then type "1" pages follow, and
 * realTotal sums the two totals so onLoadMore knows when to stop. A type "0" list needs a stored
 * user ID; without one, a login prompt replaces the load, and onResume starts loading once an ID
 * exists. Every request goes through getDataForServer to the shared callBack, whose processData
 * appends pages, may chain the next request and posts to handler to close the header or the
 * footer.
 */
package com.android.dongsport.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.activity.loginandregist.QuickLoadActivity;
import com.android.dongsport.activity.yuesport.YueDetailActivity;
import com.android.dongsport.adapter.yuesport.YueActicityAdapter;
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

public final class YueActiveFragment extends BaseFragment implements
		WaterDropListView.IWaterDropListViewListener {

	private int num = 1;
	private WaterDropListView lv_yueactive_list;
	private ArrayList<YueDemain> yues;
	private YueActicityAdapter adapter;
	private BaseArrayDemain<YueDemain> detail;
	private RequestVo vo;
	private int pre_field_number = 0;
	/**
	 * An empty utype1 means an untyped list; any other value selects the two-phase flow, and id
	 * then holds the user ID sent with requests.
	 */
	private String utype1 = "", sportId1 = "", id = "";
	private DataCallback<BaseArrayDemain<YueDemain>> callBack;
	/**
	 * False while the login prompt stands in for the type "0" load; onResume uses it to know that
	 * this load is still owed.
	 */
	private Boolean isLoad = true;
	/**
	 * Filter flag sent with each request; it is "1" only when the constructor got neither a type
	 * nor a sport.
	 */
	private String isFilter = "0";
	/**
	 * Sum of the type "0" and type "1" totals, built by processData; it stays zero until the first
	 * type "0" response.
	 */
	private int realTotal = 0;
	/**
	 * True before the type "0" total is taken and true again after the type "1" total is added, so
	 * each total is counted once per sequence.
	 */
	private Boolean isFirstLoadMy = true;
	private Boolean isFirstLoadIN = true;
	
	@SuppressLint("ValidFragment")
	public YueActiveFragment(String sportId1, String utype1) {
		super();
		this.utype1 = utype1;
		this.sportId1 = sportId1;
		// With no type and no sport, the request uses filter flag "1" and a fixed list of sport
		// codes in place of a single sport.
		if (TextUtils.isEmpty(this.utype1) && TextUtils.isEmpty(this.sportId1)) {
			isFilter = "1";
			this.sportId1 = "0L20,0N07,0L16,0L06,0L22,0L18,0L11";
		}
		if (!TextUtils.isEmpty(utype1)) {
			id = DongSportApp.getInstance().getSpUtil().getMyUserId();
		}
	}

	/**
	 * Leaves the type, sport and user ID empty and the filter flag at "0".
	 */
	public YueActiveFragment() {
	}

	@Override
	public void onPause() {
		isFirstLoadIN = true;
		adapter = null;
		num = 1;
		super.onPause();
	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			// A type "0" list with no stored user ID shows the login prompt instead of loading;
			// the prompt's button opens QuickLoadActivity.
			if (utype1.equals("0") && TextUtils.isEmpty(DongSportApp.getInstance().getSpUtil().getMyUserId())) {
				isLoad = false;
				rootView.findViewById(R.id.rl_yueactive_kong2).setVisibility(View.VISIBLE);
				rootView.findViewById(R.id.tv_yueactive_kongload).setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						ActivityUtils.startActivity(getActivity(), QuickLoadActivity.class);
						
					}
				});
			} else if (isFirstLoadIN) {
				initRequestVo();
				initDataCallback();
				yues = new ArrayList<YueDemain>();
				pre_field_number = 0;
				num = 1;
				getDataForServer(vo, callBack);
			} else {
				isFirstLoadIN = false;
			}
		}
	}

	// 专门为从登录页面之后刷新接口
	@Override
	public void onResume() {
		// Loads only when the prompt blocked an earlier load, the list has a type and a user ID is
		// now stored; it then restarts the two-phase sequence at type "0" with an empty list and a
		// zero realTotal.
		if (!TextUtils.isEmpty(utype1) && !isLoad && !TextUtils.isEmpty(DongSportApp.getInstance().getSpUtil().getMyUserId())) {
			isLoad = true;
			yues = new ArrayList<YueDemain>();
			adapter = null;
			utype1 = "0";
			realTotal = 0;
			isFirstLoadMy = true;
			id = DongSportApp.getInstance().getSpUtil().getMyUserId();
			vo = new RequestVo("http://api.meetup-app.example/v1/ysport/list"
					+ ConstantsDongSport.SERVER_URL_add, context,
					ParamsMapUtils.getYueList(context, "", id, DongSportApp
							.getInstance().getSpUtil().getCityID(), sportId1, "",
							"", "", "", "", "10", num + "", "",
							DongSportApp.getInstance().getSpUtil().getGpsLat(),
							DongSportApp.getInstance().getSpUtil().getGpsLon(), utype1,
							isFilter, "0"), new YueListParse());
			getDataForServer(vo, callBack);
		}
		super.onResume();
	}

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
		vo = new RequestVo("http://api.meetup-app.example/v1/ysport/list"
				+ ConstantsDongSport.SERVER_URL_add, context,
				ParamsMapUtils.getYueList(
						context,
						"",
						id,
						DongSportApp.getInstance().getSpUtil().getCityID(),
						sportId1,
						"",
						"",
						"",
						"",
						"",
						"10",
						num + "",
						"",
						DongSportApp.getInstance().getSpUtil().getGpsLat(),
						DongSportApp.getInstance().getSpUtil().getGpsLon(),
						utype1, isFilter, "0"), new YueListParse());
	}

	@Override
	protected void initDataCallback() {
		callBack = new DataCallback<BaseArrayDemain<YueDemain>>() {

			@Override
			public void processData(BaseArrayDemain<YueDemain> paramObject) {
				isFirstLoadIN = false;
				if (paramObject != null && !paramObject.getTotal().equals("0")) {
					if (lv_yueactive_list.isRefreshing()) {
						handler.sendEmptyMessage(1);
					} else {
						handler.sendEmptyMessage(2);
					}
					detail = paramObject;
					yues.addAll(paramObject.getResData());
					// Trace: a type "0" total of 5 sets realTotal to 5 and clears isFirstLoadMy;
					// once those 5 are held the type "1" request follows, and its total of 12
					// raises realTotal to 17 and sets the flag again.
					if (isFirstLoadMy && utype1.equals("0")) {
						realTotal = Integer.parseInt(detail.getTotal());
						isFirstLoadMy = false;
					} else if (!isFirstLoadMy && utype1.equals("1")) {
						realTotal += Integer.parseInt(detail.getTotal());
						isFirstLoadMy = true;
					}
					// The adapter is reused and notified across pages; refresh, onResume and
					// onPause set it to null so the next response builds a new one over the
					// current list.
					if (adapter == null) {
						adapter = new YueActicityAdapter(context, yues);
						lv_yueactive_list.setAdapter(adapter);
					} else {
						adapter.notifyDataSetChanged();
					}
					pre_field_number = yues.size();
					// The switch to type "1" happens only once every type "0" item is held. For
					// example, a total of 25 switches after 10+10+5 items. num is reset, so
					// the type "1" request starts from page one.
					if (TextUtils.isEmpty(utype1) || !utype1.equals("0")
							|| pre_field_number != Integer
									.parseInt(detail.getTotal())) {
						return;
					}
					// type "0" fully loaded, continue with type "1"
					utype1 = "1";
					num = 1;
					vo = new RequestVo("http://api.meetup-app.example/v1/ysport/list"
							+ ConstantsDongSport.SERVER_URL_add, context,
							ParamsMapUtils.getYueList(
									context,
									"",
									id,
									DongSportApp.getInstance().getSpUtil()
											.getCityID(), sportId1, "", "", "",
									"", "", "10", num + "", "",
									DongSportApp.getInstance().getSpUtil()
											.getGpsLat(),
									DongSportApp.getInstance().getSpUtil()
											.getGpsLon(), utype1, isFilter, "0"),
							new YueListParse());
					getDataForServer(vo, callBack);
				} else {
					if (lv_yueactive_list.isRefreshing()) {
						handler.sendEmptyMessage(1);
					} else {
						handler.sendEmptyMessage(2);
					}
					// An empty type "0" result goes straight to type "1"; clearing isFirstLoadMy
					// lets that response add its total to realTotal.
					if (utype1.equals("0")) {
						utype1 = "1";
						isFirstLoadMy = false;
						vo = new RequestVo("http://api.meetup-app.example/v1/ysport/list"
								+ ConstantsDongSport.SERVER_URL_add, context,
								ParamsMapUtils.getYueList(
										context,
										"",
										id,
										DongSportApp.getInstance().getSpUtil()
												.getCityID(), sportId1, "", "",
										"", "", "", "10",
										num + "", "", DongSportApp.getInstance()
												.getSpUtil().getGpsLat(),
										DongSportApp.getInstance().getSpUtil()
												.getGpsLon(), utype1, isFilter, "0"),
								new YueListParse());
						getDataForServer(vo, callBack);
					} else if (yues == null || yues.size() == 0) {
						lv_yueactive_list.setAdapter(null);
						rootView.findViewById(R.id.im_yueactive_kong).setVisibility(View.VISIBLE);
					}
				}
			}
		};
	}

	@Override
	protected void init() {
		lv_yueactive_list = (WaterDropListView) rootView
				.findViewById(R.id.lv_yueactive_list);
		lv_yueactive_list.setWaterDropListViewListener(this);
		lv_yueactive_list.setPullLoadEnable(true);
	}

	@Override
	protected void setListeners() {
		lv_yueactive_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Positions are offset by one, so position 1 opens item 0 of yues.
				ActivityUtils.startActivityForData(getActivity(),
						YueDetailActivity.class,
						yues.get(position - 1).getId());
			}
		});
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void onRefresh() {
		yues = new ArrayList<YueDemain>();
		num = 1;
		pre_field_number = 0;
		adapter = null;
		realTotal = 0;
		isFirstLoadMy = true;
		// A typed list restarts the two-phase sequence at type "0"; an untyped list keeps its
		// empty type.
		if (!TextUtils.isEmpty(utype1)) {
			utype1 = "0";
		}
		vo = new RequestVo("http://api.meetup-app.example/v1/ysport/list"
				+ ConstantsDongSport.SERVER_URL_add, context,
				ParamsMapUtils.getYueList(context, "", id, DongSportApp
						.getInstance().getSpUtil().getCityID(), sportId1, "",
						"", "", "", "", "10", num + "", "",
						DongSportApp.getInstance().getSpUtil().getGpsLat(),
						DongSportApp.getInstance().getSpUtil().getGpsLon(),
						utype1, isFilter, "0"), new YueListParse());
		vo.setShowDialog(false);
		getDataForServer(vo, callBack);
	}

	@Override
	public void onLoadMore() {
		// Stops when fewer than ten items are held, when an untyped list holds the whole last
		// total, or when type "1" holds realTotal; for example, realTotal 17 with 15 held requests
		// type "1" page 2.
		if (yues.size() < 10
				|| (yues.size() == Integer.parseInt(detail.getTotal()) && TextUtils
						.isEmpty(utype1))
				|| (utype1.equals("1") && realTotal == yues.size())) {
			Toast.makeText(context, "已经没有更多的数据了", Toast.LENGTH_SHORT).show();
			// No request follows, so the footer is stopped here.
			handler.sendEmptyMessage(2);
		} else {
			num = num + 1;
			vo = new RequestVo("http://api.meetup-app.example/v1/ysport/list"
					+ ConstantsDongSport.SERVER_URL_add, context,
					ParamsMapUtils.getYueList(context, "", id, DongSportApp
							.getInstance().getSpUtil().getCityID(), sportId1, "",
							"", "", "", "", "10", num + "", "",
							DongSportApp.getInstance().getSpUtil().getGpsLat(),
							DongSportApp.getInstance().getSpUtil().getGpsLon(),
							utype1, isFilter, "0"), new YueListParse());
			getDataForServer(vo, callBack);
		}
	}

	/**
	 * Message 1 stops the refresh header and message 2 stops the load-more footer; processData
	 * picks between them by whether the list is refreshing.
	 */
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
