/*
 * Collects filters for an activity search and returns them to the caller. The distance, sex, time
 * and fee choices come from four radio groups, the sport type comes from a dialog, and the area
 * comes from a picker. Pressing OK packs them into intent extras with result code 1025. init
 * checks each group's default button and sets the matching field before initListener attaches the
 * shared listener. initListener dereferences the group fields that init assigns, so init must run
 * first.
 */
package com.android.dongsport.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.base.BaseActivity;
import com.android.dongsport.utils.DialogUtils;

public class YueSearchActivity extends BaseActivity {
	
	private RadioGroup rg_yuesearch_near;
	/**
	 * Holds the label text itself, 不限 or 附近, rather than a code, and is sent unchanged as the near
	 * extra.
	 */
	private String near;
	/**
	 * Shared by all four radio groups. It tells them apart only by the checked button's ID, so
	 * every button ID across the groups must be distinct. An empty string means no filter on that
	 * field. For example, checking rb_yuesearch_sex1 sets sex to "1" and leaves the other three
	 * fields as they were.
	 */
	private RadioGroup.OnCheckedChangeListener listener=new RadioGroup.OnCheckedChangeListener() {
		
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			switch (checkedId) {
			case R.id.rb_yuesearch_near1:
				near="不限";
				break;
			case R.id.rb_yuesearch_near2:
				near="附近";
				break;
			case R.id.rb_yuesearch_sex0:
				sex="";
				break;
			case R.id.rb_yuesearch_sex1:
				sex="1";
				break;
			case R.id.rb_yuesearch_sex2:
				sex="2";
				break;
			case R.id.rb_yuesearch_time1:
				timeType="";
				break;
			case R.id.rb_yuesearch_time2:
				timeType="0";
				break;
			case R.id.rb_yuesearch_time3:
				timeType="1";
				break;
			case R.id.rb_yuesearch_fee1:
				feeType="";
				break;
			case R.id.rb_yuesearch_fee2:
				feeType="2";
				break;
			case R.id.rb_yuesearch_fee3:
				feeType="0";
				break;
			default:
				break;
			}
		}
	};
	
	
	/**
	 * Stays null until clickListener assigns it, because init never sets it. Pressing OK without
	 * opening the sport dialog therefore sends a null sportType extra.
	 */
	private String sportType;
	private String sex;
	private String timeType;
	private RadioGroup rg_yuesearch_sex;
	private RadioGroup rg_yuesearch_time;
	private RadioGroup rg_yuesearch_fee;
	private String feeType;
	/**
	 * The last dialog opened by either picker. clickListener dismisses it only for the 不限 choice.
	 */
	private Dialog dialog;
	private TextView tv_yuesearch_sporttypename;
	/**
	 * Static, so its value outlives this activity instance. init seeds it from the stored city ID
	 * on every launch.
	 */
	public static  String areaId;
	private TextView tv_yuesearch_areaselect;

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		
		//关闭
		case R.id.tv_yuesearch_close:
			
			YueSearchActivity.this.finish();
			
			break;
		//选择运动类型
		case R.id.rl_yuesearch_sporttype:
			
			// The returned dialog is kept so the sport-type listener can dismiss it later.
			dialog=DialogUtils.showSportType(YueSearchActivity.this, clickListener);
			
			break;
			
		case R.id.rl_yuesearch_areaselect:
			
			dialog=DialogUtils.showCityArea(this,tv_yuesearch_areaselect);
			
			break;
		case R.id.tv_yuesearch_ok:
			
			// The sex field travels under the key "sexType". The other fields use their own names
			// as keys.
			Intent intent=new Intent();
			intent.putExtra("sportType", sportType);
			intent.putExtra("near", near);
			intent.putExtra("feeType", feeType);
			intent.putExtra("sexType", sex);
			intent.putExtra("timeType", timeType);
			intent.putExtra("areaId", areaId);
			// The caller must check for result code 1025 to read these extras.
			this.setResult(1025, intent);
			finish();
			break;
		
		
			
		default:
			break;
		}
		
	}

	
	/**
	 * 
	 * 运动类型点击监听. <br/>
	 */
	private View.OnClickListener clickListener=new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Each sport case stores its code, shows its label and highlights the tapped view
			// through DialogUtils.changBackGroup, leaving the dialog open. Only 不限 clears the code
			// and closes the dialog.
			switch (v.getId()) {
			
			case R.id.yuesearch_sporttype_buxian:
//				不限:""
				sportType="";
				// dialog is only assigned when a picker is opened, hence the null check.
				if(dialog!=null){
					dialog.dismiss();
				}
				tv_yuesearch_sporttypename.setText("不限");
				
				break;
			case R.id.yuesearch_sporttype_yumaoqiu:
//				羽毛球:0L20
			
				sportType="0L20";
				DialogUtils.changBackGroup(R.id.yuesearch_sporttype_yumaoqiu);
				tv_yuesearch_sporttypename.setText("羽毛球");
				break;
			case R.id.yuesearch_sporttype_youyong:
//				游泳:0N07
				sportType="0N07";
				DialogUtils.changBackGroup(R.id.yuesearch_sporttype_youyong);
				tv_yuesearch_sporttypename.setText("游泳");
				break;
			case R.id.yuesearch_sporttype_huwai:
//				户外:0C04
				sportType="0C04";
				DialogUtils.changBackGroup(R.id.yuesearch_sporttype_huwai);
				tv_yuesearch_sporttypename.setText("户外");
				break;
			case R.id.yuesearch_sporttype_gaoerfuqiu:
//				高尔夫球:0L04
				sportType="0L04";
				DialogUtils.changBackGroup(R.id.yuesearch_sporttype_gaoerfuqiu);
				tv_yuesearch_sporttypename.setText("高尔夫球");
				break;
			case R.id.yuesearch_sporttype_lanqiu:
//				篮球:0L06
				sportType="0L06";
				DialogUtils.changBackGroup(R.id.yuesearch_sporttype_lanqiu);
				tv_yuesearch_sporttypename.setText("篮球");
				break;
			case R.id.yuesearch_sporttype_wangqiu:
//				网球:0L18
				sportType="0L18";
				DialogUtils.changBackGroup(R.id.yuesearch_sporttype_wangqiu);
				tv_yuesearch_sporttypename.setText("网球");
				break;
			case R.id.yuesearch_sporttype_taiqiu:
//				台球:0L16
				sportType="0L16";
				DialogUtils.changBackGroup(R.id.yuesearch_sporttype_taiqiu);
				tv_yuesearch_sporttypename.setText("台球");
				break;
			case R.id.yuesearch_sporttype_zuqiu:
//				足球:0L22
				sportType="0L22";
				DialogUtils.changBackGroup(R.id.yuesearch_sporttype_zuqiu);
				tv_yuesearch_sporttypename.setText("足球");
				break;
			case R.id.yuesearch_sporttype_yujia:
//				瑜伽:0P09
				sportType="0P09";
				DialogUtils.changBackGroup(R.id.yuesearch_sporttype_yujia);
				tv_yuesearch_sporttypename.setText("瑜伽");
				break;
			case R.id.yuesearch_sporttype_bangqiu:
//				棒球:0L01
				sportType="0L01";
				DialogUtils.changBackGroup(R.id.yuesearch_sporttype_bangqiu);
				tv_yuesearch_sporttypename.setText("棒球");
				break;
			case R.id.yuesearch_sporttype_pingpangqiu:
//				乒乓球:0L11
				sportType="0L11";
				DialogUtils.changBackGroup(R.id.yuesearch_sporttype_pingpangqiu);
				tv_yuesearch_sporttypename.setText("乒乓球");
				break;
			case R.id.yuesearch_sporttype_qixiejianshen:
//				器械健身:0P07
				sportType="0P07";
				DialogUtils.changBackGroup(R.id.yuesearch_sporttype_qixiejianshen);
				tv_yuesearch_sporttypename.setText("器械健身");
				break;
			case R.id.yuesearch_sporttype_huaxue:
//				滑雪:0S02
				sportType="0S02";
				DialogUtils.changBackGroup(R.id.yuesearch_sporttype_huaxue);
				tv_yuesearch_sporttypename.setText("滑雪");
				break;
			case R.id.yuesearch_sporttype_wenquan:
//				温泉:0N08
				sportType="0N08";
				DialogUtils.changBackGroup(R.id.yuesearch_sporttype_wenquan);
				tv_yuesearch_sporttypename.setText("温泉");
				break;
			case R.id.yuesearch_sporttype_baolingqiu:
//				保龄球:0L02
				sportType="0L02";
				DialogUtils.changBackGroup(R.id.yuesearch_sporttype_baolingqiu);
				tv_yuesearch_sporttypename.setText("保龄球");
				break;
			case R.id.yuesearch_sporttype_biqiu:
//				壁球:0L03
				sportType="0L03";
				DialogUtils.changBackGroup(R.id.yuesearch_sporttype_biqiu);
				tv_yuesearch_sporttypename.setText("壁球");
				break;
			case R.id.yuesearch_sporttype_panyan:
//				攀岩:0C03
				sportType="0C03";
				DialogUtils.changBackGroup(R.id.yuesearch_sporttype_panyan);
				tv_yuesearch_sporttypename.setText("攀岩");
				break;
			
			default:
				break;
			}
			
		}
	};
	

	@Override
	protected void setMyContentView() {
		setContentView(R.layout.yuesearch_activity);
	}
	

	@Override
	protected void initRequestVo() {
	}

	@Override
	protected void initDataCallback() {
	}

	@Override
	protected void init() {
		// The default area is the city saved in shared preferences, so OK without touching the
		// area picker still sends that city ID.
		areaId=DongSportApp.getInstance().getSpUtil().getCityID();
		
		tv_yuesearch_areaselect=(TextView) findViewById(R.id.tv_yuesearch_areaselect);
		
		rg_yuesearch_near=(RadioGroup) findViewById(R.id.rg_yuesearch_near);
		// check runs before initListener attaches the listener, so no callback fires here. That is
		// why each field is also set by hand to match its default button.
		rg_yuesearch_near.check(R.id.rb_yuesearch_near1);
		near="不限";
		
		rg_yuesearch_sex=(RadioGroup) findViewById(R.id.rg_yuesearch_sex);
		rg_yuesearch_sex.check(R.id.rb_yuesearch_sex0);
		sex="";
		
		rg_yuesearch_time=(RadioGroup) findViewById(R.id.rg_yuesearch_time);
		rg_yuesearch_time.check(R.id.rb_yuesearch_time1);
		timeType="";
		
		rg_yuesearch_fee=(RadioGroup) findViewById(R.id.rg_yuesearch_fee);
		rg_yuesearch_fee.check(R.id.rb_yuesearch_fee1);
		feeType="";
		
		
		tv_yuesearch_sporttypename=(TextView) findViewById(R.id.tv_yuesearch_sporttypename);
		
	}

	@Override
	protected void initListener() {
		
		// The close view gets the same listener again at the end of this method. Repeating the
		// call only replaces it, so the click behaviour is unchanged.
		findViewById(R.id.tv_yuesearch_close).setOnClickListener(this);
		findViewById(R.id.rl_yuesearch_sporttype).setOnClickListener(this);
		rg_yuesearch_near.setOnCheckedChangeListener(listener);
		rg_yuesearch_sex.setOnCheckedChangeListener(listener);
		rg_yuesearch_time.setOnCheckedChangeListener(listener);
		rg_yuesearch_fee.setOnCheckedChangeListener(listener);
		findViewById(R.id.rl_yuesearch_areaselect).setOnClickListener(this);
		findViewById(R.id.tv_yuesearch_ok).setOnClickListener(this);
		findViewById(R.id.tv_yuesearch_close).setOnClickListener(this);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result code 10086 is handled. Its extras must contain "result", which replaces the
		// shown area text. Any other result leaves the label untouched.
		if(resultCode==10086){
			String result = data.getExtras().getString("result");//得到新Activity 关闭后返回的数据
			tv_yuesearch_areaselect.setText(result);
			
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
