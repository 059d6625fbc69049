/*
 * Edits a meet-up's description: the current text from "desc" fills the box, and saving sends the
 * trimmed text with the meet-up id from "data" and the user id to the update endpoint. Only a
 * status "0" reply returns the new text to the caller as "data" with result 1 and closes.
 */
package com.android.dongsport.activity.yuesport;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.base.BaseActivity;
import com.android.dongsport.net.RequestVo;
import com.android.dongsport.parser.MapStatusAndIdParse;
import com.android.dongsport.utils.ConstantsDongSport;
import com.android.dongsport.utils.ParamsMapUtils;

import java.util.Map;

/**
 * 编辑约运动简介: the organiser rewrites the rules of meet-up "data" (shown from "desc"); once
 * saved, the new text goes back as "data" with result 1.
 */
public class YueDescEditActivity extends BaseActivity {
	private EditText et_yuedesc_edit;

	@Override
	protected void setMyContentView() {
		setContentView(R.layout.yuedesc_edit_activity);
	}

	/**
	 * No request is prepared up front; the update request is built on each save.
	 */
	@Override
	protected void initRequestVo() {
	}

	@Override
	protected void initDataCallback() {
	}

	@Override
	protected void init() {
		((TextView) findViewById(R.id.tv_no_right_title)).setText("规则说明");
		et_yuedesc_edit = (EditText) findViewById(R.id.et_yuedesc_edit);
		// A missing "desc" extra leaves the box empty.
		et_yuedesc_edit.setText(getIntent().getStringExtra("desc"));
	}

	@Override
	protected void initListener() {
		findViewById(R.id.tv_no_right_myclose).setOnClickListener(this);
		findViewById(R.id.tv_yuedesc_save).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_no_right_myclose:
			finish();
			break;
		case R.id.tv_yuedesc_save:
			// final because the callback below returns this exact text, not whatever the box holds
			// when the reply arrives.
			final String desc = et_yuedesc_edit.getText().toString().trim();
			if (TextUtils.isEmpty(desc)) {
				Toast.makeText(context, "简介不能为空", Toast.LENGTH_SHORT).show();
				return;
			}
			// ParamsMapUtils supplies the common parameters; id, uid and desc are added on top.
			Map<String, String> map = ParamsMapUtils.getParamsMap(context);
			map.put("id", getIntent().getStringExtra("data"));
			map.put("uid", DongSportApp.getInstance().getSpUtil().getMyUserId());
			map.put("desc", desc);
			getDataForServer(new RequestVo("http://api.appserver.example/v1/ysport/update" + ConstantsDongSport.SERVER_URL_add,
					context, map, new MapStatusAndIdParse()), new DataCallback<Map<String, String>>() {
				@Override
				public void processData(Map<String, String> result) {
					if (result != null && "0".equals(result.get("status"))) {
						setResult(1, new Intent().putExtra("data", desc));
						finish();
					} else if (result != null) {
						Toast.makeText(context, result.get("msg"), Toast.LENGTH_SHORT).show();
					}
				}
			});
			break;
		}
	}
}
