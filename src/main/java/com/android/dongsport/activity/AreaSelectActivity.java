/*
 * Lets the user pick an area in up to three steps, province, city and county, each shown as a
 * fragment in the same container. The "data" extra picks the starting step ("1", "2" or "3") and
 * the "id" extra is handed to steps 2 and 3 as "parentid"; any other value shows no fragment. The
 * public changSwitchArea records the chosen name for a level and swaps in the next fragment, and
 * finishactivity returns the joined names with result code 10086.
 */
package com.android.dongsport.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.android.dongsport.R;
import com.android.dongsport.base.BaseFragmentActivity;
import com.android.dongsport.domain.sportcircle.AreaSelect;
import com.android.dongsport.fragment.AreaSelectFragment1;
import com.android.dongsport.fragment.AreaSelectFragment2;
import com.android.dongsport.fragment.AreaSelectFragment3;
import com.android.dongsport.utils.AreaSelectUtils;

import java.util.ArrayList;

/**
 * 选择地区(1级省份2级城市3级县)
 *
 */
public class AreaSelectActivity extends BaseFragmentActivity {

    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    private TextView tv_areaselect_type;
    private String type;
    private String id;
    /**
     * Chosen names start empty, so a level that was never chosen adds nothing to the joined
     * result.
     */
    private String pro = "";
    private String city = "";
    private String xian = "";

    @Override
    public void onClick(View v) {
        int id1 = v.getId();
        if (id1 == R.id.tv_areaselect_close) {
            finish();
        }
    }

    @Override
    protected void setMyContentView() {
        setContentView(R.layout.areaselect_activity);
    }

    @Override
    protected void init() {
        Bundle bundle = new Bundle();
        type = getIntent().getStringExtra("data");
        id = getIntent().getStringExtra("id");
        tv_areaselect_type = (TextView) findViewById(R.id.tv_areaselect_type);
        // Each branch sets the title and replaces the container's fragment; only levels 2 and 3
        // get a parent id argument.
        if ("1".equals(type)) {
            //选择省份,fragment
            tv_areaselect_type.setText("选择省份");
            fragmentManager = getSupportFragmentManager();
            fragmentTransaction = fragmentManager.beginTransaction();
            AreaSelectFragment1 fragment = new AreaSelectFragment1();
            fragmentTransaction.replace(R.id.fl_areaselect, fragment);
            fragmentTransaction.commit();
        } else if ("2".equals(type)) {
            //选择城市,fragment
            tv_areaselect_type.setText("选择城市");
            fragmentManager = getSupportFragmentManager();
            fragmentTransaction = fragmentManager.beginTransaction();
            Fragment fragment = new AreaSelectFragment2();
            bundle.putString("parentid", id);
            fragment.setArguments(bundle);
            fragmentTransaction.replace(R.id.fl_areaselect, fragment);
            fragmentTransaction.commit();
        } else if ("3".equals(type)) {
            //选择县(区),fragemnt
            tv_areaselect_type.setText("选择县(区)");
            fragmentManager = getSupportFragmentManager();
            fragmentTransaction = fragmentManager.beginTransaction();
            Fragment fragment = new AreaSelectFragment3();
            bundle.putString("parentid", id);
            fragment.setArguments(bundle);
            fragmentTransaction.replace(R.id.fl_areaselect, fragment);
            fragmentTransaction.commit();
        }
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initListener() {
        findViewById(R.id.tv_areaselect_close).setOnClickListener(this);
    }

    @Override
    protected void initRequestVo() {

    }

    @Override
    protected void initDataCallback() {

    }

    /**
     * Joins province, city and county in that order; example: "A" and "B" chosen with no county
     * gives "AB".
     */
    public void finishactivity() {
        Intent intent = new Intent();
        intent.putExtra("result", pro + "" + city + "" + xian);
        setResult(10086, intent);
        finish();
    }

    /**
     * The level names the step that was just chosen: 2 stores the province and opens the city
     * list, 3 stores the city and opens the county list if it has any.
     */
    public void changSwitchArea(String parentId, int level, String name) {
        Bundle bundle = new Bundle();
        switch (level) {
            case 1:
                // Level 1 only records the county name; it neither returns a result nor closes the
                // screen.
                xian = name;
                break;
            case 2:
                pro = name;
                fragmentManager = getSupportFragmentManager();
                fragmentTransaction = fragmentManager.beginTransaction();
                Fragment fragment2 = new AreaSelectFragment2();
                bundle.putString("parentid", parentId);
                fragment2.setArguments(bundle);
                fragmentTransaction.replace(R.id.fl_areaselect, fragment2);
                fragmentTransaction.commit();
                break;
            case 3:
                city = name;
                // If the chosen city has no child areas (null or empty list), the result is
                // returned at once without a county step.
                ArrayList<AreaSelect> areabyParentid = AreaSelectUtils.getAreabyParentid(this, parentId);
                if (areabyParentid != null) {
                    if (areabyParentid.size() == 0) {
                        finishactivity();
                        return;
                    }
                } else {
                    finishactivity();
                    return;
                }
                fragmentManager = getSupportFragmentManager();
                fragmentTransaction = fragmentManager.beginTransaction();
                Fragment fragment3 = new AreaSelectFragment3();
                bundle.putString("parentid", parentId);
                fragment3.setArguments(bundle);
                fragmentTransaction.replace(R.id.fl_areaselect, fragment3);
                fragmentTransaction.commit();
                break;

            default:
                break;
        }
    }
}
