/*
 * Lists the chat groups for the stored user and city, fetched once when the screen starts, and
 * opens a group conversation when a row is tapped. initRequestVo builds the request from shared
 * preferences, and the callback appends the returned groups to the shared list that the item-click
 * handler indexes by position.
 */
package com.android.dongsport.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.adapter.sportcircle.ChatGroupActicityAdapter;
import com.android.dongsport.base.BaseActivity;
import com.android.dongsport.domain.sportcircle.ChatGroup;
import com.android.dongsport.domain.sportcircle.ChatGroupDetail;
import com.android.dongsport.net.RequestVo;
import com.android.dongsport.parser.CharGrouopParse;
import com.android.dongsport.utils.ConstantsDongSport;
import com.android.dongsport.utils.SharePreferenceUtil;
import com.android.dongsport.view.RefreshListView;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;

/**
 * 我参加的圈子页面
 * 
 */

public class MyCircleActivity extends BaseActivity {

	// 数据集合
	private ArrayList<ChatGroupDetail> groups = new ArrayList<ChatGroupDetail>();
	/**
	 * Declared with a wildcard but assigned a ChatGroup callback in initDataCallback.
	 */
	private DataCallback<?> groupCallBack;
	private RequestVo groupsVo;
	private SharePreferenceUtil mSpUtil;
	private ChatGroupActicityAdapter adapter;
	private ChatGroup detail;
	private RefreshListView slv_message_mycircle;
	private TextView tv_no_right_title;
	private TextView tv_message_mycircle;

	@Override
	protected void setMyContentView() {
		setContentView(R.layout.mycircle_activity);

	}

	@Override
	protected void initRequestVo() {

		mSpUtil = DongSportApp.getInstance().getSpUtil();
		// The user id and city id come from preferences at creation time, and the query asks for
		// up to 100 groups.
		groupsVo = new RequestVo("http://api.activity-app.example/v1/group/list"
				+ ConstantsDongSport.SERVER_URL_add + "&uid="
				+ mSpUtil.getMyUserId() + "&num=100&areaId="
				+ mSpUtil.getCityID(), context, null, new CharGrouopParse());
	}

	@Override
	protected void initDataCallback() {
		// Results are appended to groups and a new adapter is set each time; a null response or
		// list leaves the view unchanged.
		groupCallBack = new DataCallback<ChatGroup>() {

			@Override
			public void processData(ChatGroup data) {
				detail = data;
				if (data != null && data.getList() != null) {

					groups.addAll(data.getList());
					adapter = new ChatGroupActicityAdapter(context, groups);
					slv_message_mycircle.setAdapter(adapter);
				}
			};

		};
	}

	@Override
	protected void init() {
		slv_message_mycircle = (RefreshListView) findViewById(R.id.slv_message_mycircle);
		tv_no_right_title = (TextView) findViewById(R.id.tv_no_right_title);
		tv_no_right_title.setText("我的圈子");
		slv_message_mycircle.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
			// The row position is used directly as an index into groups.
			ChatGroupDetail	group=	groups.get(position);
		       String gid = group.getTagId();

		
					// The conversation title is the tag name with the member count, e.g. name
					// "Run" with 12 members gives "Run(12人)".
					RongIM.getInstance().startConversation(
							MyCircleActivity.this,
							Conversation.ConversationType.GROUP, gid,
							group.getTagName() + "("+group.getUserNum()+"人)" );
			}
			

		});
		// The fetch starts after the click listener is attached, so rows are clickable as soon as
		// they appear.
		getDataForServer(groupsVo, groupCallBack);
	}

	@Override
	protected void initListener() {

		findViewById(R.id.tv_no_right_myclose).setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		// Close is the only click handled; it finishes this screen.
		case R.id.tv_no_right_myclose:
			finish();
			break;

		}

	}

}
