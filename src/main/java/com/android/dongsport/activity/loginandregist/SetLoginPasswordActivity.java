/*
 * Sets a login password for the user id kept in preferences. Submit checks that the trimmed
 * password is 6 to 16 characters long and equals the trimmed confirm field. It then sends a GET
 * with the user id and the password, each encrypted by the shared AES instance. A JSON reply with
 * status 0 shows success and closes the screen; any other status shows the server's msg, and a
 * network failure shows a generic message.
 */
package com.android.dongsport.activity.loginandregist;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.base.BaseActivity;
import com.android.dongsport.utils.AES;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置登录密码（已绑定手机号）
 */
public class SetLoginPasswordActivity extends BaseActivity {
	private EditText et_setLogin_password;
	private EditText et_setLogin_password_check;
	/**
	 * Built once per screen from AES's own constants and used to encrypt both query values.
	 */
	public AES aes = new AES(AES.AESKEY, AES.AesPublicKey);

	@Override
	protected void setMyContentView() {
		setContentView(R.layout.set_login_password_activity);
	}

	@Override
	protected void init() {
		((TextView) findViewById(R.id.tv_quickload_title)).setText("设置登录密码");
		et_setLogin_password = (EditText) findViewById(R.id.et_setLogin_password);
		et_setLogin_password_check = (EditText) findViewById(R.id.et_setLogin_password_check);
	}

	@Override
	protected void initListener() {
		findViewById(R.id.tv_quickload_close).setOnClickListener(this);
		findViewById(R.id.btn_setLogin_password_sureCommit).setOnClickListener(this);
	}

	@Override
	protected void initRequestVo() {
	}

	@Override
	protected void initDataCallback() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_quickload_close:
			finish();
			break;
		case R.id.btn_setLogin_password_sureCommit:
			String password = et_setLogin_password.getText().toString().trim();
			// For example, "  abc123  " trims to six characters and passes. A mismatch with the
			// confirm field gets the same format message as a bad length.
			if (password.length() < 6 || password.length() > 16
					|| !password.equals(et_setLogin_password_check.getText().toString().trim())) {
				Toast.makeText(this, "密码格式错误", Toast.LENGTH_SHORT).show();
				break;
			}
			String url = "https://apis.service.example/api/sso/setPassword.jsp?uId="
					+ aes.encryptString(DongSportApp.getInstance().getSpUtil().getMyUserId())
					+ "&password=" + aes.encryptString(password);
			new AsyncHttpClient().get(url, new AsyncHttpResponseHandler() {
				@Override
				public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
					try {
						// If the body is not valid JSON, the stack trace is printed and the screen
						// stays open with no toast.
						JSONObject json = new JSONObject(new String(responseBody));
						// Success here is status 0, unlike the "1" that the profile save in
						// MyInformationActivity checks.
						if (json.optInt("status") == 0) {
							Toast.makeText(context, "设置成功", Toast.LENGTH_SHORT).show();
							finish();
						} else {
							Toast.makeText(context, json.optString("msg"), Toast.LENGTH_SHORT).show();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
					Toast.makeText(context, "网络连接异常，请稍后再试", Toast.LENGTH_SHORT).show();
				}
			});
			break;
		}
	}
}
