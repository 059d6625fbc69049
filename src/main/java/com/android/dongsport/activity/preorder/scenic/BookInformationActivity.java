/*
 * Displays booking information for a scenic spot: the name, discounts, traffic guide and
 * description come from the launching intent's string extras, and all but the name are rendered
 * from HTML markup. The BaseActivity hooks do the work: setMyContentView inflates the layout, init
 * binds the views and fills in the text, and initListener wires the back button and the tab
 * switch. A radio group switches between two scroll panels, showing one and hiding the other.
 */
package com.android.dongsport.activity.preorder.scenic;

import android.support.annotation.IdRes;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.dongsport.R;
import com.android.dongsport.base.BaseActivity;

/***********************************
 * note:内容介绍
 **********************************/
public class BookInformationActivity extends BaseActivity {

    private TextView tv_booktips_title1;
    private TextView tv_booktips_youhui;
    private TextView tv_booktips_jiaotong;
    private TextView tv_booktips_jingdian;
    private TextView tv_booktips_jingdian1;
    private RadioGroup rg_booktips;
    private RadioButton rb_booktips_tip;
    private RadioButton rb_booktips_view;
    private ScrollView sv_booktips_yuding;
    private ScrollView sv_booktips_jingdian;

    @Override
    protected void setMyContentView() {
        setContentView(R.layout.activity_book_information);
    }

    @Override
    protected void init() {
        tv_booktips_title1 = (TextView) findViewById(R.id.tv_booktips_title1);
        tv_booktips_youhui = (TextView) findViewById(R.id.tv_booktips_youhui);
        tv_booktips_jiaotong = (TextView) findViewById(R.id.tv_booktips_jiaotong);
        tv_booktips_jingdian = (TextView) findViewById(R.id.tv_booktips_jingdian);
        tv_booktips_jingdian1 = (TextView) findViewById(R.id.tv_booktips_jingdian1);
        rg_booktips = (RadioGroup) findViewById(R.id.rg_booktips);
        rb_booktips_tip = (RadioButton) findViewById(R.id.rb_booktips_tip);
        rb_booktips_view = (RadioButton) findViewById(R.id.rb_booktips_view);
        sv_booktips_yuding = (ScrollView) findViewById(R.id.sv_booktips_yuding);
        sv_booktips_jingdian = (ScrollView) findViewById(R.id.sv_booktips_jingdian);

        // Each extra is applied only when it is neither null nor empty, so a missing extra leaves
        // the text the layout already holds rather than blanking the view.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("viewName"))) {//景点名称
            tv_booktips_title1.setText(getIntent().getStringExtra("viewName"));
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("discounts"))) {//优惠
            // Html.fromHtml turns the extra's markup into styled text, while the name above is
            // shown as plain text.
            tv_booktips_youhui.setText(Html.fromHtml(getIntent().getStringExtra("discounts")));
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("traffic"))) {//交通指南
            tv_booktips_jiaotong.setText(Html.fromHtml(getIntent().getStringExtra("traffic")));
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("description"))) {//景点介绍
            // The same description is written into two separate views, so it appears in both
            // places with identical content.
            tv_booktips_jingdian.setText(Html.fromHtml(getIntent().getStringExtra("description")));
            tv_booktips_jingdian1.setText(Html.fromHtml(getIntent().getStringExtra("description")));
        }

    }

    /**
     * Left empty because every displayed value comes from the intent extras read in init.
     */
    @Override
    protected void initRequestVo() {
    }

    @Override
    protected void initDataCallback() {
    }

    @Override
    protected void initListener() {
        // Passing the activity as the listener routes this tap to onClick below.
        findViewById(R.id.tv_booktips_back).setOnClickListener(this);
        rg_booktips.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Reads each button's checked state instead of checkedId; if neither button is
                // checked, for example after clearCheck, neither branch runs and both panels keep
                // their current visibility.
                if (rb_booktips_tip.isChecked()) {
                    sv_booktips_yuding.setVisibility(View.VISIBLE);
                    sv_booktips_jingdian.setVisibility(View.GONE);
                } else if (rb_booktips_view.isChecked()) {
                    sv_booktips_yuding.setVisibility(View.GONE);
                    sv_booktips_jingdian.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the back view is handled here; clicks from any other view fall through and do
        // nothing.
        switch (v.getId()) {
            case R.id.tv_booktips_back:
                finish();
                break;
        }
    }
}
