/*
 * Loads sport news items from a remote list service into a list that can load more. The first
 * successful response builds the adapter. Each later page is appended, and the list then scrolls
 * to where the new rows begin. num counts the pages loaded, and load-more asks for page num + 1.
 * Success here is status "1", not "0" as in the feed fragments.
 */
package com.android.dongsport.fragment.sportcircle;

import android.view.View;
import android.widget.Toast;

import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.adapter.yuesport.YueSportMsgAdapter;
import com.android.dongsport.base.BaseFragment;
import com.android.dongsport.domain.yuesport.YueSportMsg;
import com.android.dongsport.domain.yuesport.YueSportMsgDemain;
import com.android.dongsport.net.RequestVo;
import com.android.dongsport.parser.YueSportMsgParse;
import com.android.dongsport.view.RefreshListView;

import java.util.ArrayList;

/** 跳跃资讯 */

public class YueSportMsgFragment extends BaseFragment {
	private ArrayList<YueSportMsg> yueSportMsgList = new ArrayList<YueSportMsg>();
	private RequestVo yueSportMsgVo;
	private DataCallback<YueSportMsgDemain> yuesportCallback;
	private RefreshListView ysList;
	private YueSportMsgAdapter ysAdapter;
	/**
	 * Pages loaded so far; load-more requests num + 1, and num is incremented once a later page
	 * arrives.
	 */
	private int num = 1;
	private YueSportMsgDemain detail;
	/**
	 * Row count before the latest page, used to scroll to the first newly added row.
	 */
	private int pre_field_number;// 标记上一页数据

	@Override
	protected int setMyContentView() {
		return R.layout.fragment_yue_sport_msg;
	}

	@Override
	protected void initRequestVo() {
		String sport_message_url = "http://api.service.example/v1/sportnews/list?custId=3&apikey=YOUR_API_KEY&uid="
				+ DongSportApp.getInstance().getSpUtil().getMyUserId();
		yueSportMsgVo = new RequestVo(sport_message_url, getActivity(), null,
				new YueSportMsgParse());

	}

	@Override
	protected void initDataCallback() {
		yuesportCallback = new DataCallback<YueSportMsgDemain>() {

			@Override
			public void processData(YueSportMsgDemain paramObject) {
				// Kept even when null; onLoadingMore treats a null detail as having no total to
				// stop at.
				detail = paramObject;
				if (paramObject != null) {
					if ("1".equals(paramObject.getStatus())) {
						yueSportMsgList.addAll(paramObject.getResData());
						if (ysAdapter == null) {
							// On the first response, the field is replaced by the response's own
							// list, and the adapter is built on it.
							yueSportMsgList = paramObject.getResData();
							ysAdapter = new YueSportMsgAdapter(getActivity(),
									yueSportMsgList);
							ysList.setAdapter(ysAdapter);
						} else {
							num++;
							ysAdapter.setYueSportMsgList(yueSportMsgList);
							// With 20 rows before and 20 added, the list scrolls to position 20,
							// the first row of the new page.
							ysList.setSelection(pre_field_number);
						}
						pre_field_number = yueSportMsgList.size();
					}

				}

			}
		};

	}

	@Override
	protected void init() {
		getDataForServer(yueSportMsgVo, yuesportCallback);

		ysList = (RefreshListView) rootView.findViewById(R.id.ls_yuesport_msg);

	}

	@Override
	public void onClick(View v) {

	}

	@Override
	protected void setListeners() {
		ysList.setOnRefreshListener(new RefreshListView.OnRefreshListener() {

			@Override
			public void onPullDownRefresh() {

			}

			@Override
			public void onLoadingMore() {
				// More is requested only after at least 20 rows, and only until the count equals
				// the total. For example, with total 45 and 20 rows per page, pages 2 and 3 are
				// fetched and the count stops at 45.
				if (yueSportMsgList.size() >= 20
						&& (detail == null || yueSportMsgList.size() != Integer.parseInt(detail
								.getTotal()))) {

					// Unlike the first request, this URL carries pageNo, set to num + 1.
					yueSportMsgVo = new RequestVo("http://api.service.example/v1/sportnews/list?custId=3&apikey=YOUR_API_KEY&uid="
									+ DongSportApp.getInstance().getSpUtil()
											.getMyUserId() + "&pageNo=" + (num + 1),
							context, null, new YueSportMsgParse());
					getDataForServer(yueSportMsgVo, yuesportCallback);
				} else {
					Toast.makeText(context, "已经没有更多的数据了", Toast.LENGTH_SHORT).show();
				}

			}
		});

	}

}
