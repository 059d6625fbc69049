/*
 * Shows a paged news list in a RefreshListView and opens a different screen for a tapped item
 * depending on its type. initRequestVo builds the first request with page num 1, and init sends
 * it. onLoadingMore raises num and sends the next page. Every response goes through one callback
 * that appends to newsList and keeps the response in detail for its total.
 */
package com.android.dongsport.fragment.sportcircle;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.activity.OthersHomePageActivity;
import com.android.dongsport.activity.sportcircle.DynamicDetailActivity;
import com.android.dongsport.activity.yuesport.YueDetailActivity;
import com.android.dongsport.adapter.NewListAdapter;
import com.android.dongsport.base.BaseFragment;
import com.android.dongsport.domain.NewsList;
import com.android.dongsport.domain.NewsListDetail;
import com.android.dongsport.domain.User;
import com.android.dongsport.net.RequestVo;
import com.android.dongsport.parser.NewsListPaese;
import com.android.dongsport.utils.ActivityUtils;
import com.android.dongsport.utils.ConstantsDongSport;
import com.android.dongsport.utils.ParamsMapUtils;
import com.android.dongsport.view.RefreshListView;

import java.util.ArrayList;

public class BroadCastFragment extends BaseFragment {

	private RefreshListView ls_newsfragment;

	private TextView tv_no_right_title;
	private String tag = "NewsListActivity";

	private RequestVo newslistvo;

	/**
	 * Page number passed in the request parameters; only load-more changes it.
	 */
	private int num = 1;
	/**
	 * 封装网络请求回调的对象
	 */
	private DataCallback<?> newslistcallback;
	private NewsList detail;
	private ArrayList<NewsListDetail> newsList = new ArrayList<NewsListDetail>();
	private ArrayList<NewsListDetail> otherNewsList = new ArrayList<NewsListDetail>();
	/**
	 * Row count before the latest append, used to scroll to the first new row.
	 */
	private int pre_field_number;

	private NewListAdapter adapter;

	@Override
	protected void initRequestVo() {

		String url = "http://api.sportsapp.example/v1/news/list"
				+ ConstantsDongSport.SERVER_URL_add;
		// The user id and the page number, as text, are the only non-empty values in the parameter
		// map.
		newslistvo = new RequestVo(url, context, ParamsMapUtils.getNewsList(
				context, "", DongSportApp.getInstance().getSpUtil()
						.getMyUserId(), "", num + "", ""), new NewsListPaese());

	}

	@Override
	protected void initDataCallback() {
		newslistcallback = new DataCallback<NewsList>() {

			@Override
			public void processData(NewsList paramObject) {

				// A null response or a total of "0" shows the empty-list text instead of touching
				// the adapter.
				if (paramObject != null && !paramObject.getTotal().equals("0")) {
					newsList.addAll(paramObject.getNewsListDetails());
					detail = paramObject;

					if (adapter == null) {
						adapter = new NewListAdapter(context, newsList);
						ls_newsfragment.setAdapter(adapter);
					} else {
						adapter.setList(newsList);
						// Moves the list to the first appended row: with 20 rows held and 20 more
						// added, pre_field_number is still 20 here, so row 20 becomes the top.
						ls_newsfragment.setSelection(pre_field_number);
					}
					pre_field_number = newsList.size();
				} else {
					rootView.findViewById(R.id.tv_newsfragment_empty).setVisibility(
							View.VISIBLE);
				}

			}
		};

	}

	@Override
	protected void init() {
		ls_newsfragment = (RefreshListView) rootView
				.findViewById(R.id.ls_newsfragment);

		getDataForServer(newslistvo, newslistcallback);

	}

	@Override
	protected void setListeners() {

		ls_newsfragment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				// The position indexes newsList directly, with no header offset.
				NewsListDetail detailnews = newsList.get(position);
				// Types 0 and 4 open a user's home page, 2 and 3 open the yue detail for infoId, 5
				// opens the dynamic detail, and any other type, including 1, opens nothing.
				if ("0".equals(detailnews.getType())
						|| detailnews.getType().equals("4")) {
					User user;
					// Type 0 opens the profile of ouid, while type 4 opens that of uid.
					if (!detailnews.getType().equals("4")) {
						user = new User(detailnews.getOuid(),
								detailnews.getNickName(), detailnews.getLogo(),
								0, "");
					} else {
						user = new User(detailnews.getUid(),
								detailnews.getNickName(), detailnews.getLogo(),
								0, "");
					}

					ActivityUtils.startActivityForUser(getActivity(),
							OthersHomePageActivity.class, user);
				} else if (detailnews.getType().equals("2")
						|| detailnews.getType().equals("3")) {
					// 启动约动详情页
					ActivityUtils.startActivityForData(getActivity(),
							YueDetailActivity.class, detailnews.getInfoId());
				} else if (detailnews.getType().equals("1")) {
					// type 1 opens nothing
				} else if (detailnews.getType().equals("5")) {
					Bundle bundle = new Bundle();
					bundle.putString("id", detailnews.getInfoId());
					// The circle name is a fixed label here, not a value taken from the item.
					bundle.putString("circleName", "圈子");
					ActivityUtils.startActivityForExtras(getActivity(),
							DynamicDetailActivity.class, bundle);
				}
			}
		});

		ls_newsfragment.setOnRefreshListener(new RefreshListView.OnRefreshListener() {
			@Override
			public void onPullDownRefresh() {

			}

			@Override
			public void onLoadingMore() {
				// No further page is requested when fewer than 20 rows are held or every row of
				// the total is loaded; for example, with total 45 and 40 rows, num goes from 2 to
				// 3.
				if (newsList.size() < 20
						|| newsList.size() == Integer.parseInt(detail
								.getTotal())) {
					Toast.makeText(context, "已经没有更多的数据了",
							Toast.LENGTH_SHORT).show();
					return;
				}
				num++;
				String url = "http://api.sportsapp.example/v1/news/list"
						+ ConstantsDongSport.SERVER_URL_add;
				// A new RequestVo is built because the page number is fixed into its parameter
				// map.
				newslistvo = new RequestVo(url, context,
						ParamsMapUtils.getNewsList(context, "",
								DongSportApp.getInstance().getSpUtil()
										.getMyUserId(), "", num + "", ""),
						new NewsListPaese());

				getDataForServer(newslistvo, newslistcallback);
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
		return R.layout.fragment_broad_cast;
	}

}
