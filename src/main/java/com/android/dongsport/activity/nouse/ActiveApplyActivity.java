/*
 * Lets a logged-in user sign up for an event. On start it fetches the event's title, description,
 * price and capacity using the id passed in the intent extra "data", shows them and keeps the
 * capacity in num. Tapping submit checks the form against num, builds an ActivityApply from the
 * fields and the stored user id, and sends it as encoded JSON. A success reply that carries an
 * order id moves on to OrderConfirmActivity. init must run after initRequestVo and
 * initDataCallback, because it starts the price request with the request object and callback those
 * two create.
 */
package com.android.dongsport.activity.nouse;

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
import com.android.dongsport.domain.ActivityPrice;
import com.android.dongsport.domain.my.myaccount.ActivityApply;
import com.android.dongsport.net.RequestVo;
import com.android.dongsport.parser.ActivityPriceParse;
import com.android.dongsport.parser.MapParse;
import com.android.dongsport.utils.ActivityUtils;
import com.android.dongsport.utils.ConstantsDongSport;
import com.android.dongsport.utils.NetUtil;

import java.util.Map;

public class ActiveApplyActivity extends BaseActivity {

	private ImageView tv_myclose;
	private TextView tv_title;
	private TextView tv_activeapply_submit;
	private TextView tv_activeapply_item_title;
	private TextView tv_activeapply_item_content;
	private TextView tv_activeapply_item_salePrice;
	private EditText tv_activeapply_item_peopleNum;
	private EditText tv_activeapply_item_linkMan;
	private EditText tv_activeapply_item_linkPhone;
	/**
	 * Event id from the launching intent; used both in the price request URL and in the submitted
	 * application.
	 */
	private String activityId;
	private RequestVo activityPriceVo;
	private DataCallback<ActivityPrice> dataCallback;
	/**
	 * Capacity parsed from the price reply. It stays 0 until that reply arrives, so before then
	 * any positive count fails the limit check in doSubmit.
	 */
	private int num = 0;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_myclose:
			finish();
			break;

