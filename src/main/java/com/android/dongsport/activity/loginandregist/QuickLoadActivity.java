/*
 * Logs in with a phone number and an SMS code. The code button hands the typed phone and the
 * button itself to LoadUtils.getSMS. The login button checks the phone and code, then passes both
 * to LoadUtils.loginMobileAndCode. The other buttons close this screen or replace it with password
 * login or registration.
 */
package com.android.dongsport.activity.loginandregist;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dongsport.R;
import com.android.dongsport.base.BaseActivity;
import com.android.dongsport.utils.ActivityUtils;
import com.android.dongsport.utils.LoadUtils;

/**
 * 快捷登录：手机号+短信验证码，新用户登录后设置密码
 */
public class QuickLoadActivity extends BaseActivity {
	private EditText et_quickload_phone;
	private EditText et_quickload_code;
	private TextView tv_quickload_getcode;

	@Override
	protected void setMyContentView() {
		setContentView(R.layout.quickload_activity);
	}

	@Override
	protected void init() {
		((TextView) findViewById(R.id.tv_quickload_title)).setText("快捷登录");
		et_quickload_phone = (EditText) findViewById(R.id.et_quickload_phone);
		et_quickload_code = (EditText) findViewById(R.id.et_quickload_code);
		tv_quickload_getcode = (TextView) findViewById(R.id.tv_quickload_getcode);
	}

	@Override
	protected void initListener() {
		findViewById(R.id.tv_quickload_close).setOnClickListener(this);
		findViewById(R.id.tv_quickload_load).setOnClickListener(this);
		findViewById(R.id.tv_quickload_pwdload).setOnClickListener(this);
		findViewById(R.id.tv_quickload_regist).setOnClickListener(this);
		tv_quickload_getcode.setOnClickListener(this);
	}

	@Override
	protected void initRequestVo() {
	}

	@Override
	protected void initDataCallback() {
	}

	@Override
	public void onClick(View v) {
		// The phone is read on every click, before the switch, because both the code request and
		// the login use it.
		String phone = et_quickload_phone.getText().toString().trim();
		switch (v.getId()) {
		case R.id.tv_quickload_close:
			finish();
			break;
		case R.id.tv_quickload_getcode:// 获取验证码
			LoadUtils.getSMS(this, phone, tv_quickload_getcode);
			break;
		case R.id.tv_quickload_load:// 登录
			String code = et_quickload_code.getText().toString().trim();
			// Only the trimmed length is checked, so "13800000000" passes, and so would any 11
			// characters. The SMS branch above gets the phone with no check here.
			if (phone.length() != 11) {
				Toast.makeText(context, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
			} else if (TextUtils.isEmpty(code)) {
				Toast.makeText(context, "验证码不能为空", Toast.LENGTH_SHORT).show();
			} else {
				// The fixed true and 17 arguments are passed as they stand; their handling lies in
				// LoadUtils.
				LoadUtils.loginMobileAndCode(this, phone, code, true, 17);
			}
			break;
		case R.id.tv_quickload_pwdload:// 密码登录
			// Password login and registration both replace this screen through
			// startActivityAndFinish rather than stacking on it.
			ActivityUtils.startActivityAndFinish(this, LoadActivivty.class);
			break;
		case R.id.tv_quickload_regist:// 注册
			ActivityUtils.startActivityAndFinish(this, RegistActivity.class);
			break;
		}
	}
}
