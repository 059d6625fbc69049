/*
 * Collects the fields of a new sports activity and submits them to the server. Venue, sport,
 * times, gender limit, fee type and description are kept in public static fields, so other screens
 * can fill them and earlier input survives reopening. CreateYueVenueActiity, for example, fills
 * the venue and sport fields. init and onResume copy the statics into the views, while the
 * radio-group listener and the description watcher copy user changes back. On register, the values
 * are checked in order and sent as one request; a status of "0" opens the success screen with the
 * venue and a month-day label cut from startTime.
 */
package com.android.dongsport.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.base.BaseActivity;
import com.android.dongsport.net.RequestVo;
import com.android.dongsport.parser.MapStatusAndIdParse;
import com.android.dongsport.utils.ActivityUtils;
import com.android.dongsport.utils.ConstantsDongSport;
import com.android.dongsport.utils.DialogUtils;
import com.android.dongsport.utils.ParamsMapUtils;

import java.util.Map;

/**
 * @text 创建活动界面
 * 
 */
public class CreateActivesActivity extends BaseActivity {
	private TextView tv_create_active_regist;// 注册
	private ImageView tv_myclose;// 关闭activity
	private TextView tv_create_active_sporttype;// 场馆名称和运动类型
	private RadioGroup rg_create_active_genderelect;// 性别限制选择
	private RadioGroup rg_create_active_feeselect;// 费用类型选择
	private EditText et_create_active_descdetail;// 活动介绍
	private TextView tv_create_active_data;// 开始日期
	private TextView tv_create_active_time;// 开始时间
	private TextView tv_create_active_timelongselect;// 结束时间选择

	/**
	 * These statics are shared across activities: after creating a venue, CreateYueVenueActiity
	 * writes venueId, venueName, sportType and sportName here.
	 */
	public static String venueId;// 场馆ID
	public static String sportType;// 运动类型
	/**
	 * startTime is read only by fixed character positions: 0-10 for the date view, 11-16 for the
	 * time view, 5-7 for the month and 8-10 for the day.
	 */
	public static String startTime;// 活动开始时间
	public static String endTime;// 活动结束时间
	/**
	 * Gender code: "2" maps to rb_girl, "1" to rb_men and "0" to rb_other; the default is "2".
	 */
	public static String sex = "2";// 性别限制
	/**
	 * Fee code: "0" maps to rb_aa, "1" to rb_my and "2" to rb_you; the default is "1".
	 */
	public static String feeType = "1";// 费类型的选择
	public static String venueName = "";// 场馆名称
	public static String sportName = "";// 运动名称
	public static String desc = "";// 活动填写的文本详细描述

