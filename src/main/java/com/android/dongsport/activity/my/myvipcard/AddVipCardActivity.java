/*
 * Lets the user register a membership card: a venue is passed in by the caller or picked in
 * VipCardVenueActivity, the card number, password and phone are typed in, and addVipCard checks
 * them and sends one signed GET request. venueId is shared state: init fills it from the launching
 * intent, or onActivityResult fills it from the picker, and the request sends it as vid. On a
 * server code of "0" the activity returns RESULT_OK and closes, so the caller can refresh its
 * list.
 */
package com.android.dongsport.activity.my.myvipcard;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.base.BaseActivity;
import com.android.dongsport.utils.ActivityUtils;
import com.android.dongsport.utils.ConstantsDongSport;
import com.android.dongsport.utils.EncryptUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.utils.L;

import java.net.URLEncoder;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加会员卡
 */
public class AddVipCardActivity extends BaseActivity {

	private TextView vipCardVName;
	private EditText vipCardNo,vipCardPsd;
	private EditText vipCardPhone;
	private RelativeLayout vipCardVenue;
	/**
	 * Updated only when a venue comes back from the picker; submission reads the label's text, not
	 * this field.
	 */
	private String venueName="";
	/**
	 * Stays empty until a venue is passed in or picked; while empty, the request sends a blank
	 * vid.
	 */
	private String venueId="";
	/**
	 * Used both as the request code that opens the venue picker and as the result code
	 * onActivityResult expects back from it.
	 */
	private static final int RESULT=1;
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a result code of exactly 1 that comes with data is accepted, so a cancelled pick
		// leaves the earlier venue in place.
		if(resultCode==RESULT && data!=null){
			venueName=data.getStringExtra("VenueName");
			vipCardVName.setText(venueName);	
			venueId=data.getStringExtra("VenueId");
		}
	}
	
	@Override
	protected void setMyContentView() {
		setContentView(R.layout.activity_add_vip_card);
	}
	
	@Override
	protected void init() {
		vipCardVenue = (RelativeLayout)findViewById(R.id.rl_vip_card_venue);
		vipCardVName = (TextView)findViewById(R.id.tv_add_vipcard_venuename);
		vipCardNo = (EditText)findViewById(R.id.et_add_vipcard_NO);
		vipCardPsd =(EditText)findViewById(R.id.et_add_vipcard_psd);
		vipCardPhone = (EditText)findViewById(R.id.et_add_vipcard_phone);
		try{
			// When the activity starts with no extras, getExtras() returns null and the exception
			// thrown here is caught below, leaving the venue unset so the user must pick one.
			if(this.getIntent().getExtras().getString("venueName") != null){
				vipCardVName.setText(this.getIntent().getExtras()
						.getString("venueName"));
				venueId=this.getIntent().getExtras().getString("vId");
			}
		}catch(Exception err){
            L.i("getPackageInfo err = " + err.getMessage());
		}
	}
	
	@Override
	protected void initListener() {
		vipCardVenue.setOnClickListener(this);
		findViewById(R.id.tv_add_vipcard_back).setOnClickListener(this);
		findViewById(R.id.tv_add_vipcard_submit).setOnClickListener(this);
	}
	
	@Override
	protected void initRequestVo() {
	}
	
	@Override
	protected void initDataCallback() {
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// A venue passed in as an extra stays fixed, because the picker opens only when the intent
		// has no venueName.
		case R.id.rl_vip_card_venue:
			//进入到选择场馆入口
			if(!this.getIntent().hasExtra("venueName"))
				ActivityUtils.startActivityForResult(this, VipCardVenueActivity.class, RESULT);
			break;
		case R.id.tv_add_vipcard_back:
			finish();
			break;
		case R.id.tv_add_vipcard_submit:
			addVipCard(vipCardVName.getText().toString(), vipCardNo.getText().toString(),vipCardPsd.getText().toString(), vipCardPhone.getText().toString());
			break;
		}
	}

	/**
	 * 添加会员卡信息
	 */
	private void addVipCard(String vName, String vNumber, String vPsd, String vPhone){
        try{
            // Checks run in order and stop at the first failure: venue name, card number, phone
            // present, then phone length. The password may be left empty.
            if(TextUtils.isEmpty(vName)){
                Toast.makeText(AddVipCardActivity.this, "场馆名不能为空", Toast.LENGTH_SHORT).show();
                return;
            }if(TextUtils.isEmpty(vNumber)){
                Toast.makeText(AddVipCardActivity.this, "会员卡号不能为空", Toast.LENGTH_SHORT).show();
                return;
            } if(TextUtils.isEmpty(vPhone)){
                Toast.makeText(AddVipCardActivity.this, "手机号不能为空", Toast.LENGTH_SHORT).show();
                return;
            } if(vPhone.length()!=11){
                Toast.makeText(AddVipCardActivity.this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                return;
            }
            // Only the four app constants go into the signature; the card fields are not part of
            // it.
            String sign = EncryptUtils.getSHA1(ConstantsDongSport.appId, ConstantsDongSport.appSecret, ConstantsDongSport.timestamp, ConstantsDongSport.nonce);
            // Text fields are URL-encoded as UTF-8, while uid and vid are appended as they are.
            String url = "https://api.sportsvenue.example/app/card/addOrUpdate?" + ConstantsDongSport.ADD_VIP_PARAMS + "&sign="+sign+"&vname="+URLEncoder.encode(vName, "UTF-8")+"&number="+URLEncoder.encode(vNumber, "UTF-8")+"&password="+URLEncoder.encode(vPsd, "UTF-8")
                    +"&mobile="+URLEncoder.encode(vPhone, "UTF-8")+"&uid="+DongSportApp.getInstance().getSpUtil().getMyUserId()+"&vid="+ venueId;

            new AsyncHttpClient().get(url, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    try {
                        JSONObject json = new JSONObject(new String(responseBody));
                        Toast.makeText(AddVipCardActivity.this, json.getString("msg"), Toast.LENGTH_SHORT).show();
                        // The server's message is shown whatever the outcome. Only code "0" sets
                        // RESULT_OK and closes; any other code keeps the form open for correction.
                        if ("0".equals(json.getString("code"))) {
                            setResult(RESULT_OK);
                            finish();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    Toast.makeText(AddVipCardActivity.this, "网络连接异常，请稍后再试", Toast.LENGTH_SHORT).show();
                }
            });
        }catch(Exception err){
            // Any exception while building or sending the request is only logged, so the user sees
            // no message.
            L.i("getPackageInfo err = " + err.getMessage());
        }
	}
}
