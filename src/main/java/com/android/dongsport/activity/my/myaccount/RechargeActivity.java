/*
 * Account top-up screen: the user picks a preset amount or types one, chooses Alipay, WeChat or
 * Union Pay, and taps recharge. recharge() checks login and amount, converts the amount to
 * hundredths (fen) and asks the server to create a recharge record, whose returned body is passed
 * as the recharge id to the channel method matching the checked radio button. Each channel method
 * fetches channel pay data from a second endpoint and starts that SDK. Alipay results come back
 * through a worker thread and the handler built around payCallback, and Union Pay results through
 * onActivityResult and payOkMethod, which reads the orderId field stored earlier. WeChat sends its
 * request and closes the screen at once.
 */
package com.android.dongsport.activity.my.myaccount;

import android.content.Intent;
import android.graphics.Color;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.activity.preorder.preorderdetail.DWAccountPayActivity;
import com.android.dongsport.base.BaseActivity;
import com.android.dongsport.domain.my.PayResult;
import com.android.dongsport.domain.my.myorder.GetOrderPayId;
import com.android.dongsport.domain.preorder.preorderdetail.WeiXinAppleData;
import com.android.dongsport.domain.preorder.preorderdetail.WeiXinPayData;
import com.android.dongsport.domain.preorder.preorderdetail.WeiXinResData;
import com.android.dongsport.net.RequestVo;
import com.android.dongsport.parser.GetOrderPayIdParser;
import com.android.dongsport.parser.GetOrderPayIdParser2;
import com.android.dongsport.parser.GetOrderZFBPayIdParser;
import com.android.dongsport.utils.ActivityUtils;
import com.android.dongsport.utils.AlipayUtils;
import com.android.dongsport.utils.ConstantsDongSport;
import com.android.dongsport.utils.EncryptUtils;
import com.android.dongsport.utils.Utils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.utils.L;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账号充值
 *
 */
public class RechargeActivity extends BaseActivity {

	/**
	 * Amount field; recharge() reads its text, whether typed or filled in by a preset button.
	 */
	private EditText money;
	private RadioButton zfbPay;
	private RadioButton wxPay;
	private RadioButton cbPay;
	private RelativeLayout rl_recharge_money;
	private TextView tv_recharge_input;
	private TextView tv_recharge_sanshi;
	private TextView tv_recharge_wushi;
	private TextView tv_recharge_yibai;
	private TextView tv_recharge_wubai;
	private TextView tv_recharge_yiqian;
	/**
	 * WeChat SDK handle, created and registered in init() and later used both for the install
	 * check and to send the pay request.
	 */
	private IWXAPI api;
	private String rechargeUrl1 = "";
	private WeiXinResData resData;
	private WeiXinPayData result;
	private WeiXinAppleData appleData;
	/**
	 * Union Pay order id, stored by yinlianRecharge and read by payOkMethod after the payment
	 * activity returns; it stays null until a Union Pay order has been fetched.
	 */
	private String orderId;
	/**
	 * Logged-in user id; an empty value makes recharge() refuse with a login prompt.
	 */
	private String uId = "";
	/**
	 * Handles the Alipay result string; it is rebuilt on every zfbRecharge call and wrapped by
	 * handler.
	 */
	private DataCallback<String> payCallback;
	private BaseHandler handler;
	private TextView tv_recharge_morepay;
	private RelativeLayout rl_recharge_morepay;
	/**
	 * Entered amount times 100, so 12.5 becomes 1250.0; it is also put in the 585 result intent.
	 */
	private float moneyf;
	/**
	 * Set from the server reply just before sendWXPayReq reads it into the WeChat request.
	 */
	private String timestamp;

	@Override
	protected void setMyContentView() {
		setContentView(R.layout.activity_recharge);
	}

	@Override
	protected void initDataCallback() {
	}

	@Override
	protected void initRequestVo() {
	}

