/*
 * Contact-support page. Three labels hold phone numbers, and tapping one calls the number shown on
 * it. The close icon finishes the screen, and no network request is made.
 */
package com.android.dongsport.activity.nouse;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.dongsport.R;
import com.android.dongsport.base.BaseActivity;

public class MyServerActivity extends BaseActivity {
	private ImageView tv_myclose;
	private TextView tv_title;
	private TextView tv_tel11;
	private TextView tv_tel12;
	private TextView tv_tel21;
	/**
	 * Holds the number that was last tapped; each tap overwrites it before passing it to tel.
	 */
	private String number;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_myclose:
			finish();
			break;

		case R.id.tv_tel11:
			// The text is trimmed so that spaces around the number in the label do not end up in
			// the URI.
			number = tv_tel11.getText().toString().trim();
			tel(number);
			break;

		case R.id.tv_tel12:
			number = tv_tel12.getText().toString().trim();
			tel(number);
			break;

		case R.id.tv_tel21:
			number = tv_tel21.getText().toString().trim();
			tel(number);
			break;
		default:
			break;
		}
	}

	/**
	 * Builds a tel: URI from the label text and starts ACTION_CALL, which places the call directly
	 * rather than opening the dialer. Android requires the CALL_PHONE permission for this, and
	 * startActivity throws a SecurityException without it.
	 */
	private void tel(String number) {
		Intent intent = new Intent(Intent.ACTION_CALL);
		Uri data = Uri.parse("tel:" + number);
		intent.setData(data);
		startActivity(intent);
	}

	@Override
	protected void setMyContentView() {
		setContentView(R.layout.myserver_activity);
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

	@Override
	protected void initDataCallback() {
	}

	@Override
	protected void initRequestVo() {
	}
}
