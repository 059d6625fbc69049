/*
 * Collects four search filters from radio groups as string codes and forwards them, with the sport
 * names from the previous screen, to YueNearSearchActivity. init checks a default button in each
 * group and initListener attaches this class as the change listener of all four groups.
 * onCheckedChanged maps each button id to a code in one of four fields, and the OK click copies
 * the fields into the intent extras.
 */
package com.android.dongsport.activity.yuesport.nearsearch;

import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.dongsport.R;
import com.android.dongsport.base.BaseActivity;

// 本类是 约附近中的 其他条件设置

public class YueNearOtherOptActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener{
	private String timeType = ""; // 为空表示全部， 0：上午、 1：下午
	
	private String tareaType = "2"; // 2：6~9点 3：9到18点
	// 4：18到22点 5:22点以后
	
	private String sex ="0";// 性别：0：男、 1：女 2 男女不限
	
	private String fee="";// 费用类型：0：AA 1：免费
	
	/**
	 * All four groups report to the one onCheckedChanged, which updates the matching field below.
	 */
	private RadioGroup rg_yueotheropt_fee;
	private RadioGroup rg_yueotheropt_sex;
	private RadioGroup rg_yueotheropt_timeinday;
	private RadioGroup rg_yueotheropt_time;
	
	@Override
	protected void setMyContentView() {
		setContentView(R.layout.yueotheropt_activity);
	}

	@Override
	protected void init() {
		((TextView) findViewById(R.id.tv_no_right_title)).setText("选择其他条件");
		
		rg_yueotheropt_time = (RadioGroup) findViewById(R.id.rg_yueotheropt_time);
		// Each default button chosen here maps to the value its field starts with.
		rg_yueotheropt_time.check(R.id.rb_yueotheropt_time1);
		rg_yueotheropt_timeinday = (RadioGroup) findViewById(R.id.rg_yueotheropt_timeinday);
		rg_yueotheropt_timeinday.check(R.id.rb_yueotheropt_timeinday1);
		rg_yueotheropt_sex = (RadioGroup) findViewById(R.id.rg_yueotheropt_sex);
		rg_yueotheropt_sex.check(R.id.rb_yueotheropt_sex1);
		rg_yueotheropt_fee = (RadioGroup) findViewById(R.id.rg_yueotheropt_fee);
		rg_yueotheropt_fee.check(R.id.rb_yueotheropt_fee1);
	
	}

	@Override
	protected void initListener() {
		findViewById(R.id.tv_no_right_myclose).setOnClickListener(this);
		findViewById(R.id.tv_yueotheropt_ok).setOnClickListener(this);
		
		rg_yueotheropt_time.setOnCheckedChangeListener(this);
		rg_yueotheropt_timeinday.setOnCheckedChangeListener(this);
		rg_yueotheropt_sex.setOnCheckedChangeListener(this);
		rg_yueotheropt_fee.setOnCheckedChangeListener(this);
	}

	@Override
	protected void initRequestVo() {
		
	}

	@Override
	protected void initDataCallback() {
	}

	@Override
	// OnCheckedChangeListener
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// The group argument is not used; this works because every button id is distinct across
		// the four groups, so checkedId alone picks the field to update.
		switch (checkedId) {
		case R.id.rb_yueotheropt_time1:
			timeType = "";
			break;
		case R.id.rb_yueotheropt_time2:
			timeType = "0";
			break;
		case R.id.rb_yueotheropt_time3:
			timeType = "1";
			break;
		case R.id.rb_yueotheropt_timeinday1:
			tareaType = "2";
			break;
		case R.id.rb_yueotheropt_timeinday2:
			tareaType = "3";
			break;
		case R.id.rb_yueotheropt_timeinday3:
			tareaType = "4";
			break;
		case R.id.rb_yueotheropt_timeinday4:
			tareaType = "5";
			break;
		case R.id.rb_yueotheropt_sex1:
			sex = "0";
			break;
		case R.id.rb_yueotheropt_sex2:
			sex = "1";
			break;
		case R.id.rb_yueotheropt_sex3:
			sex = "2";
			break;
		// Per the fee field's codes, the first button leaves it empty, the second sends "1" (free)
		// and the third "0" (AA).
		case R.id.rb_yueotheropt_fee1:
			fee = "";
			break;
		case R.id.rb_yueotheropt_fee2:
			fee = "1";
			break;
		case R.id.rb_yueotheropt_fee3:
			fee = "0";
			break;

		default:
			break;
		}
	}

	@Override
	// ClickListener
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_yueotheropt_ok:
			
			// The fields change only in onCheckedChanged, so a group whose listener never fired
			// sends its initial value, which matches its default button.
			Intent intent = new Intent(this, YueNearSearchActivity.class);
			// Forwards the comma-joined sport names received under "data"; getStringExtra gives
			// null if that extra is absent.
			intent.putExtra("sportType", getIntent().getStringExtra("data"));
			intent.putExtra("tareaType", tareaType);
			intent.putExtra("feeType", fee);
			intent.putExtra("sexType", sex);
			intent.putExtra("timeType", timeType);
			
			// Opens the search screen with request code 1025.
			startActivityForResult(intent, 1025);
			break;
			
		case R.id.tv_no_right_myclose://取消
			finish();
			break;
			
		default:
			break;
		}
	}

	

}
