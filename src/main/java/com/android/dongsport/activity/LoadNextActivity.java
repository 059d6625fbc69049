/*
 * Second step of SMS login. It takes phone, code and uid from the starting intent and asks for a
 * new password of at least six characters. The encrypted uId and password are then sent in a GET
 * to the setPassword endpoint. A reply with status 0 stores login state in SavaDataUtils and the
 * app's SharePreferenceUtil, including the phone, then returns result code 17 and finishes; any
 * other status shows the server's msg.
 */
package com.android.dongsport.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.base.BaseActivity;
import com.android.dongsport.utils.AES;
import com.android.dongsport.utils.MySelfInfoUtils;
import com.android.dongsport.utils.SavaDataUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/*短信登录—— 下一步*/
public class LoadNextActivity extends BaseActivity {
	private TextView tv_quickload_title;
	// 加密
	public AES aes = new AES(AES.AESKEY, AES.AesPublicKey);
	//登录下一步界面 设置密码
	private EditText tv_loadnext_mima;
	
	private String phone;
	private String code;
	private String uId;
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 设置密码——下一步按钮
		case R.id.tv_loadnext_load:
			String password = tv_loadnext_mima.getText().toString().trim();
			// Length is measured after trimming: " 12345 " becomes "12345" and is rejected, while
			// "123456" passes.
			if(TextUtils.isEmpty(password) || password.length()<6){
				Toast.makeText(context, "密码最少为6位", Toast.LENGTH_SHORT).show();
			}else{
				String path = "https://www.sports.example/api/sso/setPassword.jsp?uId="+aes.encryptString(uId)+"&password="+aes.encryptString(password);
				AsyncHttpClient clientsendsms = new AsyncHttpClient();
				clientsendsms.get(path, new AsyncHttpResponseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						try {
							String data = new String(responseBody);
							String msg = (String) new JSONObject(data).opt("msg");
							// optInt yields 0 when status is absent, and 0 selects the success
							// branch.
							int status = new JSONObject(data).optInt("status");
							if(status==0){
								SavaDataUtils.saveUserInfo(LoadNextActivity.this.uid, "-",
										"-");// 暂传占位数据
							// 保存用户信息
							DongSportApp.getInstance().getSpUtil().setMyUserId(LoadNextActivity.this.uid);
							// 登录后添加recentchat 表
							DongSportApp.getInstance().getRecentDB().addNewColumn();
							// 设置昵称头像为空
							DongSportApp.getInstance().getSpUtil().setNick("");
							DongSportApp.getInstance().getSpUtil().setHeadIcon("");
							DongSportApp.getInstance().getSpUtil().setIsNewAndIsBind(false);
							DongSportApp.getInstance().getSpUtil().setPhone(phone);
							// 关闭登陆页面
							MySelfInfoUtils.saveSelfInfo((Activity)context);
							// Same result code 17 as LoadActivivty, for the caller's
							// onActivityResult.
							setResult(17);// 结束的页面中的OnActivityResult 方法
							finish();
						}else{
							Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
						}
						} catch (JSONException e) {
							// Malformed JSON is only logged; the user sees no message.
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
						// Shown alike for network errors and non-2xx replies.
						Toast.makeText(context, "网络错误，请稍后重试", Toast.LENGTH_SHORT).show();
					}
				});
			}
			break;
		//关闭
		case R.id.tv_quickload_close:
			finish();
			break;
		}
	}
	@Override
	protected void setMyContentView() {
		setContentView(R.layout.loadnext_activity);
	}
	@Override
	protected void initRequestVo() {
	}
	@Override
	protected void initDataCallback() {
	}
	@Override
	protected void init() {
		tv_quickload_title = (TextView) findViewById(R.id.tv_quickload_title);
		tv_quickload_title.setText("设置密码");
		phone = getIntent().getStringExtra("phone");
		code = getIntent().getStringExtra("code");
		// The "uid" extra fills uId, which is the value encrypted into the request.
		uId = getIntent().getStringExtra("uid");
		tv_loadnext_mima = (EditText) findViewById(R.id.tv_loadnext_mima);
	}
	@Override
	protected void initListener() {
		findViewById(R.id.tv_quickload_close).setOnClickListener(this);
		findViewById(R.id.tv_loadnext_load).setOnClickListener(this);
	}

}
