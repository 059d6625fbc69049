/*
 * Lists the user's unused coupons for an order and lets one be picked and handed back to the
 * caller. initRequestVo builds the coupon query from the intent extras, and initDataCallback
 * prepares the handler that fills the list. init sends the request using both. initListener wires
 * the back, rule and confirm taps and the per-row tick toggle. Confirming returns the chosen
 * coupon's price and id as an activity result with code 123 and closes the screen.
 */
package com.android.dongsport.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.android.dongsport.R;
import com.android.dongsport.activity.preorder.preorderdetail.PreOrderDetailActivity;
import com.android.dongsport.adapter.MyComponListAdapter;
import com.android.dongsport.base.BaseActivity;
import com.android.dongsport.domain.my.mycoupon.ComponInfo;
import com.android.dongsport.domain.my.mycoupon.ComponList;
import com.android.dongsport.net.RequestVo;
import com.android.dongsport.parser.ComponListParse;
import com.android.dongsport.utils.ActivityUtils;
import com.android.dongsport.view.RefreshListView;

import java.util.ArrayList;

/**
 * 下单选择优惠券页面
 */
public class UseCouponActivity extends BaseActivity {
	private RefreshListView componListView;
	private ComponList componList;
	private ArrayList<ComponInfo> componInfos = new ArrayList<ComponInfo>();
	private MyComponListAdapter componAdapter;
	private DataCallback<ComponList> callback;
	private RequestVo componVo;
	private TextView emptyView;
	/**
	 * Amount of the most recently clicked coupon, parsed from its p_money text; it stays null
	 * until a row is clicked.
	 */
	private Float couponPrice;
	private TextView showComponMoney;
	private TextView userComponBtn;
	private String pId;
	private String infoId;
	private View lastview;
	/**
	 * Position of the row clicked last; it is -1 until the first click.
	 */
	private int lastItem = -1;
	private TextView tv_use_mycoupon;
	/**
	 * Counts repeat clicks on the same row. Its parity decides whether that row is ticked, and it
	 * resets to 0 when a different row is clicked.
	 */
	private int j = 0;
	private int pageNo = 1; // 当前页默认加载第一页。

	@Override
	protected void setMyContentView() {
		setContentView(R.layout.activity_use_coupon);
	}

	@Override
	protected void initRequestVo() {
		// data is used as the userId query value; when it is empty, no request object is built.
		String data = getIntent().getExtras().getString("data");
		infoId = getIntent().getExtras().getString("infoId");
		if (!TextUtils.isEmpty(data)) {
			String url;
			// Without infoId, the query filters only by user, status 0 and infoType; when infoId
			// is present, it is added as a further parameter.
			if (TextUtils.isEmpty(infoId)) {
				url = "http://www.booking-host.example/api/preferential/getPreferentials.jsp?userId="
						+ data
						+ "&status=0&types="
						+ getIntent().getExtras().getString("infoType");

			} else {
				url = "http://www.booking-host.example/api/preferential/getPreferentials.jsp?userId="
						+ data
						+ "&status=0&infoId="
						+ infoId
						+ "&types="
						+ getIntent().getExtras().getString("infoType");
			}
			componVo = new RequestVo(url, getApplicationContext(), null,
					new ComponListParse());
		}

	}

	@Override
	protected void initDataCallback() {
		componListView = (RefreshListView) findViewById(R.id.rlv_myCoupon_list);
		callback = new DataCallback<ComponList>() {
			@Override
			public void processData(ComponList result) {
				// Only a non-null result with code "0" is used; any other reply leaves the list
				// unchanged.
				if (result != null
						&& result.getCode().equals("0")) {
					componList = result;
					// Bodies are appended, so each delivered reply grows the same list instead of
					// replacing it.
					componInfos.addAll(result.getBody());
					if (componInfos != null) {
						// The adapter is created once, on the first accepted reply, and the empty
						// view is attached at that point; later replies just refresh the adapter.
						if (componAdapter == null) {
							componAdapter = new MyComponListAdapter(
									getApplicationContext(), componInfos);
							componListView.setAdapter(componAdapter);
							componListView.setEmptyView(emptyView);
						} else {
							componAdapter.setList(componInfos);
							componAdapter.notifyDataSetChanged();
						}
					}
				}
			}
		};
	}

	@Override
	protected void init() {
		showComponMoney = (TextView) findViewById(R.id.tv_showcompon_money);
		userComponBtn = (TextView) findViewById(R.id.tv_user_compon);
		emptyView = (TextView) findViewById(R.id.tv_coupon_kong);
		tv_use_mycoupon = (TextView) findViewById(R.id.tv_use_mycoupon);
		tv_use_mycoupon.setText("使用规则&常见问题");
		// componVo and callback must already be built, since both are passed straight into the
		// request.
		getDataForServer(componVo, callback);

	}

	@Override
	protected void initListener() {
		findViewById(R.id.iv_use_coupon_back).setOnClickListener(this);
		findViewById(R.id.rl_useRule_layout).setOnClickListener(this);
		userComponBtn.setOnClickListener(this);
		findViewById(R.id.tv_user_compon).setOnClickListener(this);

		componListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
						view.findViewById(R.id.iv_chenggong).setVisibility(View.VISIBLE); // 选中后打勾.
						findViewById(R.id.rl_compon_bottom).setVisibility(View.VISIBLE);
						// Price and id are recorded on every click, before the toggle logic below
						// decides what is visible.
						couponPrice = Float.parseFloat(componInfos.get(i)
						.getP_money());
						showComponMoney.setText(String.valueOf(couponPrice) + "元"); // 显示当前选择的优惠券的金额。
						pId = componInfos.get(i).getId(); // 选中之后，获取优惠券Id。
						// Example: a first click on row 3 finds lastItem at -1 and shows its tick.
						// Clicking row 3 again makes j 1, which is odd, so the tick and bottom bar
						// hide. A third click makes j 2 and shows them again. Clicking row 5 next
						// hides row 3's tick and resets j to 0.
						if (i == lastItem) {
							j++;
							if (j % 2 == 0) {
								view.findViewById(R.id.iv_chenggong).setVisibility(View.VISIBLE); // 选中后打勾.
								findViewById(R.id.rl_compon_bottom).setVisibility(View.VISIBLE);
							} else {
								view.findViewById(R.id.iv_chenggong).setVisibility(View.GONE); // 再次点击取消打勾.
								findViewById(R.id.rl_compon_bottom).setVisibility(View.GONE);
							}
						} else if (lastItem == -1) { // 初始默认值为-1，这样不管点到哪一项，都能将其赋值给lastview.
							lastview = view;
						} else { 
							lastview.findViewById(R.id.iv_chenggong).setVisibility(View.GONE); // 选中点击任意项后，前一次的打钩隐藏.
							j = 0;
						}
						lastview = view;
						lastItem = i;
			}
		});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_use_coupon_back:
			finish();
			break;
		case R.id.rl_useRule_layout:
			ActivityUtils.startActivity(UseCouponActivity.this,
					CouponUserRuleActivity.class);
			break;
		case R.id.tv_user_compon:
			Intent intent = new Intent(UseCouponActivity.this,
					PreOrderDetailActivity.class);
			// couponNum is the count of all loaded coupons, not of chosen ones; the caller
			// receives these extras with result code 123.
			intent.putExtra("price", couponPrice);
			intent.putExtra("p_id", pId);
			intent.putExtra("couponNum", String.valueOf(componInfos.size()));
			setResult(123, intent);
			finish();
			break;
		default:
			break;
		}
	}

}
