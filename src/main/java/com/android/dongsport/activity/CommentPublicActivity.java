/*
 * Collects four star ratings and a text comment, checks that a user id is stored and that the text
 * has at least 10 characters, then sends everything as one JSON string inside the request URL. The
 * detail id, type and order id come from the "data", "type" and "orderId" extras. A response
 * status of "0" shows a success toast and closes the screen; any other status shows a failure
 * toast.
 */
package com.android.dongsport.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.activity.loginandregist.QuickLoadActivity;
import com.android.dongsport.base.BaseActivity;
import com.android.dongsport.net.RequestVo;
import com.android.dongsport.parser.MapParse;
import com.android.dongsport.utils.ActivityUtils;
import com.android.dongsport.utils.ConstantsDongSport;
import com.android.dongsport.utils.NetUtil;

import org.json.JSONObject;

import java.util.HashMap;

public class CommentPublicActivity extends BaseActivity {

	private ImageView im_compublicclose;// 关闭
	private RatingBar rb_commentpublic_trricScore;// 交通得分
	private RatingBar rb_commentpublic_conventScore;// 便利性得分
	private RatingBar rb_commentpublic_environmentScore;// 环境得分
	private RatingBar rb_commentpublic_serviceScore;// 服务得分
	private TextView tv_commentpubli_submit;// 提交评论
	private TextView et_commentpublic;// 评论内容
	private RequestVo vo;
	private String id;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.im_compublicclose:
			finish();
			break;
		case R.id.tv_commentpubli_submit:
			// Only a null user id counts as logged out here; an empty id gets through.
			if (DongSportApp.getInstance().getSpUtil().getMyUserId() == null) {
				ActivityUtils.startActivityForData(this,
						QuickLoadActivity.class, "");
				return;
			}
			// Each score is the rating's float turned into text, such as "4.0" for four stars; the
			// JSON keys follow these variable names, paired with the rating bars as written here.
			String priceScore = ""
					+ this.rb_commentpublic_environmentScore.getRating();// 价格得分
			String easyScore = ""
					+ this.rb_commentpublic_trricScore.getRating();// 方便程度评分
			String environmentScore = ""
					+ this.rb_commentpublic_conventScore.getRating();// 环境评分
			String trafficScore = ""
					+ this.rb_commentpublic_serviceScore.getRating();// 交通评分
			String content = this.et_commentpublic.getText().toString().trim();
			// Length is counted after trimming, so "  too short  " (9 characters) is rejected,
			// while a 10-character text passes.
			if (content == null || content.trim().length() < 10) {
				Toast.makeText(getApplicationContext(), "请填写评论内容,最少10个字符。",
						Toast.LENGTH_SHORT).show();
				return;
			}
			// 评论内容需转义后才能放入 JSON
			String json = "{\"detailId\":\""+getIntent().getStringExtra("data")+"\",\"userId\":\"" + DongSportApp.getInstance()
					.getSpUtil().getMyUserId() + "\",\"content\":" + JSONObject.quote(content)
					+ ",\"type\":\"" + getIntent().getStringExtra("type") + "\"" + ",\"priceScore\":\""
					+ priceScore + "\",\"easyScore\":\"" + easyScore
					+ "\",\"environmentScore\":\"" + environmentScore
					+ "\",\"trafficScore\":\"" + trafficScore
					+ "\"}";
			// The JSON is URL-encoded by NetUtil and appended after SERVER_URL_add, with orderId
			// added as its own parameter; no request map is passed.
			vo = new RequestVo("http://www.teamplay.example/api/order/add/comment.jsp"
					+ ConstantsDongSport.SERVER_URL_add
					+ NetUtil.encodeJsonParam(json) + "&orderId="
					+ getIntent().getStringExtra("orderId"), context,
					null, new MapParse());
			getDataForServer(vo, new DataCallback<HashMap<String, String>>() {

				@Override
				public void processData(HashMap<String, String> paramObject) {
					// A null response is ignored without any message.
					if (paramObject == null) {
						return;
					}
					// Success is the string "0" in the status field.
					if (paramObject.get("status").equals("0")) {
						Toast.makeText(context, "评论正确", Toast.LENGTH_SHORT)
								.show();
						finish();
					} else {
						Toast.makeText(context, "评论失败", Toast.LENGTH_SHORT)
								.show();
					}
				}
			});
			break;

		}

	}

	@Override
	protected void setMyContentView() {
		setContentView(R.layout.comment_public_activity);
	}

	/**
	 * Nothing is fetched when the screen opens; the only request is built on submit.
	 */
	@Override
	protected void initRequestVo() {

	}

	@Override
	protected void initDataCallback() {

	}

	@Override
	protected void init() {
		rb_commentpublic_environmentScore = (RatingBar) findViewById(R.id.rb_commentpublic_environmentScore);// 环境得分
		rb_commentpublic_trricScore = (RatingBar) findViewById(R.id.rb_commentpublic_trricScore);// 交通得分
		rb_commentpublic_conventScore = (RatingBar) findViewById(R.id.rb_commentpublic_conventScore);// 便利性得分
		rb_commentpublic_serviceScore = (RatingBar) findViewById(R.id.rb_commentpublic_serviceScore);// 服务得分
		tv_commentpubli_submit = (TextView) findViewById(R.id.tv_commentpubli_submit);// 提交
		et_commentpublic = (TextView) findViewById(R.id.et_commentpublic);// 评论内容
		im_compublicclose = (ImageView) findViewById(R.id.im_compublicclose);
		id = this.getIntent().getExtras().getString("data");

	}

	@Override
	protected void initListener() {
		im_compublicclose.setOnClickListener(this);
		tv_commentpubli_submit.setOnClickListener(this);
	}

}
