/*
 * Edits the user's profile. init fills the form from a UserDetail passed in the intent; if there
 * is none, it makes a server request whose callback calls showUser. A head picture chosen from the
 * album arrives either at launch, through the dwFlag/dw extras, or as an activity result. It is
 * kept in logo, which showUser leaves alone once set. Hobbies come back from MySportSort as a list
 * and are shown joined with commas. Saving requires a nickname and posts every field. On status
 * "1" it stores the nick and logo locally, returns RESULT_OK and closes.
 */
package com.android.dongsport.activity.my.myselfinfo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.base.BaseActivity;
import com.android.dongsport.domain.my.UserDetail;
import com.android.dongsport.net.RequestVo;
import com.android.dongsport.parser.MapStatusParse;
import com.android.dongsport.parser.UserDetailParse;
import com.android.dongsport.utils.ActivityUtils;
import com.android.dongsport.utils.ConstantsDongSport;
import com.android.dongsport.utils.ImageLoadUtils;
import com.android.dongsport.utils.ParamsMapUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Map;

/**
 * 编辑个人资料: 头像 (从动网相册选), 昵称, 性别, 生日, 身高, 体重, 运动爱好 (MySportSort, 最多5项).
 * MyActivity 带 "userDetail" 打开 (返回后刷新); MyBitmagLookActivity 选好相册照片做头像时带 "dwFlag"=headIcon 和 "dw" 打开.
 */
public class MyInformationActivity extends BaseActivity {

	// AllPhotoActivity 选好头像的结果码, MySportSort 的结果码
	private static final int HEAD_ICON = 333333;
	/**
	 * onActivityResult tells results apart by resultCode, not requestCode, so these values must
	 * match the codes the child screens set.
	 */
	private static final int SPORT_SORT = 4;
	private ImageView iv_myinfo_head;
	private EditText et_myinfo_nick, et_myinfo_birthday, et_myinfo_height, et_myinfo_weight;
	private RadioButton rb_myinfo_boy, rb_myinfo_girl;
	private TextView tv_myinfo_hobby;
	/**
	 * URL of the current head picture. Empty means none has been chosen, which lets showUser apply
	 * the profile's logo. This value is what gets saved.
	 */
	private String logo = "";
	private RequestVo requestVo;
	private DataCallback<UserDetail> dataCallback;

	@Override
	protected void setMyContentView() {
		setContentView(R.layout.my_information_activity);
	}

	@Override
	protected void initRequestVo() {
		// The user id comes from stored preferences. The request is built here but only sent by
		// init when no userDetail extra is present.
		String requestUrl = "http://api.activity-app.example/v1/user/"
				+ DongSportApp.getInstance().getSpUtil().getMyUserId() + ConstantsDongSport.SERVER_URL_add;
		requestVo = new RequestVo(requestUrl, context, null, new UserDetailParse());
	}

	@Override
	protected void initDataCallback() {
		dataCallback = new DataCallback<UserDetail>() {
			@Override
			public void processData(UserDetail data) {
				if (data != null) {
					showUser(data);
				}
			}
		};
	}

	@Override
	protected void init() {
		iv_myinfo_head = (ImageView) findViewById(R.id.iv_myinfo_head);
		et_myinfo_nick = (EditText) findViewById(R.id.et_myinfo_nick);
		rb_myinfo_boy = (RadioButton) findViewById(R.id.rb_myinfo_boy);
		rb_myinfo_girl = (RadioButton) findViewById(R.id.rb_myinfo_girl);
		et_myinfo_birthday = (EditText) findViewById(R.id.et_myinfo_birthday);
		et_myinfo_height = (EditText) findViewById(R.id.et_myinfo_height);
		et_myinfo_weight = (EditText) findViewById(R.id.et_myinfo_weight);
		tv_myinfo_hobby = (TextView) findViewById(R.id.tv_myinfo_hobby);
		// 从相册选了头像
		if ("headIcon".equals(getIntent().getStringExtra("dwFlag"))) {
			setHeadIcon(getIntent().getStringExtra("dw"));
		}
		UserDetail userDetail = (UserDetail) getIntent().getSerializableExtra("userDetail");
		if (userDetail != null) {
			showUser(userDetail);
		} else {
			getDataForServer(requestVo, dataCallback);
		}
	}

