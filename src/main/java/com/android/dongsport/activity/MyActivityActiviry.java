/*
 * Static page titled for frequently joined activities: it binds a list view and title, loads no
 * data, and closes when the close icon is tapped.
 */
package com.android.dongsport.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.dongsport.R;
import com.android.dongsport.base.BaseActivity;

import java.util.ArrayList;

public class MyActivityActiviry extends BaseActivity {

	// 数据集合
	private ArrayList list;
	private ListView lv_myset;
	private TextView tv_title;
	private ImageView tv_myclose;

	@Override
	protected void setMyContentView() {
		setContentView(R.layout.myactivity_activity);
	}

	@Override
	protected void initRequestVo() {
	}

	@Override
	protected void initDataCallback() {
	}

	@Override
	protected void init() {
		lv_myset = (ListView) findViewById(R.id.lv_myset);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("我常参加的活动");
		tv_myclose = (ImageView) findViewById(R.id.tv_myclose);

	}

	@Override
	protected void initListener() {
		// The close icon is the only view wired to onClick, and its one case finishes the
		// activity.
		tv_myclose.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_myclose:
			finish();
			break;
		}

	}

}
