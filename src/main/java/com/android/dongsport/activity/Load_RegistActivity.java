/*
 * Implements the screen where a user who signed in through a third-party account binds or
 * registers a mobile number in one step. init reads the ThirdLogin extra and builds the countdown
 * timer. The SMS button requests a verification code and starts the 60-second countdown. The bind
 * button sends the third-party profile together with the mobile number and code to the server.
 * When the server returns a uid, the uid, login type, phone and reset profile fields are stored,
 * and the screen finishes with result 17.
 */
package com.android.dongsport.activity;

import android.net.Uri;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.activity.loginandregist.QuickLoadActivity;
import com.android.dongsport.base.BaseActivity;
import com.android.dongsport.domain.ThirdLogin;
import com.android.dongsport.net.RequestVo;
import com.android.dongsport.parser.MapParse;
import com.android.dongsport.utils.ActivityUtils;
import com.android.dongsport.utils.ConstantsDongSport;
import com.android.dongsport.utils.MySelfInfoUtils;
import com.android.dongsport.utils.SavaDataUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.Map;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 第三方登录：手机号注册绑定二合一
 */
public class Load_RegistActivity extends BaseActivity {

	/**
	 * Read from the "data" intent extra; when it is null, the bind button is disabled in init.
	 */
	private ThirdLogin thirdLogin;
	private TextView tv_bind_regist_bind;
	/**
	 * The code reads the verification code from et_bind_regist_account and the mobile number from
	 * et_bind_regist_pw.
	 */
	private EditText et_bind_regist_account, et_bind_regist_pw;
	private TextView bu_bind_regist_sendsms;
	private String mobile;

	@Override
	protected void setMyContentView() {
		setContentView(R.layout.bind_regist);
	}

	@Override
	protected void initRequestVo() {
	}

	@Override
	protected void initDataCallback() {
	}

	@Override
	protected void init() {
		bu_bind_regist_sendsms = (TextView) findViewById(R.id.bu_bind_regist_sendsms);
		// A 60000 ms total with 1000 ms ticks gives a 60-second resend lockout shown once per
		// second.
		time = new TimeCount(60000, 1000);// 构造CountDownTimer对象

		thirdLogin = (ThirdLogin) getIntent().getSerializableExtra("data");

		et_bind_regist_account = (EditText) findViewById(R.id.et_bind_regist_account);
		et_bind_regist_pw = (EditText) findViewById(R.id.et_bind_regist_pw);

		tv_bind_regist_bind = (TextView) findViewById(R.id.tv_bind_regist_bind);
		// Disabling the bind button stops clicks on the branch that dereferences thirdLogin.
		if (thirdLogin == null) {
			Toast.makeText(context, "，没有获取到用户信息", Toast.LENGTH_SHORT).show();
			tv_bind_regist_bind.setEnabled(false);
		}

	}

	@Override
	protected void initListener() {
		tv_bind_regist_bind.setOnClickListener(this);
		bu_bind_regist_sendsms.setOnClickListener(this);
		findViewById(R.id.tv_bind_regist_finish).setOnClickListener(this);

		et_bind_regist_pw.addTextChangedListener(new TextWatcher() {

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
				// Only trimmed lengths of exactly 11 or 12 enable the SMS button, so 10 or 13
				// characters keep it disabled.
				if (et_bind_regist_pw.getText().toString().trim().length() == 11
						|| et_bind_regist_pw.getText().toString().trim()
								.length() == 12) {
					bu_bind_regist_sendsms.setEnabled(true);
				} else {
					bu_bind_regist_sendsms.setEnabled(false);
				}
			}
		});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_bind_regist_bind: // 注册绑定
			String code = et_bind_regist_account.getText().toString().trim();
			mobile = et_bind_regist_pw.getText().toString().trim();

			if (TextUtils.isEmpty(mobile)) {
				Toast.makeText(context, "手机号不能为空", Toast.LENGTH_SHORT).show();
				return;
			}

