/*
 * Lets the user pick up to five favourite sports from a grid of tappable views and return them to
 * the calling screen. Each tap goes through onClick, which maps the view to a fixed index. select
 * then toggles the view's selected flag, adds or removes that index's id and name in two parallel
 * lists, and updates selectedCount. The OK view returns both lists only when at least one sport is
 * picked; the close view just finishes.
 */
package com.android.dongsport.activity.my.myselfinfo;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dongsport.R;
import com.android.dongsport.base.BaseActivity;

import java.util.ArrayList;

/**
 * 我的运动喜好
 */
public class MySportSort extends BaseActivity {


    /**
     * Number of sports currently picked; select keeps it equal to the size of both selection
     * lists, and the OK branch refuses to return while it is 0.
     */
    private int selectedCount = 0;
	private TextView tv_no_right_title,tv_sportsort_yumaoqiu,tv_sportsort_zuqiu,tv_sportsort_biqiu,tv_sportsort_huaxue,tv_sportsort_lanqiu,
	tv_sportsort_wangqiu,tv_sportsort_taiqiu,tv_sportsort_wenquan,tv_sportsort_jianshen,tv_sportsort_youyong,tv_sportsort_bagnqiu,tv_sportsort_panyan,
	tv_sportsort_huwai,tv_sportsort_yujia,tv_sportsort_gaoerfu,tv_sportsort_baolingqiu,tv_sportsort_pingpangqiu;
	/**
	 * Parallel lists of chosen ids and names, appended in tap order and sent back as result
	 * extras; an entry leaves both lists when its view is toggled off.
	 */
	private ArrayList<String> select_sportid,select_sport;
	/**
	 * Resource arrays indexed by the number passed to select; onClick passes 1 through 17, so each
	 * array needs at least 18 entries, and entry 0 is never read by this screen.
	 */
	private String[] sporttypeid,sporttype;

	protected void setMyContentView() {
		setContentView(R.layout.my_sportsort);
	}

	protected void init() {
		select_sportid = new ArrayList<String>();
		sporttypeid = getResources().getStringArray(R.array.sporttypeid);
	    select_sport = new ArrayList<String>();
        sporttype = getResources().getStringArray(R.array.sporttype);		
		tv_no_right_title = (TextView) findViewById(R.id.tv_no_right_title);
		tv_no_right_title.setText("运动爱好");
		tv_sportsort_yumaoqiu = (TextView) findViewById(R.id.tv_sportsort_yumaoqiu);
		tv_sportsort_youyong = (TextView) findViewById(R.id.tv_sportsort_youyong);
		tv_sportsort_huwai = (TextView) findViewById(R.id.tv_sportsort_huwai);
		tv_sportsort_gaoerfu = (TextView) findViewById(R.id.tv_sportsort_gaoerfu);
		tv_sportsort_lanqiu = (TextView) findViewById(R.id.tv_sportsort_lanqiu);
		tv_sportsort_wangqiu = (TextView) findViewById(R.id.tv_sportsort_wangqiu);
		tv_sportsort_taiqiu = (TextView) findViewById(R.id.tv_sportsort_taiqiu);
		tv_sportsort_zuqiu = (TextView) findViewById(R.id.tv_sportsort_zuqiu);
		tv_sportsort_yujia = (TextView) findViewById(R.id.tv_sportsort_yujia);
		tv_sportsort_bagnqiu = (TextView) findViewById(R.id.tv_sportsort_bagnqiu);
		tv_sportsort_pingpangqiu = (TextView) findViewById(R.id.tv_sportsort_pingpangqiu);
		tv_sportsort_jianshen = (TextView) findViewById(R.id.tv_sportsort_jianshen);
		tv_sportsort_huaxue = (TextView) findViewById(R.id.tv_sportsort_huaxue);
		tv_sportsort_wenquan = (TextView) findViewById(R.id.tv_sportsort_wenquan);
		tv_sportsort_baolingqiu = (TextView) findViewById(R.id.tv_sportsort_baolingqiu);
		tv_sportsort_biqiu = (TextView) findViewById(R.id.tv_sportsort_biqiu);
		tv_sportsort_panyan = (TextView) findViewById(R.id.tv_sportsort_panyan);

	}

