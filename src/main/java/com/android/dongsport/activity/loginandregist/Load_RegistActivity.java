/*
 * Binds a third-party login to a phone number, then opens the profile-filling screen. init reads
 * the ThirdLogin passed under "data". Text watchers on the phone and code fields switch the bind
 * and send-code buttons between enabled and gray. A bind click validates the input, builds a GET
 * URL from the third-party profile, phone and code, and sends it through getDataForServer with a
 * MapParse. A reply with a uid stores the user id, the login type and blank profile fields in the
 * app's shared preferences, sets result 17 and opens RegistInfoActivity with the ThirdLogin.
 */
package com.android.dongsport.activity.loginandregist;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.base.BaseActivity;
import com.android.dongsport.domain.loginandregist.ThirdLogin;
import com.android.dongsport.net.RequestVo;
import com.android.dongsport.parser.MapParse;
import com.android.dongsport.utils.ActivityUtils;
import com.android.dongsport.utils.LoadUtils;
import com.android.dongsport.utils.MySelfInfoUtils;
import com.android.dongsport.utils.SavaDataUtils;
import com.android.dongsport.utils.NetUtil;

import java.util.Map;

public class Load_RegistActivity extends BaseActivity {

	// 第三方登录后绑定手机号界面
	private TextView tv_bind_regist_bind;// 绑定按钮
	/**
	 * Despite the name, onClick reads this field as the verification code.
	 */
	private EditText et_bind_regist_account;// 验证码
	/**
	 * Despite the name, onClick reads this field as the mobile number, and its watcher checks it
	 * for an 11-character length.
	 */
	private EditText et_bind_regist_pw;// 手机号
	private TextView bu_bind_regist_sendsms;

	private ThirdLogin thirdLogin;
	/**
	 * Kept as a field because the asynchronous bind callback reads it later to save the phone
	 * after the server answers.
	 */
	private String mobile;
	/**
	 * Countdown for the send-code button; while it ticks, its callbacks relabel and disable that
	 * button.
	 */
	private TimeCount time;

	@Override
	protected void setMyContentView() {
		setContentView(R.layout.bind_regist);
	}

	@Override
	protected void init() {
		bu_bind_regist_sendsms = (TextView) findViewById(R.id.bu_bind_regist_sendsms);
		// 60000 ms total with 1000 ms ticks gives about sixty per-second updates before onFinish
		// re-enables the button.
		time = new TimeCount(60000, 1000);
		// 第三方登录之后，获取到的用户信息
		thirdLogin = (ThirdLogin) getIntent().getSerializableExtra("data");
		et_bind_regist_account = (EditText) findViewById(R.id.et_bind_regist_account);
		et_bind_regist_pw =(EditText) findViewById(R.id.et_bind_regist_pw);
		tv_bind_regist_bind = (TextView) findViewById(R.id.tv_bind_regist_bind);
		// A missing ThirdLogin only shows a toast here; the fields stay usable, and onClick checks
		// again before sending anything.
		if (thirdLogin == null) {
			Toast.makeText(context, "，没有获取到用户信息", Toast.LENGTH_SHORT).show();
			return;
		}
		
		
	}

	@Override
	protected void initRequestVo() {

	}

	@Override
	protected void initDataCallback() {
	}