	@Override
	public void onResume() {
		// Runs every time the screen comes back to the front, so venue and sport names written
		// into the statics by the venue screens while this one was paused show up.
		tv_create_active_sporttype.setText(venueName + "  " + sportName);
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_create_active_veneuselect:// 场馆的选择
			ActivityUtils.startActivity(this, MenuSearchActivity.class);
			break;
		case R.id.rl_create_active_timeselect:// 时间选择
			DialogUtils.showDialogData(this, itemsOnClick, tv_create_active_data, tv_create_active_time,
					tv_create_active_timelongselect);
			break;
		case R.id.rl_create_active_timelong:// 时长的选择
			// The duration picker is only offered once a start time is set.
			if (TextUtils.isEmpty(startTime)) {
				Toast.makeText(context, "请先选择活动开始时间", Toast.LENGTH_SHORT).show();
				return;
			}
			DialogUtils.showDialogDatalong(this, itemsOnClick, tv_create_active_timelongselect);
			break;
		case R.id.tv_create_active_regist:// 创建活动
			// Checks run in this order: venue and sport, start time, end time, description. Each
			// failure shows a toast and returns before any request is built.
			if (TextUtils.isEmpty(sportName) || TextUtils.isEmpty(venueName)) {
				Toast.makeText(context, "请先选择场馆和运动类型", Toast.LENGTH_SHORT).show();
				return;
			}
			if (TextUtils.isEmpty(startTime)) {
				Toast.makeText(context, "请选择活动开始时间", Toast.LENGTH_SHORT).show();
				return;
			}
			if (TextUtils.isEmpty(endTime)) {
				Toast.makeText(context, "请选择活动结束时间", Toast.LENGTH_SHORT).show();
				return;
			}
			// The description is checked from the live field text, trimmed, not from the static
			// desc.
			if (TextUtils.isEmpty((et_create_active_descdetail.getText().toString().trim()))) {
				Toast.makeText(context, "描述不能为空", Toast.LENGTH_SHORT).show();
				return;
			}
			// ParamsMapUtils.getYueCreat builds the body from the stored user id, venue, sport,
			// times, sex, fee type and trimmed description, followed by seven empty strings.
			// MapStatusAndIdParse turns the reply into a status/id map.
			RequestVo vo = new RequestVo("http://api.venue-app.example/v1/ysport/add" + ConstantsDongSport.SERVER_URL_add, context,
					ParamsMapUtils.getYueCreat(this, DongSportApp.getInstance().getSpUtil().getMyUserId(), venueId,
							sportType, startTime, endTime, sex, feeType, et_create_active_descdetail.getText()
									.toString().trim(), "", "", "", "", "", "", ""), new MapStatusAndIdParse());
			getDataForServer(vo, new DataCallback<Map<String, String>>() {

				@Override
				public void processData(Map<String, String> data) {
					// Only status "0" moves on; any other reply leaves the form as it is.
					// Integer.parseInt drops leading zeros, so a month substring "03" becomes 3
					// and the label begins 3月, followed by the day number and 日.
					if (data != null && data.get("status").equals("0")) {
						ActivityUtils.startActivityAndFinishForDataAndIdAndTimeAndVid(CreateActivesActivity.this,
								PublicSuccessActivity.class, venueName, venueId, Integer.parseInt(startTime
										.substring(5, 7))
										+ "月"
										+ Integer.parseInt(startTime.substring(8, 10))
										+ "日", data.get("id"));
					}
				}
			});
			break;
		case R.id.tv_create_active_close:
			close();
			break;
		}
	}

	/**
	 * 关闭界面的动画
	 */
	private void close() {
		// finish comes first, and the transition override then swaps in push_up_out as the exit
		// animation, with no enter animation.
		finish();
		overridePendingTransition(R.anim.no_anim, R.anim.push_up_out);
	}

	@Override
	protected void setMyContentView() {
		setContentView(R.layout.create_active_activity);
	}

	@Override
	protected void initRequestVo() {

	}

	@Override
	protected void initDataCallback() {

	}

	@Override
	protected void init() {
		tv_create_active_regist = (TextView) findViewById(R.id.tv_create_active_regist);
		tv_create_active_sporttype = (TextView) findViewById(R.id.tv_create_active_sporttype);

		rg_create_active_genderelect = (RadioGroup) findViewById(R.id.rg_create_active_genderelect);
		// The radio button is restored from the static gender code, so the previous choice
		// reappears when the screen is reopened.
		if (sex.equals("0")) {
			rg_create_active_genderelect.check(R.id.rb_other);
		} else if (sex.equals("1")) {
			rg_create_active_genderelect.check(R.id.rb_men);
		} else if (sex.equals("2")) {
			rg_create_active_genderelect.check(R.id.rb_girl);
		}
		rg_create_active_feeselect = (RadioGroup) findViewById(R.id.rg_create_active_feeselect);
		if (feeType.equals("0")) {
			rg_create_active_feeselect.check(R.id.rb_aa);
		} else if (feeType.equals("1")) {
			rg_create_active_feeselect.check(R.id.rb_my);
		} else if (feeType.equals("2")) {
			rg_create_active_feeselect.check(R.id.rb_you);
		}

		et_create_active_descdetail = (EditText) findViewById(R.id.et_create_active_descdetail);
		et_create_active_descdetail.setText(desc);
		tv_create_active_data = (TextView) findViewById(R.id.tv_create_active_data);
		tv_create_active_time = (TextView) findViewById(R.id.tv_create_active_time);
		// The date and time views are filled by substring only when startTime is non-empty.
		if (!TextUtils.isEmpty(startTime)) {
			tv_create_active_data.setText(startTime.substring(0, 10));
			tv_create_active_time.setText(startTime.substring(11, 16));
		}

		tv_create_active_timelongselect = (TextView) findViewById(R.id.tv_create_active_timelongselect);
		// endTime is shown exactly as stored.
		tv_create_active_timelongselect.setText(endTime);

	}

	@Override
	protected void initListener() {
		tv_create_active_regist.setOnClickListener(this);
		findViewById(R.id.rl_create_active_veneuselect).setOnClickListener(this);
		findViewById(R.id.rl_create_active_timeselect).setOnClickListener(this);
		findViewById(R.id.rl_create_active_timelong).setOnClickListener(this);
		rg_create_active_genderelect.setOnCheckedChangeListener(listener);
		rg_create_active_feeselect.setOnCheckedChangeListener(listener);
		findViewById(R.id.tv_create_active_close).setOnClickListener(this);
		et_create_active_descdetail.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// desc is only overwritten by non-empty trimmed text. Clearing the field therefore
				// keeps the last non-empty description, and init restores it the next time the
				// screen opens.
				if (!TextUtils.isEmpty((et_create_active_descdetail.getText().toString().trim()))) {
					desc = et_create_active_descdetail.getText().toString().trim();
				}
			}
		});
	}

	/**
	 * @text 性别限制和费用类型的选择
	 */
	private RadioGroup.OnCheckedChangeListener listener = new RadioGroup.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// Both radio groups share this one listener. Their button ids differ, so the checked
			// id alone decides whether sex or feeType changes.
			switch (checkedId) {
			case R.id.rb_girl:
				sex = "2";
				break;
			case R.id.rb_men:
				sex = "1";
				break;
			case R.id.rb_other:
				sex = "0";
				break;
			case R.id.rb_aa:
				feeType = "0";
				break;
			case R.id.rb_my:
				feeType = "1";
				break;
			case R.id.rb_you:
				feeType = "2";
				break;
			}
		}
	};

	@Override
	public void onBackPressed() {
		close();
		super.onBackPressed();
	}

	/**
	 * 实现类，响应按钮点击事件
	 */
	private View.OnClickListener itemsOnClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Dismisses the dialog held in DialogUtils's static field, but only if it exists and
			// is showing.
			if (DialogUtils.dialog != null && DialogUtils.dialog.isShowing()) {
				DialogUtils.dialog.dismiss();
			}
			v.getId();
		}

	};

	@Override
	protected void onDestroy() {
		finish();
		super.onDestroy();
	}
}
