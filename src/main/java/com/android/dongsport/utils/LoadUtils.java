/*
 * Handles phone login against the registration API and third-party login through UMeng. getSMS and
 * getSMSCheckExist both go through sendCode, which starts a 60-second countdown on the button once
 * the code request succeeds. Both code-login entry points go through loginMobile, which stores the
 * user and then calls a LoginListener for the screen-specific step. threeLoad authorises with a
 * platform and hands the profile to Load_RegistActivity. Phone numbers and codes pass through
 * aes.encryptString before they go into the query string.
 */
package com.android.dongsport.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dongsport.DongSportApp;
import com.android.dongsport.activity.MyActivity;
import com.android.dongsport.activity.loginandregist.LoadNextActivity;
import com.android.dongsport.activity.loginandregist.Load_RegistActivity;
import com.android.dongsport.domain.loginandregist.ThirdLogin;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录工具类：短信验证码、验证码登录、第三方登录
 */
public class LoadUtils {

	private static final String REG_URL = "https://apis.sportsite.example/api/reg/";
	private static AES aes = new AES(AES.AESKEY, AES.AesPublicKey);

	/**
	 * 获取短信验证码（登录、绑定手机号），发送成功后按钮倒计时
	 */
	public static void getSMS(Context context, String phone, TextView tv) {
		sendCode(context, "sendCode4.jsp", phone, tv);
	}

	/**
	 * 注册时获取短信验证码，已注册的号码不发送
	 */
	public static void getSMSCheckExist(Activity activity, String phone, TextView tv) {
		sendCode(activity, "checkExist4.jsp", phone, tv);
	}

