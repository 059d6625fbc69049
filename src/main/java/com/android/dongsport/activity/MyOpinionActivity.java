/*
 * Feedback form that requires a phone number and at least 10 characters of content. The input is
 * sent as a JSON string in a "param" POST field, and the reply is parsed with MapParse. A reply
 * whose status is "0" shows a success toast and closes the screen. Any other reply leaves the form
 * open with an error toast.
 */
package com.android.dongsport.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dongsport.R;
import com.android.dongsport.base.BaseActivity;
import com.android.dongsport.net.RequestVo;
import com.android.dongsport.parser.MapParse;
import com.android.dongsport.utils.ConstantsDongSport;

import org.json.JSONObject;

import java.util.HashMap;

//意见反馈
public class MyOpinionActivity extends BaseActivity{

	private TextView tv_title,tv_myopinion_submit;
	private EditText et_myopinion_content ,et_myopinion_phone;

	private DataCallback<HashMap<String, String>> dataCallback;
	private RequestVo requestVo;

	private ImageView tv_myclose;

	@Override
	protected void setMyContentView() {
		setContentView(R.layout.myopinion_activity);
	}

	@Override
	protected void initRequestVo() {
	}

	@Override
	protected void initDataCallback() {
		dataCallback = new DataCallback<HashMap<String, String>>(){

			@Override
			public void processData(HashMap<String, String> data) {
				// Only a status of "0" counts as success; a null map or any other status shows the
				// error toast and keeps the form and its text.
				if(data!=null&&"0".equals(data.get("status"))){
					Toast.makeText(context, "提交成功！", Toast.LENGTH_SHORT).show();
					MyOpinionActivity.this.finish();
				}else{
					Toast.makeText(context, "系统异常，请稍后再试。", Toast.LENGTH_SHORT).show();
				}
			}
		};
	}

	@Override
	protected void init() {
		et_myopinion_phone=(EditText) findViewById(R.id.et_myopinion_phone);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("意见反馈");
		tv_myclose = (ImageView) findViewById(R.id.tv_myclose);
		et_myopinion_content =  (EditText) findViewById(R.id.et_myopinion_content);
		tv_myopinion_submit = (TextView) findViewById(R.id.tv_myopinion_submit);
	}

	@Override
	protected void initListener() {
		tv_myclose.setOnClickListener(this);
		tv_myopinion_submit.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_myopinion_submit:
			// The phone text is trimmed, so input made only of spaces counts as empty and stops
			// the submission.
			String phone=et_myopinion_phone.getText().toString().trim();
			if(phone==null||phone.length()==0){
				Toast.makeText(getApplicationContext(), "请先填写手机号", Toast.LENGTH_SHORT).show();
				return;
			}

			String content = et_myopinion_content.getText().toString();
			Toast.makeText(getApplicationContext(), content, Toast.LENGTH_SHORT).show();
			// The length check uses the trimmed text, so "  abc  " counts as 3 characters and is
			// rejected; the untrimmed content is what gets sent.
			if(content==null||content.trim().length()<10){
				Toast.makeText(getApplicationContext(), "请填写意见反馈内容,最少10个字符。", Toast.LENGTH_SHORT).show();
				return;
			}
			String url = "http://www.app.example/api/order/add/feed.jsp" + ConstantsDongSport.SERVER_URL_add;
			HashMap<String,String> map = new HashMap<String,String>();

			// user input is quoted so it cannot break out of the JSON string values
			map.put("param",  "{\"userId\":\"1\",\"content\":"+JSONObject.quote(content)+",\"mobile\":"+JSONObject.quote(phone)+"}");
			// The request is built fresh on each submit with the current text; setting its type to
			// "post" sends the map as a POST.
			requestVo = new RequestVo(url, getApplicationContext(), map, new MapParse());
			requestVo.setType("post");
			getDataForServer(requestVo, dataCallback);

			break;

		case R.id.tv_myclose:
			this.finish();
			break;

		default:
			break;
		}
	}

}
