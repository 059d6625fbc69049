/*
 * Lets the user withdraw money from their account balance. It takes the balance passed in with the
 * Intent, collects an amount, a card number and a card name, and submits them as a signed GET
 * request. The button gets its click listener and enabled state only from the text-watcher
 * callback, once all three fields are non-empty. The click handler checks the amount against the
 * displayed balance and a 10-unit minimum before calling `withdrawSubmit`. On a server reply with
 * code "0", a confirmation dialog shows the entered values, and its OK button opens
 * `WithdrawDetailsActivity` with the returned record id.
 */
package com.android.dongsport.activity.my.myaccount;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.base.BaseActivity;
import com.android.dongsport.utils.ActivityUtils;
import com.android.dongsport.utils.ConstantsDongSport;
import com.android.dongsport.utils.DialogUtils;
import com.android.dongsport.utils.EncryptUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class WithdrawActivity extends BaseActivity implements TextWatcher{
	
	private EditText et_enter_withdrawal_amount;
	private EditText et_card_number;
	private EditText et_name;
	private TextView tv_withdraw_amuont;
	private TextView tv_withdrawal_head_back;
	private Button btn_withdrawal;
	private TextView tv_withdrawal_amount_dialog;
	private TextView tv_card_number_dialog;
	private TextView tv_name_dialog;
	private TextView tv_withdrawal_scall;
	/**
	 * An empty string means no logged-in user, and `withdrawSubmit` refuses to send a request in
	 * that case.
	 */
	private String uId = "";
	private String withdrawUrl = "";
	private String sign="";
	
	
	@Override
	protected void setMyContentView() {
		setContentView(R.layout.activity_withdraw);
	}

	@Override
	protected void initRequestVo() {
	}

	@Override
	protected void initDataCallback() {
	}

	@Override
	protected void init() {
		et_enter_withdrawal_amount = (EditText) findViewById(R.id.et_enter_withdrawal_amount);
		et_card_number = (EditText) findViewById(R.id.et_card_number);
		et_name = (EditText) findViewById(R.id.et_name);
		tv_withdraw_amuont = (TextView) findViewById(R.id.tv_withdrawal_amount);
		tv_withdrawal_head_back = (TextView) findViewById(R.id.tv_withdrawal_head_back);
		btn_withdrawal = (Button) findViewById(R.id.btn_withdrawal);
		tv_withdrawal_scall = (TextView) findViewById(R.id.tv_withdrawal_scall);
		// The user id is read once here, so logging in after this screen opens is not picked up
		// until the activity is recreated.
		uId = DongSportApp.getInstance().getSpUtil().getMyUserId();
		
		//接收可提现的金额
		Bundle data = getIntent().getExtras();
		// The "data" extra carries the withdrawable balance as text. The label below becomes the
		// only copy of it, and `onClick` parses the balance back out of that label.
		String amuont = data.getString("data");
		
		tv_withdraw_amuont.setText("¥"+amuont);
		
		// Waits 700 ms before asking for the soft keyboard on the amount field; the task runs on
		// the `Timer`'s own thread, not the UI thread.
		Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				InputMethodManager inputManager =(InputMethodManager)et_enter_withdrawal_amount.getContext(). 
			                 getSystemService(Context.INPUT_METHOD_SERVICE); 
			         inputManager.showSoftInput(et_enter_withdrawal_amount, 0); 
			}
		},700);
		     
		
	}

	@Override
	protected void initListener() {
		tv_withdrawal_head_back.setOnClickListener(this);
		// All three fields share this activity as their watcher, so any edit re-runs
		// `afterTextChanged` and re-evaluates the button.
		et_enter_withdrawal_amount.addTextChangedListener(this);
		et_card_number.addTextChangedListener(this);
		et_name.addTextChangedListener(this);
		tv_withdrawal_scall.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// This case is reached only after `afterTextChanged` has registered the listener, which
		// happens once all three fields hold text.
		case R.id.btn_withdrawal://提现
			
			//输入的提现金额
			String amountEnter = et_enter_withdrawal_amount.getText().toString() ;
			Log.d("输入金额", amountEnter);
			
			//输入的提现金额不能超过账户余额
			String substring = tv_withdraw_amuont.getText().toString().substring(1);
			float amuontAccount = Float.parseFloat(substring);
			float amountEntered;
			try {
				amountEntered = Float.parseFloat(amountEnter);
			} catch (NumberFormatException e) {
				// A zero amount then falls into the under-10 branch, so unparsable input produces
				// the minimum-amount message.
				amountEntered = 0;// "." alone is no amount
			}
			
			// The balance check runs before the minimum check: with a balance of 8 and an entry of
			// 9, the user sees the over-balance message rather than the under-10 one.
			if(amountEntered>amuontAccount){
				Toast.makeText(WithdrawActivity.this, "提现金额超过账户余额", Toast.LENGTH_SHORT).show();
			}else if(amountEntered<10){
				//提现金额不能少于10元
				Toast.makeText(WithdrawActivity.this, "提现金额不能少于10元",Toast.LENGTH_SHORT).show();
			}else{
				withdrawSubmit();//生成提现请求地址
			}
			
			break;
		case R.id.tv_withdrawal_head_back:
			WithdrawActivity.this.finish();
			break;
		case R.id.tv_withdrawal_scall:
			DialogUtils.callPhoneDialog(this, "4000000000");
			break;
		default:
			break;
		}

	}
	
	/**
	 * 生成提现请求地址
	 */
	private void withdrawSubmit() {
		try {
			// The signature covers only fixed constants, not the uid, amount or card data. If
			// hashing throws, `sign` keeps its previous value, which starts as "".
			sign = EncryptUtils.getSHA1(ConstantsDongSport.appId, ConstantsDongSport.appSecret, ConstantsDongSport.timestamp, ConstantsDongSport.nonce);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(TextUtils.isEmpty(uId)){
			Toast.makeText(this, "请先登录再提现", Toast.LENGTH_SHORT).show();
			return;
		}
		//提现金额
		String txtEnterAmount = et_enter_withdrawal_amount.getText().toString();
		//金额转成分
		float tempAmount = Float.parseFloat(txtEnterAmount);
		// Converts the amount to hundredths, so "10.5" becomes 1050; rounding absorbs float error
		// in values like 0.1.
		long realDonateMoney = Math.round(tempAmount*100);
		
		//提现金额
		String withdrawAmount = Long.toString(realDonateMoney);
		//提现卡号和姓名
		String withCardNo = et_card_number.getText().toString();
		String withCardName = et_name.getText().toString();
		
		// Only the card number and name are URL-encoded, because they are free user text; the uid
		// and the money string are sent as they are.
		withdrawUrl = "https://api.sportapp.example/app/consume/addDrawMoney?"+ConstantsDongSport.ADD_VIP_PARAMS+"&sign="+sign+"&uid="+uId+"&money="+withdrawAmount
				+"&cardNo="+Uri.encode(withCardNo)+"&cardName="+Uri.encode(withCardName);
		
		btn_withdrawal.setEnabled(false);// 一次只提交一笔
		AsyncHttpClient client = new AsyncHttpClient();
		client.get(withdrawUrl, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				// Both callbacks re-enable the button, so the user can retry after any reply or
				// network error.
				btn_withdrawal.setEnabled(true);
				try {
					JSONObject json = new JSONObject(new String(responseBody));
					// A code of "0" means success, and "body" holds the new record's id for the
					// details screen. `isFinishing` avoids opening a dialog on an activity that is
					// closing.
					if ("0".equals(json.getString("code"))) {
						if (!isFinishing()) showWithdrawalDialog(json.getString("body"));
					} else {
						Toast.makeText(WithdrawActivity.this, json.getString("msg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					// A malformed reply is only logged; the button is already re-enabled, but the
					// user gets no message.
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				btn_withdrawal.setEnabled(true);
				Toast.makeText(WithdrawActivity.this, "网络连接异常，请稍后再试", Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * 显示提现信息确认的dialog
	 */
	private void showWithdrawalDialog(final String id) {
		final Dialog dialog = new Dialog(WithdrawActivity.this, R.style.dialog_fullscreen);
		View rootView = getLayoutInflater().inflate(R.layout.withdrawal_amount_dialog, null);
		dialog.setContentView(rootView);
		
		dialog.show();
		
		Display display = getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		
		// Sets the dialog to 70% of the screen width, e.g. 1080 px becomes 756 px; the attributes
		// are applied after `show()`, once the window exists.
		params.width = (int)(display.getWidth()*0.7);
		
		dialog.getWindow().setAttributes(params);
		
		tv_withdrawal_amount_dialog = (TextView) rootView.findViewById(R.id.tv_withdrawal_amount_dialog);
		tv_card_number_dialog = (TextView) rootView.findViewById(R.id.tv_card_number_dialog);
		tv_name_dialog = (TextView) rootView.findViewById(R.id.tv_name_dialog);
		// Shows the amount as typed, not the hundredths value sent to the server.
		tv_withdrawal_amount_dialog.setText("¥"+et_enter_withdrawal_amount.getText().toString());
		tv_card_number_dialog.setText(et_card_number.getText().toString());
		tv_name_dialog.setText(et_name.getText().toString());
		
		rootView.findViewById(R.id.tv_withdrawal_amount_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancel only dismisses the dialog and makes no further request.
				dialog.dismiss();
			}
		});
		rootView.findViewById(R.id.tv_withdrawal_amount_ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Passes the server-returned id on to `WithdrawDetailsActivity`.
				ActivityUtils.startActivityAndFinishForData(WithdrawActivity.this, WithdrawDetailsActivity.class,id);
				dialog.dismiss();
			}
		});
		
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// The button is enabled and its click listener is (re)attached only when all three fields
		// are non-empty; clearing any field disables it again.
		if(et_enter_withdrawal_amount.getText().toString().length()>0&&
				et_card_number.getText().length()>0&&
				et_name.getText().length()>0){
			btn_withdrawal.setEnabled(true);
			btn_withdrawal.setOnClickListener(this);
		}else{
			btn_withdrawal.setEnabled(false);
		}
	}
}