	private static void sendCode(final Context context, final String jsp, String phone, final TextView tv) {
		// Both pages share this request and differ only in jsp.
		String url = REG_URL + jsp + ConstantsDongSport.SERVER_URL_add + "&mobile=" + aes.encryptString(phone) + "&sendType=1";
		new AsyncHttpClient().get(url, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				try {
					JSONObject json = new JSONObject(new String(responseBody));
					// A status of 0 is a refusal: the server's msg is shown and no countdown
					// starts.
					if (json.optInt("status") == 0) {
						Toast.makeText(context, json.optString("msg"), Toast.LENGTH_SHORT).show();
					} else if ("checkExist4.jsp".equals(jsp) && json.getJSONObject("resData").optInt("resultcode") == 1) {
						Toast.makeText(context, "此号码已注册", Toast.LENGTH_SHORT).show();
					} else {
						// TimeCount gets 60000 ms in 1000 ms steps, along with the button.
						new TimeCount(60000, 1000, tv).start();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				Toast.makeText(context, "获取验证码失败", Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * 验证码登录：新用户去设置密码，老用户登录完成
	 *
	 * @param isFinish    登录完成后是否关闭当前页面进入“我的”
	 * @param requestCode 新用户设置密码页面的请求码
	 */
	public static void loginMobileAndCode(final Activity activity, final String phone, String code,
			final boolean isFinish, final int requestCode) {
		loginMobile(activity, phone, code, new LoginListener() {
			@Override
			public void onLogin(String uid, boolean isNew) {
				if (isNew) {
					Intent intent = new Intent(activity, LoadNextActivity.class);
					intent.putExtra("phone", phone);
					intent.putExtra("uid", uid);
					activity.startActivityForResult(intent, requestCode);
					if (isFinish) {
						activity.finish();
					}
				} else if (isFinish) {
					// An existing user without isFinish stays on the screen, with the login state
					// and result code 17 already set.
					ActivityUtils.startActivityAndFinish(activity, MyActivity.class);
				}
			}
		});
	}

	/**
	 * 下单页面的验证码登录：登录后显示支付方式和优惠券
	 */
	public static void loginMobileAndCode_preorder(Activity activity, String phone, String code, int type,
			final View rg_pay, final View ll_login_show, final View useCoupon, final View rl_nologin_show) {
		loginMobile(activity, phone, code, new LoginListener() {
			@Override
			public void onLogin(String uid, boolean isNew) {
				// New or not, the order screen shows the payment, coupon and logged-in views and
				// hides the login prompt.
				rg_pay.setVisibility(View.VISIBLE);
				ll_login_show.setVisibility(View.VISIBLE);
				useCoupon.setVisibility(View.VISIBLE);
				rl_nologin_show.setVisibility(View.GONE);
			}
		});
	}

	private interface LoginListener {
		void onLogin(String uid, boolean isNew);
	}

	private static void loginMobile(final Activity activity, final String phone, String code, final LoginListener listener) {
		String url = REG_URL + "loginMobile.jsp" + ConstantsDongSport.SERVER_URL_add + "&mobile=" + aes.encryptString(phone)
				+ "&code=" + aes.encryptString(code);
		new AsyncHttpClient().get(url, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				try {
					JSONObject json = new JSONObject(new String(responseBody));
					// Status 0 stops here with the server message, so the listener is never called
					// on a refused login.
					if (json.optInt("status") == 0) {
						Toast.makeText(activity, json.optString("msg"), Toast.LENGTH_SHORT).show();
						return;
					}
					JSONObject resData = json.getJSONObject("resData");
					String uid = resData.optString("uid");
					// User id, phone and flags are stored before the listener runs, so the next
					// screen already sees the logged-in user.
					SavaDataUtils.saveUserInfo(uid, "-", "-");
					SharePreferenceUtil spUtil = DongSportApp.getInstance().getSpUtil();
					spUtil.setMyUserId(uid);
					spUtil.setPhone(phone);
					spUtil.setIsNewAndIsBind(false);
					MySelfInfoUtils.saveSelfInfo(activity);
					// Result code 17 is set on every successful login, before any finish the
					// listener may do.
					activity.setResult(17);
					// isNew is true only for the string "1", so a missing field counts as an
					// existing user.
					listener.onLogin(uid, "1".equals(resData.optString("isNew")));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				Toast.makeText(activity, "网络连接异常，请稍后再试", Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * 第三方登录：授权后到绑定手机号页面
	 *
	 * @param isFinish    授权后是否关闭当前页面
	 * @param requestCode 绑定手机号页面的请求码
	 */
	public static void threeLoad(final Activity activity, SHARE_MEDIA platform, final boolean isFinish, final int requestCode) {
		UMServiceFactory.getUMSocialService("com.umeng.login").doOauthVerify(activity, platform,
				new SocializeListeners.UMAuthListener() {
					@Override
					public void onStart(SHARE_MEDIA platform) {
					}

					@Override
					public void onComplete(Bundle value, SHARE_MEDIA platform) {
						// A bundle without a uid is treated as a failed authorisation.
						if (value == null || TextUtils.isEmpty(value.getString("uid"))) {
							Toast.makeText(activity, "授权失败", Toast.LENGTH_SHORT).show();
							return;
						}
						ThirdLogin thirdLogin = new ThirdLogin();
						thirdLogin.setComeId(value.getString("uid"));
						// type is the platform enum's name in lower case.
						thirdLogin.setType(platform.toString().toLowerCase());
						thirdLogin.setNickName(value.getString("screen_name"));
						thirdLogin.setAvatarURL(value.getString("profile_image_url"));
						thirdLogin.setGender(value.getString("gender"));
						thirdLogin.setUnionid(value.getString("unionid"));
						Intent intent = new Intent(activity, Load_RegistActivity.class);
						intent.putExtra("data", thirdLogin);
						// The profile travels as the "data" extra. With isFinish, the current
						// screen closes after starting the bind-phone page.
						activity.startActivityForResult(intent, requestCode);
						if (isFinish) {
							activity.finish();
						}
					}

					@Override
					public void onError(SocializeException e, SHARE_MEDIA platform) {
						Toast.makeText(activity, "授权失败", Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onCancel(SHARE_MEDIA platform) {
						Toast.makeText(activity, "授权取消", Toast.LENGTH_SHORT).show();
					}
				});
	}
}