	@Override
	protected void init() {
		money = (EditText) findViewById(R.id.et_recharge_input_money);
		zfbPay = (RadioButton) findViewById(R.id.rb_recharge_zhifubao_pay);
		wxPay = (RadioButton) findViewById(R.id.rb_recharge_weixin_pay);
		cbPay = (RadioButton) findViewById(R.id.rb_recharge_chinabank_pay);

		rl_recharge_money = (RelativeLayout) findViewById(R.id.rl_recharge_money);
		tv_recharge_input = (TextView) findViewById(R.id.tv_recharge_input);
		tv_recharge_sanshi = (TextView) findViewById(R.id.tv_recharge_sanshi);
		tv_recharge_wushi = (TextView) findViewById(R.id.tv_recharge_wushi);
		tv_recharge_yibai = (TextView) findViewById(R.id.tv_recharge_yibai);
		tv_recharge_wubai = (TextView) findViewById(R.id.tv_recharge_wubai);
		tv_recharge_yiqian = (TextView) findViewById(R.id.tv_recharge_yiqian);
		// Read once here, so a login made while this screen is open is not seen until it is
		// recreated.
		uId = DongSportApp.getInstance().getSpUtil().getMyUserId();
		// WeChat starts checked, so recharge() takes the WeChat branch unless the user picks
		// another channel.
		wxPay.setChecked(true);

		api = WXAPIFactory.createWXAPI(this, null);
		api.registerApp("YOUR_WX_APP_ID");

		// Each label has a title line and a smaller gray hint. Span ends match the title lengths:
		// "支付宝支付" is 5 characters, so 0 to 5 is the 17dp title, index 5 is the newline and 6 to
		// the end is the 13dp hint.
		SpannableString zhifubao = new SpannableString("支付宝支付\n推荐有支付宝账号的用户使用");
		zhifubao.setSpan(new AbsoluteSizeSpan(17, true), 0, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		zhifubao.setSpan(new AbsoluteSizeSpan(13, true), 6, zhifubao.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		zhifubao.setSpan(new ForegroundColorSpan(Color.GRAY), 6, zhifubao.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		zfbPay.setText(zhifubao);

		SpannableString weixin = new SpannableString("微信支付\n推荐有微信账号的用户使用");
		// Title "微信支付" has 4 characters, so the newline sits at index 4 and the hint starts at 5.
		weixin.setSpan(new AbsoluteSizeSpan(17, true), 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		weixin.setSpan(new AbsoluteSizeSpan(13, true), 5, weixin.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		weixin.setSpan(new ForegroundColorSpan(Color.GRAY), 5, weixin.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		wxPay.setText(weixin);

		SpannableString yinlianPay = new SpannableString("中国银行支付\n推荐有中国银行账户的用户使用");
		// Title "中国银行支付" has 6 characters, so the hint span starts at 7.
		yinlianPay.setSpan(new AbsoluteSizeSpan(17, true), 0, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		yinlianPay.setSpan(new AbsoluteSizeSpan(13, true), 7, yinlianPay.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		yinlianPay.setSpan(new ForegroundColorSpan(Color.GRAY), 7, yinlianPay.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		cbPay.setText(yinlianPay);

		tv_recharge_morepay = (TextView) findViewById(R.id.tv_recharge_morepay);
		rl_recharge_morepay = (RelativeLayout) findViewById(R.id.rl_recharge_morepay);
		
	}

	@Override
	protected void initListener() {
		zfbPay.setOnClickListener(this);
		wxPay.setOnClickListener(this);
		findViewById(R.id.tv_recharge_head_back).setOnClickListener(this);
		findViewById(R.id.tv_recharge_money).setOnClickListener(this);
		cbPay.setOnClickListener(this);
		tv_recharge_input.setOnClickListener(this);
		tv_recharge_sanshi.setOnClickListener(this);
		tv_recharge_wushi.setOnClickListener(this);
		tv_recharge_yibai.setOnClickListener(this);
		tv_recharge_wubai.setOnClickListener(this);
		tv_recharge_yiqian.setOnClickListener(this);
		tv_recharge_morepay.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_recharge_head_back:
			finish();
			break;
		case R.id.rb_recharge_zhifubao_pay:
			zfbPay.setChecked(true);
			break;
		case R.id.rb_recharge_weixin_pay:
			wxPay.setChecked(true);
			break;
		case R.id.tv_recharge_money:
			// Only an empty field is rejected here; unparsable text such as "." is caught by
			// recharge().
			if (TextUtils.isEmpty(money.getText().toString())) {
				Toast.makeText(this, "请填写充值金额", Toast.LENGTH_SHORT).show();
				break;
			}
			recharge();
			break;
		case R.id.rb_recharge_chinabank_pay:
			cbPay.setChecked(true);
			break;
		case R.id.tv_recharge_input:
			// Custom amount: all presets are enabled again, the input row is shown, the keyboard
			// opens and the field is cleared so no preset value is left over.
			tv_recharge_sanshi.setEnabled(true);
			tv_recharge_wushi.setEnabled(true);
			tv_recharge_yibai.setEnabled(true);
			tv_recharge_wubai.setEnabled(true);
			tv_recharge_yiqian.setEnabled(true);

			rl_recharge_money.setVisibility(View.VISIBLE);
			Utils.autoShowKeyborad(money);
			Utils.setPricePoint(money, 1);
			money.setText("");
			break;
		case R.id.tv_recharge_sanshi:
			// Each preset disables only its own button to mark it as chosen, re-enables the other
			// four, hides the custom input row and writes its amount into the same field
			// recharge() reads.
			tv_recharge_sanshi.setEnabled(false);
			tv_recharge_wushi.setEnabled(true);
			tv_recharge_yibai.setEnabled(true);
			tv_recharge_wubai.setEnabled(true);
			tv_recharge_yiqian.setEnabled(true);

			rl_recharge_money.setVisibility(View.GONE);
			money.setText("30");
			break;
		case R.id.tv_recharge_wushi:
			tv_recharge_sanshi.setEnabled(true);
			tv_recharge_wushi.setEnabled(false);
			tv_recharge_yibai.setEnabled(true);
			tv_recharge_wubai.setEnabled(true);
			tv_recharge_yiqian.setEnabled(true);

			rl_recharge_money.setVisibility(View.GONE);
			money.setText("50");
			break;
		case R.id.tv_recharge_yibai:
			tv_recharge_sanshi.setEnabled(true);
			tv_recharge_wushi.setEnabled(true);
			tv_recharge_yibai.setEnabled(false);
			tv_recharge_wubai.setEnabled(true);
			tv_recharge_yiqian.setEnabled(true);

			rl_recharge_money.setVisibility(View.GONE);
			money.setText("100");
			break;
		case R.id.tv_recharge_wubai:
			tv_recharge_sanshi.setEnabled(true);
			tv_recharge_wushi.setEnabled(true);
			tv_recharge_yibai.setEnabled(true);
			tv_recharge_wubai.setEnabled(false);
			tv_recharge_yiqian.setEnabled(true);

			rl_recharge_money.setVisibility(View.GONE);
			money.setText("500");
			break;
		case R.id.tv_recharge_yiqian:
			tv_recharge_sanshi.setEnabled(true);
			tv_recharge_wushi.setEnabled(true);
			tv_recharge_yibai.setEnabled(true);
			tv_recharge_wubai.setEnabled(true);
			tv_recharge_yiqian.setEnabled(false);

			rl_recharge_money.setVisibility(View.GONE);
			money.setText("1000");
			break;
		case R.id.tv_recharge_morepay:
			// The Union Pay option is hidden at first; this reveals it and its divider and hides
			// the "more" row.
			rl_recharge_morepay.setVisibility(View.GONE);
			cbPay.setVisibility(View.VISIBLE);
			findViewById(R.id.view_recharge).setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

	private void recharge() {
		// UID判断
		if (TextUtils.isEmpty(uId)) {
			Toast.makeText(this, "请先登录再充值", Toast.LENGTH_SHORT).show();
			return;
		}
		try {
			// Parsing runs before the minimum check, so text that is not a number shows a toast
			// and leaves moneyf unchanged.
			moneyf = Float.parseFloat(money.getText().toString()) * 100;
		} catch (NumberFormatException e) {
			Toast.makeText(this, "请填写正确的充值金额", Toast.LENGTH_SHORT).show();
			return;
		}
		// The cast truncates: "12.345" gives 1234.5, which is sent as 1234.
		long moneyLong = (long) moneyf;
		Log.d("12345", "moneyf:" + moneyLong);
		// The limit is 100 hundredths, or 1 yuan: "0.99" gives 99 and is rejected, "1" gives 100
		// and passes.
		if (moneyf < 100) {
			Toast.makeText(this, "充值金额不能少于1元", Toast.LENGTH_SHORT).show();
			return;
		}
		// 获取sign
		String sign = moneyLong + "";
		try {
			// The signature comes only from the fixed constants, not from the uid or amount sent
			// in the same URL.
			String signaTrue = EncryptUtils.getSHA1(ConstantsDongSport.appId, ConstantsDongSport.appSecret, ConstantsDongSport.timestamp,
					ConstantsDongSport.nonce);
			rechargeUrl1 = "https://api.recharge.example/app/consume/addRecharge?" + ConstantsDongSport.ADD_VIP_PARAMS + "&sign=" + signaTrue + "&uid=" + uId + "&money="
					+ sign;
			Log.d("RechargeActivity", "rechargeIdUrl:" + rechargeUrl1);
			new AsyncHttpClient().get(rechargeUrl1, new AsyncHttpResponseHandler() {
				@Override
				public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
					try {
						JSONObject json = new JSONObject(new String(responseBody));
						// Code "0" means the recharge record was created; any other code shows the
						// server's msg text.
						if (!"0".equals(json.getString("code"))) {
							Toast.makeText(RechargeActivity.this, json.getString("msg"), Toast.LENGTH_SHORT).show();
						} else if (zfbPay.isChecked()) {
							zfbRecharge(json.getString("body"));
						} else if (wxPay.isChecked()) {
							wxRecharge(json.getString("body"));
						} else {
							yinlianRecharge(json.getString("body"));
						}
					} catch (JSONException e) {
						// A reply that is not valid JSON, or lacks code, msg or body, ends here as
						// a failure toast.
						L.i("getPackageInfo err = " + e.getMessage());
						Toast.makeText(RechargeActivity.this, "充值失败", Toast.LENGTH_SHORT).show();
					}
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
					Toast.makeText(RechargeActivity.this, "网络连接异常，请稍后再试！", Toast.LENGTH_SHORT).show();
				}
			});
		} catch (Exception e) {
			L.i("getPackageInfo err = " + e.getMessage());
		}
	}

	// 银联充值
	private void yinlianRecharge(String rechargeId) {

		// payType 11006 asks the server for Union Pay data tied to this recharge id.
		String rechargeUrl = "https://apis.sportsvenue.example/api/v4/order/info/getRechargePayId.jsp?" + "&custId=" + "YOUR_CUST_ID" + "&apikey="
				+ "YOUR_API_KEY" + "&rechargeId=" + rechargeId + "&payType=" + "11006";
		RequestVo requestVo = new RequestVo(rechargeUrl, context, null, new GetOrderPayIdParser2());
		getDataForServer(requestVo, new DataCallback<GetOrderPayId>() {
			@Override
			public void processData(GetOrderPayId paramObject) {
				// If the reply has no appleData nothing happens and no payment screen opens.
				appleData = paramObject.getAppleData();
				Log.d("PreOrderDetailActivity", String.valueOf(appleData));
				if (appleData != null) {
					String tn = appleData.getTn();
					// Kept in the field so payOkMethod can query this order once the Union Pay
					// activity returns.
					orderId = appleData.getOrderId();
					Log.d("RechargeActivity", tn);

					/** “00” 表示正式环境，“01” 表示测试环境 */
					String mode = "00";

					// The Union Pay activity reports back through onActivityResult, which starts
					// the status query.
					UPPayAssistEx.startPay(RechargeActivity.this, null, null, tn, mode);
				}
			}
		});

	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every request and result code leads to a status query, including a cancelled payment, so
		// the server decides success or failure.
		payOkMethod();
	}

	/*
	 * 银联判断是否成功公共方法.
	 */
	public void payOkMethod() {
		AsyncHttpClient client = new AsyncHttpClient();
		// If no Union Pay order was fetched, orderId is null and the query URL ends in "null".
		String queryUnUrl = "https://apis.sportsvenue.example/pay/queryUnionpay.jsp" + "?orderId=" + orderId;
		Log.d("RechargeActivity", "queryUnUrl=" + queryUnUrl);
		client.get(this, queryUnUrl, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
				try {
					JSONObject jsonObject = new JSONObject(new String(arg2));
					String status = jsonObject.getString("status");
					// Status "0" counts as paid: the screen moves to DWAccountPayActivity and
					// finishes. If that throws a NullPointerException, it instead returns result
					// code 585 with moneyf. The success toast shows in both cases.
					if ("0".equals(status)) {
						try {
							Log.d("RechargeActivity", "DWAccountPayActivity");
							ActivityUtils.startActivityAndFinish(RechargeActivity.this, DWAccountPayActivity.class);
						} catch (NullPointerException e) {
							Log.d("RechargeActivity", "DWAccountPayActivity==null");
							L.i("getPackageInfo err = " + e.getMessage());
							Intent intent = new Intent();
							intent.putExtra("moneyf", moneyf);
							setResult(585, intent);
							finish();
						}
						Toast.makeText(RechargeActivity.this, "充值成功", Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(RechargeActivity.this, "充值失败", Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					L.i("getPackageInfo err = " + e.getMessage());
				}
			}

			@Override
			public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
				Toast.makeText(RechargeActivity.this, "网络连接异常，请稍后再试！", Toast.LENGTH_SHORT).show();
			}
		});
	};

	/**
	 * 支付宝充值
	 * 
	 * @param rechargeId
	 *            充值id
	 */
	private void zfbRecharge(final String rechargeId) {
		// payType 11002 asks the server for Alipay data tied to this recharge id.
		String rechargeUrl = "https://apis.sportsvenue.example/api/v4/order/info/getRechargePayId.jsp?" + "&custId=" + "YOUR_CUST_ID" + "&apikey="
				+ "YOUR_API_KEY" + "&rechargeId=" + rechargeId + "&payType=" + "11002";
		Log.d("RechargeActivity", "zhiFuBao:" + rechargeId);
		RequestVo requestVo = new RequestVo(rechargeUrl, context, null, new GetOrderZFBPayIdParser());
		getDataForServer(requestVo, new DataCallback<GetOrderPayId>() {
			@Override
			public void processData(GetOrderPayId paramObject) {
				resData = paramObject.getResData();
				// This local orderId does not touch the Union Pay field; it joins the recharge id
				// and pay id, for example "R1-77".
				String orderId = rechargeId + "-" + resData.getPayId();
				// totalPrice is in hundredths, so "1250" becomes 12.5 yuan in the order string.
				Float endPrice = Float.parseFloat(resData.getTotalPrice()) / 100;
				String orderInfo = AlipayUtils.getOrderInfo(orderId, resData.getInfoTitle(), resData.getInfoTitle(), endPrice + "");
				Log.i("----->endPrice", endPrice + "==" + Float.parseFloat(resData.getTotalPrice()) / 100);
				String sign = AlipayUtils.sign(orderInfo);
				try {
					// The signature is URL-encoded before it goes into payInfo; if UTF-8 is
					// unsupported the raw signature is used.
					sign = URLEncoder.encode(sign, "UTF-8");
				} catch (UnsupportedEncodingException e) {
					L.i("getPackageInfo err = " + e.getMessage());
				}
				final String payInfo = orderInfo + "&sign=\"" + sign + "\"&" + AlipayUtils.getSignType();

				Runnable payRunnable = new Runnable() {
					@Override
					public void run() {
						// PayTask.pay blocks until Alipay finishes, so it runs on a new thread and
						// posts the result string to handler with what 200 instead of updating the
						// UI there.
						PayTask alipay = new PayTask(RechargeActivity.this);
						String result = alipay.pay(payInfo);
						Message msg = new Message();
						msg.what = 200;
						msg.obj = result;
						handler.sendMessage(msg);
					}
				};
				// must async call
				new Thread(payRunnable).start();
			}
		});
		payCallback = new DataCallback<String>() {
			@Override
			public void processData(String data) {
				PayResult payResult = new PayResult(data);
				// 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
				String resultInfo = payResult.getResultStatus();
				// 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
				if (TextUtils.equals(resultInfo, "9000")) {
					try {
						Log.d("RechargeActivity", "DWAccountPayActivity");
						Intent intent = new Intent();
						setResult(0, intent);
						finish();
					} catch (NullPointerException e) {
						Log.d("RechargeActivity", "DWAccountPayActivity==null");
						L.i("getPackageInfo err = " + e.getMessage());
						Intent intent = new Intent();
						intent.putExtra("moneyf", moneyf);
						setResult(585, intent);
						finish();
					}
				} else if (TextUtils.equals(resultInfo, "8000")) {// 支付结果确认中
					Toast.makeText(RechargeActivity.this, "充值结果确认中", Toast.LENGTH_SHORT).show();

				} else {
					Toast.makeText(RechargeActivity.this, "充值失败", Toast.LENGTH_SHORT).show();
				}
			}
		};

		// Created in the same call that starts the order request, so the pay thread started later
		// finds a handler built around this payCallback.
		handler = new BaseHandler(payCallback);
	}

	// 微信充值的方法(webbase)
	private void wxRecharge(final String rechargeId) {
		// 判断是否安装微信及微信支付版本
		if (api.isWXAppInstalled() && api.isWXAppSupportAPI()) {
			// payType 11004 asks the server for WeChat prepay data tied to this recharge id.
			String weixinUri = "https://apis.sportsvenue.example/api/v4/order/info/getRechargePayId.jsp?" + "&custId=" + "YOUR_CUST_ID" + "&apikey=" + "YOUR_API_KEY" + "&rechargeId=" + rechargeId
					+ "&payType=" + 11004;
			Log.d("weixinUri", "weixinUri---" + rechargeId);
			RequestVo requestVo = new RequestVo(weixinUri, context, null, new GetOrderPayIdParser());
			getDataForServer(requestVo, new DataCallback<GetOrderPayId>() {
				@Override
				public void processData(GetOrderPayId paramObject) {
					resData = paramObject.getResData();
					result = paramObject.getPayData();
					Log.d("RechargeActivity", "result:" + String.valueOf(result));
					// Only result_code "SUCCESS" opens WeChat pay; any other code does nothing and
					// shows no message.
					if ("SUCCESS".equals(result.getResult_code())) {// 获取微信充值订单信息成功
						// 调起支付窗口
						timestamp = paramObject.getTimestamp();
						sendWXPayReq(result);
						// The screen closes right after the request is sent, so this activity does
						// not handle the WeChat result.
						finish();
					}
				}
			});
			return;
		}
		Toast.makeText(context, "微信客户端未安装，请确认", Toast.LENGTH_SHORT).show();
	}

	// 调起支付窗口服务器返回的微信支付处理
	private void sendWXPayReq(WeiXinPayData result) {
		// Every field but the fixed "Sign=WXPay" package value comes from the server reply,
		// including the signature, so the app signs nothing itself.
		PayReq req = new PayReq();
		req.appId = result.getAppid();
		req.partnerId = result.getMch_id();
		req.prepayId = result.getPrepay_id();
		req.nonceStr = result.getNonce_str();
		req.timeStamp = timestamp;
		req.packageValue = "Sign=WXPay";
		req.sign = result.getSign();
		api.sendReq(req);// 调用微信支付
	}

}
