/*
 * Lets a logged-in user rate an item on four scales and write a comment, then posts it. On submit,
 * onClick checks the login and the content length, then builds a JSON object from the ratings, the
 * text and the type and data intent extras. It sends that object in the request url together with
 * the orderId extra, and the screen closes only when the server answers with status "0".
 */
package com.android.dongsport.activity.preorder.comment;

import android.text.TextUtils;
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

	private RatingBar rb_commentpublic_environmentScore;
	private RatingBar rb_commentpublic_trricScore;
	private RatingBar rb_commentpublic_conventScore;
	private RatingBar rb_commentpublic_serviceScore;
	private TextView tv_commentpubli_submit;
	private TextView et_commentpublic;
	private RequestVo vo;
	private ImageView im_compublicclose;

	@Override
	protected void setMyContentView() {
		setContentView(R.layout.comment_public_activity);
	}

	@Override
	protected void initRequestVo() {
	}

	@Override
	protected void initDataCallback() {

	}

	@Override
	protected void init() {
		rb_commentpublic_environmentScore = (RatingBar) findViewById(R.id.rb_commentpublic_environmentScore);
		rb_commentpublic_trricScore = (RatingBar) findViewById(R.id.rb_commentpublic_trricScore);
		rb_commentpublic_conventScore = (RatingBar) findViewById(R.id.rb_commentpublic_conventScore);
		rb_commentpublic_serviceScore = (RatingBar) findViewById(R.id.rb_commentpublic_serviceScore);
		tv_commentpubli_submit = (TextView) findViewById(R.id.tv_commentpubli_submit);
		et_commentpublic = (TextView) findViewById(R.id.et_commentpublic);
		im_compublicclose = (ImageView) findViewById(R.id.im_compublicclose);
	}

	@Override
	protected void initListener() {
		im_compublicclose.setOnClickListener(this);
		tv_commentpubli_submit.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.im_compublicclose:
			finish();
			break;
		case R.id.tv_commentpubli_submit:
			// A null or empty stored user id opens quick login, and nothing is sent.
			if (TextUtils.isEmpty(DongSportApp.getInstance().getSpUtil().getMyUserId())) {
				ActivityUtils.startActivityForData(this, QuickLoadActivity.class, "");
				return;
			}
			// Ratings are floats turned into text, so a rating of 3.5 is sent as "3.5".
			String environmentScore = rb_commentpublic_environmentScore
					.getRating() + "";
			String trricScore = rb_commentpublic_trricScore.getRating() + "";
			String conventScore = rb_commentpublic_conventScore.getRating()
					+ "";
			String serviceScore = rb_commentpublic_serviceScore.getRating()
					+ "";
			String content = et_commentpublic.getText().toString().trim();

			// Content is trimmed first; fewer than 10 remaining characters stops the submit with a
			// toast, so ten spaces count as empty.
			if (content == null || content.trim().length() < 10) {
				Toast.makeText(getApplicationContext(), "请填写评论内容,最少10个字符。",
						Toast.LENGTH_SHORT).show();
				return;
			}
			// 得到请求参数
			StringBuffer buffer = new StringBuffer();
			buffer.append("{");
			buffer.append("\"detailId\":" + "\""
					+ getIntent().getStringExtra("data") + "\"" + ",");
			buffer.append("\"userId\":"
					+ "\""
					+ DongSportApp.getInstance().getSpUtil().getMyUserId()
					+ "\"" + ",");
			// Only the comment text goes through JSONObject.quote, which escapes quotes and
			// backslashes; the other values are placed between quotes as they are.
			buffer.append("\"content\":" + JSONObject.quote(content) + ",");
			buffer.append("\"type\":" + "\""
					+ getIntent().getStringExtra("type") + "\"" + ",");
			buffer.append("\"serviceScore\":" + "\"" + serviceScore + "\""
					+ ",");
			// The rb_commentpublic_conventScore rating is sent under easyScore, and the trric
			// rating under trafficScore.
			buffer.append("\"easyScore\":" + "\"" + conventScore + "\"" + ",");
			buffer.append("\"environmentScore\":" + "\"" + environmentScore + "\""
					+ ",");
			buffer.append("\"trafficScore\":" + "\"" + trricScore + "\"");
			buffer.append("}");
			String host = "http://www.sportapp.example/api/order/add/comment.jsp";
			// The JSON travels in the query string after the shared server suffix, encoded by
			// NetUtil, with orderId appended as its own parameter; the request map is null.
			String params = ConstantsDongSport.SERVER_URL_add
					+ NetUtil.encodeJsonParam(buffer.toString()) + "&orderId="
					+ getIntent().getStringExtra("orderId");
			vo = new RequestVo(host + params, context, null, new MapParse());
			getDataForServer(vo, new DataCallback<HashMap<String, String>>() {

				@Override
				public void processData(HashMap<String, String> paramObject) {
					if (paramObject != null) {
						// Status "0" means success and closes the form. Any other status shows a
						// failure toast and keeps the form open, and a null response shows
						// nothing.
						if ("0".equals(paramObject.get("status"))) {// 评论完成
							Toast.makeText(context, "评论正确",
									Toast.LENGTH_SHORT).show();
							finish();
						} else {
							Toast.makeText(context, "评论失败",
									Toast.LENGTH_SHORT).show();
						}
					}
				}
			});
			break;
		}
	}

}
