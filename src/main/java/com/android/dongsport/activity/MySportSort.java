/*
 * Lets the user pick up to five favourite sports from seventeen toggle views and returns the picks
 * to the caller. Each tap goes through onClick to select, which flips the view's selected state
 * and keeps two parallel lists (ids and names) and selectCount in step. The confirm button hands
 * both lists back with result code 4 and finishes, or shows a warning if nothing is picked. The
 * close button finishes without a result. init must run before any tap, because select reads the
 * resource arrays and the lists that init creates.
 */
package com.android.dongsport.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dongsport.R;
import com.android.dongsport.base.BaseActivity;

import java.util.ArrayList;

public class MySportSort extends BaseActivity {

    /**
     * There is one toggle per sport. Each view's selected state is the on-screen record of a pick,
     * and select keeps it matched with the two selection lists.
     */
    private TextView tv_sportsort_yumaoqiu, tv_sportsort_youyong, tv_sportsort_huwai, tv_sportsort_gaoerfu, tv_sportsort_lanqiu, tv_sportsort_wangqiu, tv_sportsort_taiqiu, tv_sportsort_zuqiu, tv_sportsort_yujia, tv_sportsort_bagnqiu, tv_sportsort_pingpangqiu, tv_sportsort_jianshen, tv_sportsort_huaxue, tv_sportsort_wenquan, tv_sportsort_baolingqiu, tv_sportsort_biqiu, tv_sportsort_panyan;
    /**
     * Ids and display names are loaded from string-array resources in init. Both arrays are read
     * at the same index, so their entries must line up one-to-one.
     */
    private String[] sporttypeid;
    private String[] sporttype;
    /**
     * Holds the number of sports currently picked. It moves together with the size of each
     * selection list, and select caps it at 5.
     */
    private int selectCount = 0;
    /**
     * Holds the picked names and ids in the order they were tapped. An entry is added when a sport
     * is selected and removed when it is deselected.
     */
    private ArrayList<String> select_sport;
    private ArrayList<String> select_sportid;
    private TextView tv_no_right_title;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Each case passes a fixed 1-based index into sporttypeid and sporttype. Entry 0 of
            // both arrays is never reached from these taps, and the index 17 case needs each array
            // to hold at least 18 entries.
            case R.id.tv_sportsort_yumaoqiu:
                select(tv_sportsort_yumaoqiu, 1);
                break;
            case R.id.tv_sportsort_youyong:
                select(tv_sportsort_youyong, 2);
                break;
            case R.id.tv_sportsort_huwai:
                select(tv_sportsort_huwai, 3);
                break;
            case R.id.tv_sportsort_gaoerfu:
                select(tv_sportsort_gaoerfu, 4);
                break;
            case R.id.tv_sportsort_lanqiu:
                select(tv_sportsort_lanqiu, 5);
                break;
            case R.id.tv_sportsort_wangqiu:
                select(tv_sportsort_wangqiu, 6);
                break;
            case R.id.tv_sportsort_taiqiu:
                select(tv_sportsort_taiqiu, 7);
                break;
            case R.id.tv_sportsort_zuqiu:
                select(tv_sportsort_zuqiu, 8);
                break;
            case R.id.tv_sportsort_yujia:
                select(tv_sportsort_yujia, 9);
                break;
            case R.id.tv_sportsort_bagnqiu:
                select(tv_sportsort_bagnqiu, 10);
                break;
            case R.id.tv_sportsort_pingpangqiu:
                select(tv_sportsort_pingpangqiu, 11);
                break;
            case R.id.tv_sportsort_jianshen:
                select(tv_sportsort_jianshen, 12);
                break;
            case R.id.tv_sportsort_huaxue:
                select(tv_sportsort_huaxue, 13);
                break;
            case R.id.tv_sportsort_wenquan:
                select(tv_sportsort_wenquan, 14);
                break;
            case R.id.tv_sportsort_baolingqiu:
                select(tv_sportsort_baolingqiu, 15);
                break;
            case R.id.tv_sportsort_biqiu:
                select(tv_sportsort_biqiu, 16);
                break;
            case R.id.tv_sportsort_panyan:
                select(tv_sportsort_panyan, 17);
                break;
            case R.id.tv_mysportsort_ok:
                // Confirming with nothing picked only shows a toast and leaves the screen open.
                if (selectCount == 0) {
                    Toast.makeText(context, "还没有选择喜欢的项目呢", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("returnid", select_sportid);
                    intent.putExtra("return", select_sport);
                    // Both lists travel as ArrayList extras under the keys returnid and return.
                    // The caller reads them by checking for result code 4.
                    setResult(4, intent);
                    finish();
                }
                break;
            case R.id.tv_no_right_myclose:
                // Closing sets no result, so the caller gets no picks.
                finish();
                break;
        }
    }

    /**
     * Toggles one sport. Deselecting always succeeds, but selecting is refused with a toast once
     * five are picked. Example: with the count at 5, a sixth tap leaves that view unselected and
     * both lists unchanged. Tapping one of the five drops the count to 4 and frees a slot.
     */
    private void select(TextView tv, int index) {
        if (tv.isSelected()) {
            tv.setSelected(false);
            // Removal is by value, not by position, so it works whatever order the picks were made
            // in.
            select_sportid.remove(sporttypeid[index]);
            select_sport.remove(sporttype[index]);
            selectCount--;
        } else {
            if (selectCount < 5) {
                tv.setSelected(true);
                select_sportid.add(sporttypeid[index]);
                select_sport.add(sporttype[index]);
                selectCount++;
            } else {
                Toast.makeText(context, "最多可以选择5项哦", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void setMyContentView() {
        setContentView(R.layout.my_sportsort);
    }

    @Override
    protected void initRequestVo() {

    }

    @Override
    protected void initDataCallback() {

    }

    @Override
    protected void init() {
        // The lists are created fresh here, so every new instance of the screen starts with
        // nothing picked.
        select_sportid = new ArrayList<>();
        sporttypeid = getResources().getStringArray(R.array.sporttypeid);
        select_sport = new ArrayList<>();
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

    @Override
    protected void initListener() {
        // The activity is the listener for every toggle and for both title-bar buttons; onClick
        // tells them apart by view id.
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

}
