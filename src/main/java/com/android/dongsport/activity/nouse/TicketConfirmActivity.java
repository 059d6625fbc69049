/*
 * Shows the ticket chosen on the previous screen and collects a ticket count and contact details
 * before placing an order. init reads the product name and the TicketChoosePrice_detail from the
 * starting intent and fills the read-only fields, and initListener wires the close icon and the
 * submit button to onClick. On submit, onClick checks the inputs and the login, then posts the
 * order as JSON. On a reply whose status is not "1", it opens OrderConfirmActivity with the
 * returned order id and finishes this screen.
 */
package com.android.dongsport.activity.nouse;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.activity.loginandregist.QuickLoadActivity;
import com.android.dongsport.base.BaseActivity;
import com.android.dongsport.domain.preorder.TicketChoosePrice_detail;
import com.android.dongsport.utils.ActivityUtils;
import com.android.dongsport.utils.ConstantsDongSport;
import com.android.dongsport.utils.NetUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.utils.L;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 票务确认订单信息activity
 * 
 * @ClassName: TicketConfirmActivity
 * 
 */
public class TicketConfirmActivity extends BaseActivity {

	private Bundle bundle;// 上一个页面传递过来的数据
	/**
	 * Selected sale price, market price and travel date. It is set in init and read again from the
	 * same intent extra on submit.
	 */
	private TicketChoosePrice_detail data;

	private ImageView im_ticketorderconfirmclose;//关闭确认订单页面
	private TextView tv_ticketorderconfirm_infoTitle;//景区名称
	private TextView tv_ticketorderconfirm_price;//价格
	private TextView tv_ticketorderconfirm_markprice;//市场价
	private TextView tv_ticketorderconfirm_time;//选择的游玩时间
	private EditText tv_ticketorderconfirm_num;//设置订单票数量
	private EditText tv_ticketcnfirm_item_linkMan;//联系人
	private EditText tv_ticketconfirm_item_linkPhone;//联系人电话
	private TextView tv_ticketconfirm_submit;//提交

	/**
	 * Order body built by the latest submit.
	 */
	private String json;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.im_ticketorderconfirmclose:
			finish();
			break;
		case R.id.tv_ticketconfirm_submit:
			// The checks run in a fixed order, count first and then contact fields, so an empty
			// count is reported first even when the contact fields are also empty.
			String num = tv_ticketorderconfirm_num.getText().toString().trim();
			if (TextUtils.isEmpty(num)) {
				Toast.makeText(context, "请先设置票数", Toast.LENGTH_SHORT).show();
				return;
			}
			
			//给联系人员和手机号赋值
			String linkMan = tv_ticketcnfirm_item_linkMan.getText().toString().trim();
			String linkPhone = tv_ticketconfirm_item_linkPhone.getText().toString().trim();
			// Either field being empty stops the submit. Both are trimmed first, so input made
			// only of spaces counts as empty.
			if (TextUtils.isEmpty(linkMan)||TextUtils.isEmpty(linkPhone)) {
				Toast.makeText(context, "请先填写联系人和联系电话", Toast.LENGTH_SHORT).show();
				return;
			}
			
