/*
 * Account-and-password login screen. A tap on the login button checks both fields, encrypts them
 * with the inherited aes helper, and sends them as query parameters of a GET to the validate
 * endpoint through AsyncHttpClient. A non-empty resData.uid in the reply counts as success. The
 * uid is then stored through SavaDataUtils and the shared SharePreferenceUtil, the recent-chat
 * table gains a column, and nickname and head icon are reset. Finally the activity returns result
 * code 17 and finishes.
 */
package com.android.dongsport.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.activity.loginandregist.RegistActivity;
import com.android.dongsport.activity.sportcircle.MessageActivity;
import com.android.dongsport.base.BaseActivity;
import com.android.dongsport.utils.ActivityUtils;
import com.android.dongsport.utils.ConstantsDongSport;
import com.android.dongsport.utils.MySelfInfoUtils;
import com.android.dongsport.utils.SavaDataUtils;
import com.android.dongsport.utils.SharePreferenceUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class LoadActivivty extends BaseActivity{
	private String TAG="LoadActivity";
	private SharePreferenceUtil spUtil;
	private ImageView tv_quickload_close;
	/* 快速登录 */
	private EditText et_name;
	private EditText et_password;
	/*快速登录按钮*/
	private TextView tv_load_load;
	private String name; // 登录账号
	private String password; // 密码
	
	/* 加密后的用户名和密码 */
	private String postName;
	private String postPassword;
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 快速登录
		case R.id.tv_load_load:
			name = et_name.getText().toString().trim();
			password = et_password.getText().toString().trim();
			// Both values are checked after trimming, so whitespace-only input is rejected before
			// any request is made.
			if (TextUtils.isEmpty(name) || TextUtils.isEmpty(password)) {
				Toast.makeText(this, "用户名或者密码不能为空", Toast.LENGTH_SHORT).show();
			} else {
				/* 加密用户名和密码 */
				postName = aes.encryptString(name);
				// Both values are encrypted before they are placed in the URL.
				postPassword = aes.encryptString(password);
				
				String path = "https://api.sports.example/v1/user/validate?custId="+ConstantsDongSport.custId+"&apikey="+ConstantsDongSport.apikey+"&account="
						+postName + "&passwd="+ postPassword;
				AsyncHttpClient client = new AsyncHttpClient();
				// AsyncHttpClient calls onFailure for transport errors and non-2xx statuses, and
				// calls onSuccess with the raw body otherwise; the callback runs after onClick has
				// returned.
				client.get(path, new AsyncHttpResponseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						try {
							String data = new String(responseBody);
							Log.i("--->data", data);
							JSONObject object = new JSONObject(data)
									.getJSONObject("resData");
							// optString returns "" when uid is missing, so an absent uid takes the
							// failure branch below.
							uid= object.optString("uid");
							if ("".equals(uid)||TextUtils.isEmpty(uid)) {
								Toast.makeText(
										LoadActivivty.this,
										"登录失败，请检查账号或者密码",
										Toast.LENGTH_SHORT).show();
								return;
							}
							SavaDataUtils.saveUserInfo(uid, "-", "-");// 暂传占位数据
							// 保存用户信息
							spUtil.setMyUserId(uid);
							// 登录后添加recentchat 表
							DongSportApp.getInstance().getRecentDB()
									.addNewColumn();
							// 设置昵称头像为空
							spUtil.setNick("");
							spUtil.setHeadIcon("");
							spUtil.setIsNewAndIsBind(false);
							// 关闭登陆页面
							if(getIntent().getExtras()!=null&&getIntent().getExtras().getString("data").equals("MessageActivity"))
							ActivityUtils.startActivityAndFinish(LoadActivivty.this, MessageActivity.class);
							// Runs for every successful login, whether or not MessageActivity was
							// started just above.
							MySelfInfoUtils.saveSelfInfo(LoadActivivty.this);
							// 17 is the result code the calling page checks in onActivityResult.
							setResult(17);// 结束的页面中的OnActivityResult 方法
							finish();
						} catch (JSONException e) {
							// A body that is not JSON, or that has no resData object, ends up
							// here.
							e.printStackTrace();
							Toast.makeText(LoadActivivty.this,"登录失败，请稍后重试",Toast.LENGTH_SHORT).show();
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
						Toast.makeText(LoadActivivty.this,"登录失败，请检查网络",Toast.LENGTH_LONG).show();
					}
				});
			}
			break;
		// 关闭界面
		case R.id.tv_quickload_close:
			finish();
			break;
		// 注册
		case R.id.tv_myload_regist:

			// Opens the registration screen and closes this one.
			ActivityUtils.startActivityAndFinish(this, RegistActivity.class);
			break;
		}
	}
	@Override
	protected void setMyContentView() {
		setContentView(R.layout.my_load_activity);
	}

	@Override
	protected void initRequestVo() {
		
	}
	@Override
	protected void initDataCallback() {
		
	}
	@Override
	protected void init() {
		// Fetched here because the onSuccess callback stores the user id and profile flags through
		// it.
		spUtil = DongSportApp.getInstance().getSpUtil();
		
		tv_quickload_close = (ImageView) findViewById(R.id.tv_quickload_close);
		
		/* 快速登录 */
		et_name = (EditText) findViewById(R.id.et_name);
		// Fills the inputs only when name or password already hold a non-empty value; both fields
		// are assigned only in onClick.
		if (name != null && name.length() != 0) {
			et_name.setText(name);
		}
		et_password = (EditText) findViewById(R.id.et_password);
		if (password != null && password.length() != 0) {
			et_password.setText(password);
		}
		
		/*快速登录按钮*/
		tv_load_load = (TextView) findViewById(R.id.tv_load_load);
		
	}
	@Override
	protected void initListener() {
		/* 快速登录 */
		tv_load_load.setOnClickListener(this);
		tv_quickload_close.setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
