/*
 * Shows the user's balance and a paged account log in a pull-to-load list, with header buttons for
 * withdrawing and recharging. initRequestVo builds a signed base URL ending in "pageNo=", which
 * init needs already built when it fires the first request. accDataCallback then appends each page
 * to accountDetails, adds the header once, and wires the load-more and item-click listeners. The
 * balance string lives in the launching intent's "data" extra. The header, the withdraw button and
 * onActivityResult all read that extra, and a recharge result rewrites it.
 */
package com.android.dongsport.activity.my.myaccount;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.adapter.my.myaccount.MyAccountAdapter;
import com.android.dongsport.base.BaseActivity;
import com.android.dongsport.domain.my.myaccount.AccountDetail;
import com.android.dongsport.domain.my.myaccount.AccountList;
import com.android.dongsport.net.RequestVo;
import com.android.dongsport.parser.AccountListParse;
import com.android.dongsport.utils.ActivityUtils;
import com.android.dongsport.utils.ConstantsDongSport;
import com.android.dongsport.utils.EncryptUtils;
import com.android.dongsport.utils.MiscUtil;
import com.android.dongsport.utils.MyDateUtils;
import com.android.dongsport.view.RefreshListView;
import com.nostra13.universalimageloader.utils.L;

import java.util.ArrayList;

/**
 * 我的账户界面
 *
 */

public class MyAccountActivity extends BaseActivity {

	private RefreshListView lv_list;

	private DataCallback<AccountList> accDataCallback;
	/**
	 * Grows by one page per successful response; because of the header row, list position p maps
	 * to index p - 1 here.
	 */
	private ArrayList<AccountDetail> accountDetails = new ArrayList<AccountDetail>();
	private MyAccountAdapter myAccountAdapter;
	private RequestVo accRequestVo;
	private View viewHead;
	/**
	 * Base URL without the page value, so each request appends a page number; it stays "" if
	 * signing throws.
	 */
	private String myAccountUrl = "";

	/**
	 * One-based page counter, advanced only in onLoadingMore just before the next page is
	 * requested.
	 */
	private int pageNo = 1;

	@Override
	protected void setMyContentView() {
		setContentView(R.layout.activity_my_account);
	}

	@Override
	protected void initRequestVo() {
		// If getSHA1 throws, accRequestVo stays null and myAccountUrl stays empty, and init then
		// passes that null request on.
		try {
			String accountListSign = EncryptUtils.getSHA1(
					ConstantsDongSport.appId, ConstantsDongSport.appSecret,
					ConstantsDongSport.timestamp, ConstantsDongSport.nonce);
			// The URL ends with "&pageNo=" so that appending the counter completes it, for example
			// "...&pageNo=2" for the second page.
			myAccountUrl = "https://api.venuebooking.example/"
					+ "app/consume/getConsumeLog?"
					+ ConstantsDongSport.ADD_VIP_PARAMS + "&sign="
					+ accountListSign + "&uid="
					+ DongSportApp.getInstance().getSpUtil().getMyUserId()
					+ "&pageNo=";
			accRequestVo = new RequestVo(myAccountUrl + pageNo, this, null,
					new AccountListParse());
		} catch (Exception e) {
			L.i("getPackageInfo err = "+e.getMessage());
			
		}

	}

