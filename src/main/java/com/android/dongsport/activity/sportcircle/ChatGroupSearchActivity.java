/*
 * Shows group search results in a grid, ten per page, and opens CircleDynamicActivity for a tapped
 * group. initRequestVo reads the search filters from the intent extras into fields,
 * initDataCallback appends each page to groups, and init sends the first request, so both must run
 * before it. The scroll listener records in onScroll whether the last item is visible. When
 * scrolling stops there, it increments num and requests the next page with the same filters and
 * callback.
 */
package com.android.dongsport.activity.sportcircle;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.adapter.sportcircle.ChatGroupActicityAdapter;
import com.android.dongsport.base.BaseActivity;
import com.android.dongsport.domain.sportcircle.ChatGroup;
import com.android.dongsport.domain.sportcircle.ChatGroupDetail;
import com.android.dongsport.net.RequestVo;
import com.android.dongsport.parser.CharGrouopParse;
import com.android.dongsport.utils.ActivityUtils;
import com.android.dongsport.utils.ConstantsDongSport;
import com.android.dongsport.utils.DialogUtils;
import com.android.dongsport.utils.ParamsMapUtils;
import com.android.dongsport.utils.SharePreferenceUtil;

import java.util.ArrayList;

/**
 * 动圈 加入搜索结果
 * */
public class ChatGroupSearchActivity extends BaseActivity {
	private GridView ls_newslist;
	private DataCallback<ChatGroup> callback;
	private RequestVo groupsVo;
	private ArrayList<ChatGroupDetail> groups = new ArrayList<ChatGroupDetail>();
	private ChatGroupActicityAdapter adapter;
	private int num = 1;
	private ChatGroup detail;
	/**
	 * True while the grid's last item is on screen; set by onScroll and read when scrolling goes
	 * idle.
	 */
	private boolean bottom;
	private int pre_field_number;
	private SharePreferenceUtil spUtils;
	private String sporttype;
	private String area;
	private String keyword;
	private TextView tv_no_right_title;
	private String userUid;

	/**
	 * 点击退出
	 * */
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
		setContentView(R.layout.yue_active_infield_activity);

	}

	@Override
	protected void initRequestVo() {
		spUtils = DongSportApp.getInstance().getSpUtil();
		// Without extras, sporttype, area, keyword and userUid all stay null. keyword is taken
		// only when non-empty, userUid is set only when the "entered" flag is true, and an empty
		// area falls back to the stored city id.
		if (getIntent().getExtras() != null) {
			sporttype = getIntent().getExtras().getString("sporttype");
			area = getIntent().getExtras().getString("area");
			if (!TextUtils.isEmpty(getIntent().getExtras().getString("keyword")))
				keyword = getIntent().getExtras().getString("keyword");
			if (getIntent().getExtras().getBoolean("entered"))
				userUid = spUtils.getMyUserId();
			if (TextUtils.isEmpty(area))
				area = spUtils.getCityID();
		}
		// The page size is fixed at 10, matching the 10-row threshold used when loading more.
		groupsVo = new RequestVo("http://api.appserver.example/v1/group/list"
				+ ConstantsDongSport.SERVER_URL_add + "&curuid="
				+ spUtils.getMyUserId(), context, ParamsMapUtils.getGroupList(
				context, userUid, spUtils.getGpsLat(),
				keyword, spUtils.getGpsLon(), area, sporttype, Integer.toString(10),
				Integer.toString(num), "", ""), new CharGrouopParse());
		groupsVo.setSaveLocal(true);
	}

	@Override
	protected void initDataCallback() {

		callback = new DataCallback<ChatGroup>() {

			@Override
			public void processData(ChatGroup data) {
				// detail is replaced even for an empty response, and the load-more check reads its
				// total.
				detail = data;
				if (data == null || "0".equals(data.getTotal())
						|| data.getList() == null) {
					DialogUtils
							.showAlertDialog(ChatGroupSearchActivity.this);
				} else {
					groups
							.addAll(data.getList());
					// A new adapter is built over the whole groups list on every page, then the
					// grid scrolls to the first row of the new page, e.g. index 10 after the
					// second page.
					adapter = new ChatGroupActicityAdapter(
							context, groups);
					ls_newslist.setAdapter(adapter);
					ls_newslist
							.setSelection(pre_field_number);
					pre_field_number = groups.size();
				}

			}
		};
	}

	@Override
	protected void init() {
		tv_no_right_title = (TextView) findViewById(R.id.tv_no_right_title);
		tv_no_right_title.setText("搜索结果");
		ls_newslist = (GridView) findViewById(R.id.ls_newslist);
		getDataForServer(groupsVo, callback);
	}

	@Override
	protected void initListener() {
		findViewById(R.id.tv_no_right_myclose).setOnClickListener(this);
		ls_newslist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position indexes groups directly, and the group's id and sign image are passed
				// on as extras.
				ChatGroupDetail groupDetail = groups
						.get(position);
				Bundle bundle = new Bundle();
				bundle.putString("groupId", groupDetail.getId());
				bundle.putString("venueImg", groupDetail.getSignImg());
				ActivityUtils.startActivityForExtras(
						ChatGroupSearchActivity.this,
						CircleDynamicActivity.class, bundle);
			}
		});

		ls_newslist.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (bottom && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
					// Another page is fetched only when at least 10 groups are loaded and fewer
					// than the server total. With a total of 25, loads happen at 10 and at 20
					// groups, and at 25 the toast shows instead.
					if ((groups.size() >= 10)
							&& (groups.size() != Integer.parseInt(detail
									.getTotal()))) {
						num++;
						groupsVo = new RequestVo(
								"http://api.appserver.example/v1/group/list"
										+ ConstantsDongSport.SERVER_URL_add + "&curuid="
										+ spUtils.getMyUserId(), context,
								ParamsMapUtils.getGroupList(context, userUid,
										spUtils.getGpsLat(), keyword, spUtils.getGpsLon(),
										area, sporttype, Integer.toString(10),
										Integer.toString(num), "", ""),
								new CharGrouopParse());
						groupsVo.setSaveLocal(true);
						getDataForServer(groupsVo, callback);
					} else {
						Toast.makeText(context, "已经没有更多的数据了", Toast.LENGTH_SHORT)
								.show();
					}
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// Equality means the last adapter item is visible; e.g. first visible 15 plus 5
				// visible equals a total of 20.
				bottom = ((firstVisibleItem + visibleItemCount) == totalItemCount);
			}
		});
	}
}
