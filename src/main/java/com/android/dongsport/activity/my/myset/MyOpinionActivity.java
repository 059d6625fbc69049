/*
 * Collects feedback text and an optional contact number and posts them to the server. onClick
 * validates the inputs and builds a RequestVo with a MapParse parser. It hands that RequestVo to
 * getDataForServer together with dataCallback, which initDataCallback must already have created.
 * processData then reports success and closes the screen, or shows an error toast.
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

public class MyOpinionActivity extends BaseActivity{
	
	private static final String TAG = "MyOpinionActivity";

	/**
	 * 请求对象
	 */
	private RequestVo requestVo;

	/**
	 *返回数据
	 */
	private DataCallback<HashMap<String, String>> dataCallback;
	
	/**
	 * 版块标题
	 */
	private TextView tv_title;
	
	/**
	 * 服务热线
	 */
	private TextView headService;
	
	/**
	 * 返回关闭
	 */
	private ImageView tv_myclose;
	/**
	 * 输入内容
	 */
	private EditText et_myopinion_content;
	/**
	 * 手机号
	 */
	private EditText et_myopinion_tel;

	/**
	 * 提交
	 */
	private TextView tv_myopinion_submit,servicePhone;
	
	/**
	 * 联系手机号码
	 */
	private String phone;


	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_myclose:// 返回
			this.finish();
			break;
		case R.id.tv_myset_head_service:// 服务热线
			Intent intent = new Intent(Intent.ACTION_CALL);
			intent.setData(Uri.parse("tel:" + "4005550199"));
			startActivity(intent);
			break;
		case R.id.bt_myopinion_send:// 发送
			String text = et_myopinion_content.getText().toString();
			phone=et_myopinion_tel.getText().toString();
			// An entered number must be exactly 11 characters or submission stops with a toast; an
			// empty field falls back to the phone stored through getSpUtil().
			if(phone.length() >0)
			{
				if(phone.length() != 11)
				{
					Toast.makeText(context, "请输入正确格式手机号", Toast.LENGTH_SHORT).show();
					break;
				}				
			}else
			{
				phone=DongSportApp.getInstance().getSpUtil().getPhone();
			}
			// Whitespace-only content counts as empty, so for example "   " is rejected before any
			// request is built.
			if(text == null || text.trim().length() < 1){
				Toast.makeText(getApplicationContext(), "请填写意见反馈内容", Toast.LENGTH_SHORT).show();
				break;
			}
			String url = "https://apis.appsite.example/api/order/add/feed.jsp"
 					+ ConstantsDongSport.SERVER_URL_add;
 			HashMap<String,String> params = new HashMap<>();
 			// The whole payload is one JSON string under the "param" key. JSONObject.quote escapes
 			// quotes and backslashes in the text and phone, so input like a"b stays a valid JSON
 			// string. uid is written between quotes as it stands.
 			params.put("param", "{\"userId\":\""+uid+"\",\"content\":"+JSONObject.quote(text)+",\"mobile\":"+JSONObject.quote(phone)+"}");
 			requestVo = new RequestVo(url, getApplicationContext(),
 					params, new MapParse());
 			requestVo.setType("post");
 			getDataForServer(requestVo, dataCallback);
			break;				 				
		default:
			break;
		}
	}

	protected void setMyContentView() {
		this.setContentView(R.layout.myopinion_activity);		
	}


	@Override
	protected void initDataCallback() {
		dataCallback = new DataCallback<HashMap<String, String>>() {
			@Override
			public void processData(HashMap<String, String> data) {
				// Success here means status "0"; a null map or any other status gives the generic
				// error toast and keeps the screen open.
				if (data != null && "0".equals(data.get("status"))) {
					Toast.makeText(MyOpinionActivity.this.context, "提交成功！",
							Toast.LENGTH_SHORT).show();
					MyOpinionActivity.this.finish();
				} else {

					Toast.makeText(MyOpinionActivity.this.context, "系统异常，请稍后再试。",
							Toast.LENGTH_SHORT).show();
				}
			}
		};	
	}

	@Override
	protected void init() {
		tv_title=(TextView) findViewById(R.id.tv_title);
		tv_title.setText("意见反馈");
		// headService and servicePhone refer to the same view, looked up twice; it is made visible
		// here and handles the hotline tap.
		headService=(TextView) findViewById(R.id.tv_myset_head_service);
		headService.setVisibility(View.VISIBLE);
		tv_myclose=(ImageView) findViewById(R.id.tv_myclose);
		et_myopinion_content=(EditText) findViewById(R.id.et_myopinion_content);
		tv_myopinion_submit=(TextView) findViewById(R.id.bt_myopinion_send);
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

}
