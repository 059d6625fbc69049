/*
 * Collects a feedback message and an optional mobile number, checks them, and posts them as one
 * JSON string under the "param" key. The screen closes only when the server reply carries status
 * "0". The request depends on the callback that initDataCallback assigns. The header service view
 * starts a phone call, and the close icon finishes the screen.
 */
package com.android.dongsport.activity.my.myset;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.base.BaseActivity;
import com.android.dongsport.net.RequestVo;
import com.android.dongsport.parser.MapParse;
import com.android.dongsport.utils.ConstantsDongSport;

import org.json.JSONObject;

import java.util.HashMap;

/**
 *意见返回
 */
public class MyReportActivity extends BaseActivity {

	private ImageView tv_myclose;
	private TextView tv_title;
	private TextView tv_myopinion_submit;
	private EditText et_myopinion_content;
	private EditText et_myopinion_tel;
	private String phone;
	private TextView headService;
	private TextView servicePhone;
	
	private RequestVo requestVo;
	/**
	 * Built once in initDataCallback and passed to each submit request; it receives the reply that
	 * MapParse turns into a map.
	 */
	private DataCallback<HashMap<String, String>> dataCallback;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_myopinion_send:
			String content=et_myopinion_content.getText().toString();
			phone=et_myopinion_tel.getText().toString();
			// A non-empty number must be exactly 11 characters: "1380013800" (10) shows a toast
			// and nothing is sent. An empty field falls back to the phone stored in preferences.
			// Only the length is checked, not the digits.
			if (phone.length()>0) {
				if (phone.length() != 11) {
					Toast.makeText(context, "请输入正确格式手机号", Toast.LENGTH_SHORT).show();
					return;
				}
			}else{
				phone=DongSportApp.getInstance().getSpUtil().getPhone();
			}
			// Content made only of whitespace counts as empty, so the request is never built.
			if(content==null||content.trim().length()<1){
				Toast.makeText(getApplicationContext(), "请填写意见反馈内容", Toast.LENGTH_SHORT).show();
				return;
			}
			// The endpoint is this fixed address followed by ConstantsDongSport.SERVER_URL_add.
			String Url="https://apis.service.example/api/order/add/feed.jsp"+ConstantsDongSport.SERVER_URL_add;
			HashMap<String, String> params=new HashMap<String, String>();
			// 用户输入需转义后再拼入 JSON
			params.put("param", "{\"userId\":\""+uid+"\",\"content\":"+JSONObject.quote(content)+",\"mobile\":"+JSONObject.quote(phone)+"}");
			// MapParse turns the reply into the HashMap that processData reads; the type is set to
			// "post" before the request is sent.
			requestVo=new RequestVo(Url, getApplicationContext(), params,new MapParse());
			requestVo.setType("post");
			getDataForServer(requestVo, dataCallback);
		
			break;
		case R.id.tv_myclose:
			finish();
			break;
		case R.id.tv_myset_head_service:
			// ACTION_CALL places the call directly rather than opening the dialer, so the app
			// needs the CALL_PHONE permission.
			Intent intent = new Intent(Intent.ACTION_CALL);
			Uri data = Uri.parse("tel:4000000000");
			intent.setData(data);
			startActivity(intent);
			break;
		}
	}

	@Override
	protected void setMyContentView() {
		setContentView(R.layout.activity_my_report);
	}

	@Override
	protected void init() {
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("意见反馈");
		headService=(TextView) findViewById(R.id.tv_myset_head_service);
		headService.setVisibility(View.VISIBLE);
		tv_myclose = (ImageView) findViewById(R.id.tv_myclose);
		et_myopinion_content=(EditText) findViewById(R.id.et_myopinion_content);
		tv_myopinion_submit=(TextView) findViewById(R.id.bt_myopinion_send);
		// Bound to the same view id as headService, so the listener set in initListener makes that
		// header text start the call.
		servicePhone=(TextView) findViewById(R.id.tv_myset_head_service);
		et_myopinion_tel=(EditText) findViewById(R.id.et_myopinion_tel);
	}

	@Override
	protected void initListener() {
		tv_myclose.setOnClickListener(this);
		tv_myopinion_submit.setOnClickListener(this);
		servicePhone.setOnClickListener(this);
	}

	@Override
	protected void initRequestVo() {
		
	}

	@Override
	protected void initDataCallback() {
		dataCallback=new DataCallback<HashMap<String, String>>() {

			@Override
			public void processData(HashMap<String, String> data) {
				// A null map or any status other than the string "0" (for example "1") shows the
				// error toast and leaves the form open so the user can retry.
				if (data!=null&&"0".equals(data.get("status"))) {
					Toast.makeText(context, "提交成功！", Toast.LENGTH_SHORT).show();
					finish();
				}else{
					Toast.makeText(context, "系统异常，请稍后再试。", Toast.LENGTH_SHORT).show();
				}
			}
		};
		
	}

}