		case R.id.tv_activeapply_submit:
			doSubmit();
			break;
		default:
			break;
		}
	}

	/**
	 * Checks run in a fixed order, and the first failure shows a toast and returns: login, empty
	 * count, non-numeric count, count above num, empty contact name, empty phone. With num at 5,
	 * entering 6 is refused and 5 goes on to the contact checks.
	 */
	public void doSubmit() {
		// 是否登录
		String myUserId = DongSportApp.getInstance().getSpUtil().getMyUserId();
		// No stored user id means the user is not logged in, so the login screen opens with empty
		// data and nothing is sent.
		if (TextUtils.isEmpty(myUserId)) {
			ActivityUtils.startActivityForData(this, QuickLoadActivity.class,
					"");
			return;
		}
		String linkMan = tv_activeapply_item_linkMan.getText().toString();
		String linkPhone = tv_activeapply_item_linkPhone.getText().toString();
		String peopleNum = tv_activeapply_item_peopleNum.getText().toString();
		if (peopleNum == null || peopleNum.trim().length() == 0) {
			Toast.makeText(context, "请填写报名数量", Toast.LENGTH_SHORT).show();
			return;
		}
		int count;
		try {
			// The untrimmed text is parsed, so " 3", "3a" or a value outside int range throws and
			// is reported as an invalid count.
			count = Integer.parseInt(peopleNum);
		} catch (NumberFormatException e) {
			Toast.makeText(context, "请填写正确的报名数量", Toast.LENGTH_SHORT).show();
			return;
		}
		if (count > num) {
			Toast.makeText(context, "报名人数超额", Toast.LENGTH_SHORT).show();
			return;
		}
		if (linkMan == null || linkMan.trim().length() == 0) {
			Toast.makeText(context, "请填写联系人", Toast.LENGTH_SHORT).show();
			return;
		}
		if (linkPhone == null || linkPhone.trim().length() == 0) {
			Toast.makeText(context, "请填写联系电话", Toast.LENGTH_SHORT).show();
			return;
		}

		ActivityApply apply = new ActivityApply();
		apply.setActivityId(activityId);
		apply.setMemberId(DongSportApp.getInstance().getSpUtil().getMyUserId());
		apply.setLinkMan(linkMan);
		apply.setLinkPhone(linkPhone);
		// The raw text is stored, not the parsed count.
		apply.setPeopleNum(peopleNum);

		// The request address is the fixed endpoint, then the shared constant suffix, then the
		// JSON form of apply encoded by NetUtil.
		String url = "https://api.venue.example/api/order/add/activity.jsp"
				+ ConstantsDongSport.SERVER_URL_add
				+ NetUtil.encodeJsonParam(apply.toJson());

		RequestVo requestVo = new RequestVo(url, getApplicationContext(), null,
				new MapParse());

		// MapParse turns the reply into a string map. Status "0" with a non-blank orderId opens
		// OrderConfirmActivity with that id and finishes this screen. Status "0" without an order
		// id only shows a success toast and stays here. Any other status shows the server's msg,
		// and a null or empty map gives no feedback.
		DataCallback<Map<String, String>> callback = new DataCallback<Map<String, String>>() {
			@Override
			public void processData(Map<String, String> paramObject) {
				if (null != paramObject && paramObject.size() != 0) {
					if ("0".equals(paramObject.get("status"))) {
						String str = paramObject.get("orderId");
						if (str != null) {
							if (str.trim().length() > 0) {
								ActivityUtils
										.startActivityAndFinishForData(
												ActiveApplyActivity.this,
												OrderConfirmActivity.class, str);
								return;
							}
						}
						Toast.makeText(context, "报名成功", Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(context, paramObject.get("msg"),
								Toast.LENGTH_SHORT).show();
					}
				}
			}
		};
		getDataForServer(requestVo, callback);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void setMyContentView() {
		setContentView(R.layout.activeapply_activity);
	}

	@Override
	protected void initRequestVo() {
		activityId = getIntent().getStringExtra("data");
		// A missing or blank id finishes the screen, but the price request below is still built
		// with that value.
		if (activityId == null || "".equals(activityId.trim())) {
			finish();
		}
		String url = "https://api.venue.example/api/order/info/getActivityPrice.jsp"
				+ ConstantsDongSport.SERVER_URL_add + "&activityId="
				+ activityId;
		ActivityPriceParse parse = new ActivityPriceParse();
		activityPriceVo = new RequestVo(url, getApplicationContext(), null,
				parse);
	}

	@Override
	protected void initDataCallback() {
		dataCallback = new DataCallback<ActivityPrice>() {
			@Override
			public void processData(ActivityPrice activityPrice) {
				if (null != activityPrice) {
					String title = activityPrice.getTitle();
					String content = activityPrice.getContent();
					String salePrice = activityPrice.getSalePrice();

					// getNum must be a decimal integer string; the value becomes the upper bound
					// for the count entered in doSubmit.
					num = Integer.parseInt(activityPrice.getNum());

					tv_activeapply_item_title.setText(title);
					tv_activeapply_item_content.setText(content);

					tv_activeapply_item_salePrice.setText(salePrice);
				} else {
					// On a null result only an error toast appears, and num stays 0.
					Toast.makeText(ActiveApplyActivity.this, "价格信息获取失败!",
							Toast.LENGTH_SHORT).show();
				}
			}
		};

	}

	@Override
	protected void init() {
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("活动报名");
		tv_myclose = (ImageView) findViewById(R.id.tv_myclose);

		tv_activeapply_item_title = (TextView) findViewById(R.id.tv_activeapply_item_title);
		tv_activeapply_item_content = (TextView) findViewById(R.id.tv_activeapply_item_content);
		tv_activeapply_item_salePrice = (TextView) findViewById(R.id.tv_activeapply_item_salePrice);
		tv_activeapply_item_peopleNum = (EditText) findViewById(R.id.tv_activeapply_item_peopleNum);
		tv_activeapply_item_linkMan = (EditText) findViewById(R.id.tv_activeapply_item_linkMan);
		tv_activeapply_item_linkPhone = (EditText) findViewById(R.id.tv_activeapply_item_linkPhone);
		tv_activeapply_submit = (TextView) findViewById(R.id.tv_activeapply_submit);

		// Starts the price request; dataCallback fills the labels and num when the reply comes
		// back.
		getDataForServer(activityPriceVo, dataCallback);

	}

	@Override
	protected void initListener() {
		tv_myclose.setOnClickListener(this);
		tv_activeapply_submit.setOnClickListener(this);
	}

}
