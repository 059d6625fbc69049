/*
 * Frequently-visited-venues page. It sets the title, attaches a ListViewAdapter built from list to
 * the venue list, and finishes when the close icon is tapped. No request or callback is set up, so
 * the list shows only what list holds when init runs.
 */
package com.android.dongsport.activity.nouse;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.dongsport.R;
import com.android.dongsport.adapter.ListViewAdapter;
import com.android.dongsport.base.BaseActivity;

import java.util.ArrayList;

public class MyVenuesActivity extends BaseActivity {

	private ListView lv_myvenues;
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
		setContentView(R.layout.myvenues_activity);
	}

	@Override
	protected void init() {
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("我常去的场馆");
		tv_myclose = (ImageView) findViewById(R.id.tv_myclose);
		lv_myvenues = (ListView) findViewById(R.id.lv_myvenues);
		ListViewAdapter adapter = new ListViewAdapter(context, list);
		lv_myvenues.setAdapter(adapter);
	}

	@Override
	protected void initListener() {
		// Only the close icon is wired; the list view gets no click listener here.
		tv_myclose.setOnClickListener(this);
	}

	@Override
	protected void initDataCallback() {
	}

	@Override
	protected void initRequestVo() {
	}
}
