/*
 * System-notification page. It sets the title, finds the notification list view and an edit label,
 * and finishes when the close icon is tapped. Both network hooks are empty, so no request is made.
 */
package com.android.dongsport.activity.nouse;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.dongsport.R;
import com.android.dongsport.adapter.MySystemListViewAdapter;
import com.android.dongsport.base.BaseActivity;

public class MySystemActivity extends BaseActivity {
	private ListView mysystem_activity_lv;
	private ImageView tv_myclose;
	private TextView tv_title;
	private TextView tv_edit;

	private MySystemListViewAdapter adapter;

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
		setContentView(R.layout.mysystem_activity);
	}

	@Override
	protected void init() {
		mysystem_activity_lv = (ListView) findViewById(R.id.mysystem_activity_lv);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("系统通知");
		tv_myclose = (ImageView) findViewById(R.id.tv_myclose);
		tv_edit = (TextView) findViewById(R.id.tv_edit);
	}

	@Override
	protected void initListener() {
		// Only the close icon gets this activity as its click listener, so taps on tv_edit do not
		// reach onClick.
		tv_myclose.setOnClickListener(this);
	}

	@Override
	protected void initDataCallback() {
	}

	@Override
	protected void initRequestVo() {
	}
}
