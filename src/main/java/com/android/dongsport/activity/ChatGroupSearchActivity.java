/*
 * Shows a paged list of chat groups that match search filters passed in intent extras (sport type,
 * area, keyword, and optionally the current user), and opens a group's message screen when a row
 * is tapped. initRequestVo builds the first request from those extras and stored preferences.
 * initDataCallback builds the handler that appends each returned page to the shared groups list,
 * and init sends the first request, so both must already have run when init is called. Loading
 * more rebuilds the request with the next page number and reuses the same callback, so every page
 * ends up in one list behind one adapter.
 */
package com.android.dongsport.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.adapter.ChatGroupActicityAdapter;
import com.android.dongsport.base.BaseActivity;
import com.android.dongsport.domain.ChatGroup;
import com.android.dongsport.domain.ChatGroupDetail;
import com.android.dongsport.net.RequestVo;
import com.android.dongsport.parser.CharGrouopParse;
import com.android.dongsport.utils.ActivityUtils;
import com.android.dongsport.utils.ConstantsDongSport;
import com.android.dongsport.utils.DialogUtils;
import com.android.dongsport.utils.ParamsMapUtils;
import com.android.dongsport.utils.SharePreferenceUtil;
import com.android.dongsport.view.RefreshListView;

import java.util.ArrayList;

public class ChatGroupSearchActivity extends BaseActivity {

	private TextView tv_no_right_title;// 标题
	private RefreshListView ls_newslist;
	private SharePreferenceUtil spUtils;
	private String sporttype;
	private String area;
	private String userUid;
	/**
	 * Accumulates every page returned so far; list rows map to it by position, and its size
	 * decides whether another page is fetched.
	 */
	private ArrayList<ChatGroupDetail> groups = new ArrayList<ChatGroupDetail>();
	private RequestVo groupsVo;
	private DataCallback<ChatGroup> callback;
	private ChatGroupActicityAdapter adapter;
	/**
	 * Page number sent with each request; it starts at 1 and goes up by one just before each
	 * further page is requested.
	 */
	private int num = 1;
	/**
	 * Group count before the latest page was appended; when a later page arrives the list scrolls
	 * to this index, which is the first new row.
	 */
	private int pre_field_number;
	/**
	 * Last parsed response; its total is compared with groups.size() when loading more.
	 */
	private ChatGroup detail;
	private String keyword;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_no_right_myclose:
			finish();
			break;
		}
	}

	@Override
	protected void setMyContentView() {
		setContentView(R.layout.newslist_activity);
	}

	@Override
	protected void initRequestVo() {
		spUtils = DongSportApp.getInstance().getSpUtil();
		// Without extras every filter stays null, and area is not filled from the stored city,
		// because that fallback sits inside this branch.
		if (this.getIntent().getExtras() != null) {
			sporttype = this.getIntent().getExtras().getString("sporttype");
			area = this.getIntent().getExtras().getString("area");
			if (!TextUtils.isEmpty(this.getIntent().getExtras()
					.getString("keyword"))) {
				keyword = this.getIntent().getExtras().getString("keyword");
			}
			// The user's id is passed as a filter only when the "entered" extra is true; otherwise
			// userUid stays null.
			if (this.getIntent().getExtras().getBoolean("entered")) {
				userUid = spUtils.getMyUserId();
			}
			if (TextUtils.isEmpty(area)) {
				area = spUtils.getCityID();
			}
		}
		// Requests pages of 10, with num as the page number; the size check in onLoadingMore
		// assumes the same 10.
		groupsVo = new RequestVo("http://api.teamplay.example/v1/group/list"
				+ ConstantsDongSport.SERVER_URL_add + "&curuid="
				+ spUtils.getMyUserId(), context,
				ParamsMapUtils.getGroupList(context, userUid,
						spUtils.getGpsLat(), keyword, spUtils.getGpsLon(),
						area, sporttype, "10", num + "", "", ""),
				new CharGrouopParse());
		groupsVo.setSaveLocal(true);
	}

	@Override
	protected void initDataCallback() {
		callback = new DataCallback<ChatGroup>() {

			@Override
			public void processData(ChatGroup data) {
				detail = data;
				// An empty or zero-total response shows an alert and leaves the list and
				// pre_field_number unchanged.
				if (data == null || data.getTotal().equals("0")
						|| data.getList() == null) {
					DialogUtils.showAlertDialog(ChatGroupSearchActivity.this);
					return;
				}
				groups.addAll(data.getList());
				// The adapter is created on the first non-empty page; later pages give the same
				// grown list to it and jump to the first new row. Example: pages of 10 and 10 move
				// pre_field_number from 10 to 20, and the second page selects row 10.
				if (adapter == null) {
					adapter = new ChatGroupActicityAdapter(context, groups);
					ls_newslist.setAdapter(adapter);
				} else {
					adapter.setList(groups);
					ls_newslist.setSelection(pre_field_number);
				}
				pre_field_number = groups.size();
			}

		};
	}

	@Override
	protected void init() {
		tv_no_right_title = (TextView) findViewById(R.id.tv_no_right_title);
		tv_no_right_title.setText("搜索结果");
		ls_newslist = (RefreshListView) findViewById(R.id.ls_newslist);
		getDataForServer(groupsVo, callback);

	}

	@Override
	protected void initListener() {
		findViewById(R.id.tv_no_right_myclose).setOnClickListener(this);
		ls_newslist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				ChatGroupDetail group = groups.get(position);
				Bundle bundle = new Bundle();
				// The tapped group's id and tag id are passed with type "enter" to the message
				// screen.
				bundle.putString("type", "enter");
				bundle.putString("data", group.getId());
				bundle.putString("tagId", group.getTagId());
				ActivityUtils.startActivityForExtras(ChatGroupSearchActivity.this, ChatGroupMessageActivity.class, bundle);
			}
		});

		ls_newslist
				.setOnRefreshListener(new RefreshListView.OnRefreshListener() {

					@Override
					public void onPullDownRefresh() {
					}

					@Override
					public void onLoadingMore() {
						// Stops when fewer than 10 groups are loaded (the first page was not full)
						// or when every group the server counted is loaded; for example, total
						// "25" allows pages 2 and 3 and stops at 25.
						if (groups.size() < 10
								|| groups.size() == Integer.parseInt(detail
										.getTotal())) {
							Toast.makeText(context, "已经没有更多的数据了",
									Toast.LENGTH_SHORT).show();
							return;
						}
						// Only the page number changes; the other filters stay as captured in
						// initRequestVo.
						num++;
						groupsVo = new RequestVo(
								"http://api.teamplay.example/v1/group/list"
										+ ConstantsDongSport.SERVER_URL_add
										+ "&curuid=" + spUtils.getMyUserId(),
								context,
								ParamsMapUtils.getGroupList(context, userUid,
										spUtils.getGpsLat(), keyword,
										spUtils.getGpsLon(), area, sporttype,
										"10", num + "", "", ""),
								new CharGrouopParse());
						groupsVo.setSaveLocal(true);
						getDataForServer(groupsVo, callback);
					}
				});
	}

}
