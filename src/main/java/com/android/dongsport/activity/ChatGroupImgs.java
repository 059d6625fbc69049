/*
 * Shows group chat members in a grid, using three extras from the caller: UserData items under
 * "imgs" for the grid cells, the matching users under "list", and a title text under "num".
 * Tapping a cell opens OtherActivity for that user and closes this screen, unless the user is the
 * signed-in one.
 */
package com.android.dongsport.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.adapter.ChatGroupImgAdapter;
import com.android.dongsport.base.BaseActivity;
import com.android.dongsport.domain.User;
import com.android.dongsport.domain.UserData;
import com.android.dongsport.utils.ActivityUtils;

import java.util.ArrayList;

/**
 * 群聊成员页面
 *
 */
public class ChatGroupImgs extends BaseActivity {

	private ArrayList<UserData> imgs;
	private ChatGroupImgAdapter adapter;
	private GridView gv_chat_groupmessage_img;
	private ArrayList<User> list = new ArrayList<User>();
	private TextView tv_no_right_title;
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
		setContentView(R.layout.chat_groupnum_activity);
	}

	@Override
	protected void initRequestVo() {
		
	}

	@Override
	protected void initDataCallback() {
		
	}

	@Override
	protected void init() {
		gv_chat_groupmessage_img = (GridView) findViewById(R.id.gv_chat_groupmessage_img);
		Bundle bundle = getIntent().getExtras();
		// imgs and list are read at the same position, so both must be in the same order, and list
		// must be at least as long as imgs.
		imgs = (ArrayList<UserData>) bundle.getSerializable("imgs");
		list = (ArrayList<User>) bundle.getSerializable("list");
		String num = (String) bundle.getSerializable("num");
		
		gv_chat_groupmessage_img = (GridView) findViewById(R.id.gv_chat_groupmessage_img);
		adapter = new ChatGroupImgAdapter(imgs, context);
		gv_chat_groupmessage_img.setAdapter(adapter);
		
		gv_chat_groupmessage_img.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Result code 2 is set on every tap, including taps on the signed-in user's own
				// cell.
				setResult(2);
				
				UserData userData = imgs.get(position);
				//跳转到个人主页
				User u = list.get(position);
				// Group is set to 0 on the User object from the passed list before it is handed
				// on.
				u.setGroup(0);
				// Tapping one's own cell opens nothing and leaves this screen open.
				if (!u.getUserId().equals(DongSportApp.getInstance().getSpUtil().getMyUserId())) {
					ActivityUtils.startActivityForUser(ChatGroupImgs.this, OtherActivity.class, u);
					finish();
				}
			}
		});
		
		tv_no_right_title = (TextView) findViewById(R.id.tv_no_right_title);
		tv_no_right_title.setText(num);
	}

	@Override
	protected void initListener() {
		this.findViewById(R.id.tv_no_right_myclose).setOnClickListener(this);
	}
	
}
