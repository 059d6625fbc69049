/*
 * Binds a phone number to the current user with an SMS code. The SMS view asks LoadUtils.getSMS to
 * send a code to the entered number. The bind view reads both fields into pNum and pCode and calls
 * bandPhone, which sends a GET request. When the response has status "1", bandPhone stores the
 * number locally and returns it to the caller before finishing.
 */
package com.android.dongsport.activity.my.myset;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.base.BaseActivity;
import com.android.dongsport.utils.LoadUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class BandPhoneActivity extends BaseActivity {
	private ImageView backButton;
	private EditText phoneNum;
	private EditText phoneCode;
	private TextView getCode, bandPhone;
	/**
	 * Snapshots of the two inputs, taken on each click; bandPhone and its response callback read
	 * these fields rather than the EditTexts.
	 */
	private String pNum, pCode;

	@Override
	protected void setMyContentView() {
		this.setContentView(R.layout.activity_band_phone);
	}

	@Override
	protected void init() {
		phoneNum = (EditText) findViewById(R.id.tv_band_phone_num);
		phoneCode = (EditText) findViewById(R.id.et_band_phone_code);
		getCode = (TextView) findViewById(R.id.tv_band_phone_sms);
		backButton = (ImageView) findViewById(R.id.tv_band_phone_close);
		bandPhone = (TextView) findViewById(R.id.tv_band_phone_load);
	}

	@Override
	protected void initListener() {
		getCode.setOnClickListener(this);
		backButton.setOnClickListener(this);
		bandPhone.setOnClickListener(this);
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
		case R.id.tv_band_phone_close:
			this.finish();
			break;
		case R.id.tv_band_phone_sms:
			pNum = phoneNum.getText().toString();
			if (!TextUtils.isEmpty(pNum)) {
				// Only emptiness is checked before the request; the getCode view is passed along
				// with the number.
				LoadUtils.getSMS(this, pNum, getCode);
			} else {
				Toast.makeText(this, "请输入正确的手机号码！", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.tv_band_phone_load:
			pNum = phoneNum.getText().toString();
			pCode = phoneCode.getText().toString();
			bandPhone();
			break;

		default:
			break;
		}
	}

	private void bandPhone() {
		// Both the number and the code must be non-empty; otherwise a toast is
		// shown and no request is sent.
		if (!TextUtils.isEmpty(pNum) && !TextUtils.isEmpty(pCode)) {
			// Number and code are URL-encoded with Uri.encode so characters such as '+' or '&'
			// cannot break the query; the user id is appended as stored.
			String url = "https://apis.appsite.example/api/reg/bindMobile.jsp?uId=" + DongSportApp.getInstance().getSpUtil().getMyUserId() + "&mobile=" + Uri.encode(pNum) + "&code=" + Uri.encode(pCode);
			Log.d("BandPhoneActivity", url);
			AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
			asyncHttpClient.get(url, null, new AsyncHttpResponseHandler() {
				@Override
				public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
					JSONObject jsonObject;
					try {
						jsonObject = new JSONObject(new String(responseBody));
						// Only a status of "1" counts as bound; any other value leaves the screen
						// open without a message.
						boolean bandStatus = "1".equals(jsonObject.getString("status"));
						if (bandStatus) {
							Intent intent = new Intent(BandPhoneActivity.this, MySetActivity.class);
							intent.putExtra("phoneNum", pNum);
							// Result code 111111 carries the number under "phoneNum", and the same
							// number is saved through getSpUtil().setPhone so later reads of the
							// stored phone see it.
							setResult(111111, intent);
							DongSportApp.getInstance().getSpUtil().setPhone(pNum);
							finish();

						}
					} catch (JSONException e) {
						// A body that is not JSON or lacks "status" throws JSONException and gets
						// the same failure toast as a network error.
						Log.e("BandPhoneActivity", "Unexpected bind response", e);
						Toast.makeText(BandPhoneActivity.this, "绑定失败", Toast.LENGTH_SHORT).show();
					}
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
					Toast.makeText(BandPhoneActivity.this, "绑定失败", Toast.LENGTH_SHORT).show();
				}
			});

		} else {
			Toast.makeText(this, "请填写完整信息", Toast.LENGTH_SHORT).show();
		}
	}
}
