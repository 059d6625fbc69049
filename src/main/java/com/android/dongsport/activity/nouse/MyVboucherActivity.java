/*
 * Voucher page. It shows vouchers through MyVbouncherListViewAdapter and links to
 * MyVbouncherUnusableActivity, which reuses the same layout. Tapping the unused label opens that
 * screen, and the close icon finishes this one.
 */
package com.android.dongsport.activity.nouse;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.dongsport.R;
import com.android.dongsport.adapter.MyVbouncherListViewAdapter;
import com.android.dongsport.base.BaseActivity;
import com.android.dongsport.utils.ActivityUtils;

import java.util.ArrayList;

public class MyVboucherActivity extends BaseActivity {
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

		// Opens the other screen without finishing, unlike the close icon, so this screen stays on
		// the back stack and back returns here.
		case R.id.unused:

			ActivityUtils.startActivity(MyVboucherActivity.this,
					MyVbouncherUnusableActivity.class);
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
		unused = (TextView) findViewById(R.id.unused);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("代金券");
		tv_myclose = (ImageView) findViewById(R.id.tv_myclose);

		lv_mybouncher = (ListView) findViewById(R.id.lv_mybouncher);
		MyVbouncherListViewAdapter adapter = new MyVbouncherListViewAdapter(
				context, list);
		lv_mybouncher.setAdapter(adapter);
	}

	@Override
	protected void initListener() {
		// Both the unused label and the close icon route to onClick, which tells them apart by
		// view id.
		unused.setOnClickListener(this);
		tv_myclose.setOnClickListener(this);
	}

	@Override
	protected void initDataCallback() {
	}

	@Override
	protected void initRequestVo() {
	}
}
