/*
 * Shows the details of one membership-card venue order. It reads an order id from the launching
 * intent, builds a signed request for it, and fills the screen from the parsed reply.
 * initRequestVo builds the request and initDataCallback builds the callback that writes order,
 * card and status fields into the views. init finds the views and then passes both to
 * getDataForServer, so vo and callback must already be set when init runs. For orders that span
 * several courts, a list showing two rows can be expanded to show all rows and collapsed again.
 */
package com.android.dongsport.activity.my.myorder;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.dongsport.R;
import com.android.dongsport.activity.preorder.venue.VenueAMapNearbyActivity;
import com.android.dongsport.activity.preorder.venue.VenueDetailActivity;
import com.android.dongsport.base.BaseActivity;
import com.android.dongsport.base.MyOnClickListener;
import com.android.dongsport.domain.my.myorder.BaseCodeDemain;
import com.android.dongsport.domain.my.myorder.FieldOrderData;
import com.android.dongsport.domain.my.vipcard.VipOrderDetail;
import com.android.dongsport.net.RequestVo;
import com.android.dongsport.parser.VipOrderDetailParse;
import com.android.dongsport.utils.ActivityUtils;
import com.android.dongsport.utils.ConstantsDongSport;
import com.android.dongsport.utils.EncryptUtils;

import java.util.ArrayList;

public class VipCardOrderDetailActivity extends BaseActivity {

	private RequestVo vo;
	private String orderId;
	private VipOrderDetail detail;
	/**
	 * Set by initDataCallback. It stays null if init runs before that method.
	 */
	private DataCallback<?> callback;
	private TextView tv_vipcard_orderdetail_name;
	private TextView tv_vipcard_orderdetail_address;
	private TextView tv_vipcard_orderdetail_orderid;
	private TextView tv_vipcard_orderdetail_linkphone;
	private TextView tv_vipcard_orderdetail_linkman;
	private TextView tv_vipcard_orderdetail_orderdata;
	private TextView tv_vipcard_orderdetail_time;
	private LinearLayout ll_vipcard_orderdetail_items;
	private ImageView iv_vipcard_orderdetail_venueall;

	/**
	 * Shared between the reply callback, which fills it, and the expand-arrow listener, which
	 * redraws rows from it after the reply has arrived.
	 */
	private ArrayList<FieldOrderData> venuedata;
	String shareId;
	/**
	 * Toggle state of the court list: 0 means two rows are shown and the next tap expands the
	 * list, 1 means all rows are shown and the next tap collapses it.
	 */
	private int type = 0;
	/**
	 * Request code passed to startActivityForResult when the map screen is opened from the address
	 * field.
	 */
	private final int RESULT_OK_MAP = 200;

