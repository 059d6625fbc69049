/*
 * Shows one order, fetched by the id passed in the intent extra "data". For orders with status "1"
 * it also wires two payment buttons. The Alipay button runs PayTask on a background thread and
 * passes the result through handler to payCallback. The WeChat button first fetches prepay data
 * from the server, then sends a PayReq through api. Any other status shows a status label instead.
 * The fields order, payPrice, result and timestamp are filled by callbacks and read later by the
 * click handlers.
 */
package com.android.dongsport.activity.nouse;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.android.dongsport.R;
import com.android.dongsport.activity.CodeConfindActivity;
import com.android.dongsport.base.BaseActivity;
import com.android.dongsport.base.MyOnClickListener;
import com.android.dongsport.domain.my.PayResult;
import com.android.dongsport.domain.my.myorder.GetOrderPayId;
import com.android.dongsport.domain.my.myorder.OrderInfo;
import com.android.dongsport.domain.preorder.preorderdetail.WeiXinPayData;
import com.android.dongsport.net.RequestVo;
import com.android.dongsport.parser.GetOrderPayIdParser;
import com.android.dongsport.parser.OrderInfoParse;
import com.android.dongsport.utils.ActivityUtils;
import com.android.dongsport.utils.AlipayUtils;
import com.android.dongsport.utils.ConstantsDongSport;
import com.nostra13.universalimageloader.utils.L;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class OrderConfirmActivity extends BaseActivity {

	private RequestVo orderInfoVo;
	private ImageView im_orderconfirmclose;
	private TextView tv_orderconfirm_infoTitle, tv_orderconfirm_travelDate,
			tv_orderconfirm_num, tv_orderconfirm_price,
			tv_orderconfirm_totalPrice, tv_orderconfirm_preferentialPrice;
	private TextView tv_orderconfirm_linkMan, tv_orderconfirm_linkPhone,tv_order_cancel;
	private TextView tv_orderconfirm_ordernumber,tv_orderconfirm_sendsms,tv_code;
	private TextView rb_orderconfirm_check, rb_orderconfirm_weixin;
	private DataCallback<OrderInfo> dataCallback;
	private String orderId;

	private DataCallback<String> payCallback;
	private OrderInfo order;
	private BaseHandler handler;
	private String code;
	private IWXAPI api;
	private String payPrice;
	private WeiXinPayData result;
	private String timestamp;

	/**
	 * Copies the prepay fields into a WeChat PayReq. timeStamp comes from the timestamp field, not
	 * from result2, so that field must be set before this call, as the server callback does.
	 */
	private void sendPayReq(WeiXinPayData result2) {
		PayReq req = new PayReq();
		req.appId = result2.getAppid();
		req.partnerId = result2.getMch_id();
		req.prepayId = result2.getPrepay_id();
		req.nonceStr = result2.getNonce_str();
		req.timeStamp = timestamp;
		req.packageValue = "Sign=WXPay";
		req.sign = result2.getSign();
		api.sendReq(req);
	}

	@Override
	public void onClick(View arg0) {
		
		switch (arg0.getId()) {
		case R.id.im_orderconfirmclose:
			finish();
			break;
			
		case R.id.tv_code:
			// code is the order code stored by dataCallback. tv_code only gets this listener once
			// a non-empty code has arrived.
			ActivityUtils.startActivityForData(OrderConfirmActivity.this, CodeConfindActivity.class, code);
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
		orderId=getIntent().getStringExtra("data");
		// A missing or blank id shows a toast and finishes the screen.
		if(orderId==null||"".equals(orderId.trim())){
			Toast.makeText(context, "id="+orderId, Toast.LENGTH_SHORT).show();
			finish();
		}
		String url="https://apis.service.example/api/order/info/getOrderInfo.jsp"+ConstantsDongSport.SERVER_URL_add+"&orderId="+orderId;
		OrderInfoParse parse=new OrderInfoParse();
		// Parameters are null because the order id is already in the URL query.
		orderInfoVo=new RequestVo(url,getApplicationContext(), null, parse);
	}

	@Override
	protected void initDataCallback() {
		dataCallback=new DataCallback<OrderInfo>() {

			@Override
			public void processData(OrderInfo data) {
				// A response without a status is treated as a failed fetch.
				if(data==null||data.getStatus()==null){Toast.makeText(context, "数据获取失败！", Toast.LENGTH_SHORT).show();return;}
				tv_orderconfirm_infoTitle.setText(data.getInfoTitle());
				tv_orderconfirm_travelDate.setText(data.getTravelDate());
				tv_orderconfirm_num.setText(data.getNum());
				tv_orderconfirm_price.setText("¥"+data.getPrice());
				tv_orderconfirm_totalPrice.setText("¥"+data.getTotalPrice());
				
				tv_orderconfirm_ordernumber.setText(data.getOrderId());
				// Without an order code the SMS row is hidden and tv_code gets no listener.
				if(TextUtils.isEmpty(data.getOrderCode())){
					findViewById(R.id.rl_orderconfirm_sms).setVisibility(View.GONE);
				}
				else{
					tv_orderconfirm_sendsms.setText(data.getOrderCode());
					code=data.getOrderCode();
					tv_code.setVisibility(View.VISIBLE);
					tv_code.setOnClickListener(OrderConfirmActivity.this);
				}
			
				
				// The discount text shows only for status "1" with a positive preferential price.
				// Integer.parseInt throws if that price is not an integer string.
				if(data.getPreferentialPrice()!=null&&(Integer.parseInt(data.getPreferentialPrice())>0)&&"1".equals(data.getStatus())){
				tv_orderconfirm_preferentialPrice.setText("下单立减"+data.getPreferentialPrice()+"元");
				tv_orderconfirm_preferentialPrice.setVisibility(View.VISIBLE);
				}
				tv_orderconfirm_linkMan.setText(data.getLinkMan());
				tv_orderconfirm_linkPhone.setText(data.getLinkPhone());
				if("1".equals(data.getStatus())){
				rb_orderconfirm_check.setVisibility(View.VISIBLE);
				rb_orderconfirm_weixin.setVisibility(View.VISIBLE);
				order=data;
				// These early returns leave the payment buttons visible but with no click
				// listeners.
				if(TextUtils.isEmpty(orderId)){return ;} 
				if(TextUtils.isEmpty(order.getInfoTitle()))return;
				if(TextUtils.isEmpty(order.getTotalPrice()))return;
				// payPrice is the total minus a positive preferential price, e.g. total "100" and
				// preferential "20" give "80". Otherwise it is the total unchanged. Both values
				// must parse as integers.
				payPrice=order.getTotalPrice();
				if(order.getPreferentialPrice()!=null){
					int sub=Integer.parseInt(order.getPreferentialPrice());
					if(sub>0){
						int totlprice=Integer.parseInt(order.getTotalPrice());
						int finaprice=totlprice-sub;
						payPrice=Integer.toString(finaprice);
					}
				}
				rb_orderconfirm_check.setOnClickListener(new MyOnClickListener(data) {
							@Override
							public void onClick(View arg0) {
							
								// The Alipay trade number joins orderId and payId with a hyphen;
								// the info title serves as both subject and body.
								String orderInfo = AlipayUtils.getOrderInfo(orderId+"-"+order.getPayId(), order.getInfoTitle(), order.getInfoTitle(), payPrice);

								// Only the signature is URL-encoded. If encoding fails, the raw
								// signature is used.
								String sign = AlipayUtils.sign(orderInfo);
								try {
									/**
									 * 仅需对sign 做URL编码
									 */
									sign = URLEncoder.encode(sign, "UTF-8");
								} catch (UnsupportedEncodingException e) {
									L.i("getPackageInfo err = " + e.getMessage());
								}
								/**
								 * 完整的符合支付宝参数规范的订单信息
								 */
								final String payInfo = orderInfo + "&sign=\"" + sign + "\"&"
										+ AlipayUtils.getSignType();

								Runnable payRunnable = new Runnable() {
									@Override
									public void run() {

										// PayTask.pay blocks until the user finishes paying, so it
										// runs on a new thread. Its result string is posted as
										// message 200 to handler, which was built with
										// payCallback.
										PayTask alipay = new PayTask(OrderConfirmActivity.this);
										String result = alipay.pay(payInfo);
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
						// The WeChat path needs the app installed and supporting the API;
						// otherwise only a toast is shown.
						if (api.isWXAppInstalled() && api.isWXAppSupportAPI()) {
							String orderUrl="https://apis.service.example/api/order/info/getOrderPayId.jsp?custId=YOUR_CUST_ID&key="
									+"&orderId="+orderId+"&payType=11004";
							RequestVo vo=new RequestVo(orderUrl, context, null, new GetOrderPayIdParser());
							getDataForServer(vo, new DataCallback<GetOrderPayId>() {
								@Override
								public void processData(GetOrderPayId data) {
									 // result and timestamp are kept in fields for sendPayReq. A
									 // result code other than "SUCCESS" ends silently, with no
									 // request sent.
									 result = data.getPayData();
									if (!"SUCCESS".equals(result.getResult_code())) {
										
										return;
									}
									timestamp = data.getTimestamp();
									sendPayReq(result);
								}
							});
						} else {
							Toast.makeText(context, "微信客户端未安装，请确认", Toast.LENGTH_SHORT).show();
						}

					}
					
				});
				
				}else{
					// Statuses "2", "3" and "4" each map to a label. Any other status except "1"
					// shows an empty label.
					String text="";
					if("2".equals(data.getStatus())){
						text="已支付";
					}else if("3".equals(data.getStatus())){
						text="已取消";
					}else if("4".equals(data.getStatus())){
						text="已完成";
					}
					tv_order_cancel.setVisibility(View.VISIBLE);
					tv_order_cancel.setText(text);
				}
				
			}
		};
		payCallback = new DataCallback<String>() {

			@Override
			public void processData(String data) {
				// Status "9000" opens ApplySuccessActivity and closes this screen. "8000" shows a
				// pending toast. Anything else shows a failure toast.
				PayResult payResult = new PayResult(data);
				String resultStatus = payResult.getResultStatus();
				if (TextUtils.equals(resultStatus, "9000")) {
					ActivityUtils.startActivityAndFinish(OrderConfirmActivity.this, ApplySuccessActivity.class);
				} else if (TextUtils.equals(resultStatus, "8000")) {
					Toast.makeText(OrderConfirmActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(OrderConfirmActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
				}
			}
		};
		// handler must exist before the Alipay button is clicked, since the pay thread posts to
		// it.
		handler = new BaseHandler(payCallback);
	}

	@Override
	protected void init() {
		// api must be created before any WeChat click; it is created here with a null app id.
		api = WXAPIFactory.createWXAPI(this, null);
		im_orderconfirmclose=(ImageView) findViewById(R.id.im_orderconfirmclose);
		tv_orderconfirm_infoTitle=(TextView) findViewById(R.id.tv_orderconfirm_infoTitle);
		tv_orderconfirm_travelDate=(TextView) findViewById(R.id.tv_orderconfirm_travelDate);
		tv_orderconfirm_num=(TextView) findViewById(R.id.tv_orderconfirm_num);
		tv_orderconfirm_price=(TextView) findViewById(R.id.tv_orderconfirm_price);
		tv_orderconfirm_totalPrice=(TextView) findViewById(R.id.tv_orderconfirm_totalPrice);
		tv_orderconfirm_preferentialPrice=(TextView) findViewById(R.id.tv_orderconfirm_preferentialPrice);
		
		tv_orderconfirm_linkMan=(TextView) findViewById(R.id.tv_orderconfirm_linkMan);
		tv_orderconfirm_linkPhone=(TextView) findViewById(R.id.tv_orderconfirm_linkPhone);
		
		rb_orderconfirm_check=(TextView) findViewById(R.id.rb_orderconfirm_check);
		rb_orderconfirm_weixin=(TextView) findViewById(R.id.rb_orderconfirm_weixin);
		tv_order_cancel=(TextView) findViewById(R.id.tv_order_cancel);
		tv_orderconfirm_ordernumber=(TextView) findViewById(R.id.tv_orderconfirm_ordernumber);
		tv_orderconfirm_sendsms=(TextView) findViewById(R.id.tv_orderconfirm_sendsms);
		
		tv_code=(TextView) findViewById(R.id.tv_code);
		// Uses orderInfoVo and dataCallback from initRequestVo and initDataCallback. The views
		// above must be found first, because the callback writes into them.
		getDataForServer(orderInfoVo, dataCallback);
	}

	@Override
	protected void initListener() {
		// Only the close button is wired here; the payment buttons and tv_code get their listeners
		// in dataCallback.
		im_orderconfirmclose.setOnClickListener(this);
	}

}
