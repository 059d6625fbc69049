/*
 * Shows the user's circles in the current city and returns the tapped one to the calling screen,
 * with result code 17 and the circle's id and name. The list request is built in initRequestVo and
 * its callback in initDataCallback, and init sends it once the views are found. The search row
 * opens IssueSearchCircleActivity for result. When that returns code 4353, its extras are passed
 * on unchanged under code 17, so the caller gets the same shape from either path.
 */
package com.android.dongsport.activity.sportcircle;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.adapter.sportcircle.dynamiclist.MyCircleAdapter;
import com.android.dongsport.base.BaseActivity;
import com.android.dongsport.domain.sportcircle.ChatGroup;
import com.android.dongsport.domain.sportcircle.ChatGroupDetail;
import com.android.dongsport.net.RequestVo;
import com.android.dongsport.parser.CharGrouopParse;
import com.android.dongsport.utils.ActivityUtils;
import com.android.dongsport.utils.ConstantsDongSport;
import com.android.dongsport.view.RefreshListView;

import java.util.ArrayList;

public class IssueToCircleActivity extends BaseActivity {
	private RelativeLayout search;
	private RefreshListView myCircleList;
	private TextView empty;
	private DataCallback<ChatGroup> myCircleCallBack;
	private RequestVo myCircleVo;
	private ArrayList<ChatGroupDetail> myCircle = new ArrayList<ChatGroupDetail>();
	private MyCircleAdapter adapter;

	@Override
	protected void setMyContentView() {
		setContentView(R.layout.activity_issue_to_circle);

	}

	@Override
	protected void initRequestVo() {
		// Filters go in the URL itself (user id, num=100, and the city id as areaId), and no
		// parameter map is passed. The ids are read from stored preferences at this point.
		myCircleVo = new RequestVo("http://api.circles.example/v1/group/list" + ConstantsDongSport.SERVER_URL_add + "&uid="
				+ DongSportApp.getInstance().getSpUtil().getMyUserId() + "&num=100&areaId="
				+ DongSportApp.getInstance().getSpUtil().getCityID(), context, null, new CharGrouopParse());

	}

	@Override
	protected void initDataCallback() {
		myCircleCallBack = new DataCallback<ChatGroup>() {

			@Override
			public void processData(ChatGroup paramObject) {
				// A null response or missing list shows the empty text view as the list's empty
				// view, and no adapter is set.
				if (paramObject != null && paramObject.getList() != null) {
					initShowData(myCircle, paramObject);
				} else {
					empty.setVisibility(View.VISIBLE);
					myCircleList.setEmptyView(empty);
				}

			}
		};

	}

	private void initShowData(final ArrayList<ChatGroupDetail> myCircle, ChatGroup cg) {
		// Appends to the list passed in, which is the myCircle field, so a second call would add
		// the same circles again.
		myCircle.addAll(cg.getList());
		adapter = new MyCircleAdapter(context, myCircle);
		myCircleList.setAdapter(adapter);
		// Both refresh callbacks are empty, so pulling the list neither reloads nor loads more
		// pages.
		myCircleList.setOnRefreshListener(new RefreshListView.OnRefreshListener() {

			@Override
			public void onPullDownRefresh() {

			}

			@Override
			public void onLoadingMore() {

			}
		});
		myCircleList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// 这里该点击的是 该圈子
				Intent i = new Intent();
				i.putExtra("circleId", myCircle.get(position).getId());
				i.putExtra("circleName", myCircle.get(position).getTagName());
				IssueToCircleActivity.this.setResult(17, i);
				IssueToCircleActivity.this.finish();

			}
		});
	}

	@Override
	protected void init() {
		search = (RelativeLayout) findViewById(R.id.rl_issuetocircle_search);
		myCircleList = (RefreshListView) findViewById(R.id.rlv_issuetocircle_circlelist);
		empty = (TextView) findViewById(R.id.tv_issuetocircle_empty);

		// Relies on myCircleVo and myCircleCallBack having been created before init runs.
		getDataForServer(myCircleVo, myCircleCallBack);
	}

	@Override
	protected void initListener() {
		search.setOnClickListener(this);
		findViewById(R.id.iv_issuetocircle_back).setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_issuetocircle_back:
				finish();
				break;
			case R.id.rl_issuetocircle_search:
				ActivityUtils.startActivityForResult(IssueToCircleActivity.this, IssueSearchCircleActivity.class,
						17);
				overridePendingTransition(R.anim.my_yd_guiji, R.anim.my_yd_guiji);
				break;

		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 17 && resultCode == 4353) {
			setResult(17, data);
			finish();
		}
	}
}