	@Override
	protected void initListener() {
		//绑定
		tv_bind_regist_bind.setOnClickListener(this);
		bu_bind_regist_sendsms.setOnClickListener(this);
		//返回快捷登录
		findViewById(R.id.tv_bind_regist_finish).setOnClickListener(this);
		// Phone watcher: a trimmed length of exactly 11 enables send-code, and bind also needs a
		// non-empty code; for example, the 11th digit typed with an empty code leaves bind gray.
		et_bind_regist_pw.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
					if (et_bind_regist_pw.getText().toString().trim()
							.length() == 11) {
						if (TextUtils
								.isEmpty(et_bind_regist_account.getText().toString())) {
							findViewById(R.id.tv_bind_regist_bind).setEnabled(false);
							findViewById(R.id.tv_bind_regist_bind)
									.setBackground(
											getResources().getDrawable(
													R.drawable.gray_c_shape));

						} else {
							findViewById(R.id.tv_bind_regist_bind).setEnabled(true);
							findViewById(R.id.tv_bind_regist_bind)
									.setBackground(
											getResources()
													.getDrawable(
															R.drawable.myload_confirm_selector));

						}
						bu_bind_regist_sendsms.setEnabled(true);
						bu_bind_regist_sendsms.setTextColor(Color.parseColor("#333333"));
					} else {
						findViewById(R.id.tv_bind_regist_bind).setEnabled(false);
						findViewById(R.id.tv_bind_regist_bind).setBackground(
								getResources().getDrawable(
										R.drawable.gray_c_shape));

						bu_bind_regist_sendsms.setEnabled(false);
						bu_bind_regist_sendsms.setTextColor(Color.parseColor("#999999"));
					}

			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		
		
		// Code watcher: it tests only that the phone is non-empty, not its length, so a 5-digit
		// phone plus a code turns bind on; onClick then rejects that phone.
		et_bind_regist_account.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
				if (TextUtils.isEmpty(et_bind_regist_pw.getText().toString())) {
					findViewById(R.id.tv_bind_regist_bind).setEnabled(false);
					findViewById(R.id.tv_bind_regist_bind).setBackground(
							getResources().getDrawable(R.drawable.gray_c_shape));

				} else {
					findViewById(R.id.tv_bind_regist_bind).setEnabled(true);
					findViewById(R.id.tv_bind_regist_bind).setBackground(
							getResources().getDrawable(
									R.drawable.myload_confirm_selector));

				}
			
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.tv_bind_regist_bind:
			String code = et_bind_regist_account.getText().toString().trim();
			mobile = et_bind_regist_pw.getText().toString().trim();

			if (TextUtils.isEmpty(mobile)) {
				Toast.makeText(context, "手机号不能为空", Toast.LENGTH_SHORT).show();
				return;
			}
			// Accepts 11 or 12 characters, one more than the watcher's exact-11 rule.
			if (mobile.length() < 11 || mobile.length() > 12) {
				Toast.makeText(context, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
				return;
			}
			if (TextUtils.isEmpty(code)) {
				Toast.makeText(context, "验证码不能为空", Toast.LENGTH_SHORT).show();
				return;
			}
			if (thirdLogin == null) {
				Toast.makeText(context, "，没有获取到用户信息", Toast.LENGTH_SHORT).show();
				return;
			}
			// Disabled until processData re-enables it, so a second tap cannot send another bind
			// while this one is pending.
			tv_bind_regist_bind.setEnabled(false);
			// Only nickName and avatarURL pass through encodeJsonParamNoTitle; String.valueOf
			// turns a null value into the text "null". The other values are appended as they are.
			String path2 = "https://www.sportsite.example/"
					+ "api/third/bind_v2.jsp" + "?comeId="
					+ thirdLogin.getComeId() + "&comeFrom="
					+ thirdLogin.getType() + "&nickName="
					+ NetUtil.encodeJsonParamNoTitle(String.valueOf(thirdLogin.getNickName())) + "&avatarURL="
					+ NetUtil.encodeJsonParamNoTitle(String.valueOf(thirdLogin.getAvatarURL())) + "&gender="
					+ thirdLogin.getGender() + "&type=" + 1
					
					+ "&mobile=" + mobile + "&code=" + code+"&unionid="+thirdLogin.getUnionid();

			RequestVo requestVo2 = new RequestVo(path2, context, null,
					new MapParse());
			getDataForServer(requestVo2,
					new DataCallback<Map<String, String>>() {

						@Override
						public void processData(Map<String, String> data) {
							tv_bind_regist_bind.setEnabled(true);
							if (data != null) {
								Log.d("path2=data=",
										data.get("msg") + "=="
												+ data.get(Integer.valueOf(0)));
            // The reply's uid decides the outcome: without it, the server's msg is shown and
            // nothing is saved.
            String uid = data.get("uid");
								if (uid == null) {
									Toast.makeText(context, data.get("msg"),
											Toast.LENGTH_SHORT).show();
								}
								else{
									// A weixin login records the type and comeId for later
									// third-party logins; any other type stores "-" placeholders
									// and only the user id.
									if ("weixin".equals(thirdLogin.getType())) {
										SavaDataUtils.saveUserInfo(uid,"weixin", thirdLogin.getComeId());
										//本地保存第三方登录的方式
										DongSportApp.getInstance().getSpUtil().setThirdLoginType("weixin");
										DongSportApp.getInstance().getSpUtil().setThirdLoginId(thirdLogin.getComeId());
										DongSportApp.getInstance().getSpUtil().setMyUserId(uid);
									} else {
										SavaDataUtils.saveUserInfo(uid,  "-" , "-");
										DongSportApp.getInstance().getSpUtil().setMyUserId(uid);
									}
									// Profile fields are blanked because the user fills them in on
									// RegistInfoActivity next.
									DongSportApp.getInstance().getSpUtil().setNick("");
									DongSportApp.getInstance().getSpUtil().setHeadIcon("");
									DongSportApp.getInstance().getSpUtil().setSex("");
									DongSportApp.getInstance().getSpUtil().setPhone(mobile);
									
									DongSportApp.getInstance().getSpUtil().setIsNewAndIsBind(false);
									//保存个人信息
									MySelfInfoUtils.saveSelfInfo(Load_RegistActivity.this);
									
									Bundle b=new Bundle();
									b.putSerializable("data", thirdLogin);
								
									// Sets result code 17 for whichever screen started this one,
									// before it finishes.
									setResult(17);
									//跳转到填写信息界面
									ActivityUtils.startActivityAndFinishForResultAndExtras(
											Load_RegistActivity.this,
											RegistInfoActivity.class,b,17);
								}
							}

						}
					});

			break;
		case R.id.tv_bind_regist_finish:
			// The finish link returns to the quick login screen.
			ActivityUtils.startActivityAndFinish(Load_RegistActivity.this, QuickLoadActivity.class);
			break;
		case R.id.bu_bind_regist_sendsms:
			// Passes the trimmed phone and the button itself, so LoadUtils can drive the button's
			// state.
			LoadUtils.getSMS(this,et_bind_regist_pw.getText().toString().trim(), bu_bind_regist_sendsms);
			break;

		}

	}
	
	 @Override  
	    public void onBackPressed() {  
	        // Opens the quick login screen first, then lets the default back handling finish this
	        // screen.
	        ActivityUtils.startActivityAndFinish(Load_RegistActivity.this, QuickLoadActivity.class);
	        super.onBackPressed();  
	    } 

	/**
	 * Inner class, so it can reach the activity's send-code button directly.
	 */
	class TimeCount extends CountDownTimer {

		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			bu_bind_regist_sendsms.setText("重新获取");
			bu_bind_regist_sendsms.setEnabled(true);
			bu_bind_regist_sendsms.setTextColor(Color.parseColor("#333333"));
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			bu_bind_regist_sendsms.setEnabled(false);
			bu_bind_regist_sendsms.setTextColor(Color.parseColor("#999999"));
			// Integer division shows whole seconds, e.g. 59400 ms left shows 59.
			bu_bind_regist_sendsms
					.setText(millisUntilFinished / 1000 + "秒");

		}
	}

}
