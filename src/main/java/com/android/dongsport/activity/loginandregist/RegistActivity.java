/*
 * Registers a new account by phone, password and SMS code. Watchers on the four inputs keep the
 * confirm button enabled only while the phone has 11 characters and the other fields are filled.
 * Get-code calls getSMSCheckExist. Confirm checks that the password is 6–16 characters and matches
 * its repeat, then sureCommit AES-encrypts the phone, code and password into a GET sent with
 * AsyncHttpClient. A reply with a non-zero status and resData.resultcode 2 saves the uid, blanks
 * the profile fields and opens MyActivity; close and back both open QuickLoadActivity with
 * "MyActivity" as data.
 */
package com.android.dongsport.activity.loginandregist;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.activity.MyActivity;
import com.android.dongsport.base.BaseActivity;
import com.android.dongsport.utils.AES;
import com.android.dongsport.utils.ActivityUtils;
import com.android.dongsport.utils.ConstantsDongSport;
import com.android.dongsport.utils.LoadUtils;
import com.android.dongsport.utils.SavaDataUtils;
import com.android.dongsport.utils.SharePreferenceUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册
 *		1.点击 获取验证码 时 调用短信验证码发送接口
 *		2.点击 确认注册 时 调用注册接口
 */
public class RegistActivity extends BaseActivity{

	private EditText et_regist_phone;
	private EditText et_regist_password;
	private  EditText et_regist_checkpassword;
	private EditText et_regist_code;
	private TextView tv_regist_getVCode;
	private TextView regist;

	/**
	 * One instance encrypts the phone, code and password for each registration request.
	 */
	public AES aes = new AES(AES.AESKEY,AES.AesPublicKey);
	private String phone;
	/**
	 * Neither postName nor postPassword is read or written by the shown code.
	 */
	private String postName;
	private String postPassword;
	/**
	 * Assigned in sureCommit just before the request, so the success callback can use it.
	 */
	private SharePreferenceUtil spUtil;
	@Override
	protected void setMyContentView() {
		setContentView(R.layout.activity_regist);
	}

	@Override
	protected void init() {
		et_regist_phone = (EditText) findViewById(R.id.et_regist_phone);
		et_regist_password = (EditText) findViewById(R.id.et_regist_password);
		et_regist_checkpassword = (EditText) findViewById(R.id.et_regist_checkpassword);
		et_regist_code = (EditText) findViewById(R.id.et_regist_code);
		tv_regist_getVCode = (TextView) findViewById(R.id.tv_regist_getVCode);
		 regist = (TextView) findViewById(R.id.btn_setLogin_password_sureCommit);
		
	}
	
	@Override
	protected void initRequestVo() {}

	@Override
	protected void initDataCallback() {}

