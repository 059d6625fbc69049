/*
 * Shows the newest sport-circle feed (status=0) as a paged list with pull-to-refresh and
 * load-more. Every request goes through one callback, which stops the running indicator and
 * appends the page to newestResData. After that, the adapter and shownResData are pointed at that
 * list. onRefresh swaps in an empty newestResData at once. Item taps read shownResData, which
 * keeps indexing the rows on screen until the refreshed page arrives.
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

/**
 * 最新动态
 */
public class NewestDynamicFragment extends BaseFragment implements
		WaterDropListView.IWaterDropListViewListener {
	private RequestVo newestListVo;
	/**
	 * Shared by the initial load, onRefresh and onLoadMore.
	 */
	private DataCallback<DynamicList> newestListCallBack;

	private WaterDropListView newestList;
	private HandPickListAdapter newestListAdapter;

	/**
	 * One-based page index: reset to 1 by onRefresh and incremented by onLoadMore, with 10 rows
	 * per page.
	 */
	private int pageNo = 1;
	private static final int IMPORTANT = 1;
	private static final int INIMPORTANT = 2;
	/**
	 * The list that pages are appended to; onRefresh replaces it with an empty list before the
	 * refreshed page arrives.
	 */
	private ArrayList<DynamicListData> newestResData = new ArrayList<DynamicListData>();
	/**
	 * The list the adapter currently shows.
	 */
	private ArrayList<DynamicListData> shownResData = newestResData;
	/**
	 * Latest non-null response; its total is what onLoadMore compares the row count against.
	 */
	private DynamicList ntList;

	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case IMPORTANT:
				newestList.stopRefresh();
				break;
			case INIMPORTANT:
				newestList.stopLoadMore();
				break;
			default:
				break;
			}

		}
	};

	@Override
	protected int setMyContentView() {
		return R.layout.fragment_newest_dynamic;
	}

	@Override
	protected void initRequestVo() {

		// Same endpoint as the featured feed but with status=0, starting at page 1 with the
		// loading dialog shown.
		String getHpListStr = ConstantsDongSport.DYNAMIC_LIST_URL + "&curUid="
				+ DongSportApp.getInstance().getSpUtil().getMyUserId()
				+ "&status=0" + "&pageNum=10" + "&pageNo=" + pageNo;
		newestListVo = new RequestVo(getHpListStr, getActivity(), null,
				new DynamicListParse());
		newestListVo.setShowDialog(true);
	}

	@Override
	protected void initDataCallback() {
		newestListCallBack = new DataCallback<DynamicList>() {

			@Override
			public void processData(DynamicList paramObject) {
				// A refresh in progress stops the pull indicator; any other response, including
				// the first load, stops load-more.
				if (newestList.isRefreshing()) {
					handler.sendEmptyMessage(IMPORTANT);
				} else {
					handler.sendEmptyMessage(INIMPORTANT);
				}
				if (paramObject != null) {
					ntList = paramObject;
					// Only status "0" applies rows; an empty page, printed as "[]", changes
					// nothing.
					if (paramObject.getStatus().equals("0")) {
						if (paramObject.getResData() != null
								&& !paramObject.getResData().toString()
										.equals("[]")) {
							newestResData.addAll(paramObject.getResData());
							if (newestListAdapter == null) {
								newestListAdapter = new HandPickListAdapter(
										getActivity(), newestResData);
								newestList.setAdapter(newestListAdapter);
							} else {
								newestListAdapter.setListDatas(newestResData);
								newestListAdapter.notifyDataSetChanged();
							}
							// Only moved once the adapter shows newestResData, so taps and
							// displayed rows stay in step.
							shownResData = newestResData;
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
		newestList = (WaterDropListView) rootView
				.findViewById(R.id.rlv_fragment_newest_list);
		newestList.setWaterDropListViewListener(this);
		newestList.setPullLoadEnable(true);

		// Needs newestListVo and newestListCallBack from initRequestVo and initDataCallback to be
		// set first.
		getDataForServer(newestListVo, newestListCallBack);
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	protected void setListeners() {

		newestList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Bundle bundle = new Bundle();
				// List positions of data rows begin at 1, hence position - 1 into shownResData.
				bundle.putString("id", shownResData.get(position - 1).getId());
				bundle.putString("circleName",
						shownResData.get(position - 1).getGroupName());
				ActivityUtils.startActivityForResultAndExttras(getActivity(),
						DynamicDetailActivity.class, bundle,
						4352);
			}
		});
	}

	@Override
	public void onRefresh() {
		// If the refresh returns no rows, the adapter and shownResData keep the old rows on screen
		// while newestResData stays empty.
		newestResData = new ArrayList<DynamicListData>();
		pageNo = 1;
		String getHpListStr = ConstantsDongSport.DYNAMIC_LIST_URL + "&curUid="
				+ DongSportApp.getInstance().getSpUtil().getMyUserId()
				+ "&status=0" + "&pageNum=10" + "&pageNo=" + pageNo;
		newestListVo = new RequestVo(getHpListStr, getActivity(), null,
				new DynamicListParse());
		newestListVo.setShowDialog(false);
		getDataForServer(newestListVo, newestListCallBack);

	}

	@Override
	public void onLoadMore() {
		// With total 15: page 1 gives 10 rows, so page 2 is fetched; at 15 rows the size matches
		// the total and the toast shows. Fewer than 10 rows means no further page is requested.
		if (newestResData.size() >= 10
				&& newestResData.size() != Integer.parseInt(ntList.getTotal())) {
			pageNo++;
			String getHpListStr = ConstantsDongSport.DYNAMIC_LIST_URL
					+ "&curUid="
					+ DongSportApp.getInstance().getSpUtil().getMyUserId()
					+ "&status=0" + "&pageNum=10" + "&pageNo=" + pageNo;
			newestListVo = new RequestVo(getHpListStr, getActivity(), null,
					new DynamicListParse());
			getDataForServer(newestListVo, newestListCallBack);
		} else {
			Toast.makeText(context, "已经没有更多的数据了", Toast.LENGTH_SHORT).show();
			// Nothing was requested, so the load-more indicator is stopped directly.
			handler.sendEmptyMessage(INIMPORTANT);
		}

	}

}
