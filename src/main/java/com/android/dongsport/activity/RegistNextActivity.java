/*
 * Second registration step: the phone number arrives in the intent extras under "data", the user
 * types an SMS code and a password, and the screen submits them, encrypted through aes, together
 * with the last known location. init reads the location, binds the views and starts a 60-second
 * TimeCount that keeps the resend button disabled. onClick handles close, resend and register.
 * Resend first queries a check endpoint and restarts the countdown unless the number is reported
 * as registered. A successful registration stores the new uid in several app stores and leaves
 * through finish1, which close and back also use.
 */
package com.android.dongsport.activity;

import android.location.Location;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.base.BaseActivity;
import com.android.dongsport.utils.ActivityUtils;
import com.android.dongsport.utils.ConstantsDongSport;
import com.android.dongsport.utils.MySelfInfoUtils;
import com.android.dongsport.utils.SavaDataUtils;
import com.android.dongsport.utils.NetUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 填写验证码
 */
public class RegistNextActivity extends BaseActivity implements AMapLocationListener {
	private EditText et_regist_sms;// 获取短信验证码
	private TextView tv_regist;// 注册
	private ImageView tv_regist_close;// 关闭注册
	private EditText et_registpassword;// 注册密码
	private Button bu_sendsms;// 发送短信
	private TextView tv_regist_title;
	private LocationManagerProxy locationManager;
	/**
	 * desc, gpslon and gpslat are filled once in init and sent as address, lon and lat on
	 * registration; the coordinates are empty strings when no last-known fix exists.
	 */
	private String desc;
	private String gpslon;
	private String gpslat;
	private String phone;
	/**
	 * Encrypted form of phone, recomputed before each request.
	 */
	private String mobile;
	private TimeCount time;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_regist_close:
			finish1();
			break;
		case R.id.bu_sendsms:// 发送短信验证码
			mobile = aes.encryptString(phone);
			String path = "http://www.sportclub.example/api/reg/checkExist4.jsp" + ConstantsDongSport.SERVER_URL_add + "&mobile=" + mobile;
			AsyncHttpClient clientsendsms = new AsyncHttpClient();
			clientsendsms.get(path, new AsyncHttpResponseHandler() {
				@Override
				public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
					try {
						String str = new String(responseBody);
						int status = new JSONObject(str).optInt("status");
						// Status 0 only shows the server message and still falls through to start
						// the countdown; otherwise resultcode 1 means the number exists and
						// returns early, so the button stays enabled.
						if (status == 0) {
							Toast.makeText(RegistNextActivity.this, new JSONObject(str).optString("msg"), Toast.LENGTH_SHORT).show();
						} else {
							int resultcode = new JSONObject(str).getJSONObject("resData").optInt("resultcode");
							if (resultcode == 1) {
								Toast.makeText(RegistNextActivity.this, "此号码已注册", Toast.LENGTH_SHORT).show();
								return;
							}
						}
						time.start();
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
					Toast.makeText(RegistNextActivity.this, "获取验证码失败", Toast.LENGTH_LONG).show();
				}
			});
			break;
		case R.id.tv_regist:
			// Both inputs are trimmed before checking: the code must be exactly 6 characters and
			// the password 6 to 15, so "12345" fails the first test and a 16-character password
			// fails the second.
			if (et_regist_sms.getText().toString().trim().length() != 6) {
				Toast.makeText(context, "验证码必须是6位", Toast.LENGTH_SHORT).show();
			} else if (et_registpassword.getText().toString().trim().length() < 6 || et_registpassword.getText().toString().trim().length() > 15) {
				Toast.makeText(context, "密码必须是6~15位", Toast.LENGTH_SHORT).show();
			} else {
				// The same trimmed strings are encrypted, so the lengths checked above are the
				// lengths sent.
				String password = aes.encryptString(et_registpassword.getText().toString().trim());
				String code = aes.encryptString(et_regist_sms.getText().toString().trim());
				mobile = aes.encryptString(phone);
				// path is the local declared in the resend case, since all cases of a switch share
				// one scope. String.valueOf turns a null desc into the text "null" before
				// encoding.
				path = "https://www.sportclub.example/api/reg/regMobile.jsp" + ConstantsDongSport.SERVER_URL_add + "&mobile=" + mobile + "&password=" + password + "&code=" + code + "&lat=" + NetUtil.encodeJsonParamNoTitle(String.valueOf(gpslat))
						+ "&lon=" + NetUtil.encodeJsonParamNoTitle(String.valueOf(gpslon)) + "&address=" + NetUtil.encodeJsonParamNoTitle(String.valueOf(desc));
				AsyncHttpClient clientregist = new AsyncHttpClient();
				clientregist.get(path, new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
						try {
							String str = new String(responseBody);
							int status = new JSONObject(str).optInt("status");
							if (status == 0) {
								Toast.makeText(RegistNextActivity.this, new JSONObject(str).optString("msg"), Toast.LENGTH_SHORT).show();
							} else {
								JSONObject json = new JSONObject(str).getJSONObject("resData");
								// uid is written to the inherited field before resultcode is
								// examined, so it is set even when registration is rejected.
								uid = json.optString("uid");
								int resultcode = json.optInt("resultcode");
								// Order decides the outcome: resultcode 0 means an expired code, 1
								// a duplicate registration, and only after those does a non-empty
								// uid count as success; anything else is a generic failure.
								if (resultcode == 0) {
									Toast.makeText(RegistNextActivity.this, "验证码失效", Toast.LENGTH_SHORT).show();
								} else if (resultcode == 1) {
									Toast.makeText(RegistNextActivity.this, "重复注册", Toast.LENGTH_SHORT).show();
								} else if (!TextUtils.isEmpty(uid)) {
									// Persists the new account in order: saved user info, the user
									// id, a new column in the recent database, an empty nick and
									// head icon, the new-and-bound flag cleared, then the self
									// info, before leaving the screen.
									SavaDataUtils.saveUserInfo(uid, "-", "-");
									DongSportApp.getInstance().getSpUtil().setMyUserId(uid);
									DongSportApp.getInstance().getRecentDB().addNewColumn();
									DongSportApp.getInstance().getSpUtil().setNick("");
									DongSportApp.getInstance().getSpUtil().setHeadIcon("");
									DongSportApp.getInstance().getSpUtil().setIsNewAndIsBind(false);
									MySelfInfoUtils.saveSelfInfo(RegistNextActivity.this);
									finish1();
								} else {
									Toast.makeText(RegistNextActivity.this, "注册失败，请检查账号或者密码或者验证码", Toast.LENGTH_SHORT).show();
								}
							}
						} catch (JSONException e) {
							// A malformed response is only printed, so the user sees no message.
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
						Toast.makeText(RegistNextActivity.this, "注册失败，请检查网络", Toast.LENGTH_LONG).show();
					}
				});
			}
			break;
		}
	}

	@Override
	public void onDestroy() {
		// Cancelling stops pending ticks from touching the button after the views are gone.
		if (time != null) {
			time.cancel();
		}
		super.onDestroy();
	}

	private void finish1() {
		// With a non-empty "guid" extra the screen goes on to SportActivity and finishes; without
		// extras or with an empty guid it just finishes.
		if (getIntent().getExtras() != null && !TextUtils.isEmpty(getIntent().getExtras().getString("guid"))) {
			ActivityUtils.startActivityAndFinish(this, SportActivity.class);
		} else {
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		finish1();
	}

	@Override
	protected void setMyContentView() {
		setContentView(R.layout.my_registnext_activity);
	}

	@Override
	protected void initRequestVo() {
	}

	@Override
	protected void initDataCallback() {
	}

	@Override
	public void onLocationChanged(Location location) {
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}

	@Override
	public void onPause() {
		// Releases the location proxy obtained in init whenever the screen pauses.
		locationManager.destroy();
		super.onPause();
	}

	@Override
	protected void init() {
		locationManager = LocationManagerProxy.getInstance(this);
		// Updates are requested, but both onLocationChanged callbacks are empty, so coordinates
		// come only from the last-known lookups below.
		locationManager.requestLocationData("lbs", -1, 1000, this);
		// 获取上次的定位
		AMapLocation aMapLocation = locationManager.getLastKnownLocation("lbs");
		// Appending "" turns the double into text, e.g. a longitude of 116.4 becomes "116.4".
		gpslon = aMapLocation == null ? "" : aMapLocation.getLongitude() + "";
		gpslat = aMapLocation == null ? "" : aMapLocation.getLatitude() + "";
		desc = "";
		Bundle locBundle = aMapLocation == null ? null : aMapLocation.getExtras();
		if (locBundle != null) {
			desc = locBundle.getString("desc");
		}
		// If either coordinate is empty, the last known location is queried once more; desc is
		// still read from the first lookup's bundle.
		if (TextUtils.isEmpty(gpslon) || TextUtils.isEmpty(gpslat)) {
			aMapLocation = locationManager.getLastKnownLocation("lbs");
			gpslon = aMapLocation == null ? "" : aMapLocation.getLongitude() + "";
			gpslat = aMapLocation == null ? "" : aMapLocation.getLatitude() + "";
			if (locBundle != null) {
				desc = locBundle.getString("desc");
			}
		}
		// Requires extras to be present; the string is the raw phone number that gets encrypted on
		// each request.
		phone = getIntent().getExtras().getString("data");// 获取手机号码字符串
		tv_regist_title = (TextView) findViewById(R.id.tv_regist_title);
		tv_regist_title.setText("设置密码");
		et_regist_sms = (EditText) findViewById(R.id.et_regist_sms);
		// 60000 ms total with 1000 ms ticks; starting here disables resend for the first minute
		// without a click.
		time = new TimeCount(60000, 1000);
		time.start();
		tv_regist_close = (ImageView) findViewById(R.id.tv_regist_close);
		bu_sendsms = (Button) findViewById(R.id.bu_sendsms);
		et_registpassword = (EditText) findViewById(R.id.et_registpassword);
		et_registpassword.addTextChangedListener(new MyTextWatcher(et_registpassword));
		tv_regist = (TextView) findViewById(R.id.tv_regist);
	}

	@Override
	protected void initListener() {
		tv_regist_close.setOnClickListener(this);
		bu_sendsms.setOnClickListener(this);
		tv_regist.setOnClickListener(this);
		findViewById(R.id.tv_my_regist_load).setVisibility(View.GONE);
	}

	/**
	 * Drives bu_sendsms: disabled with a seconds label while running, re-enabled with a resend
	 * label when done.
	 */
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			bu_sendsms.setText("重新获取验证码");
			bu_sendsms.setEnabled(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			bu_sendsms.setEnabled(false);
			// Integer division truncates, so 42500 ms left shows "42秒".
			bu_sendsms.setText(millisUntilFinished / 1000 + "秒");
		}
	}

	@Override
	public void onLocationChanged(AMapLocation location) {
	}

	/**
	 * Holds the watched view; each callback returns without changing any state.
	 */
	class MyTextWatcher implements TextWatcher {
		private TextView tv;

		public MyTextWatcher(TextView tv) {
			this.tv = tv;
		}

		@Override
		public void afterTextChanged(Editable arg0) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			switch (tv.getId()) {
			default:
				break;
			}
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}
	}
}
