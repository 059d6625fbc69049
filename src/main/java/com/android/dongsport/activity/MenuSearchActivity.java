/*
 * Hosts a venue search screen that swaps fragments in one container as the search box changes.
 * init shows VeneuFragment1 and attaches a watcher that posts a message to the handler after each
 * edit. The handler shows a new VeneuFragment2 when the box has text and a new VeneuFragment1 when
 * it is empty. A result code equal to VeneuFragment2.flag closes the activity.
 */
package com.android.dongsport.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.android.dongsport.R;
import com.android.dongsport.base.BaseFragmentActivity;
import com.android.dongsport.fragment.VeneuFragment1;
import com.android.dongsport.fragment.VeneuFragment2;

/**
 * 场馆详情搜索
 */
public class MenuSearchActivity extends BaseFragmentActivity {
	private FragmentTransaction fragmentTransaction;
	private FragmentManager fragmentManager;
	private EditText veneu_activity_search;
	private VeneuFragment2 fragment2;

	@Override
	protected void setMyContentView() {
		setContentView(R.layout.menu_activity);
	}

	@Override
	protected void initView() {

	}

	@Override
	protected void initRequestVo() {

	}

	@Override
	protected void initDataCallback() {
	}

	@Override
	protected void init() {
		fragmentManager = getSupportFragmentManager();
		// The empty-query fragment is shown first, before any text is typed.
		fragmentTransaction = fragmentManager.beginTransaction();
		Fragment fragment1 = new VeneuFragment1();
		fragmentTransaction.replace(R.id.fl_veneu_activity, fragment1);
		fragmentTransaction.commit();
		veneu_activity_search = (EditText) findViewById(R.id.veneu_activity_search);
		veneu_activity_search.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// The handler is created on the main thread in this activity, so the fragment swap
				// runs there after each edit.
				handler.sendEmptyMessage(0);
			}
		});
	}

	@Override
	protected void initListener() {
		findViewById(R.id.tv_no_right_myclose).setOnClickListener(this);
	}

	/**
	 * The handler reads the box text at the time it handles the message, not at the time it was
	 * posted.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (veneu_activity_search.getText().length() > 0) {
				// 根据不同的情况选择不同Fragment
				fragmentTransaction = fragmentManager.beginTransaction();
				// Each non-empty edit replaces the current VeneuFragment2 with a fresh instance,
				// so its state is rebuilt per keystroke.
				fragment2 = new VeneuFragment2();
				fragmentTransaction.replace(R.id.fl_veneu_activity, fragment2);
				fragmentTransaction.commit();
			} else if (veneu_activity_search.getText().length() == 0) {
				fragmentTransaction = fragmentManager.beginTransaction();
				Fragment fragment1 = new VeneuFragment1();
				fragmentTransaction.replace(R.id.fl_veneu_activity, fragment1);
				fragmentTransaction.commit();
			}

		}

	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_no_right_myclose:
			finish();
			break;
		}
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The close can be triggered from an activity started through this host; any other result
		// code leaves the screen open.
		if (resultCode == VeneuFragment2.flag) {
			finish();
		}
	}
}
