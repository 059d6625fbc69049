/*
 * Shows a venue booking summary passed in through intent extras and submits it as an order. init
 * reads venueName, conds and allPrice from the extras, renders one row per booked time slot and
 * shows the total. A submit tap checks the contact fields and login, then builds a JSON order from
 * infoId, travelDate, num, the slot list and the price, and posts it. The server reply either
 * shows its message in place or replaces this screen with OrderConfirmActivity carrying the new
 * order id. conds and allPrice are filled by init and read again at submit, so init must run
 * first.
 */
package com.android.dongsport.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.activity.loginandregist.QuickLoadActivity;
import com.android.dongsport.activity.nouse.OrderConfirmActivity;
import com.android.dongsport.base.BaseActivity;
import com.android.dongsport.domain.preorder.Cond;
import com.android.dongsport.net.RequestVo;
import com.android.dongsport.utils.ActivityUtils;
import com.android.dongsport.utils.ConstantsDongSport;
import com.android.dongsport.utils.NetUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *  预订场地确认订单页面
 */
public class FieldOrderConfirmActivity extends BaseActivity {

	private ImageView im_fieldorderconfirmclose;

	private TextView tv_detailorderconfirm_infoTitle;

	private TextView tv_fieldorderconfirm_allprice;

	private TextView tv_fieldconfirm_submit;

	private EditText tv_fieldcnfirm_item_linkMan;

	private EditText tv_fieldconfirm_item_linkPhone;

