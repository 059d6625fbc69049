/*
 * Displays a block of text passed in the intent extra "data" and closes when the close label is
 * tapped; it does no network work.
 */
package com.android.dongsport.activity.nouse;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.android.dongsport.R;
import com.android.dongsport.base.BaseActivity;

public class IntroductionActivity extends BaseActivity {
	private TextView tv_introduction_close;
	private TextView tv_introdution_text;
	private String text;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_introduction_close:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void setMyContentView() {
		setContentView(R.layout.introduction);
	}

	@Override
	protected void init() {
		tv_introduction_close = (TextView) findViewById(R.id.tv_introduction_close);
		tv_introdution_text = (TextView) findViewById(R.id.tv_introdution_text);
		Intent intent = getIntent();
		// A missing extra gives null, which TextView shows as empty text.
		text = intent.getStringExtra("data");
		tv_introdution_text.setText(text);
	}

	@Override
	protected void initListener() {
		tv_introduction_close.setOnClickListener(this);
	}

	@Override
	protected void initDataCallback() {
	}

	@Override
	protected void initRequestVo() {
	}
}
