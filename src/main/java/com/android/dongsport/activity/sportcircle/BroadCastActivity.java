/*
 * Shows a paged news list fetched from the server and opens a different screen for each entry
 * according to its type code. initRequestVo builds the request for page num, initDataCallback
 * builds the callback that appends each page to newsList, and init sends the first request, so
 * both of those must have run before init. Loading more increments num and reuses the same
 * callback, so every page lands in the same newsList and adapter.
 */
package com.android.dongsport.activity.sportcircle;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.activity.OthersHomePageActivity;
import com.android.dongsport.activity.yuesport.YueDetailActivity;
import com.android.dongsport.adapter.NewListAdapter;
import com.android.dongsport.base.BaseActivity;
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

public class BroadCastActivity extends BaseActivity{
	private NewListAdapter adapter;
	private RefreshListView ls_newsfragment;
	private DataCallback<?> newslistcallback;
	private RequestVo newslistvo;
	private NewsList detail;
	/**
	 * One-based page number sent with each request; it only increases, and only on load-more.
	 */
	private int num = 1;
	/**
	 * Size of newsList before the latest page was appended, used to scroll to the first new row.
	 */
	private int pre_field_number;
	private ArrayList<NewsListDetail> newsList = new ArrayList<>();

	@Override
	protected void initRequestVo() {
		String url = "http://api.appserver.example/v1/news/list" + ConstantsDongSport.SERVER_URL_add;
		newslistvo = new RequestVo(url, context,
				ParamsMapUtils.getNewsList(context, "", DongSportApp
						.getInstance().getSpUtil().getMyUserId(), "",
						Integer.toString(num), ""), new NewsListPaese());
	}

	@Override
	protected void initDataCallback() {
		newslistcallback = new DataCallback<NewsList>() {

			@Override
			public void processData(NewsList paramObject) {
				// A null response or a total of "0" shows the empty-state view and leaves any rows
				// already loaded in place.
				if (paramObject != null
						&& !"0".equals(paramObject.getTotal())) {
					newsList.addAll(paramObject.getNewsListDetails());
					detail = paramObject;
					// The adapter is created on the first non-empty page. Later pages reuse it and
					// jump to the first new row, so after a second page of 20 rows the selection
					// moves to index 20.
					if (adapter == null) {
						adapter = new NewListAdapter(context, newsList);
						ls_newsfragment.setAdapter(adapter);
					} else {
						adapter.setList(newsList);
						ls_newsfragment.setSelection(pre_field_number);
					}
					pre_field_number = newsList.size();
				} else {
					findViewById(R.id.tv_newsfragment_empty).setVisibility(
							View.VISIBLE);
				}
			}
		};

	}

	@Override
	protected void init() {
		ls_newsfragment=(RefreshListView) findViewById(R.id.ls_newsfragment);
		getDataForServer(newslistvo, newslistcallback);
	}

	@Override
	protected void initListener() {
		findViewById(R.id.tv_newslist_fragment_back).setOnClickListener(this);
		ls_newsfragment.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Types "0" and "4" open the other user's home page, built from ouid for "0" and
				// from uid for "4". Types "2" and "3" open YueDetailActivity with the info id, "5"
				// opens DynamicDetailActivity, and any other type does nothing.
				NewsListDetail newsListDetail = newsList.get(position);
				if ("0".equals(newsListDetail.getType())
						|| "4".equals(newsListDetail.getType())) {
					User user = null;
					
					if("4".equals(newsListDetail.getType())){
						user = new User(newsListDetail.getUid(), newsListDetail.getNickName(),
								newsListDetail.getLogo(), 0, "");
					}else {
						user = new User(newsListDetail.getOuid(), newsListDetail.getNickName(),
								newsListDetail.getLogo(), 0, "");
					}
					ActivityUtils.startActivityForUser(BroadCastActivity.this,
							OthersHomePageActivity.class, user);
				} else if ("2".equals(newsListDetail.getType())
						|| "3".equals(newsListDetail.getType())) {
					ActivityUtils.startActivityForData(BroadCastActivity.this,
							YueDetailActivity.class, newsListDetail.getInfoId());
				} else if ("5".equals(newsListDetail.getType())){
					Bundle bundle=new Bundle();
					bundle.putString("id", newsListDetail.getInfoId());
					bundle.putString("circleName", "圈子");
					ActivityUtils.startActivityForExtras(BroadCastActivity.this, DynamicDetailActivity.class,
							bundle);
				}
			}
		});

		ls_newsfragment.setOnRefreshListener(new RefreshListView.OnRefreshListener() {

			@Override
			public void onPullDownRefresh() {
			}

			@Override
			public void onLoadingMore() {
				// More pages are requested only once at least 20 rows are loaded and fewer than
				// the server total. With a total of 45, loads happen at 20 and at 40 rows; at 45
				// rows, or with only 12 rows, the toast shows instead.
				if (newsList.size() >= 20
						&& newsList.size() != Integer.parseInt(detail.getTotal())) {
					num++;
					String url = "http://api.appserver.example/v1/news/list" + ConstantsDongSport.SERVER_URL_add;
					newslistvo = new RequestVo(url, context,
							ParamsMapUtils.getNewsList(context, "", DongSportApp
									.getInstance().getSpUtil().getMyUserId(), "",
									Integer.toString(num), ""), new NewsListPaese());
					getDataForServer(newslistvo, newslistcallback);
				} else {
					Toast.makeText(context, "已经没有更多的数据了", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_newslist_fragment_back:
			finish();
			break;
		}
	}

	@Override
	protected void setMyContentView() {
		setContentView(R.layout.newslist_fragment);
	}
}