			// This is the same 11 to 12 inclusive range the SMS button uses; for example, a
			// 10-digit entry shows the error and returns.
			if (mobile.length() >= 11 && mobile.length() <= 12) {

			} else {
				Toast.makeText(context, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
				return;
			}

			if (TextUtils.isEmpty(code)) {
				Toast.makeText(context, "验证码不能为空", Toast.LENGTH_SHORT).show();
				return;
			}

			// Blocks repeat submits while the request is in flight; processData re-enables the
			// button whatever the response holds.
			tv_bind_regist_bind.setEnabled(false);
			// Every value goes through encodeParam, so a null profile field is sent as the literal
			// text "null" rather than breaking the query.
			String path = "http://www.app-server.example"
					+ "/api/third/bind_v2.jsp?comeId="
					+ encodeParam(thirdLogin.getComeId())
					+ "&comeFrom="
					+ encodeParam(thirdLogin.getType())
					+ "&nickName="
					+ encodeParam(thirdLogin.getNickName())
					+ "&avatarURL="
					+ encodeParam(thirdLogin.getAvatarURL())
					+ "&gender="
					+ encodeParam(thirdLogin.getGender())
					+ "&type=1&mobile="
					+ encodeParam(mobile)
					+ "&code="
					+ encodeParam(code)
					+ "&unionid="
					+ encodeParam(thirdLogin.getUnionid());
			RequestVo vo = new RequestVo(path, context, null, new MapParse());
			getDataForServer(vo, new DataCallback<Map<String, String>>() {
				@Override
				public void processData(Map<String, String> data) {
					tv_bind_regist_bind.setEnabled(true);
					// A null map shows nothing; only the re-enabled button changes.
					if (data != null) {
						// 二合一接口,登录成功后，uid就有了
						String uid = data.get("uid");
						if (uid != null) { // 登录
							// ***绑定成功后的操作***

							if ("weixin".equals(thirdLogin.getType())) {
								SavaDataUtils.saveUserInfo(uid, "weixin",
										thirdLogin.getComeId());
								DongSportApp.getInstance().getSpUtil()
										.setThirdLoginType("weixin");
								DongSportApp.getInstance().getSpUtil()
										.setThirdLoginId(thirdLogin.getComeId());
								DongSportApp.getInstance().getSpUtil()
										.setMyUserId(uid);

							} else {
								SavaDataUtils.saveUserInfo(uid, "-", "-");
								DongSportApp.getInstance().getSpUtil()
										.setMyUserId(uid);
							}

							// 清空之前数据
							DongSportApp.getInstance().getRecentDB()
									.addNewColumn();
							DongSportApp.getInstance().getSpUtil().setNick("");
							DongSportApp.getInstance().getSpUtil()
									.setHeadIcon("");
							DongSportApp.getInstance().getSpUtil()
									.setPhone(mobile);
							DongSportApp.getInstance().getSpUtil()
									.setIsNewAndIsBind(false);
							// The local profile is cleared and the phone is saved before
							// saveSelfInfo runs, so it persists the new state.
							MySelfInfoUtils.saveSelfInfo(Load_RegistActivity.this);
							setResult(17);
							finish();
						} else { // 绑定失败-提示信息
							Toast.makeText(context, data.get("msg"),
									Toast.LENGTH_SHORT).show();
						}
					}
				}
			});
			break;
		case R.id.bu_bind_regist_sendsms: // 获取验证码

			String userName = et_bind_regist_pw.getText().toString().trim();
			String path1 = "http://www.app-server.example"
					+ "/api/reg/sendCode4.jsp"
					+ ConstantsDongSport.SERVER_URL_add + "&mobile=" + encodeParam(userName)
					+ "&sendType=1";

			AsyncHttpClient clientsendsms = new AsyncHttpClient();
			clientsendsms.get(path1, new AsyncHttpResponseHandler() {

				@Override
				public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
					try {
						String result = new String(responseBody);
						String msg = (String) new JSONObject(result).opt("msg");
						int status = new JSONObject(result).optInt("status");
						// Status 0 shows the server message, and the countdown still starts. Only
						// resultcode 1 ("already registered") returns before time.start(). A
						// JSONException skips the countdown.
						if (status == 0) { // 提示发送失败导致
							String sendsms_msg = new JSONObject(result)
									.optString("msg");
							Toast.makeText(Load_RegistActivity.this,
									sendsms_msg, Toast.LENGTH_SHORT).show();
						} else {
							// 验证是否已注册
							JSONObject jsonObject = new JSONObject(result)
									.getJSONObject("resData");
							int resultcode = jsonObject.optInt("resultcode");
							if (resultcode == 1) {
								Toast.makeText(Load_RegistActivity.this,
										"此号码已注册", Toast.LENGTH_SHORT).show();
								return;
							}
						}
						// 如果获取到验证码就进行倒计时

						time.start();
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
						Throwable error) {
					Toast.makeText(Load_RegistActivity.this, "获取验证码失败",
							Toast.LENGTH_LONG).show();
				}

			});

			break;
		case R.id.tv_bind_regist_finish:
			ActivityUtils
					.startActivityAndFinish(this, QuickLoadActivity.class);
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// Back navigation always goes to QuickLoadActivity instead of returning to the previous
		// screen.
		ActivityUtils.startActivityAndFinish(this, QuickLoadActivity.class);
		super.onBackPressed();
	}

	/**
	 * Drives the SMS button's label and enabled state. init assigns the timer to time, and the
	 * sendsms success path starts it.
	 */
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			bu_bind_regist_sendsms.setText("重新获取验证码");
			bu_bind_regist_sendsms.setEnabled(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			bu_bind_regist_sendsms.setEnabled(false);
			// Whole seconds are shown by integer division; for example, 45000 ms left shows 45秒.
			bu_bind_regist_sendsms.setText(millisUntilFinished / 1000 + "秒");
		}
	}

	private TimeCount time;

	/**
	 * String.valueOf turns null into "null", and Uri.encode escapes reserved characters such as &
	 * and =, so values cannot split the query.
	 */
	private static String encodeParam(Object value) {
		return Uri.encode(String.valueOf(value));
	}

}
