/*
 * Lets the user write a post and send it to one circle. The target circle comes either from the
 * launching intent (gid, circleName) or from IssueToCircleActivity via onActivityResult, and is
 * held in circleId and circleName. Sending checks the text and the circle, posts the text in the
 * body with the user and circle ids in the URL, and issueCallback closes the screen with result
 * 4161 on success.
 */
package com.android.dongsport.activity.sportcircle;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.base.BaseActivity;
import com.android.dongsport.net.RequestVo;
import com.android.dongsport.parser.MapStatusAndIdParse;
import com.android.dongsport.utils.ActivityUtils;
import com.android.dongsport.utils.ConstantsDongSport;

import java.util.HashMap;
import java.util.Map;

/**
 * 发布动态：写内容，选择要发布到的圈子（IssueToCircleActivity 返回 17，带 circleId、circleName），
 * 发布成功后返回 4161。从圈子页进入时带 gid、circleName，圈子已选好。
 */
public class IssueDynamicActivity extends BaseActivity {
	private EditText content;
	private TextView circle;
	private String circleId;
	private String circleName;
	private DataCallback<Map<String, String>> issueCallback;

	@Override
	protected void setMyContentView() {
		setContentView(R.layout.activity_issue_dynamic);
	}

	@Override
	protected void initRequestVo() {
		// Extras are absent when the screen is opened without a circle; circleId then stays null
		// until one is picked, and send refuses to post.
		if (getIntent().getExtras() != null) {
			circleId = getIntent().getExtras().getString("gid");
			circleName = getIntent().getExtras().getString("circleName");
		}
	}

	@Override
	protected void initDataCallback() {
		issueCallback = new DataCallback<Map<String, String>>() {

			@Override
			public void processData(Map<String, String> paramObject) {
				// Status "0" means posted; any other status shows the server's msg and keeps the
				// screen open for another try, and a null result does nothing.
				if (paramObject != null && "0".equals(paramObject.get("status"))) {
					Toast.makeText(context, "发布成功", Toast.LENGTH_SHORT).show();
					setResult(4161);
					finish();
				} else if (paramObject != null) {
					Toast.makeText(context, paramObject.get("msg"), Toast.LENGTH_SHORT).show();
				}
			}
		};
	}

	@Override
	protected void init() {
		content = (EditText) findViewById(R.id.et_issue_dynamic_content);
		circle = (TextView) findViewById(R.id.tv_issue_dynamic_circle);
		if (!TextUtils.isEmpty(circleName)) {
			circle.setText(circleName);
		}
	}

	@Override
	protected void initListener() {
		findViewById(R.id.tv_issue_dynamic_back).setOnClickListener(this);
		findViewById(R.id.tv_issue_dynamic_send).setOnClickListener(this);
		findViewById(R.id.ll_issue_dynamic_circle).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_issue_dynamic_back:
			finish();
			break;
		case R.id.ll_issue_dynamic_circle:
			// onActivityResult accepts the answer only when both the request code and the result
			// code are 17.
			ActivityUtils.startActivityForResult(this, IssueToCircleActivity.class, 17);
			break;
		case R.id.tv_issue_dynamic_send:
			String text = content.getText().toString().trim();
			// Text is checked before the circle, so an empty post with no circle reports the
			// missing text first; whitespace alone counts as empty because of the trim.
			if (TextUtils.isEmpty(text)) {
				Toast.makeText(context, "请输入动态内容", Toast.LENGTH_SHORT).show();
				return;
			}
			if (TextUtils.isEmpty(circleId)) {
				Toast.makeText(context, "请选择要发布的圈子", Toast.LENGTH_SHORT).show();
				return;
			}
			// Only the content travels in the body; uid and groupId are in the URL.
			Map<String, String> map = new HashMap<String, String>();
			map.put("content", text);
			RequestVo issueVo = new RequestVo("http://api.circle.example/v1/groupNews/add"
					+ ConstantsDongSport.SERVER_URL_add + "&uid="
					+ DongSportApp.getInstance().getSpUtil().getMyUserId()
					+ "&groupId=" + circleId, context, map, new MapStatusAndIdParse());
			// Marked "post" for getDataForServer, so the map is sent with the request.
			issueVo.setType("post");
			getDataForServer(issueVo, issueCallback);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled picker, or one that returns no data, leaves the current circle as it was.
		if (requestCode == 17 && resultCode == 17 && data != null) {
			circleId = data.getStringExtra("circleId");
			circleName = data.getStringExtra("circleName");
			circle.setText(circleName);
		}
	}
}
