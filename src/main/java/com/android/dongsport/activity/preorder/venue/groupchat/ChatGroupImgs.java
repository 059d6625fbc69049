/*
 * Shows every member of a group chat as a grid of avatars. It builds the grid from the serialized
 * member list and the title text that ChatGroupMessageActivity puts in the intent extras under
 * "imgs" and "num". init turns each member into a User with a display name and keeps these in
 * list, parallel to imgs. Tapping an avatar opens that member's home page unless it is the current
 * user. The close button finishes the screen and the invite view opens AddFriendsActivity.
 * initListener uses yaoqing, so init must run before it.
 */
package com.android.dongsport.activity.preorder.venue.groupchat;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.activity.OthersHomePageActivity;
import com.android.dongsport.activity.sportcircle.AddFriendsActivity;
import com.android.dongsport.adapter.sportcircle.ChatGroupImgAdapter;
import com.android.dongsport.base.BaseActivity;
import com.android.dongsport.domain.User;
import com.android.dongsport.domain.preorder.venue.UserData;
import com.android.dongsport.utils.ActivityUtils;
import com.android.dongsport.utils.MD5;

import java.util.ArrayList;

public class ChatGroupImgs extends BaseActivity {

	private GridView gv_chat_groupmessage_img;
	private TextView tv_no_right_title;
	private ChatGroupImgAdapter adapter;
	private ArrayList<UserData> imgs;
	private TextView yaoqing;
	/**
	 * Users built from imgs in the same order, so a grid position indexes both lists alike.
	 */
	private ArrayList<User> list = new ArrayList<User>();

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_no_right_myclose:// 关闭
			this.finish();
			break;
		case R.id.tv_chat_groupnum_yaoqing:// 邀请
			ActivityUtils.startActivity(this, AddFriendsActivity.class);
			break;
		default:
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
		yaoqing = (TextView) findViewById(R.id.tv_chat_groupnum_yaoqing);
		yaoqing.setVisibility(View.VISIBLE);
		gv_chat_groupmessage_img = (GridView) findViewById(R.id.gv_chat_groupmessage_img);
		Bundle extras = this.getIntent().getExtras();

		// Expects the extras and this key to be present; a missing "imgs" leaves null here and the
		// loop below throws.
		imgs = (ArrayList<UserData>) extras.getSerializable("imgs");
		
		for (UserData d : imgs) {
			String nickName = "";
			
			// A member with no nickname is shown as a fixed prefix plus the MD5 of the uid, so
			// every User gets a non-empty name.
			if (!TextUtils.isEmpty(d.getNickName())) {
				nickName = d.getNickName();
			} else {
				nickName = "动友" + MD5.MD5(d.getUid());
			}
			User u = new User(d.getUid(), nickName,
					d.getLogo(), 0, "");
			list.add(u);
		}
		
		String num = (String) extras.getSerializable("num");
		gv_chat_groupmessage_img = (GridView) findViewById(R.id.gv_chat_groupmessage_img);
		adapter = new ChatGroupImgAdapter(imgs, context, 1);
		gv_chat_groupmessage_img.setAdapter(adapter);

		gv_chat_groupmessage_img
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {

						// Result code 2 is set on every tap, including a tap on the user's own
						// avatar, where the screen stays open.
						setResult(2);

						User u = list.get(position);
						u.setGroup(0);
						// Tapping your own avatar does nothing else; any other member opens their
						// home page and this screen closes.
						if (!u.getUserId().equals(DongSportApp.getInstance()
								.getSpUtil().getMyUserId())) {
							ActivityUtils.startActivityForUser(
									ChatGroupImgs.this,
									OthersHomePageActivity.class, u);
							ChatGroupImgs.this.finish();
						}
					}
				});
		tv_no_right_title = (TextView) findViewById(R.id.tv_no_right_title);
		tv_no_right_title.setText(num);
	}

	@Override
	protected void initListener() {
		findViewById(R.id.tv_no_right_myclose).setOnClickListener(this);
		yaoqing.setOnClickListener(this);
	}

}