	@Override
	protected void initListener() {
		findViewById(R.id.iv_regist_myclose).setOnClickListener(this);
		regist.setOnClickListener(this);
		tv_regist_getVCode.setOnClickListener(this);
		judgeRegistStyle();
	}
	/**
	 * 判断注册后面的按钮的样式
	 * 
	 */
	private void judgeRegistStyle() {
		et_regist_phone.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Uses the raw, untrimmed length, while judgeButtonState trims the phone, so a
				// trailing space can make the two disagree.
				if (s.toString().length()==11) {
					if(TextUtils.isEmpty(et_regist_password.getText().toString().trim())
							|| TextUtils.isEmpty(et_regist_checkpassword.getText().toString().trim())
							|| TextUtils.isEmpty(et_regist_code.getText().toString().trim())){
						// Any of password, repeat or code still empty keeps confirm gray even with
						// a valid phone.
						regist.setBackground(ContextCompat.getDrawable(RegistActivity.this, R.drawable.gray_c_shape));
						regist.setEnabled(false);
					}else{
						regist.setBackground(ContextCompat.getDrawable(RegistActivity.this, R.drawable.myload_confirm_selector));
						regist.setEnabled(true);
					}
					tv_regist_getVCode.setEnabled(true);
					tv_regist_getVCode.setTextColor(Color.parseColor("#333333"));

				}else{
					regist.setBackground(ContextCompat.getDrawable(RegistActivity.this, R.drawable.gray_c_shape));
					regist.setEnabled(false);
					tv_regist_getVCode.setEnabled(false);
					tv_regist_getVCode.setTextColor(Color.parseColor("#999999"));

				}
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		et_regist_password.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// The edited text comes first; the other two of password, repeat and code fill the
				// remaining slots, so the parameter names pw and check do not match what they
				// hold.
				judgeButtonState(s,et_regist_checkpassword.getText().toString().trim(),et_regist_code.getText().toString().trim());


			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			@Override
			public void afterTextChanged(Editable s) {}
		});
		et_regist_checkpassword.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				judgeButtonState(s,et_regist_password.getText().toString().trim(),et_regist_code.getText().toString().trim());
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			@Override
			public void afterTextChanged(Editable s) {}
		});
		et_regist_code.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				judgeButtonState(s,et_regist_checkpassword.getText().toString().trim(),et_regist_password.getText().toString().trim());

			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			@Override
			public void afterTextChanged(Editable s) {}
		});
	}
	/**
	 * Enables confirm only when the edited field is non-empty, the trimmed phone has 11
	 * characters, and both other values are non-empty; otherwise it grays confirm and disables it.
	 */
	private void judgeButtonState(CharSequence s,String pw,String check) {
		if (!TextUtils.isEmpty(s.toString())) {
			if(et_regist_phone.getText().toString().trim().length() == 11
					&& !TextUtils.isEmpty(pw) 
					&& !TextUtils.isEmpty(check)){
				regist.setBackground(ContextCompat.getDrawable(RegistActivity.this, R.drawable.myload_confirm_selector));
				regist.setEnabled(true);
			} else{
				regist.setBackground(ContextCompat.getDrawable(RegistActivity.this, R.drawable.gray_c_shape));
				regist.setEnabled(false);
			}

		} else {
			regist.setBackground(ContextCompat.getDrawable(RegistActivity.this, R.drawable.gray_c_shape));
			regist.setEnabled(false);
		}

	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the key-down of back opens the quick login screen; super still runs, so the default
		// back handling follows.
		if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN)
		{
			ActivityUtils.startActivityForData(this,QuickLoadActivity.class, "MyActivity");
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_regist_myclose:
				//关闭
				ActivityUtils.startActivityForData(this,QuickLoadActivity.class, "MyActivity");
				break;
			case R.id.btn_setLogin_password_sureCommit:
				//确认注册
				judgeCommit();

				break;
			case R.id.tv_regist_getVCode://短信验证
				// Stored in a field for later use; the value is also handed to LoadUtils, which
				// checks whether the number is already registered.
				phone = et_regist_phone.getText().toString().trim();
				Log.d("SportActivity", "phone=========" + phone);
				LoadUtils.getSMSCheckExist(this,phone,tv_regist_getVCode);//还要判断是否已经注册

				break;
		}
	}
	/**
	 * 校验密码，通过后提交注册
	 */
	private void judgeCommit() {
		// Length over 5 and under 17 means 6–16 untrimmed characters: "12345" fails, "123456"
		// passes.
		if(et_regist_password.getText().toString().length() > 5
				&& et_regist_password.getText().toString().length() < 17){
			// A mismatch shows the same toast as a bad length, so the user is not told which check
			// failed.
			if (et_regist_password.getText().toString().equals(et_regist_checkpassword.getText().toString())) {
				sureCommit();
			}else {
				Toast.makeText(this,"密码格式错误",Toast.LENGTH_SHORT).show();
			}
		}else{
			Toast.makeText(this,"密码格式错误",Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * 确认注册
	 * 请求注册接口
	 */
	private void sureCommit() {
		// The phone, code and password are each trimmed and encrypted separately; note that the
		// password length check used the untrimmed text.
		String url ="https://apis.sportsite.example/api/reg/regMobile.jsp"+ConstantsDongSport.SERVER_URL_add
				+"&mobile="+aes.encryptString(et_regist_phone.getText().toString().trim())
				+"&code="+aes.encryptString(et_regist_code.getText().toString().trim())
				+"&password="+aes.encryptString(et_regist_password.getText().toString().trim());
		// Logs only the base address, not the encrypted query values.
		Log.i("regMobile----", "https://apis.sportsite.example/api/reg/regMobile.jsp");
		spUtil = DongSportApp.getInstance().getSpUtil();
		//请求注册接口
		AsyncHttpClient client=new AsyncHttpClient();
		client.get(url,new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				try {
					// Decoded with the platform's default charset.
					String result = new String(responseBody);
					JSONObject j = new JSONObject(result);
					// optInt returns 0 when status is missing, so a missing status counts as a
					// failed registration.
					if (j.optInt("status")==0) {
						Toast.makeText(context,"注册失败",Toast.LENGTH_SHORT).show();
					}else {
						JSONObject json = new JSONObject(result).getJSONObject("resData");
						// A resultcode other than 0 or 2 matches no branch, so the user sees no
						// feedback.
						int rResultcode = json.optInt("resultcode");
						if (rResultcode ==0) {
							Toast.makeText(context,json.optString("msg"),Toast.LENGTH_SHORT).show();
						}else if (rResultcode==2){
							Toast.makeText(RegistActivity.this, "注册成功！", Toast.LENGTH_SHORT).show();
							String uid= json.optString("uid");
							//保存个人信息
							SavaDataUtils.saveUserInfo(uid,  "-" , "-");
							spUtil.setMyUserId(uid);
							spUtil.setNick("");
							spUtil.setHeadIcon("");
							DongSportApp.getInstance().getSpUtil().setSex("");
							//注册成功，进入我的界面
							ActivityUtils.startActivityAndFinish(RegistActivity.this, MyActivity.class);
						}
					}
				} catch (JSONException e) {
					// A malformed reply is only logged; the user gets no toast.
					e.printStackTrace();
				}
			}
			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				Log.d("onFailure: ",""+statusCode);
				// Any HTTP failure, whatever its status code, shows the same failure toast.
				Toast.makeText(RegistActivity.this,"注册失败",Toast.LENGTH_SHORT).show();
			}
		});
	}
}