	@Override
	protected void initDataCallback() {
		accDataCallback = new DataCallback<AccountList>() {
			@Override
			public void processData(final AccountList data) {
				// The header takes list position 0, which is why item clicks below subtract one; it is
				// added with the first page only.
				if (viewHead == null) {
					viewHead = getLayoutInflater().inflate(
							R.layout.my_account_head_layout, null);
					lv_list.addHeaderView(viewHead);
				}
				// The click handlers are set again on every response; each call replaces the
				// previous listener.
				viewHead.findViewById(R.id.tv_myaccount_withdraw)
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// Hands the current balance string to the withdraw screen.
								ActivityUtils.startActivityForData(
										MyAccountActivity.this,
										WithdrawActivity.class, getIntent()
												.getExtras().getString("data"));
							}
						});
				viewHead.findViewById(R.id.tv_myaccount_recharge)
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// Request code 101111 is the one onActivityResult matches to
								// refresh the balance.
								ActivityUtils.startActivityForResult(
										MyAccountActivity.this,
										RechargeActivity.class, 101111);
							}
						});
				// Read from the intent on each response, so a balance rewritten by
				// onActivityResult shows on later loads.
				String allMoney = getIntent().getExtras().getString("data");
				TextView tv = (TextView) viewHead
						.findViewById(R.id.tv_myaccount_money);
				tv.setText(allMoney);
				if ("0".equals(data.getCode())) {
					Log.d("MyAccountActivity",
							"data.getBody():" + data.getBody());

					// Rows are appended, and then a new adapter over the whole accumulated list
					// replaces the old one.
					accountDetails.addAll(data.getBody());
					myAccountAdapter = new MyAccountAdapter(MyAccountActivity.this,
							accountDetails);
					lv_list.setAdapter(myAccountAdapter);
					lv_list.setOnRefreshListener(new RefreshListView.OnRefreshListener() {

						@Override
						public void onPullDownRefresh() {

						}

						@Override
						public void onLoadingMore() {
							// Stops when fewer than 10 rows are loaded in total or the row count
							// equals the server total. For example, total "25" with 20 rows loaded
							// requests page 3, while 25 rows shows the toast. getTotal is parsed
							// with Integer.parseInt, so a non-numeric total throws.
							if (accountDetails.size() < 10
									|| accountDetails.size() == Integer
											.parseInt(data.getTotal())) {
								Toast.makeText(context, "已经没有更多的数据了", Toast.LENGTH_SHORT)
										.show();
							} else {
								pageNo++;
								accRequestVo = new RequestVo(myAccountUrl + pageNo,
										MyAccountActivity.this, null,
										new AccountListParse());
								getDataForServer(accRequestVo, accDataCallback);
							}
						}

					});

					lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent, View view,
								int position, long id) {
							// Position 0 is the header view, which has no row behind it.
							if (position == 0) {
								return;
							}
							Log.d("MyAccountActivity", "csounnn:===="
									+ accountDetails.get(position - 1).getCsource());
							// Source "2" rows open WithdrawDetailsActivity with the row's cpayid;
							// every other source opens the in-page detail dialog.
							if (!"2".equals(accountDetails.get(position - 1)
									.getCsource())) {
								showAccountDetailDialog(accountDetails, position - 1);
							} else {
								ActivityUtils.startActivityForData(
										MyAccountActivity.this,
										WithdrawDetailsActivity.class,
										accountDetails.get(position - 1).getCpayid());
							}
						}
					});

				}else{
					// On a non-"0" code the list is still bound to the rows already loaded, but no
					// load-more or item-click listener is set by this response.
					myAccountAdapter = new MyAccountAdapter(MyAccountActivity.this,
							accountDetails);
					lv_list.setAdapter(myAccountAdapter);
				}
			}
		};
	}

	/**
	 * Fills a fullscreen dialog for one row. Sources "0" and "3" show the order number taken from
	 * cmemo, source "1" hides that pair of labels, and other sources keep the layout's defaults.
	 */
	private void showAccountDetailDialog(ArrayList<AccountDetail> list,
			int index) {
		final Dialog dialog = new Dialog(this, R.style.dialog_fullscreen);
		dialog.setCanceledOnTouchOutside(true);
		View dialogView = getLayoutInflater().inflate(
				R.layout.myaccount_detail_dialog, null);
		dialog.setContentView(dialogView);

		if ("0".equals(list.get(index).getCsource())) {
			((TextView) dialogView
					.findViewById(R.id.tv_myaccount_deDialog_cause)).setText("订单号");
			((TextView) dialogView
					.findViewById(R.id.tv_myaccount_deDialog_causeset))
					.setText(orderNum(list.get(index).getCmemo()));
		} else if ("1".equals(list.get(index).getCsource())) {
			((TextView) dialogView
					.findViewById(R.id.tv_myaccount_deDialog_cause))
					.setVisibility(View.GONE);
			((TextView) dialogView
					.findViewById(R.id.tv_myaccount_deDialog_causeset))
					.setVisibility(View.GONE);
		} else if ("3".equals(list.get(index).getCsource())) {
			((TextView) dialogView
					.findViewById(R.id.tv_myaccount_deDialog_cause)).setText("订单号");
			((TextView) dialogView
					.findViewById(R.id.tv_myaccount_deDialog_causeset))
					.setText(orderNum(list.get(index).getCmemo()));
		}

		((TextView) dialogView
				.findViewById(R.id.tv_myaccount_dedialog_typeset))
				.setText(MiscUtil.getMyAccountType(list.get(index).getCsource()));

		// Amounts are stored as strings in hundredths. Pay type "1" shows as a blue "+" amount
		// with the balance taken as cdeposit plus cmoney; anything else shows as an orange "-"
		// amount with cdeposit minus cmoney. For example, cdeposit "5000" and cmoney "1250" as
		// income show +￥12.5 and ￥62.5.
		if ("1".equals(list.get(index).getCpaytype())) {
			((TextView) dialogView
					.findViewById(R.id.tv_myaccount_deDialog_moneyset))
					.setText("+￥"
							+ Float.parseFloat(list.get(index).getCmoney())
							/ 100);
			((TextView) dialogView
					.findViewById(R.id.tv_myaccount_deDialog_moneyset))
					.setTextColor(Color.parseColor("#44cce8"));
			((TextView) dialogView
					.findViewById(R.id.tv_myaccount_deDialog_balanceset))
					.setText("￥"
							+ (Float.parseFloat(list.get(index).getCdeposit()) / 100 + Float
									.parseFloat(list.get(index).getCmoney())
									/ 100));
		} else {
			((TextView) dialogView
					.findViewById(R.id.tv_myaccount_deDialog_moneyset))
					.setText("-￥"
							+ Float.parseFloat(list.get(index).getCmoney())
							/ 100);
			((TextView) dialogView
					.findViewById(R.id.tv_myaccount_deDialog_balanceset))
					.setText("￥"
							+ (Float.parseFloat(list.get(index).getCdeposit()) / 100 - Float
									.parseFloat(list.get(index).getCmoney())
									/ 100));
			((TextView) dialogView
					.findViewById(R.id.tv_myaccount_deDialog_moneyset))
					.setTextColor(Color.parseColor("#ff804e"));
		}

		// The raw creation time is turned into display text by MyDateUtils before it goes into the
		// date label.
		String createTime = MyDateUtils.formatDate(list.get(index).getCcreatetime());
		((TextView) dialogView
				.findViewById(R.id.tv_myaccount_deDialog_dateset)).setText(createTime);
		dialog.show();
	}

	/**
	 * Returns the first run of consecutive digits and stops at the first non-digit after it. For
	 * example, "order 4821ab77" gives "4821", and a string without digits gives "".
	 */
	private String orderNum(String str) {
		String res = "";
		boolean flag = false;
		for (int i = 0; i < str.length(); i++) {
			if (Character.isDigit(str.charAt(i))) {
				res += Character.toString(str.charAt(i));
				flag = true;
			} else {
				if (flag)
					break;
			}
		}
		return res;
	}

	@Override
	protected void init() {
		lv_list = (RefreshListView) this.findViewById(R.id.lv_my_account_list);
		// lv_list is assigned before the request so the callback can add the header and adapter to
		// it.
		getDataForServer(accRequestVo, accDataCallback);
	}

	@Override
	protected void initListener() {
		this.findViewById(R.id.rl_my_account_head).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_my_account_head:
			// Hands result code 121212 and an empty intent back to the caller.
			setResult(121212, new Intent());
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The new balance is the intent's amount (kept up to date here) plus the "moneyf" extra; if no
		// result intent comes back, the NullPointerException is caught and the display is left unchanged.
		if (requestCode == 101111) {
			float allMoney = Float.parseFloat(getIntent().getExtras()
					.getString("data"));
			try {
				allMoney = allMoney + data.getExtras().getFloat("moneyf");
				Log.d("MyAccountActivity", "(allMoney + moneyf):" + allMoney);
				((TextView) viewHead.findViewById(R.id.tv_myaccount_money))
						.setText(Float.toString(allMoney));
				// Writing the new total back to the intent keeps the header, the withdraw button
				// and any later recharge in step.
				getIntent().putExtra("data", Float.toString(allMoney));
				// Reloads page 1 only and replaces accountDetails with that list, so the adapter
				// and the item-click lookups then work on the new first page.
				getDataForServer(new RequestVo(myAccountUrl + "1",
						MyAccountActivity.this, null, new AccountListParse()),
						new DataCallback<AccountList>() {
							@Override
							public void processData(AccountList data) {
								if ("0".equals(data.getCode())) {
									Log.d("MyAccountActivity",
											"data.getBody():" + data.getBody());
									accountDetails = data.getBody();
									myAccountAdapter = new MyAccountAdapter(
											MyAccountActivity.this, accountDetails);
									lv_list.setAdapter(myAccountAdapter);
								}
							}
						});
			} catch (NullPointerException e) {
				L.i("getPackageInfo err = "+e.getMessage());
				
			}

		}
	}
}
