/*
 * Shows one order, fetched by the id passed in the intent's "data" extra, and lets the user pay
 * for it with Alipay or WeChat when its status is "1". initRequestVo builds the order-info request
 * and initDataCallback builds the callbacks that fill the views and wire up the pay buttons. init
 * then looks up the views, registers the WeChat API and starts the fetch, so it needs orderInfoVo
 * and dataCallback to be set first. The Alipay result comes back from a worker thread through
 * handler to payCallback. The WeChat path first asks the server for pay data, then hands a PayReq
 * to api.
 */
package com.android.dongsport.activity;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.android.dongsport.R;
import com.android.dongsport.base.BaseActivity;
import com.android.dongsport.base.MyOnClickListener;
import com.android.dongsport.domain.GetOrderPayId;
import com.android.dongsport.domain.OrderInfo;
import com.android.dongsport.domain.PayResult;
import com.android.dongsport.domain.WeiXinPayData;
import com.android.dongsport.domain.WeiXinResData;
import com.android.dongsport.net.RequestVo;
import com.android.dongsport.parser.GetOrderPayIdParser;
import com.android.dongsport.parser.OrderInfoParse;
import com.android.dongsport.utils.ActivityUtils;
import com.android.dongsport.utils.AlipayUtils;
import com.android.dongsport.utils.ConstantsDongSport;
import com.android.dongsport.utils.DialogUtils;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class OrderConfirmActivity extends BaseActivity {
	
	private static final String TAG = OrderConfirmActivity.class.getName();
	private TextView tv_orderconfirm_infoTitle;
	private ImageView im_orderconfirmclose;
	private TextView tv_orderconfirm_travelDate;
	private TextView tv_orderconfirm_num;
	private TextView tv_orderconfirm_price;
	private TextView tv_orderconfirm_totalPrice;
	private TextView tv_orderconfirm_preferentialPrice;
	private TextView tv_orderconfirm_linkMan;
	private TextView tv_orderconfirm_linkPhone;
	/**
	 * Read from the intent extra and reused in both server URLs and in the Alipay trade number.
	 */
	private String orderId;
	
	private DataCallback<OrderInfo> dataCallback;
	private TextView rb_orderconfirm_check;
	private DataCallback<String> payCallback;
	/**
	 * Set only for status "1" orders; the Alipay click reads the pay id and title from it.
	 */
	private OrderInfo order;
	private TextView rb_orderconfirm_weixin;
	/**
	 * Built in initDataCallback around payCallback; the Alipay worker thread posts its result
	 * here.
	 */
	private BaseHandler handler;
	private TextView tv_order_cancel;
	private TextView tv_orderconfirm_ordernumber;
	private TextView tv_orderconfirm_sendsms;
	private WeiXinPayData result;
	private WeiXinResData resData;
	private IWXAPI api;
	/**
	 * Filled from the pay-id response just before sendPayReq, which reads this field rather than
	 * anything in its argument.
	 */
	private String timestamp;
	/**
	 * Amount actually charged: total minus any positive preferential price.
	 */
	private String payPrice;
	/**
	 * Order code, set only when non-empty, and passed on when tv_code is tapped.
	 */
	private String code;
	private TextView tv_code;
	
	private View.OnClickListener itemsOnClick = new View.OnClickListener() {

		// Closes the shared dialog if it is showing; the switch has only a default branch, so
		// every view id is handled the same way.
		public void onClick(View v) {
			
			if(DialogUtils.dialog != null && DialogUtils.dialog.isShowing()){
				DialogUtils.dialog.dismiss();
			}
			switch (v.getId()) {
			default:
				break;
			}
		}
	};
	
	/** 发起微信支付请求 */
	private void sendPayReq(WeiXinPayData result) {
		// Copies app id, merchant id, prepay id, nonce and sign from the server data; the package
		// value is a fixed string.
		PayReq req = new PayReq();
		req.appId = result.getAppid();
		req.partnerId = result.getMch_id();
		req.prepayId = result.getPrepay_id();
		req.nonceStr = result.getNonce_str();
		// Uses the field, so the caller must store the response timestamp before calling.
		req.timeStamp = timestamp;
		req.packageValue = "Sign=WXPay";
		req.sign = result.getSign();

		api.sendReq(req);

	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.im_orderconfirmclose:
			this.finish();
			break;
		// tv_code only gets this listener once an order code has arrived.
		case R.id.tv_code:
			ActivityUtils.startActivityForData(this, CodeConfindActivity.class, code);
			break;
		default:
			break;
		}
	}

	@Override
	protected void setMyContentView() {
		setContentView(R.layout.orderconfirm_activity);
	}

	@Override
	protected void initRequestVo() {
		
		orderId = getIntent().getStringExtra("data");
		// A null or blank id shows a toast with the id and finishes the screen.
		if (orderId == null || "".equals(orderId.trim()) ){
			Toast.makeText(context, "id="+orderId, Toast.LENGTH_SHORT).show();
			finish();
		}
		// Query string is the shared SERVER_URL_add suffix followed by the order id.
		String requestUrl = "http://www.sportsbooking.example/api/order/info/getOrderInfo.jsp" + ConstantsDongSport.SERVER_URL_add+"&orderId="+orderId;
		OrderInfoParse orderInfoParse = new OrderInfoParse();
		orderInfoVo  = new RequestVo(requestUrl, getApplicationContext(), null, orderInfoParse);
	}

	private RequestVo orderInfoVo;

	@Override
	protected void initDataCallback() {
		
		dataCallback = new DataCallback<OrderInfo>() {

			@Override
			public void processData(OrderInfo data) {
				
				// A null order or null status counts as a failed fetch and falls through to the
				// error toast.
				if(data != null && data.getStatus() != null){
					
					
					tv_orderconfirm_infoTitle.setText(data.getInfoTitle());
					tv_orderconfirm_travelDate.setText(data.getTravelDate());
					tv_orderconfirm_num.setText(data.getNum());
					tv_orderconfirm_price.setText("¥"+data.getPrice());
					tv_orderconfirm_totalPrice.setText("¥"+data.getTotalPrice());
					tv_orderconfirm_ordernumber.setText(data.getOrderId());
					
					// With no order code the SMS row is hidden; otherwise the code is shown and
					// tv_code becomes tappable.
					if(TextUtils.isEmpty(data.getOrderCode())){
						
						findViewById(R.id.rl_orderconfirm_sms).setVisibility(View.GONE);
					}else{
						
						tv_orderconfirm_sendsms.setText(data.getOrderCode());
						code = data.getOrderCode();
						tv_code.setVisibility(View.VISIBLE);
						tv_code.setOnClickListener( OrderConfirmActivity.this);
					}
					
					
					if(data.getPreferentialPrice() != null){
						
						// The preferential price must be an integer string; the discount banner
						// appears only when it is above zero and the order is status "1".
						int preferentialPrice = Integer.parseInt(data.getPreferentialPrice());
						if(preferentialPrice > 0 && "1".equals(data.getStatus())){
							
							tv_orderconfirm_preferentialPrice.setText("下单立减"+data.getPreferentialPrice()+"元");
							tv_orderconfirm_preferentialPrice.setVisibility(View.VISIBLE);
						}
					}
						
					tv_orderconfirm_linkMan.setText(data.getLinkMan());
					tv_orderconfirm_linkPhone.setText(data.getLinkPhone());
					
					// Status "1" is the only case that shows the two pay buttons.
					if("1".equals(data.getStatus())){
						
						rb_orderconfirm_check.setVisibility(View.VISIBLE);
						rb_orderconfirm_weixin.setVisibility(View.VISIBLE);
						
						order = data;
						
						// Listeners are attached only when the id, title and total price are all
						// non-empty; otherwise the buttons show but do nothing from this code.
						if ( !TextUtils.isEmpty(orderId) && !TextUtils.isEmpty(order.getInfoTitle()) && !TextUtils.isEmpty(order.getTotalPrice()) ) {
							
							payPrice = order.getTotalPrice();
							
							if(order.getPreferentialPrice() != null){
								
								int preferentialPrice = Integer.parseInt(order.getPreferentialPrice());
								if ( preferentialPrice > 0 ) {
									int totalPrice = Integer.parseInt(order.getTotalPrice());
									// Integer subtraction, e.g. total "100" with preferential "20"
									// gives payPrice "80"; a zero or negative preferential keeps
									// the total.
									payPrice = "" + (totalPrice - preferentialPrice);
								}
							}

							rb_orderconfirm_check.setOnClickListener(new MyOnClickListener(data) {
								
								@Override
								public void onClick(View v) {
									
									// Trade number joins the order id and the pay id with a
									// hyphen, e.g. "123-45".
									String outTradeNo = orderId +"-"+ order.getPayId();
									// The title serves as both subject and body of the Alipay
									// order.
									String orderInfo = AlipayUtils.getOrderInfo(outTradeNo, order.getInfoTitle(), order.getInfoTitle(), payPrice);
									String sign = AlipayUtils.sign(orderInfo);
									try {
										// 仅需对sign 做URL编码
										sign = URLEncoder.encode(sign, "UTF-8");
									} catch (UnsupportedEncodingException e) {
										e.printStackTrace();
									}

									// Appends the URL-encoded sign in quotes and the sign-type
									// parameter to the order string.
									final String payInfo = orderInfo + "&sign=\"" + sign + "\"&"
											+ AlipayUtils.getSignType();
									Runnable payRunnable = new Runnable(){
							
										@Override
										public void run() {
											
											// 构造PayTask 对象
											PayTask alipay = new PayTask(OrderConfirmActivity.this);
											// 调用支付接口，获取支付结果
											String result = alipay.pay(payInfo);
											
											// The raw result string goes to handler with what 200;
											// handler was constructed with payCallback.
											Message msg = new Message();
											msg.what = 200;
											msg.obj = result;
											handler.sendMessage(msg);
										}
									};
									// 必须异步调用
									Thread payThread = new Thread(payRunnable);
									payThread.start();
								}
							});
							
							rb_orderconfirm_weixin.setOnClickListener(new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
									
									// Both the installed check and the API-support check must
									// pass; otherwise a toast is shown.
									if (api.isWXAppInstalled()
											&& api.isWXAppSupportAPI()) {

										// Asks the server for this order's WeChat pay data.
										String weixinUri = "http://www.sportsbooking.example/api/order/info/getOrderPayId.jsp?custId=225248&key=&orderId="+orderId+"&payType=11004";
										GetOrderPayIdParser getOrderPayIdParser = new GetOrderPayIdParser();
										RequestVo weixinVo = new RequestVo(weixinUri, context, null, getOrderPayIdParser);
										
										getDataForServer(weixinVo , new DataCallback<GetOrderPayId>() {

											@Override
											public void processData(
													GetOrderPayId data) {

												resData = data.getResData();
												result = data.getPayData();
												// The pay request is sent only when result_code is
												// "SUCCESS"; the timestamp is stored before the call
												// because sendPayReq reads it from the field.
												if (result.getResult_code().equals(
														"SUCCESS")) {
													timestamp = data.getTimestamp();
													sendPayReq(result);
												}
											}
										});
									} else {
										Toast.makeText(
												context,
												"微信客户端未安装，请确认", Toast.LENGTH_SHORT)
												.show();
									}
									
								}
							});
						}
						
						
							
					}else{
						
						// Statuses "2", "3" and "4" map to their labels; any other status leaves
						// the label empty, but the view is still made visible.
						String orderStatus = "";
						
						if("2".equals(data.getStatus())){
							
							orderStatus = "已支付";
						}else if("3".equals(data.getStatus())){
							
							orderStatus = "已取消";
						}else if("4".equals(data.getStatus())){
							
							orderStatus = "已完成";
						}
						
						tv_order_cancel.setVisibility(View.VISIBLE);
						tv_order_cancel.setText(orderStatus);
					}
				}else{
					
					Toast.makeText(context, "数据获取失败！", Toast.LENGTH_SHORT).show();  
				}
			}
		};
		
		payCallback = new DataCallback<String>() {

			@Override
			public void processData(String data) {

				// PayResult splits Alipay's result string into the result and the status code.
				PayResult payResult = new PayResult(data);
				// 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
				String resultInfo = payResult.getResult();
				String resultStatus = payResult.getResultStatus();

				// 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
				if (TextUtils.equals(resultStatus, "9000")) {
					ActivityUtils.startActivityAndFinish(OrderConfirmActivity.this, ApplySuccessActivity.class);
				} else {
					// 判断resultStatus 为非“9000”则代表可能支付失败
					// “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
					if (TextUtils.equals(resultStatus, "8000")) {
						Toast.makeText(OrderConfirmActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();

					} else {
						// 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
						Toast.makeText(OrderConfirmActivity.this, "支付失败", Toast.LENGTH_SHORT).show();

					}
				}
			}
		};
		
		// Must exist before any Alipay click, since the worker thread posts to it.
		handler = new BaseHandler(payCallback);
	}

	@Override
	protected void init() {
		
		// The WeChat API is registered here because the WeChat button's click handler calls into
		// api.
		api = WXAPIFactory.createWXAPI(this, null);
	    api.registerApp("YOUR_WECHAT_APP_ID");
		
		im_orderconfirmclose = (ImageView) findViewById(R.id.im_orderconfirmclose);
		tv_orderconfirm_infoTitle = (TextView) findViewById(R.id.tv_orderconfirm_infoTitle);
		tv_orderconfirm_travelDate = (TextView) findViewById(R.id.tv_orderconfirm_travelDate);
		tv_orderconfirm_num = (TextView) findViewById(R.id.tv_orderconfirm_num);
		tv_orderconfirm_price = (TextView) findViewById(R.id.tv_orderconfirm_price);
		tv_orderconfirm_totalPrice = (TextView) findViewById(R.id.tv_orderconfirm_totalPrice);
		tv_orderconfirm_preferentialPrice = (TextView) findViewById(R.id.tv_orderconfirm_preferentialPrice);
		tv_orderconfirm_linkMan = (TextView) findViewById(R.id.tv_orderconfirm_linkMan);
		tv_orderconfirm_linkPhone = (TextView) findViewById(R.id.tv_orderconfirm_linkPhone);
		rb_orderconfirm_check = (TextView) findViewById(R.id.rb_orderconfirm_check);
		rb_orderconfirm_weixin = (TextView) findViewById(R.id.rb_orderconfirm_weixin);
		tv_order_cancel = (TextView) findViewById(R.id.tv_order_cancel);
		tv_orderconfirm_ordernumber = (TextView) findViewById(R.id.tv_orderconfirm_ordernumber);
		tv_orderconfirm_sendsms = (TextView) findViewById(R.id.tv_orderconfirm_sendsms);
		tv_code = (TextView) findViewById(R.id.tv_code);
		
		// Started only after all views are found, because dataCallback writes into them.
		getDataForServer(orderInfoVo , dataCallback );
	}

	@Override
	protected void initListener() {
		
		// Only the close button is wired here; tv_code and the pay buttons are wired once the
		// order data arrives.
		im_orderconfirmclose.setOnClickListener(this);
	}

}