	@Override
	public void onBackPressed() {
		// Only the exact extra value "ok" sends the user on to MyOrderActivity with the
		// "TOMYACTIVITY" tag. A missing or different value simply closes this screen.
		String isOk = getIntent().getStringExtra("ID");
		if ("ok".equals(isOk)) {
			ActivityUtils.startActivityAndFinishForData(this,
					MyOrderActivity.class, "TOMYACTIVITY");
		} else {
			finish();
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_both_back:
			// Same rule as onBackPressed, so the toolbar back button and the system back key
			// behave alike.
			String isOk = getIntent().getStringExtra("ID");
			if ("ok".equals(isOk)) {
				ActivityUtils.startActivityAndFinishForData(this,
						MyOrderActivity.class, "TOMYACTIVITY");
			} else {
				finish();
			}
			break;
		case R.id.tv_vipcard_orderdetail_name:

			// detail stays null until a successful reply is processed, so a tap on the name before
			// loading finishes does nothing.
			if (detail != null && !TextUtils.isEmpty(detail.getOrder().getMvid())) {
				ActivityUtils.startActivityForStringData(this, "venueId",
						VenueDetailActivity.class, detail.getOrder().getMvid());
			}

			break;
		case R.id.tv_both_other:
			// ACTION_CALL dials immediately instead of opening the dialer, which requires the
			// CALL_PHONE permission.
			Intent intent = new Intent(Intent.ACTION_CALL);
			Uri data = Uri.parse("tel:" + "4000000000");
			intent.setData(data);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	protected void setMyContentView() {
		setContentView(R.layout.vipcard_orderdetail);
	}

	@Override
	protected void initRequestVo() {
		orderId = getIntent().getStringExtra("data");
		try {
			// The signature is a SHA-1 over the app id, secret, timestamp and nonce constants. It
			// is sent as the sign parameter together with the order id and ADD_VIP_PARAMS.
			String signnew = EncryptUtils.getSHA1(ConstantsDongSport.appId,
					ConstantsDongSport.appSecret, ConstantsDongSport.timestamp,
					ConstantsDongSport.nonce);
			vo = new RequestVo(ConstantsDongSport.VIP_CARD_ORDER_URL
					+ "detail?orderId=" + orderId + "&sign=" + signnew + "&"
					+ ConstantsDongSport.ADD_VIP_PARAMS, context, null,
					new VipOrderDetailParse());
		} catch (Exception e) {
			// Any failure while signing or building the request becomes an unchecked exception, so
			// setup stops here instead of continuing with a null vo.
			throw new RuntimeException("context");
		}
	}

	@Override
	protected void initDataCallback() {
		callback = new DataCallback<BaseCodeDemain<VipOrderDetail>>() {

			@Override
			public void processData(BaseCodeDemain<VipOrderDetail> paramObject) {
				if (paramObject != null) {
					// Only reply code "0" counts as success. Any other code, or a null reply,
					// leaves every view empty.
					if ("0".equals(paramObject.getCode())) {
						detail = paramObject.getBody();
						Log.e("detail", detail.getOrder().toString());
						// 1、总体订单信息
						tv_vipcard_orderdetail_name.setText(detail.getOrder()
								.getMvname());
						tv_vipcard_orderdetail_address.setText(detail
								.getOrder().getMaddress());
						// The address opens the map screen only when a venue id exists. The bundle
						// carries the id, the coordinates, the whole serializable detail and a
						// type tag.
						if (!TextUtils.isEmpty(detail.getOrder().getMvid())) {
							Bundle bundle = new Bundle();
							bundle.putString("venueId", detail.getOrder()
									.getMvid());
							bundle.putString("lat", detail.getOrder()
									.getMlatitude());
							bundle.putString("lon", detail.getOrder()
									.getMlongitude());
							bundle.putSerializable("venuedetail", detail);
							bundle.putString("type", "viporderdetail");
							tv_vipcard_orderdetail_address
									.setOnClickListener(new MyOnClickListener(
											bundle) {
										@Override
										public void onClick(View v) {
											Bundle bd = (Bundle) param;
											Intent intent = new Intent(
													VipCardOrderDetailActivity.this,
													VenueAMapNearbyActivity.class);
											intent.putExtras(bd);
											startActivityForResult(intent,
													RESULT_OK_MAP);
										}
									});
						}
						// A tree id other than "0" gives a single summary line, for example
						// "travel date  共2张" for two tickets. A tree id of "0" hides that line and
						// lists the court rows instead.
						if (!"0".equals(detail.getOrder().getMtreeid())) {
							tv_vipcard_orderdetail_time.setText(detail
									.getOrder().getMtraveldate()
									+ "  共"
									+ detail.getOrder().getMnum() + "张");
						} else {
							// 多个不同的场地
							tv_vipcard_orderdetail_time.setVisibility(View.GONE);
							venuedata = detail.getOrder().getMvenuenum();
							// At first at most two court rows are drawn. With five entries, rows 0
							// and 1 appear and the other three wait for the expand arrow.
							if (venuedata.size() > 0) {
								View venueView = View
										.inflate(context,
												R.layout.orderdetail_venueitem,
												null);
								TextView tvvenuenum = (TextView) venueView
										.findViewById(R.id.tv_orderdetail_venuenum);
								tvvenuenum.setText(venuedata.get(0)
										.getStarttime()
										+ ":00-"
										+ venuedata.get(0).getEndtime()
										+ ":00  场地"
										+ venuedata.get(0).getNum());
								ll_vipcard_orderdetail_items
										.addView(venueView);
							}
							if (venuedata.size() > 1) {
								View venueView = View
										.inflate(context,
												R.layout.orderdetail_venueitem,
												null);
								TextView tvvenuenum = (TextView) venueView
										.findViewById(R.id.tv_orderdetail_venuenum);
								tvvenuenum.setText(venuedata.get(1)
										.getStarttime()
										+ ":00-"
										+ venuedata.get(1).getEndtime()
										+ ":00  场地"
										+ venuedata.get(1).getNum());
								ll_vipcard_orderdetail_items
										.addView(venueView);
							}

							// The expand arrow appears and gets its listener only when there are
							// more than two entries. This is why the collapse loop below can read
							// indexes 0 and 1 without a size check.
							if (venuedata.size() > 2) {
								iv_vipcard_orderdetail_venueall
										.setVisibility(View.VISIBLE);
								iv_vipcard_orderdetail_venueall
										.setOnClickListener(new View.OnClickListener() {
											@Override
											public void onClick(View v) {
												// Existing rows are removed first so that each
												// toggle redraws the list rather than adding rows to
												// it.
												if (ll_vipcard_orderdetail_items
														.getChildCount() > 0) {
													ll_vipcard_orderdetail_items
															.removeAllViews();
												}
												// With five entries, the first tap shows all five
												// rows and switches the arrow to the up icon. The
												// second tap shows rows 0 and 1 again and switches
												// back to the down icon.
												if (type == 0) {
													for (int i = 0; i < venuedata
															.size(); i++) {
														View venueView = View
																.inflate(
																		context,
																		R.layout.orderdetail_venueitem,
																		null);
														TextView tvvenuenum = (TextView) venueView
																.findViewById(R.id.tv_orderdetail_venuenum);
														tvvenuenum
																.setText(venuedata
																		.get(i)
																		.getStarttime()
																		+ ":00-"
																		+ venuedata
																				.get(i)
																				.getEndtime()
																		+ ":00  场地"
																		+ venuedata
																				.get(i)
																				.getNum());
														ll_vipcard_orderdetail_items
																.addView(venueView);
													}
													iv_vipcard_orderdetail_venueall
															.setImageDrawable(getResources()
																	.getDrawable(
																			R.drawable.xiangshang));
													type = 1;
												} else {
													// Redraws just the first two rows, which are the
													// same ones shown before the first expand.
													for (int i = 0; i < 2; i++) {
														View venueView = View
																.inflate(
																		context,
																		R.layout.orderdetail_venueitem,
																		null);
														TextView tvvenuenum = (TextView) venueView
																.findViewById(R.id.tv_orderdetail_venuenum);
														tvvenuenum
																.setText(venuedata
																		.get(i)
																		.getStarttime()
																		+ ":00-"
																		+ venuedata
																				.get(i)
																				.getEndtime()
																		+ ":00  场地"
																		+ venuedata
																				.get(i)
																				.getNum());
														ll_vipcard_orderdetail_items
																.addView(venueView);
													}
													iv_vipcard_orderdetail_venueall
															.setImageDrawable(getResources()
																	.getDrawable(
																			R.drawable.arrowdown));
													type = 0;
												}
											}
										});
							}
						}
						tv_vipcard_orderdetail_orderid.setText(detail
								.getOrder().getMorderid());
						tv_vipcard_orderdetail_linkman.setText(detail
								.getOrder().getMlinkname());
						tv_vipcard_orderdetail_linkphone.setText(detail
								.getOrder().getMlinkmobile());
						tv_vipcard_orderdetail_orderdata.setText(detail
								.getOrder().getMcreatetime());

						// 2、会员卡信息
						((TextView) findViewById(R.id.tv_viporderdetail_detail_vname))
								.setText(detail.getCard().getCvname());
						((TextView) findViewById(R.id.tv_viporderdetail_detail_numbershow))
								.setText(detail.getCard().getCnumber());
						// An empty or null card password is shown as placeholder text instead of a
						// blank field.
						if (!TextUtils.isEmpty(detail.getCard().getCpassword())) {
							((TextView) findViewById(R.id.tv_viporderdetail_detail_psdshow))
									.setText(detail.getCard().getCpassword());
						} else {
							((TextView) findViewById(R.id.tv_viporderdetail_detail_psdshow))
									.setText("暂无");
						}
						((TextView) findViewById(R.id.tv_viporderdetail_detail_phoneshow))
								.setText(detail.getCard().getCmobile());

						// The header is chosen in this order. An order status of "1" gives the
						// success text. Otherwise a card status of "2" gives the
						// verification-failed text and hides the rl_vipcard_orderdetail block. A
						// card status of "1" gives the rejected text. Any other card status hides
						// the edit button and shows the unverified marker.
						if ("1".equals(detail.getOrder().getMstatus())) {
							((TextView) findViewById(R.id.tv_vipcard_orderdetail_top1))
									.setText("感谢耐心等待，您的场地已经预订成功，持卡到场地消费即可");
							findViewById(R.id.tv_vipcard_orderdetail_top)
									.setVisibility(View.GONE);
						} else {
							if ("2".equals(detail.getCard().getCstatus())) {
								findViewById(R.id.tv_vipcard_orderdetail_top)
										.setVisibility(View.GONE);
								((TextView) findViewById(R.id.tv_vipcard_orderdetail_top1))
										.setText("会员卡认证失败，请您使用正确的会员卡重新下单");
								findViewById(R.id.rl_vipcard_orderdetail)
										.setVisibility(View.GONE);
							} else if ("1".equals(detail.getCard().getCstatus())) {
								((TextView) findViewById(R.id.tv_vipcard_orderdetail_top1))
										.setText("感谢耐心等待， 场馆拒绝了您的预订申请，请致电动网客服或场馆了解详情");
								findViewById(R.id.tv_vipcard_orderdetail_top)
										.setVisibility(View.GONE);
							} else {
								findViewById(R.id.iv_viporderdetail_bianji_btn)
										.setVisibility(View.GONE);
								findViewById(R.id.iv_viporderdetail_weiyanzheng)
										.setVisibility(View.VISIBLE);
							}
						}
					}
				}
			}
		};
	}

	@Override
	protected void init() {
		tv_vipcard_orderdetail_name = (TextView) findViewById(R.id.tv_vipcard_orderdetail_name);
		tv_vipcard_orderdetail_address = (TextView) findViewById(R.id.tv_vipcard_orderdetail_address);
		tv_vipcard_orderdetail_orderid = (TextView) findViewById(R.id.tv_vipcard_orderdetail_orderid);
		tv_vipcard_orderdetail_linkphone = (TextView) findViewById(R.id.tv_vipcard_orderdetail_linkphone);
		tv_vipcard_orderdetail_linkman = (TextView) findViewById(R.id.tv_vipcard_orderdetail_linkman);
		tv_vipcard_orderdetail_orderdata = (TextView) findViewById(R.id.tv_vipcard_orderdetail_orderdata);
		tv_vipcard_orderdetail_time = (TextView) findViewById(R.id.tv_vipcard_orderdetail_time);
		ll_vipcard_orderdetail_items = (LinearLayout) findViewById(R.id.ll_vipcard_orderdetail_items);
		iv_vipcard_orderdetail_venueall = (ImageView) findViewById(R.id.iv_vipcard_orderdetail_venueall);
		// The request is sent last, after every view field is bound, because the callback writes
		// straight into these fields when the reply arrives.
		getDataForServer(vo, callback);
	}

	@Override
	protected void initListener() {
		// Back, the venue name and the header's other button all go to this activity's onClick.
		// The address gets its own listener only after data loads.
		findViewById(R.id.tv_both_back).setOnClickListener(this);
		tv_vipcard_orderdetail_name.setOnClickListener(this);
		findViewById(R.id.tv_both_other).setOnClickListener(this);
	}

}