	/**
	 * The activity handles every click itself; the OK and close views are looked up here because
	 * no field keeps them.
	 */
	protected void initListener() {
		tv_sportsort_yumaoqiu.setOnClickListener(this);
		tv_sportsort_youyong.setOnClickListener(this);
		tv_sportsort_huwai.setOnClickListener(this);
		tv_sportsort_gaoerfu.setOnClickListener(this);
		tv_sportsort_lanqiu.setOnClickListener(this);
		tv_sportsort_wangqiu.setOnClickListener(this);
		tv_sportsort_taiqiu.setOnClickListener(this);
		tv_sportsort_zuqiu.setOnClickListener(this);
		tv_sportsort_yujia.setOnClickListener(this);
		tv_sportsort_bagnqiu.setOnClickListener(this);
		tv_sportsort_pingpangqiu.setOnClickListener(this);
		tv_sportsort_jianshen.setOnClickListener(this);
		tv_sportsort_huaxue.setOnClickListener(this);
		tv_sportsort_wenquan.setOnClickListener(this);
		tv_sportsort_baolingqiu.setOnClickListener(this);
		tv_sportsort_biqiu.setOnClickListener(this);
		tv_sportsort_panyan.setOnClickListener(this);
		findViewById(R.id.tv_mysportsort_ok).setOnClickListener(this);
		findViewById(R.id.tv_no_right_myclose).setOnClickListener(this);
		
	}

	protected void initRequestVo() {

	}

	protected void initDataCallback() {

	}

	@Override
	public void onClick(View v) {
		// Each sport view maps to a fixed index into both arrays; for example, a tap on
		// tv_sportsort_lanqiu toggles entry 5 of sporttypeid and sporttype.
		switch (v.getId()) {
		
		case R.id.tv_sportsort_yumaoqiu:
			select(tv_sportsort_yumaoqiu,1);
			break;
		case R.id.tv_sportsort_youyong:
			select(tv_sportsort_youyong,2);
			break;
		case R.id.tv_sportsort_huwai:
			select(tv_sportsort_huwai,3);
			break;
		case R.id.tv_sportsort_gaoerfu:
			select(tv_sportsort_gaoerfu,4);
			break;
		case R.id.tv_sportsort_lanqiu:
			select(tv_sportsort_lanqiu,5);
			break;
		case R.id.tv_sportsort_wangqiu:
			select(tv_sportsort_wangqiu,6);
			break;
		case R.id.tv_sportsort_taiqiu:
			select(tv_sportsort_taiqiu,7);
			break;
		case R.id.tv_sportsort_zuqiu:
			select(tv_sportsort_zuqiu,8);
			break;
		case R.id.tv_sportsort_yujia:
			select(tv_sportsort_yujia,9);
			break;
		case R.id.tv_sportsort_bagnqiu:
			select(tv_sportsort_bagnqiu,10);
			break;
		case R.id.tv_sportsort_pingpangqiu:
			select(tv_sportsort_pingpangqiu,11);
			break;
		case R.id.tv_sportsort_jianshen:
			select(tv_sportsort_jianshen,12);
			break;
		case R.id.tv_sportsort_huaxue:
			select(tv_sportsort_huaxue,13);
			break;
		case R.id.tv_sportsort_wenquan:
			select(tv_sportsort_wenquan,14);
			break;
		case R.id.tv_sportsort_baolingqiu:
			select(tv_sportsort_baolingqiu,15);
			break;
		case R.id.tv_sportsort_biqiu:
			select(tv_sportsort_biqiu,16);
			break;
		case R.id.tv_sportsort_panyan:
			select(tv_sportsort_panyan,17);
			break;
		case R.id.tv_mysportsort_ok:
			// Returning needs at least one pick; with none, a toast is shown and the screen stays
			// open.
			if(selectedCount==0){
				Toast.makeText(context, "还没有选择喜欢的项目呢", Toast.LENGTH_SHORT).show();
				return;
			}
			Intent intent = new Intent();
			// Both lists go back as extras under "returnid" and "return", with result code 4.
			intent.putExtra("returnid", select_sportid);
			intent.putExtra("return", select_sport);
			setResult(4, intent);
			finish();
			break;
		// Closing never calls setResult, so the caller gets Android's default canceled result and
		// no selection.
		case R.id.tv_no_right_myclose:
			finish();
			break;
		}
	}				
	// toggles a sport; at most 5 can be selected
		private void select(TextView v,int num){
			// The view's selected flag decides the toggle; for example, with five picks a tap on a
			// sixth unselected view only shows a toast, while a tap on a selected one removes it
			// and drops the count to four.
			if (v.isSelected()) {
				v.setSelected(false);
				// remove(Object) drops the first equal string, which matches the single entry
				// added when this view was selected.
				select_sportid.remove(sporttypeid[num]);
				select_sport.remove(sporttype[num]);
				selectedCount--;
			} else {
				if (selectedCount < 5) {
					v.setSelected(true);
					select_sportid.add(sporttypeid[num]);
					select_sport.add(sporttype[num]);
					selectedCount++;
				} else {
					Toast.makeText(context, "最多可以选择5项哦", Toast.LENGTH_SHORT).show();
				}
			}
		}

}
