/*
 * Shows the paged list of users who liked one dynamic post, which is identified by the "dynamicId"
 * extra. initRequestVo builds the request for the first page and init sends it through
 * getDataForServer. loveListCallback appends each parsed page to loveHeadList, creating the
 * adapter once and only notifying it afterwards. Reaching the bottom increments pageNo, rebuilds
 * loveListVo and reuses the same callback, so pageNo, loveHeadList and llist are shared across
 * page loads. Tapping a row opens that user's home page unless it is the logged-in user.
 */
package com.android.dongsport.activity.sportcircle.lovelist;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.activity.OthersHomePageActivity;
import com.android.dongsport.adapter.sportcircle.dynamiclist.lovelist.LoveListAdapter;
import com.android.dongsport.base.BaseActivity;
import com.android.dongsport.domain.User;
import com.android.dongsport.domain.sportcircle.dynamicdetail.lovelist.LoveList;
import com.android.dongsport.domain.sportcircle.dynamicdetail.lovelist.LoveListDetail;
import com.android.dongsport.net.RequestVo;
import com.android.dongsport.parser.sportcircle.lovelist.LoveListParse;
import com.android.dongsport.utils.ActivityUtils;
import com.android.dongsport.utils.ConstantsDongSport;
import com.android.dongsport.view.RefreshListView;

import java.util.ArrayList;

/**
 * 点赞列表
 */
public class LoveListActivity extends BaseActivity {

	/**
	 * Holds every loaded page in arrival order; the adapter is given this same list, so rows and
	 * item click positions both index into it.
	 */
	private ArrayList<LoveListDetail> loveHeadList = new ArrayList<LoveListDetail>();
	private RefreshListView loveList;

	private LoveListAdapter loveAdapter;

	private TextView title;
	private ImageView emptyContent;

	/**
	 * Last accepted response; onLoadingMore reads its total to decide whether more pages exist.
	 */
	private LoveList llist;
	/**
	 * 1-based page number sent as pageNo; it is only ever incremented.
	 */
	private int pageNo = 1;
	
	private String dynamicId;

	private DataCallback<LoveList> loveListCallback;
	private RequestVo loveListVo;
	
	@Override
	protected void setMyContentView() {
		setContentView(R.layout.activity_love_list);

	}

	@Override
	protected void initRequestVo() {
		Bundle data = getIntent().getExtras();
		// init sends the loveListVo built here, so this must run before init.
		dynamicId = data.getString("dynamicId");
		String urlString=ConstantsDongSport.LOVE_LIST_URL+"&nid="+dynamicId+"&pageNo="+pageNo;
		loveListVo = new RequestVo(urlString, this, null, new LoveListParse());
	}

	@Override
	protected void initDataCallback() {
		loveListCallback = new DataCallback<LoveList>() {

			@Override
			public void processData(LoveList object) {
				// Only status "0" with non-null resData changes anything; other responses are
				// silently ignored, leaving the title and list as they were.
				if (object != null && "0".equals(object.getStatus())) {
					if (object.getResData() != null) {
						title.setText("点赞人数(" + object.getTotal() + ")");
						llist=object;
						loveHeadList.addAll(object.getResData());
						// The first page creates and attaches the adapter over loveHeadList; later
						// pages only notify it, because the adapter already sees the appended
						// items.
						if (loveAdapter == null) {
							loveAdapter=new LoveListAdapter(LoveListActivity.this, loveHeadList);
							loveList.setAdapter(loveAdapter);
							loveList.setEmptyView(emptyContent);
						} else {
							loveAdapter.notifyDataSetChanged();
						}
					}
				}
			}
		};

	}

	@Override
	protected void init() {
		loveList = (RefreshListView) findViewById(R.id.rlv_lovelist_list);
		emptyContent = (ImageView) findViewById(R.id.iv_lovelist_empty_content);
		
		title = (TextView) findViewById(R.id.tv_love_list_title);
		title.setText("点赞的人（0）");

		getDataForServer(loveListVo, loveListCallback);
	}

	@Override
	protected void initListener() {
		findViewById(R.id.iv_lovelist_head_back).setOnClickListener(this);
		loveList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position is used directly as an index into loveHeadList.
				User user=new User(loveHeadList.get(position).getUid(),loveHeadList.get(position).getNickName());
				user.setGroup(0);
				// No navigation when the tapped row is the logged-in user.
				if (!user.getUserId().equals(DongSportApp.getInstance().getSpUtil().getMyUserId())) {
					ActivityUtils.startActivityForUser(LoveListActivity.this,
							OthersHomePageActivity.class, user);
				}
				
			}
		});
		loveList.setOnRefreshListener(new RefreshListView.OnRefreshListener() {

			@Override
			public void onPullDownRefresh() {

			}

			@Override
			public void onLoadingMore() {
				// A further page is requested only when at least 10 rows are loaded and the count
				// differs from the server total; e.g. 10 loaded of 25 fetches page 2, while 8
				// loaded, or 25 of 25, shows the no-more-data toast.
				if (loveHeadList.size() >= 10
						&& loveHeadList.size() != Integer.parseInt(llist.getTotal())) {
					pageNo++;
					String urlString=ConstantsDongSport.LOVE_LIST_URL+"&nid="+dynamicId+"&pageNo="+pageNo;
					loveListVo = new RequestVo(urlString, LoveListActivity.this,
							null, new LoveListParse());
					getDataForServer(loveListVo, loveListCallback);
				} else {
					Toast.makeText(context, "已经没有更多的数据了", Toast.LENGTH_SHORT)
							.show();
				}
			}
		});
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.iv_lovelist_head_back:
			finish();
			break;
		}
	}

}
