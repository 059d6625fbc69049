/*
 * Shows the chosen ticket's name, sale price, market price and date from the launching intent,
 * then turns the user's ticket count and contact details into an order sent to the server. init
 * reads the intent extras and binds the views. initListener sends the close and submit taps to
 * onClick. onClick checks the inputs and the login state, builds the order JSON and posts it. If
 * the reply's status is anything other than "1", the order confirmation screen opens with the
 * returned order id and this screen closes; otherwise a toast shows the server message or a
 * failure notice.
 */
package com.android.dongsport.activity;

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
import com.android.dongsport.domain.TicketChoosePrice_detail;
import com.android.dongsport.net.RequestVo;
import com.android.dongsport.utils.ActivityUtils;
import com.android.dongsport.utils.ConstantsDongSport;
import com.android.dongsport.utils.NetUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**门票下单确认页面
 */
public class TicketConfirmActivity extends BaseActivity{
	/**门票价格详情*/
	private TicketChoosePrice_detail data;
	/**返回按钮*/
	private ImageView im_ticketorderconfirmclose;
	/**门票名称*/
	private TextView tv_ticketorderconfirm_infoTitle;
	/**门票优惠价格*/
	private TextView tv_ticketorderconfirm_price;
	/**门票市场价格*/
	private TextView tv_ticketorderconfirm_markprice;
	/**下单门票时间*/
	private TextView tv_ticketorderconfirm_time;
	/**门票张数*/
	private EditText tv_ticketorderconfirm_num;
	/**选择的门票数量*/
	private int num;
	/**联系人电话*/
	private EditText tv_ticketconfirm_item_linkPhone;
	/**联系人姓名*/
	private EditText tv_ticketcnfirm_item_linkMan;
	/**提交订单按钮*/
	private TextView tv_ticketconfirm_submit;
	/**提交的订单数据*/
	private String json;
	/**封装bundle*/
	private Bundle bundle;
	@Override
	public void onClick(View v) {
		// Only the close icon and the submit button are registered in initListener, so any other
		// id falls through to default.
		switch (v.getId()) {
		case R.id.im_ticketorderconfirmclose:
			finish();
			break;
		case R.id.tv_ticketconfirm_submit:
			/**门票张数*/
			String num=tv_ticketorderconfirm_num.getText().toString().trim();
			// Each check below leaves the switch with break, so nothing is sent until the ticket
			// count, contact name and phone are all filled in and a user id is stored.
			if(TextUtils.isEmpty(num)){
				Toast.makeText(context, "请先设置票数", Toast.LENGTH_SHORT).show();
				break;
			}
			/**联系人姓名*/
			String linkMan=tv_ticketcnfirm_item_linkMan.getText().toString().trim();
			/**联系人电话*/
			String linkPhone=tv_ticketconfirm_item_linkPhone.getText().toString().trim();
			if(TextUtils.isEmpty(linkMan)||TextUtils.isEmpty(linkPhone)){
				Toast.makeText(context, "请先填写联系人和联系电话", Toast.LENGTH_SHORT).show();
				break;
			}
			/**判断用户是否登录*/
			if(TextUtils.isEmpty(DongSportApp.getInstance().getSpUtil().getMyUserId())){
				/**未登录跳转到登录接口*/
				ActivityUtils.startActivityForData(this, QuickLoadActivity.class, "");
				// Leaving here sends nothing; the order goes out only on a later submit tap, once
				// a user id is stored.
				break;
			}
			/**选择门票项目的id*/
			String ProductId=getIntent().getExtras().getString("ProductId");
			// Reloads the price detail from the extras, so travelDate carries the same date that
			// init displayed.
			data = (TicketChoosePrice_detail) getIntent().getExtras().getSerializable("TicketChoosePrice_detail");
	        /**构造提交的数据，用户输入经转义后写入*/
			json="{"
					+"\"infoId\":\""+ProductId+"\","
					+"\"memberId\":\""+DongSportApp.getInstance().getSpUtil().getMyUserId()+"\","
					+"\"travelDate\":\""+data.getDate()+"\","
					+"\"num\":"+JSONObject.quote(num)+","
			+"\"link_man\":"+JSONObject.quote(linkMan)+","
					  +"\"link_phone\":"+JSONObject.quote(linkPhone)+","
					+"\"orderMemo\":\"\""
					+"}";
			
				/**提交数据*/
				RequestVo requestVo=new RequestVo("http://www.booking-host.example/api/order/add/ticket.jsp"+ConstantsDongSport.SERVER_URL_add+json,context, null, null) ;
				/**进行数据提交请求*/
				AsyncHttpClient client=new AsyncHttpClient();
				// JSONObject.quote wraps the count, name and phone in quotes and escapes them, so
				// num is sent as a string such as "2" and a name containing a quote mark stays
				// valid JSON. The whole JSON is then encoded by NetUtil.encodeJsonParam and
				// appended after SERVER_URL_add, so the order travels in the query string and the
				// POST body is null.
				String url="http://www.booking-host.example/api/order/add/ticket.jsp"+ConstantsDongSport.SERVER_URL_add+NetUtil.encodeJsonParam(json);
				client.post(url, null, new AsyncHttpResponseHandler(){
					@Override
					public void onSuccess(int statusCode, Header[] headers, byte[] response) {
						try {
						
						// A reply that is not a JSON object, or that lacks the status key or (on
						// the success path) the orderId key, throws JSONException and ends in the
						// failure toast below.
						JSONObject jsonArray = new JSONObject(new String(response));
						String status=jsonArray.getString("status");
							// A status of "1" marks a rejected order and its msg is shown; any
							// other status takes the success path and must carry orderId.
							if (status.equals("1")) {
								Toast.makeText(context, jsonArray.getString("msg"), Toast.LENGTH_SHORT).show();
							} else {
								/**下单成功后返回的订单id*/
								String orderId=jsonArray.getString("orderId");
								/**进入订单确认页面*/
								ActivityUtils.startActivityAndFinishForData(TicketConfirmActivity.this, OrderConfirmActivity.class, orderId);
							}
						} catch (JSONException e) {
							e.printStackTrace();
							Toast.makeText(TicketConfirmActivity.this, "请求失败", Toast.LENGTH_LONG).show();
						}	
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable errorMessage) {
						// AsyncHttpClient reports network errors and non-2xx replies here; the
						// order is not retried.
						Toast.makeText(TicketConfirmActivity.this, "请求失败", Toast.LENGTH_LONG)
						.show();
					}
				});
			break;
		default:
			break;
		}
	}
	

