/*
 * Shows the featured sport-circle feed as a paged list with pull-to-refresh and load-more. Every
 * request, whether the first load, a refresh or a further page, goes through the same callback.
 * That callback stops whichever indicator is running and appends the page's rows to hpResData,
 * which the adapter displays. The first non-empty page creates the adapter. pageNo tracks which
 * page of 10 rows to ask for next, and onRefresh sets it back to 1.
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

/** 精选动态 */

public class HandpickDynamicFragment extends BaseFragment implements
		WaterDropListView.IWaterDropListViewListener {
	/**
	 * Shared by the initial load, onRefresh and onLoadMore, so every response arrives in the same
	 * processData.
	 */
	private DataCallback<DynamicList> hpListCallBack;
	private RequestVo hpListVo;

	/**
	 * One-based page index sent as pageNo; onRefresh resets it to 1 and onLoadMore increments it
	 * before building the URL.
	 */
	private int pageNo = 1;
	/**
	 * Handler message codes: IMPORTANT stops the pull-to-refresh indicator and INIMPORTANT stops
	 * the load-more indicator.
	 */
	private static final int IMPORTANT = 1;
	private static final int INIMPORTANT = 2;
	/**
	 * Rows accumulated across pages, in the order they are shown; a refresh response replaces it
	 * with a new list.
	 */
	private ArrayList<DynamicListData> hpResData = new ArrayList<DynamicListData>();

	private WaterDropListView handPickList;
	private HandPickListAdapter hpListAdapter;
	private DynamicList hpList;

	/**
	 * Built during field initialisation, so stopRefresh and stopLoadMore run on the thread that
	 * created the fragment, not on the thread that delivered the data.
	 */
	private Handler hpHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case IMPORTANT:
				handPickList.stopRefresh();
				break;
			case INIMPORTANT:
				handPickList.stopLoadMore();
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected int setMyContentView() {
		return R.layout.fragment_handpick_fragment_item;
	}

	@Override
	protected void initRequestVo() {

		// First page of the featured feed (status=2), 10 rows per page, with the loading dialog
		// shown.
		String getHpListStr = ConstantsDongSport.DYNAMIC_LIST_URL
				+ "&curUid="
				+ DongSportApp.getInstance().getSpUtil().getMyUserId()
				+ "&status=2" + "&pageNum=10" + "&pageNo=" + pageNo;
		hpListVo = new RequestVo(getHpListStr, getActivity(), null,
				new DynamicListParse());
		hpListVo.setShowDialog(true);
	}

	@Override
	protected void initDataCallback() {
		hpListCallBack = new DataCallback<DynamicList>() {

			@Override
			public void processData(DynamicList paramObject) {
				// Read before any list change; it decides both which indicator to stop and whether
				// the accumulated rows start over.
				boolean refreshing = handPickList.isRefreshing();
				if (refreshing) {
					hpHandler.sendEmptyMessage(IMPORTANT);
				} else {
					hpHandler.sendEmptyMessage(INIMPORTANT);
				}
				if (paramObject != null) {
					hpList = paramObject;
					// Rows are only applied when status is "0"; any other status leaves the list
					// as it is.
					if (paramObject.getStatus().equals("0")) {
						// A new list instead of clear(), made only when the refreshed page
						// arrives, so the rows shown until then stay indexable.
						if (refreshing) {
							hpResData = new ArrayList<DynamicListData>();
							if (hpListAdapter != null) {
								hpListAdapter.setListDatas(hpResData);
								hpListAdapter.notifyDataSetChanged();
							}
						}

						// An empty page, one whose list prints as "[]", appends nothing and leaves
						// the adapter alone.
						if (paramObject.getResData() != null
								&& !paramObject.getResData().toString()
										.equals("[]")) {
							hpResData.addAll(paramObject.getResData());
							if (hpListAdapter == null) {
								hpListAdapter = new HandPickListAdapter(
										getActivity(), hpResData);
								handPickList.setAdapter(hpListAdapter);
							} else {
								hpListAdapter.setListDatas(hpResData);
								hpListAdapter.notifyDataSetChanged();
							}
						}
					}

				} else {
					Toast.makeText(getActivity(), "数据获取失败", Toast.LENGTH_SHORT).show();
				}
			}
		};
	}

	@Override
	protected void init() {
		handPickList = (WaterDropListView) rootView
				.findViewById(R.id.rlv_fragment_handpick_list);

		handPickList.setPullLoadEnable(true);
		handPickList.setWaterDropListViewListener(this);

		// Relies on initRequestVo and initDataCallback having already set hpListVo and
		// hpListCallBack; otherwise nulls are passed to the request.
		getDataForServer(hpListVo, hpListCallBack);
	}

	@Override
	public void onRefresh() {
		pageNo = 1;

		String getHpListStr = ConstantsDongSport.DYNAMIC_LIST_URL + "&curUid="
				+ DongSportApp.getInstance().getSpUtil().getMyUserId()
				+ "&status=2" + "&pageNum=10" + "&pageNo=" + pageNo;
		hpListVo = new RequestVo(getHpListStr, getActivity(), null,
				new DynamicListParse());
		hpListVo.setShowDialog(false);
		getDataForServer(hpListVo, hpListCallBack);
	}

	@Override
	public void onLoadMore() {
		// With total 25: after page 1 the size is 10, so page 2 is fetched; at 20, page 3 is
		// fetched; at 25 the size equals the total and the toast shows instead. A first page of 7
		// rows never loads more.
		if (hpResData.size() >= 10 && hpResData.size() != Integer.parseInt(hpList.getTotal())) {
			pageNo++;
			String getHpListStr = ConstantsDongSport.DYNAMIC_LIST_URL
					+ "&curUid="
					+ DongSportApp.getInstance().getSpUtil().getMyUserId()
					+ "&status=2" + "&pageNum=10" + "&pageNo=" + pageNo;
			hpListVo = new RequestVo(getHpListStr, getActivity(), null,
					new DynamicListParse());
			getDataForServer(hpListVo, hpListCallBack);
		} else {
			Toast.makeText(context, "已经没有更多的数据了", Toast.LENGTH_SHORT).show();
			// No request is sent on this branch, so the load-more indicator has to be stopped
			// here.
			hpHandler.sendEmptyMessage(INIMPORTANT);
		}

	}

	@Override
	protected void setListeners() {

		handPickList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Bundle bundle = new Bundle();
				// Data rows start at list position 1, so tapping position 1 opens
				// hpResData.get(0).
				bundle.putString("id", hpResData.get(position - 1).getId());
				bundle.putString("circleName", hpResData.get(position - 1)
						.getGroupName());
				ActivityUtils.startActivityForResultAndExttras(getActivity(),
						DynamicDetailActivity.class, bundle,
						4352);
			}
		});

	}

	@Override
	public void onClick(View v) {

	}
}