	private void showUser(UserDetail data) {
		if (TextUtils.isEmpty(logo)) {
			setHeadIcon(data.getLogo());
		}
		et_myinfo_nick.setText(data.getNickName());
		// Sex codes: "1" is boy and "2" is girl. Any other value leaves both buttons unchecked,
		// and saving then sends "0".
		rb_myinfo_boy.setChecked("1".equals(data.getSex()));
		rb_myinfo_girl.setChecked("2".equals(data.getSex()));
		et_myinfo_birthday.setText(data.getBirthday());
		// A height or weight of "0" shows as an empty field, and so is saved as an empty string
		// unless edited.
		et_myinfo_height.setText("0".equals(data.getHeight()) ? "" : data.getHeight());
		et_myinfo_weight.setText("0".equals(data.getWeight()) ? "" : data.getWeight());
		tv_myinfo_hobby.setText(data.getHobby());
	}

	private void setHeadIcon(String url) {
		// A null URL becomes "", so the isEmpty check in showUser and the save request never see
		// null.
		logo = url == null ? "" : url;
		ImageLoader.getInstance().displayImage(logo, iv_myinfo_head, ImageLoadUtils.getDisplayNoRudioImageOptions(context));
	}

	@Override
	protected void initListener() {
		findViewById(R.id.tv_myinfo_back).setOnClickListener(this);
		findViewById(R.id.tv_myinfo_save).setOnClickListener(this);
		iv_myinfo_head.setOnClickListener(this);
		tv_myinfo_hobby.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_myinfo_back:
			finish();
			break;
		case R.id.iv_myinfo_head:
			Bundle bundle = new Bundle();
			bundle.putString("data", "headIcon");
			ActivityUtils.startActivityForResultAndExttras(this, AllPhotoActivity.class, bundle, HEAD_ICON);
			break;
		case R.id.tv_myinfo_hobby:
			ActivityUtils.startActivityForResult(this, MySportSort.class, SPORT_SORT);
			break;
		case R.id.tv_myinfo_save:
			saveInfo();
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == SPORT_SORT && data != null) {
			ArrayList<String> sports = data.getStringArrayListExtra("return");
			// For example, a returned list of running and tennis shows as "running,tennis", the
			// same text that saveInfo later sends.
			tv_myinfo_hobby.setText(TextUtils.join(",", sports));
		} else if (resultCode == HEAD_ICON && data != null) {
			setHeadIcon(data.getStringExtra("dw"));
		}
	}

	private void saveInfo() {
		final String nick = et_myinfo_nick.getText().toString().trim();
		if (TextUtils.isEmpty(nick)) {
			Toast.makeText(context, "昵称不能为空", Toast.LENGTH_SHORT).show();
			return;
		}
		// This maps the radio state back to the codes that showUser reads: "1", "2", or "0" when
		// neither is checked.
		String sex = rb_myinfo_boy.isChecked() ? "1" : rb_myinfo_girl.isChecked() ? "2" : "0";
		// Two fields go as empty strings. The hobby text is sent exactly as shown, without
		// trimming.
		RequestVo vo = new RequestVo("http://api.app-server.example/v1/user/update" + ConstantsDongSport.SERVER_URL_add, context,
				ParamsMapUtils.userUpdate(context, DongSportApp.getInstance().getSpUtil().getMyUserId(), nick, logo, sex, "",
						et_myinfo_birthday.getText().toString().trim(), et_myinfo_height.getText().toString().trim(),
						et_myinfo_weight.getText().toString().trim(), "", tv_myinfo_hobby.getText().toString()),
				new MapStatusParse());
		// nick is final so that this callback can store it. logo is read when the reply arrives.
		getDataForServer(vo, new DataCallback<Map<String, String>>() {
			@Override
			public void processData(Map<String, String> paramObject) {
				if (paramObject != null) {
					Toast.makeText(context, paramObject.get("msg"), Toast.LENGTH_SHORT).show();
					// msg is shown whatever the status. Only "1" updates the stored nick and head
					// picture and returns RESULT_OK so that the caller can refresh.
					if ("1".equals(paramObject.get("status"))) {
						DongSportApp.getInstance().getSpUtil().setNick(nick);
						DongSportApp.getInstance().getSpUtil().setHeadIcon(logo);
						setResult(RESULT_OK);
						finish();
					}
				}
			}
		});
	}
}