	@Override
	protected void setMyContentView() {
		setContentView(R.layout.ticket_confirm_activity);
	}

	/**
	 * No request or callback is prepared in this method or initDataCallback; the only network call
	 * is made from onClick.
	 */
	@Override
	protected void initRequestVo() {

	}

	@Override
	protected void initDataCallback() {

	}

	/**
	 * Requires extras holding TicketChoosePrice_detail and ProductName. Views are looked up here,
	 * so it must run after setMyContentView has inflated ticket_confirm_activity.
	 */
	@Override
	protected void init() {
		/**封装bundle*/
		bundle=getIntent().getExtras();
		/**门票项目详情*/
		data = (TicketChoosePrice_detail) bundle.getSerializable("TicketChoosePrice_detail");
		/**返回按钮*/
		im_ticketorderconfirmclose=(ImageView)findViewById(R.id.im_ticketorderconfirmclose);
		/**门票名称*/
		tv_ticketorderconfirm_infoTitle=(TextView)findViewById(R.id.tv_ticketorderconfirm_infoTitle);
		// The title comes straight from the extras, while the prices and date come from the
		// serialized TicketChoosePrice_detail read just above, which must be present for the
		// setText calls below.
		tv_ticketorderconfirm_infoTitle.setText(getIntent().getExtras().getString("ProductName"));
		/**门票优惠价格*/
		tv_ticketorderconfirm_price=(TextView)findViewById(R.id.tv_ticketorderconfirm_price);
		tv_ticketorderconfirm_price.setText(data.getSalePrice());
		/**门票市场价格*/
		tv_ticketorderconfirm_markprice=(TextView)findViewById(R.id.tv_ticketorderconfirm_markprice);
		tv_ticketorderconfirm_markprice.setText(data.getMarketPrice());
		/**下单门票时间*/
		tv_ticketorderconfirm_time=(TextView)findViewById(R.id.tv_ticketorderconfirm_time);
		tv_ticketorderconfirm_time.setText(data.getDate());
		/**门票张数*/
		tv_ticketorderconfirm_num=(EditText)findViewById(R.id.tv_ticketorderconfirm_num);
		/**选择的门票数量*/
		num =Integer.parseInt(tv_ticketorderconfirm_num.getText().toString().trim());
		/**联系人电话*/
		tv_ticketconfirm_item_linkPhone=(EditText)findViewById(R.id.tv_ticketconfirm_item_linkPhone);
		/**联系人姓名*/
		tv_ticketcnfirm_item_linkMan=(EditText)findViewById(R.id.tv_ticketcnfirm_item_linkMan);
		/**提交订单按钮*/
		tv_ticketconfirm_submit=(TextView)findViewById(R.id.tv_ticketconfirm_submit);
	}

	@Override
	protected void initListener() {
		// Both listeners point at this activity's onClick, so init must have found these views
		// first.
		im_ticketorderconfirmclose.setOnClickListener(this);
		tv_ticketconfirm_submit.setOnClickListener(this);
	}

}