	private LinearLayout ll_field_order_confirm_detail;
	/**
	 * Booked slots. The initial empty list is replaced in init by the list deserialized from the
	 * "conds" extra, and submit reads it again to build sparam.
	 */
	private ArrayList<Cond> conds = new ArrayList<Cond>();

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.im_fieldorderconfirmclose:
				finish();
				break;
			case R.id.tv_fieldconfirm_submit:
				// Both contact values are trimmed, so input made only of spaces counts as empty in
				// the check below.
				String tv_fieldcnfirm_item_linkMan_Text = tv_fieldcnfirm_item_linkMan.getText().toString().trim();
				String tv_fieldconfirm_item_linkPhone_Text = tv_fieldconfirm_item_linkPhone.getText().toString().trim();
				String infoId = null;
				String travel_date = null;
				int num = 0;
			// The order is built only when both contact name and phone are non-empty; otherwise
			// the else branch shows a prompt and nothing is sent.
			if(!(TextUtils.isEmpty(tv_fieldcnfirm_item_linkMan_Text) || TextUtils.isEmpty(tv_fieldconfirm_item_linkPhone_Text))) {
				// With no stored user id the login screen is opened and nothing is submitted on
				// this tap.
				if(TextUtils.isEmpty(DongSportApp.getInstance().getSpUtil().getMyUserId())){
					ActivityUtils.startActivityForData(FieldOrderConfirmActivity.this, QuickLoadActivity.class, "");
				}
				else {
					// 调用下单接口提交订单
					 infoId = getIntent().getExtras().getString("infoId");
					travel_date = getIntent().getExtras().getString("travelDate");
					num = getIntent().getExtras().getInt("num");
					// The body is built by hand. Only link_man and link_phone go through
					// JSONObject.quote, so quotes typed there are escaped; the other values are
					// inserted as they are. amount is the price shown after the "¥" of allPrice,
					// e.g. "¥120.0" gives "120.0".
					json = "{\"infoId\":\""+infoId+"\"" +
							",\"memberId\":\""+ DongSportApp.getInstance().getSpUtil().getMyUserId()
							+"\",\"travelDate\":\""+travel_date+"\",\"orderVenue\":\"0\"" +
							",\"num\":\""+num+"\",\"amount\":\""+allPrice.split("¥")[1]+"\",\"link_man\":"+JSONObject.quote(tv_fieldcnfirm_item_linkMan_Text) +
							",\"link_phone\":"+JSONObject.quote(tv_fieldconfirm_item_linkPhone_Text)+",\"orderMemo\":\"\",\"sparam\":[";
			// Every slot but the last is written with a trailing comma, and the last one is
			// appended after the loop without it, which keeps the sparam array valid JSON. Each
			// slot contributes cond, num, price and amount as strings.
			for(int i = 0 ; i < conds.size()-1 ; i++){
				json += "{\"cond\":\""+conds.get(i).getCond()+"\",\"num\":\""+conds.get(i).getNum()+"\",\"price\":\""+conds.get(i).getPrice()+"\",\"amount\":\""+conds.get(i).getAmount()+"\"},";
				}
				json += "{\"cond\":\""+conds.get(conds.size()-1).getCond()+"\",\"num\":\""+conds.get(conds.size()-1).getNum()+"\",\"price\":\""+conds.get(conds.size()-1).getPrice()+"\",\"amount\":\""+conds.get(conds.size()-1).getAmount()+"\"}";
				json +="]}";
				new RequestVo("https://apis.venuebooking.example/api/order/add/venue.jsp"+ConstantsDongSport.SERVER_URL_add+json, context, null, null);

				AsyncHttpClient mclient = new AsyncHttpClient();
				// The whole JSON order goes in the URL query after NetUtil.encodeJsonParam, and
				// the post itself carries no parameters. The handler callbacks run on the calling
				// thread's looper, so they can show toasts and start activities directly.
				mclient.post("https://apis.venuebooking.example/api/order/add/venue.jsp"+ConstantsDongSport.SERVER_URL_add+NetUtil.encodeJsonParam(json),null,new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
						try {
							// Status "1" shows the server msg and keeps the form open. Any other
							// status must carry orderId, and this screen is replaced by
							// OrderConfirmActivity. A missing key throws JSONException, which is
							// logged and shown to the user as a failed request.
							JSONObject jsondata = new JSONObject(new String(arg2));
							String status =jsondata.getString("status");
							if(status.equals("1")){
								Toast.makeText(context, jsondata.getString("msg"),Toast.LENGTH_SHORT).show();
							}
							else{
								String orderid = jsondata.getString("orderId");
								ActivityUtils.startActivityAndFinishForData(FieldOrderConfirmActivity.this, OrderConfirmActivity.class,orderid);
							}
						} catch (JSONException e) {
							e.printStackTrace();
							Toast.makeText(FieldOrderConfirmActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
						}
					}
					// Network errors and non-success HTTP codes only show a failure toast here;
					// the form stays open for another try.
					@Override
					public void onFailure(int arg0, Header[] arg1, byte[] arg2,
										  Throwable arg3) {
						Toast.makeText(FieldOrderConfirmActivity.this, "请求失败", Toast.LENGTH_SHORT).show();

					}
				});
				}
			}else{
				Toast.makeText(context, "请先填写联系人和联系电话", Toast.LENGTH_SHORT).show();
			}
				break;
		}
	}

	@Override
	protected void setMyContentView() {
		setContentView(R.layout.fieldorderconfirm);
	}

	@Override
	protected void initRequestVo() {
	}

	@Override
	protected void initDataCallback() {
	}
	private String allPrice;
	/**
	 * Order JSON text, rebuilt from scratch on each submit before posting.
	 */
	private String json;
	@Override
	protected void init() {
		tv_fieldcnfirm_item_linkMan = (EditText) findViewById(R.id.tv_fieldcnfirm_item_linkMan);
		tv_fieldconfirm_item_linkPhone = (EditText) findViewById(R.id.tv_fieldconfirm_item_linkPhone);
		ll_field_order_confirm_detail = (LinearLayout)findViewById(R.id.ll_field_order_confirm_detail);
		// Clears the detail container before slot rows are added, so only rows for the current
		// conds appear.
		ll_field_order_confirm_detail.removeAllViews();
		im_fieldorderconfirmclose = (ImageView) findViewById(R.id.im_fieldorderconfirmclose);
		tv_detailorderconfirm_infoTitle = (TextView) findViewById(R.id.tv_detailorderconfirm_infoTitle);
		tv_detailorderconfirm_infoTitle.setText(getIntent().getExtras().getString("venueName"));
		conds = (ArrayList<Cond>) getIntent().getExtras().getSerializable("conds");
		for (int i = 0; i < conds.size(); i++) {
			View view_fieldorder_confirm_item = View.inflate(context, R.layout.fieldorder_confirm_item, null);
			TextView tv_orderconfirm_item = (TextView)view_fieldorder_confirm_item.findViewById(R.id.tv_orderconfirm_item);
			// Each slot's cond is parsed as its starting hour; for example cond "9", num 2 and
			// amount 80 give "9:00-10:00      2块场地      80元". A cond that is not an integer throws
			// NumberFormatException here.
			tv_orderconfirm_item.setText(Integer.parseInt(conds.get(i).getCond())+":00"+"-"+(Integer.parseInt(conds.get(i).getCond())+1)+":00"+"      " +conds.get(i).getNum()+"块场地"
					+"      "+conds.get(i).getAmount()+"元");
			ll_field_order_confirm_detail.addView(view_fieldorder_confirm_item);
		}

		tv_fieldorderconfirm_allprice = (TextView) findViewById(R.id.tv_fieldorderconfirm_allprice);
		// Kept in a field because submit splits this same text on "¥" to get the order amount.
		allPrice = getIntent().getExtras().getString("allPrice");
		tv_fieldorderconfirm_allprice.setText(allPrice);
		tv_fieldconfirm_submit = (TextView) findViewById(R.id.tv_fieldconfirm_submit);
	}

	@Override
	protected void initListener() {
		im_fieldorderconfirmclose.setOnClickListener(this);
		tv_fieldconfirm_submit.setOnClickListener(this);

	}

	@Override
	public void onBackPressed() {
		finish();
		super.onBackPressed();
	}
}
