/*
 * Shows the add-friends screen and routes taps on its four image buttons through a single onClick
 * switch. init looks up the buttons and builds the share board, so initListener and onClick depend
 * on init having run first. The contacts button opens PhoneContactsActivity. The WeChat and QQ
 * buttons pass their SHARE_MEDIA platform to the same share board, and the back button finishes
 * the activity.
 */
package com.android.dongsport.activity.sportcircle;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.android.dongsport.R;
import com.android.dongsport.base.BaseActivity;
import com.android.dongsport.utils.ActivityUtils;
import com.android.dongsport.utils.UmengShareUtils;
import com.android.dongsport.widget.AddFriendsShareBoard;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class AddFriendsActivity extends BaseActivity {
	private AddFriendsShareBoard addFriendsShareBoard;
	private ImageView iv_addfriends_tongxun;
	private ImageView iv_addfriends_weixin;
	private ImageView iv_addfriends_qq;
	private ImageView iv_addfriends_back;

	@Override
	protected void initRequestVo() {
	}

	@Override
	protected void initDataCallback() {

	}

	@Override
	protected void init() {
		iv_addfriends_tongxun = (ImageView) findViewById(R.id.iv_addfriends_tongxun);
		iv_addfriends_weixin = (ImageView) findViewById(R.id.iv_addfriends_weixin);
		iv_addfriends_qq = (ImageView) findViewById(R.id.iv_addfriends_qq);
		iv_addfriends_back = (ImageView) findViewById(R.id.iv_addfriends_back);
		
		// The share board is built once here and reused for both the WeChat and QQ taps, so
		// onClick must not run before init.
		addFriendsShareBoard = UmengShareUtils.postAddFriendsShare(this);
	}

	@Override
	protected void initListener() {
		// All four buttons use this activity as their listener, and onClick tells them apart by
		// view id.
		iv_addfriends_tongxun.setOnClickListener(this);
		iv_addfriends_weixin.setOnClickListener(this);
		iv_addfriends_qq.setOnClickListener(this);
		iv_addfriends_back.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_addfriends_tongxun:
			ActivityUtils.startActivity(this, PhoneContactsActivity.class);
			break;

		case R.id.iv_addfriends_weixin:
			addFriendsShareBoard.performShare(SHARE_MEDIA.WEIXIN);
			break;

		case R.id.iv_addfriends_qq:
			addFriendsShareBoard.performShare(SHARE_MEDIA.QQ);
			break;

		case R.id.iv_addfriends_back:
			finish();
		}
	}

	@Override
	protected void setMyContentView() {
		setContentView(R.layout.activity_add_friends);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
