/*
 * Shows a contact-support screen whose close button finishes the activity and whose three
 * phone-number labels each place a call to the number they display. init looks up the views and
 * initListener registers this activity as their shared click handler, so init has to run first.
 */
package com.android.dongsport.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.dongsport.R;
import com.android.dongsport.base.BaseActivity;

/**
 * 联系客服界面
 *
 */
public class MyServerActivity extends BaseActivity{

	private ImageView tv_myclose;
	private TextView tv_tel11;
	private TextView tv_tel12;
	private TextView tv_tel21;
	private TextView tv_title;
	private String number;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_myclose: finish();
												break;
			// The number comes from the label's current text, trimmed, so a label reading " 12345
			// " is dialled as "tel:12345".
			case R.id.tv_tel11:   number = tv_tel11.getText().toString().trim();
														tel(number);
														break;
			case R.id.tv_tel12:   number = tv_tel12.getText().toString().trim();
														tel(number);
														break;
			case R.id.tv_tel21:   number = tv_tel21.getText().toString().trim();
														tel(number);
														break;
		}

	}

	private void tel(String number) {
	// ACTION_CALL places the call directly instead of opening the dialer, and the platform only
	// allows it when the app holds the call-phone permission.
	Intent intent = new Intent(Intent.ACTION_CALL);
		intent.setData(Uri.parse("tel:"+number));
		startActivity(intent);
	}

	@Override
	protected void setMyContentView() {
		setContentView(R.layout.myserver_activity);
	}

	@Override
	protected void initRequestVo() {

	}

	@Override
	protected void initDataCallback() {

	}

	@Override
	protected void init() {
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("联系客服");
		tv_myclose = (ImageView) findViewById(R.id.tv_myclose);
		tv_tel11 = (TextView) findViewById(R.id.tv_tel11);
		tv_tel12 = (TextView) findViewById(R.id.tv_tel12);
		tv_tel21 = (TextView) findViewById(R.id.tv_tel21);
	}

	@Override
	protected void initListener() {
		tv_myclose.setOnClickListener(this);
		tv_tel11.setOnClickListener(this);
		tv_tel12.setOnClickListener(this);
		tv_tel21.setOnClickListener(this);
	}
}
