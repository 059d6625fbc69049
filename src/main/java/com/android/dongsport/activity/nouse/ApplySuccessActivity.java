/*
 * Shows the application-success page and sends the user to MyOrderActivity, finishing this screen,
 * whether they tap the close label or press back. It makes no server request, so the request and
 * callback hooks are left empty.
 */
package com.android.dongsport.activity.nouse;

import android.view.View;
import android.widget.TextView;

import com.android.dongsport.R;
import com.android.dongsport.activity.my.myorder.MyOrderActivity;
import com.android.dongsport.base.BaseActivity;
import com.android.dongsport.utils.ActivityUtils;

public class ApplySuccessActivity extends BaseActivity {
	private TextView tv_fielddetail_close;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_fielddetail_close:
			ActivityUtils.startActivityAndFinish(ApplySuccessActivity.this,
					MyOrderActivity.class);
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// Opens the order list and finishes this screen before the default back handling runs.
		ActivityUtils.startActivityAndFinish(ApplySuccessActivity.this,
				MyOrderActivity.class);
		super.onBackPressed();
	}

	@Override
	protected void setMyContentView() {
		setContentView(R.layout.apply_success);
	}

	@Override
	protected void init() {
		tv_fielddetail_close = (TextView) findViewById(R.id.tv_fielddetail_close);
	}

	@Override
	protected void initListener() {
		tv_fielddetail_close.setOnClickListener(this);
	}

	@Override
	protected void initDataCallback() {
	}

	@Override
	protected void initRequestVo() {
	}
}