			//首先判断用户是否登录
			boolean notLoggedIn = TextUtils.isEmpty(DongSportApp.getInstance().getSpUtil().getMyUserId());
			// A user without a stored id is sent to QuickLoadActivity with an empty extra. No
			// order is sent on this tap, and the entered values are not passed along.
			if (notLoggedIn) {
				//如果用户没有登录，跳转到快速登录界面
				ActivityUtils.startActivityForData(this, QuickLoadActivity.class, "");
			}else{
				//获取产品ID
				String productId = getIntent().getExtras().getString("ProductId");
				//获取预订日期
				data = (TicketChoosePrice_detail) getIntent().getExtras().getSerializable("TicketChoosePrice_detail");
				
				// 用户输入的内容需要转义后再放入JSON
				json = "{\"infoId\":\""+productId+"\","
						+ "\"memberId\":\""+DongSportApp.getInstance().getSpUtil().getMyUserId()+"\","
						+ "\"travelDate\":\""+data.getDate()+"\","
						+ "\"num\":"+JSONObject.quote(num)+","
						+ "\"link_man\":"+JSONObject.quote(linkMan)+","
						+ "\"link_phone\":"+JSONObject.quote(linkPhone)+","
						+ "\"orderMemo\":\"\"}";
				
				// In the JSON above, JSONObject.quote wraps a value in quotes and escapes it, so a
				// count of 2 is sent as the string "2" and a contact a"b becomes "a\"b". infoId,
				// memberId and travelDate are inserted as they are.
				AsyncHttpClient client = new AsyncHttpClient();
				// The whole JSON is encoded by NetUtil.encodeJsonParam and appended to the URL
				// after SERVER_URL_add. The post itself passes null as its parameters.
				client.post("https://apis.sportbooking.example/api/order/add/ticket.jsp"+ConstantsDongSport.SERVER_URL_add+NetUtil.encodeJsonParam(json), null, new AsyncHttpResponseHandler() {
					
					//返回了订单信息
					@Override
					public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
						try {
							// new String(byte[]) decodes the reply with the platform default
							// charset.
							JSONObject jsonObject = new JSONObject(new String(responseBody));
							// Only a status of exactly "1" counts as failure and shows the
							// server's msg. Any other status, such as "0", is taken as success and
							// must carry orderId.
							if ("1".equals(jsonObject.getString("status"))) {
								//订单生成失败
								Toast.makeText(context, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
							}else {
								//订单生成成功
								String orderId = jsonObject.getString("orderId");
								//跳转到订单界面
								ActivityUtils.startActivityAndFinishForData(TicketConfirmActivity.this, OrderConfirmActivity.class, orderId);
							}
						} catch (JSONException e) {
							// A reply that is not valid JSON or lacks one of these fields is
							// logged and reported to the user as a failed request.
							L.i("getPackageInfo err = "+e.getMessage());
							Toast.makeText(TicketConfirmActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
							
						}
						
					}
					
					@Override
					public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
						// Network and HTTP errors show the same toast as an unreadable reply, and
						// the user stays on this screen.
						Toast.makeText(TicketConfirmActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
					}
				});
			
			}
			
			break;
			
		default:
			break;
		}
	}

	@Override
	protected void setMyContentView() {
		setContentView(R.layout.ticket_confirm_activity);
	}

	@Override
	protected void initRequestVo() {
		

	}

	@Override
	protected void initDataCallback() {

	}

	@Override
	protected void init() {
		bundle = getIntent().getExtras();
		// The starting intent must carry extras holding this detail and "ProductName"; without
		// them, the lookups here and below throw NullPointerException.
		data = (TicketChoosePrice_detail) bundle
				.getSerializable("TicketChoosePrice_detail");

		im_ticketorderconfirmclose = (ImageView) findViewById(R.id.im_ticketorderconfirmclose);

		// 获取景区名称
		tv_ticketorderconfirm_infoTitle = (TextView) findViewById(R.id.tv_ticketorderconfirm_infoTitle);
		tv_ticketorderconfirm_infoTitle.setText(getIntent().getExtras()
				.getString("ProductName"));

		// 获取价格
		tv_ticketorderconfirm_price = (TextView) findViewById(R.id.tv_ticketorderconfirm_price);
		tv_ticketorderconfirm_price.setText(data.getSalePrice());

		// 获取市场价
		tv_ticketorderconfirm_markprice = (TextView) findViewById(R.id.tv_ticketorderconfirm_markprice);
		tv_ticketorderconfirm_markprice.setText(data.getMarketPrice());

		// 获取选择的日期
		tv_ticketorderconfirm_time = (TextView) findViewById(R.id.tv_ticketorderconfirm_time);
		tv_ticketorderconfirm_time.setText(data.getDate());

		// The count and contact inputs start empty and are only read when submit is tapped.
		tv_ticketorderconfirm_num = (EditText) findViewById(R.id.tv_ticketorderconfirm_num);
		
		tv_ticketconfirm_item_linkPhone = (EditText) findViewById(R.id.tv_ticketconfirm_item_linkPhone);
		tv_ticketcnfirm_item_linkMan = (EditText) findViewById(R.id.tv_ticketcnfirm_item_linkMan);
		tv_ticketconfirm_submit = (TextView) findViewById(R.id.tv_ticketconfirm_submit);

	}

	@Override
	protected void initListener() {
		// Only the close icon and the submit button react to taps, and both route to onClick.
		im_ticketorderconfirmclose.setOnClickListener(this);
		tv_ticketconfirm_submit.setOnClickListener(this);

	}

}
