/*
 * Shows the wallet balance and, when an order number arrives as "data", that order's title and
 * price, then pays the order from the balance. init always asks the wallet for the balance and
 * fetches the order only when an order number is present. The order callback reveals the pay
 * button, whose click sends payOrder through the same walletCall; on success that hands off to
 * OrderResultActivity and closes this screen.
 */
package com.android.dongsport.activity.preorder.preorderdetail;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.activity.preorder.OrderResultActivity;
import com.android.dongsport.base.BaseActivity;
import com.android.dongsport.domain.my.myorder.OrderInfo;
import com.android.dongsport.net.RequestVo;
import com.android.dongsport.parser.OrderInfoParse;
import com.android.dongsport.utils.ActivityUtils;
import com.android.dongsport.utils.ConstantsDongSport;
import com.android.dongsport.utils.EncryptUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 动网账户支付：下单页选“动网账户支付”后打开（data=订单号），显示余额和订单金额，确认后用余额支付；
 * 充值成功后打开时（无订单号）只显示余额。
 */
public class DWAccountPayActivity extends BaseActivity {
	private String orderId;
	private RequestVo orderVo;
	private DataCallback<OrderInfo> orderCallback;
	private TextView tv_dwaccount_balance, tv_dwaccount_price, tv_dwaccount_pay;

	@Override
	protected void setMyContentView() {
		setContentView(R.layout.dwaccount_pay_activity);
	}

	@Override
	protected void initRequestVo() {
		// Read here rather than in init because init needs it to decide whether to fetch the
		// order; the request object is built even when it is null, but is then never sent.
		orderId = getIntent().getStringExtra("data");
		orderVo = new RequestVo("https://apis.booking.example/api/order/info/getOrderInfo.jsp" + ConstantsDongSport.SERVER_URL_add
				+ "&orderId=" + orderId, context, null, new OrderInfoParse());
	}

	@Override
	protected void initDataCallback() {
		orderCallback = new DataCallback<OrderInfo>() {
			@Override
			public void processData(OrderInfo data) {
				// Only an order whose status is "1" gets its price shown and the pay button
				// revealed; a null result or any other status leaves both untouched.
				if (data != null && "1".equals(data.getStatus())) {
					tv_dwaccount_price.setText(data.getInfoTitle() + "  ￥" + data.getTotalPrice());
					tv_dwaccount_pay.setVisibility(View.VISIBLE);
				}
			}
		};
	}

	@Override
	protected void init() {
		((TextView) findViewById(R.id.tv_both_title)).setText("动网账户支付");
		tv_dwaccount_balance = (TextView) findViewById(R.id.tv_dwaccount_balance);
		tv_dwaccount_price = (TextView) findViewById(R.id.tv_dwaccount_price);
		tv_dwaccount_pay = (TextView) findViewById(R.id.tv_dwaccount_pay);
		walletCall("getBalance", "");
		if (!TextUtils.isEmpty(orderId)) {
			getDataForServer(orderVo, orderCallback);
		}
	}

	@Override
	protected void initListener() {
		findViewById(R.id.tv_both_back).setOnClickListener(this);
		tv_dwaccount_pay.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_both_back:
				finish();
				break;
			case R.id.tv_dwaccount_pay:
				// orderId is appended as it stands; the button is only made visible after an order
				// with that id was loaded.
				walletCall("payOrder", "&orderId=" + orderId);
				break;
			default:
				break;
		}
	}

	/**
	 * 钱包接口（签名参数同下单页查询余额）：getBalance 返回余额（分），payOrder 用余额支付订单
	 */
	private void walletCall(final String path, String params) {
		try {
			// The signature is computed from ConstantsDongSport's app id, secret, timestamp and
			// nonce fields and sent with the user id; path picks the wallet operation and params
			// is appended last.
			String signature = EncryptUtils.getSHA1(ConstantsDongSport.appId, ConstantsDongSport.appSecret, ConstantsDongSport.timestamp,
					ConstantsDongSport.nonce);
			String url = "https://api.wallet.example/app/consume/" + path + "?" + ConstantsDongSport.ADD_VIP_PARAMS + "&sign=" + signature
					+ "&uid=" + DongSportApp.getInstance().getSpUtil().getMyUserId() + params;
			new AsyncHttpClient().get(this, url, new AsyncHttpResponseHandler() {
				@Override
				public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
					try {
						JSONObject json = new JSONObject(new String(responseBody));
						// Any code other than "0" shows the server's msg and stops; the same check
						// covers both operations.
						if (!json.getString("code").equals("0")) {
							Toast.makeText(DWAccountPayActivity.this, json.getString("msg"), Toast.LENGTH_SHORT).show();
						} else if (path.equals("getBalance")) {
							// The balance arrives in fen: a body of "1250" shows as 12.5.
							tv_dwaccount_balance.setText("余额：￥" + Float.parseFloat(json.getString("body")) / 100);
						} else {
							// A successful payOrder opens the result screen with the order number
							// and "ok", and finishes this one.
							ActivityUtils.startActivityAndFinishForDataAndId(DWAccountPayActivity.this, OrderResultActivity.class, orderId, "ok");
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
					Toast.makeText(DWAccountPayActivity.this, "网络连接异常，请稍后再试", Toast.LENGTH_SHORT).show();
				}
			});
		} catch (Exception e) {
			// Errors while building the signature or URL are only printed; no request is sent and
			// nothing is shown.
			e.printStackTrace();
		}
	}
}
