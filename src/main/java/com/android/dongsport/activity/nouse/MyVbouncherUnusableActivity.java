/*
 * Shows unusable vouchers using the same layout as MyVboucherActivity, with
 * MyVbouncherUnusableListViewAdapter in place of the regular adapter. The views it does not need,
 * tv_vbouncheruse and the unused label, are looked up and hidden rather than given listeners. Only
 * the close icon responds to taps.
 */
package com.android.dongsport.activity.nouse;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.dongsport.R;
import com.android.dongsport.adapter.MyVbouncherUnusableListViewAdapter;
import com.android.dongsport.base.BaseActivity;

import java.util.ArrayList;

public class MyVbouncherUnusableActivity extends BaseActivity {
	private TextView tv_vbouncheruse;
	private TextView unused;
	private TextView tv_title;
	private ImageView tv_myclose;
	private ListView lv_mybouncher;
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
		setContentView(R.layout.myvbouncher_activity);
	}

	@Override
	protected void init() {
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("代金券");
		tv_myclose = (ImageView) findViewById(R.id.tv_myclose);

		lv_mybouncher = (ListView) findViewById(R.id.lv_mybouncher);
		MyVbouncherUnusableListViewAdapter adapter = new MyVbouncherUnusableListViewAdapter(
				context, list);
		lv_mybouncher.setAdapter(adapter);
		tv_vbouncheruse = (TextView) findViewById(R.id.tv_vbouncheruse);
		// GONE also removes these views' space from the layout, unlike INVISIBLE, so the shared
		// layout collapses around the list.
		tv_vbouncheruse.setVisibility(View.GONE);
		unused = (TextView) findViewById(R.id.unused);
		unused.setVisibility(View.GONE);

	}

	@Override
	protected void initListener() {
		tv_myclose.setOnClickListener(this);
	}

	@Override
	protected void initDataCallback() {
	}

	@Override
	protected void initRequestVo() {
	}
}
