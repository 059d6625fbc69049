/*
 * Lets the user change a saved membership card. The card arrives as a serialized VipCardList, init
 * copies its venue, number, password and phone into the form, and saveVipInfo sends the edited
 * values in one signed GET request. vipInfo is shared state: onActivityResult writes a newly
 * picked venue id into it, and saveVipInfo reads its vid and id back out. On server code "0" the
 * activity returns RESULT_OK and closes.
 */
package com.android.dongsport.activity.my.myvipcard;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dongsport.R;
import com.android.dongsport.base.BaseActivity;
import com.android.dongsport.domain.my.vipcard.VipCardList;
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
 * 编辑会员卡
 */
public class EditVipCardActivity extends BaseActivity {

	private TextView editBack,submit;
	/**
	 * Must be present under the "mDataList" extra, because init uses it without a null check.
	 */
	private VipCardList vipInfo;
	private TextView venueName;
	private EditText vipCardNum,vipCardPsd;
	private EditText vipCardPhone;
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The picked venue's name is shown and its id is sent as the request's vid.
		if(resultCode==1 && data!=null){
			String name=data.getStringExtra("VenueName");
			venueName.setText(name);	
			// The picker's VenueId must be a numeric string, because it is parsed into an int.
			// Only the label and the vid change; the request takes the venue name from the label.
			vipInfo.setCVid(Integer.parseInt(data.getStringExtra("VenueId")));
		}
	}
	
	@Override
	protected void setMyContentView() {
		setContentView(R.layout.activity_edit_vip_card);
	}

	@Override
	protected void init() {
		editBack = (TextView)findViewById(R.id.tv_edit_vipcard_back);
		submit = (TextView)findViewById(R.id.tv_edit_vipcard_submit);
		vipInfo =(VipCardList)this.getIntent().getExtras().getSerializable("mDataList");
		venueName = (TextView)findViewById(R.id.tv_edit_vipcard_venuename);
		venueName.setText(vipInfo.getCVname());
		vipCardNum = (EditText)findViewById(R.id.et_edit_vipcard_NO);
		// Concatenating with an empty string turns the card number into text, whatever its type.
		vipCardNum.setText(""+vipInfo.getCNumber());
		vipCardPsd =(EditText)findViewById(R.id.et_edit_vipcard_psd);
		vipCardPsd.setText(vipInfo.getCPassword());
		vipCardPhone = (EditText)findViewById(R.id.et_edit_vipcard_phone);
		vipCardPhone.setText(vipInfo.getCMobile());
	}

	@Override
	protected void initListener() {
		editBack.setOnClickListener(this);
		submit.setOnClickListener(this);
		findViewById(R.id.rl_editvip_vname_layout).setOnClickListener(this);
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
		case R.id.tv_edit_vipcard_back:
			finish();
			break;
		case R.id.tv_edit_vipcard_submit:
			saveVipInfo(venueName.getText().toString(),vipCardNum.getText().toString(),vipCardPsd.getText().toString(),vipCardPhone.getText().toString());
			break;
		case R.id.rl_editvip_vname_layout:
			// onActivityResult checks only the result code, which must be 1, and not this request
			// code.
			ActivityUtils.startActivityForResult(this, VipCardVenueActivity.class, 1);
			break;
		}
	}

	/**
	 * 保存会员修改后的信息
	 */
	private void saveVipInfo(String vName,String vNumber,String vPsd,String vPhone){
        try{
            // Same checks in the same order as adding a card, except that the phone only needs at
            // least 11 characters.
            if(TextUtils.isEmpty(vName)){
                Toast.makeText(EditVipCardActivity.this, "场馆名不能为空", Toast.LENGTH_SHORT).show();
                return;
            }if(TextUtils.isEmpty(vNumber)){
                Toast.makeText(EditVipCardActivity.this, "会员卡号不能为空", Toast.LENGTH_SHORT).show();
                return;
            } if(TextUtils.isEmpty(vPhone)){
                Toast.makeText(EditVipCardActivity.this, "手机号不能为空", Toast.LENGTH_SHORT).show();
                return;
            } if(vPhone.length()<11){
                Toast.makeText(EditVipCardActivity.this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                return;
            }
            String sign = EncryptUtils.getSHA1(ConstantsDongSport.appId, ConstantsDongSport.appSecret, ConstantsDongSport.timestamp, ConstantsDongSport.nonce);
            // Unlike the add request, this one carries the card's id and its stored or newly
            // picked vid, and it sends no uid.
            String url = "https://api.sportsvenue.example/app/card/addOrUpdate?" + ConstantsDongSport.ADD_VIP_PARAMS + "&sign="+sign+"&vname="+URLEncoder.encode(vName, "UTF-8")+"&number="+URLEncoder.encode(vNumber, "UTF-8")+"&password="+URLEncoder.encode(vPsd, "UTF-8")
                    +"&mobile="+URLEncoder.encode(vPhone, "UTF-8")+"&vid="+vipInfo.getCVid()+"&id="+vipInfo.getId();
            new AsyncHttpClient().get(url, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    try {
                        JSONObject json = new JSONObject(new String(responseBody));
                        Toast.makeText(EditVipCardActivity.this, json.getString("msg"), Toast.LENGTH_SHORT).show();
                        // The message is always shown; only code "0" returns RESULT_OK and closes
                        // the screen.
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
                    Toast.makeText(EditVipCardActivity.this, "网络连接异常，请稍后再试", Toast.LENGTH_SHORT).show();
                }
            });
        }catch(Exception err){
            // Any exception while building or sending the request is only logged, with no message
            // to the user.
            L.i("getPackageInfo err = " + err.getMessage());
        }
	}
}
