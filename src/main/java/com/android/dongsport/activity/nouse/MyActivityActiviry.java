/*
 * Shows the frequently-joined-events page. It sets the title, looks up the list view and close
 * icon, and finishes when the close icon is tapped. Both network hooks are empty, so the screen
 * makes no request.
 */
package com.android.dongsport.activity.nouse;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.dongsport.R;
import com.android.dongsport.base.BaseActivity;

import java.util.ArrayList;

public class MyActivityActiviry extends BaseActivity {
	private ListView lv_myset;
	private ImageView tv_myclose;
	private TextView tv_title;
	private ArrayList list;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_myclose:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void setMyContentView() {
		setContentView(R.layout.myactivity_activity);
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
		// Only the close icon gets this activity as its click listener, so onClick handles just
		// that id.
		tv_myclose.setOnClickListener(this);
	}

	@Override
	protected void initDataCallback() {
	}

	@Override
	protected void initRequestVo() {
	}
}
