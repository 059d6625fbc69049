/*
 * Shows the state of a single withdrawal record, identified by the id that `WithdrawActivity`
 * passes as the "data" extra. `initRequestVo` builds a signed request for that id with a
 * `WithdrawDetailsParse` parser, and `initDataCallback` prepares the handler for the parsed
 * `Withdraw`. `init` finds the views and hands both objects to `getDataForServer`, so it depends
 * on the other two having run first. The callback fills the amount, card and name fields and a
 * status message chosen by the record's status code.
 */
package com.android.dongsport.activity.my.myaccount;

import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dongsport.R;
import com.android.dongsport.base.BaseActivity;
import com.android.dongsport.domain.my.myaccount.Withdraw;
import com.android.dongsport.net.RequestVo;
import com.android.dongsport.parser.WithdrawDetailsParse;
import com.android.dongsport.utils.ConstantsDongSport;
import com.android.dongsport.utils.DialogUtils;
import com.android.dongsport.utils.EncryptUtils;

/**
 * 提现之后的详情页面
 */
public class WithdrawDetailsActivity extends BaseActivity {

	private RequestVo withRequestVo;
	private com.android.dongsport.base.BaseActivity.DataCallback<Withdraw> withDataCallback;
	private TextView tv_withdrawal_head_back_details;
	private TextView tv_withdraw_detail_state,tv_withdrawal_details_scall;
	private String withdrawDetailUrl="";
	private TextView tv_withdrawal_amount_detail;
	private TextView tv_bank_detail;
	private TextView tv_card_number_detail;
	private TextView tv_name_detail;
	@Override
	protected void setMyContentView() {
		setContentView(R.layout.activity_withdraw_details);
	}

	@Override
	protected void initRequestVo() {
		try {
			//签名sign
			String sign = EncryptUtils.getSHA1(ConstantsDongSport.appId, ConstantsDongSport.appSecret,
					ConstantsDongSport.timestamp, ConstantsDongSport.nonce);
			// This id comes from the successful withdrawal reply in `WithdrawActivity`.
			String id = getIntent().getStringExtra("data").toString();
			
			withdrawDetailUrl = "https://api.sportapp.example/app/consume/getDrawMoney?" + ConstantsDongSport.ADD_VIP_PARAMS + "&sign=" + sign +"&id="+ id;
			
			Log.d("WithdrawDetailsActivity", "withdrawDetailUrl = "+withdrawDetailUrl);
			
			// If signing or reading the extra throws, the catch below leaves `withRequestVo` null
			// for `init`.
			withRequestVo = new RequestVo(withdrawDetailUrl,WithdrawDetailsActivity.this,null,new WithdrawDetailsParse());
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	@Override
	protected void initDataCallback() {
		withDataCallback = new DataCallback<Withdraw>() {
			@Override
			public void processData(Withdraw paramObject) {
				String code = paramObject.getCode();
				if(code.equals("0")){
					// With code "0" but no body, the screen stays unfilled and no message is
					// shown.
					if(paramObject.getBody()!=null){
						String dmoney = paramObject.getBody().getDmoney();
						String dcardno = paramObject.getBody().getDcardno();
						String dcardname = paramObject.getBody().getDcardname();
						String dstatus = paramObject.getBody().getDstatus();
						
						// Status "0" means submitted and "1" means paid out; any value other than
						// "0", "1" or "2" leaves the views unchanged.
						if("0".equals(dstatus)){
							//提交申请
							tv_withdrawal_amount_detail.setText("¥"+Float.parseFloat(dmoney)/100);
							tv_card_number_detail.setText(dcardno);
							tv_name_detail.setText(dcardname);
							tv_withdraw_detail_state.setText("提现申请已提交，动网客服将尽快为您处理");
						}else if("1".equals(dstatus)){
							//提现成功
							tv_withdrawal_amount_detail.setText("¥"+Float.parseFloat(dmoney)/100);
							tv_card_number_detail.setText(dcardno);
							tv_name_detail.setText(dcardname);
							tv_withdraw_detail_state.setText("提现成功，提现金额将在3-5个工作日内打入您提供的账户");
						}else if("2".equals(dstatus)){
							// For a failed withdrawal only the status text is set; the amount,
							// card and name fields stay empty.
							tv_withdraw_detail_state.setText("提现失败");
							Toast.makeText(WithdrawDetailsActivity.this, "提现失败", Toast.LENGTH_SHORT).show();
						}
					}
				}else{
					Toast.makeText(WithdrawDetailsActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
				}
			}
		};
	}

	@Override
	protected void init() {
		tv_withdrawal_amount_detail = (TextView) findViewById(R.id.tv_withdrawal_amount_detail);
		tv_card_number_detail = (TextView) findViewById(R.id.tv_card_number_detail);
		tv_name_detail = (TextView) findViewById(R.id.tv_name_detail);
		tv_withdrawal_head_back_details = (TextView) findViewById(R.id.tv_withdraw_detail_back);
		tv_withdraw_detail_state = (TextView) findViewById(R.id.tv_withdraw_detail_state);
		tv_withdrawal_details_scall = (TextView) findViewById(R.id.tv_withdrawal_details_scall);
		// Fires the request with the `RequestVo` and callback prepared earlier; both must be set
		// before this line runs.
		getDataForServer(withRequestVo, withDataCallback);
	}

	@Override
	protected void initListener() {
		tv_withdrawal_head_back_details.setOnClickListener(this);
		tv_withdrawal_details_scall.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_withdraw_detail_back:
			WithdrawDetailsActivity.this.finish();
			break;
		case R.id.tv_withdrawal_details_scall:
			DialogUtils.callPhoneDialog(this, "4000000000");
			break;
		default:
			break;
		}

	}

}
