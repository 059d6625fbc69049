/*
 * Shows a paged feed of dynamic-list entries, requested with isAtten=1, in a pull-to-refresh
 * WaterDropListView and opens the detail screen for a tapped row. init fetches the first page
 * built by initRequestVo, onRefresh restarts at page 1 with a fresh list, and onLoadMore asks for
 * the next page. All three send their result through the one callback, which appends to
 * attentResData and updates the adapter. The callback also posts a message to the handler to end
 * whichever refresh or load-more animation is running, and it keeps the last response in atList
 * for the total that onLoadMore checks.
 */
package com.android.dongsport.fragment.sportcircle;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.activity.sportcircle.DynamicDetailActivity;
import com.android.dongsport.adapter.sportcircle.HandPickListAdapter;
import com.android.dongsport.base.BaseFragment;
import com.android.dongsport.domain.sportcircle.dynamiclist.DynamicList;
import com.android.dongsport.domain.sportcircle.dynamiclist.DynamicListData;
import com.android.dongsport.net.RequestVo;
import com.android.dongsport.parser.sportcircle.DynamicListParse;
import com.android.dongsport.utils.ActivityUtils;
import com.android.dongsport.utils.ConstantsDongSport;
import com.android.dongsport.view.WaterDropListView;

import java.util.ArrayList;

public class AttentFragment extends BaseFragment implements WaterDropListView.IWaterDropListViewListener {

	private WaterDropListView attentList;

	private RequestVo attentListVo;
	private DataCallback<DynamicList> attentListCallBack;

	private HandPickListAdapter attentListAdapter;

	/**
	 * Page index sent to the server, starting at 1; the pageNum parameter asks for 10 rows per
	 * page.
	 */
	private int pageNo = 1;

	private DynamicList atList;

	private ArrayList<DynamicListData> attentResData = new ArrayList<DynamicListData>();

	// The list the adapter currently shows; clicks index this one.
	private ArrayList<DynamicListData> shownResData = attentResData;

	/**
	 * Message 1 ends the pull-down refresh animation, and message 2 ends the load-more footer.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {
			case 1:
				attentList.stopRefresh();
				break;
			case 2:
				attentList.stopLoadMore();
				break;

			}
		}
	};

	@Override
	protected void initRequestVo() {
		// Builds the first-page URL with the current user id as both curUid and uid; this first
		// load shows a progress dialog, unlike refresh.
		String url = ConstantsDongSport.DYNAMIC_LIST_URL + "&curUid="
				+ DongSportApp.getInstance().getSpUtil().getMyUserId()
				+ "&status=0&uid="
				+ DongSportApp.getInstance().getSpUtil().getMyUserId()
				+ "&pageNum=10&pageNo=" + pageNo + "&isAtten=1";
		attentListVo = new RequestVo(url, getActivity(), null,
				new DynamicListParse());
		attentListVo.setShowDialog(true);
	}

	@Override
	protected void initDataCallback() {
		attentListCallBack = new DataCallback<DynamicList>() {

			@Override
			public void processData(DynamicList paramObject) {
				if (paramObject != null) {
					atList=paramObject;
					String code = paramObject.getStatus();
					// Only status "0" counts as success; any other status leaves the list
					// unchanged and posts no message to stop the animation.
					if (code.equals("0")) {
						if (attentList.isRefreshing()) {
							handler.sendEmptyMessage(1);
						} else {
							handler.sendEmptyMessage(2);
						}
						// An empty page, whose list prints as "[]", adds nothing and leaves the
						// adapter as it is.
						if (paramObject.getResData() != null
								&& !paramObject.getResData().toString()
										.equals("[]")) {
							attentResData.addAll(paramObject.getResData());
							// After a refresh attentResData is a new list, so the click lookup and
							// the adapter are pointed at it here.
							shownResData = attentResData;
							if (attentListAdapter == null) {
								attentListAdapter = new HandPickListAdapter(
										getActivity(), attentResData);
								attentList.setAdapter(attentListAdapter);
							} else {

								attentListAdapter.setListDatas(attentResData);
								attentListAdapter.notifyDataSetChanged();
							}
						}
					}
				} else {
					Toast.makeText(getActivity(), "数据获取失败",
							Toast.LENGTH_SHORT).show();
				}
			}
		};
	}

	@Override
	protected void init() {
		attentList = (WaterDropListView) rootView
				.findViewById(R.id.rlv_fragment_attent_list);
		attentList.setPullLoadEnable(true);
		attentList.setWaterDropListViewListener(this);
		getDataForServer(attentListVo, attentListCallBack);
	}

	@Override
	protected void setListeners() {
		attentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// the list has a header row, so data positions are shifted by one
				Bundle bundle = new Bundle();
				bundle.putString("id",
						shownResData.get(position - 1).getId());
				bundle.putString("circleName", shownResData.get(position - 1)
						.getGroupName());
				ActivityUtils.startActivityForResultAndExttras(getActivity(),
						DynamicDetailActivity.class, bundle, 0x1100);
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		}
	}

	

	@Override
	protected int setMyContentView() {
		return R.layout.fragment_attent;
	}

	@Override
	public void onRefresh() {
		pageNo=1;
		// Starting a new list instead of clearing the old one keeps the adapter's current rows on
		// screen until the first page arrives.
		attentResData = new ArrayList<DynamicListData>();
		String url = ConstantsDongSport.DYNAMIC_LIST_URL + "&curUid="
				+ DongSportApp.getInstance().getSpUtil().getMyUserId()
				+ "&status=0&uid="
				+ DongSportApp.getInstance().getSpUtil().getMyUserId()
				+ "&pageNum=10&pageNo=" + pageNo + "&isAtten=1";
		attentListVo = new RequestVo(url, getActivity(), null,
				new DynamicListParse());
		attentListVo.setShowDialog(false);
		getDataForServer(attentListVo, attentListCallBack);

	}

	@Override
	public void onLoadMore() {
		// Loads more only when at least one full page of 10 is held and the count differs from the
		// server's total; for example, with total 25, 20 rows and pageNo 2 it requests page 3,
		// while 5 rows or 25 rows show the no-more toast.
		if (attentResData.size() >= 10
				&& attentResData.size() != Integer.parseInt(atList.getTotal())) {
			pageNo += 1;
			String url = ConstantsDongSport.DYNAMIC_LIST_URL + "&curUid="
					+ DongSportApp.getInstance().getSpUtil().getMyUserId()
					+ "&status=0&uid="
					+ DongSportApp.getInstance().getSpUtil().getMyUserId()
					+ "&pageNum=10&pageNo=" + pageNo + "&isAtten=1";
			attentListVo = new RequestVo(url, getActivity(), null,
					new DynamicListParse());
			getDataForServer(attentListVo, attentListCallBack);
		} else {
			Toast.makeText(context, "已经没有更多的数据了", Toast.LENGTH_SHORT).show();
			// Ends the load-more footer, since no request is sent that would end it.
			handler.sendEmptyMessage(2);
		}
	}
}
