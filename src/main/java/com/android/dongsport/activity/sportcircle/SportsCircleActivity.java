/*
 * Hosts the sports-circle screen, which switches between a handpicked feed and a circle list
 * inside one fragment container. On showing its layout it logs an analytics event. The feed is the
 * default, and the publish button shows only with the feed. Publishing asks for login when no user
 * id is saved. Back navigation opens the found screen.
 */
package com.android.dongsport.activity.sportcircle;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.activity.found.FoundActivity;
import com.android.dongsport.base.BaseFragmentActivity;
import com.android.dongsport.fragment.sportcircle.CircleFragment;
import com.android.dongsport.fragment.sportcircle.HandpickFragment;
import com.android.dongsport.utils.ActivityUtils;
import com.android.dongsport.utils.DialogUtils;
import com.nostra13.universalimageloader.utils.L;
import com.zhuge.analysis.stat.ZhugeSDK;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 运动圈主界面的底部导航菜单栏
 */
public class SportsCircleActivity extends BaseFragmentActivity {

	private RadioButton sCircle, dynamic;
	private FragmentManager fManager;
	private TextView tv_sportcircle_message_unread;
	
	@Override
	protected void setMyContentView() {
		setContentView(R.layout.activity_sports_circle);
		
		// The event carries a JSON name; a JSONException is only logged, so the screen still
		// opens.
		try {
			JSONObject json = new JSONObject();
			json.put("name", "运动圈");
			ZhugeSDK.getInstance().onEvent(this.getApplicationContext(),"运动圈",json);
		} catch (JSONException e1) {
			L.i("getPackageInfo err = " + e1.getMessage());
		}
	}

	@Override
	protected void initRequestVo() {
	}

	@Override
	protected void initDataCallback() {
	}

	@Override
	protected void initView() {
		sCircle = (RadioButton) findViewById(R.id.rb_sports_circle);
		dynamic = (RadioButton) findViewById(R.id.rb_sports_circle_dynamic);
	}

	@Override
	protected void init() {
		/*
		 * 设置默认显示的页面
		 */
		dynamic.setChecked(true);
		// The feed tab is checked and its fragment shown at start.
		replaceFragment(new HandpickFragment());
	}

	@Override
	protected void initListener() {
		dynamic.setOnClickListener(this);
		sCircle.setOnClickListener(this);
		findViewById(R.id.iv_sports_circle_message).setOnClickListener(this);
		findViewById(R.id.iv_sports_circle_fabu).setOnClickListener(this);
	}

	/**
	 * Each call replaces whatever fragment is in the container and does not add it to the back
	 * stack, so Back never returns to an earlier tab.
	 */
	private void replaceFragment(Fragment fragment) {
		fManager = getSupportFragmentManager();
		FragmentTransaction transaction = fManager.beginTransaction();
		transaction.replace(R.id.fl_sports_circle_layout, fragment);
		transaction.commit();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_sports_circle_message:
			finish();
			break;
		case R.id.rb_sports_circle:
			// Publishing is offered only on the feed tab, so the button is hidden here and shown
			// again below.
			findViewById(R.id.iv_sports_circle_fabu).setVisibility(View.GONE);
			replaceFragment(new CircleFragment());
			break;
		case R.id.rb_sports_circle_dynamic:
			findViewById(R.id.iv_sports_circle_fabu).setVisibility(View.VISIBLE);
			replaceFragment(new HandpickFragment());
			break;
		case R.id.iv_sports_circle_fabu:
			// An empty saved user id means no one is logged in, so the login dialog opens instead
			// of the publish screen.
			if (TextUtils.isEmpty(DongSportApp.getInstance().getSpUtil().getMyUserId())) {
				DialogUtils.loginJugeDialog(SportsCircleActivity.this);
			} else {
				ActivityUtils.startActivity(this, IssueDynamicActivity.class);
			}
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// Opens the found screen through ActivityUtils before the default back handling runs.
		ActivityUtils.startActivityAndFinish(this, FoundActivity.class);
		super.onBackPressed();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result for request code 4352 rebuilds the feed with a fresh fragment.
		if (requestCode == 4352) {
			replaceFragment(new HandpickFragment());
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
}
