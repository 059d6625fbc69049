/*
 * Shows the voucher list and links to a second screen of unusable vouchers. init looks up the
 * views, sets the title, and binds the list view to an adapter built from the list field.
 * initListener makes the activity the click handler for the close icon and the unused label, and
 * onClick routes their taps by view id.
 */
package com.android.dongsport.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.dongsport.R;
import com.android.dongsport.adapter.MyVbouncherListViewAdapter;
import com.android.dongsport.base.BaseActivity;
import com.android.dongsport.utils.ActivityUtils;

import java.util.ArrayList;

public class MyVboucherActivity extends BaseActivity {

    private ListView lv_mybouncher;
    private ImageView tv_myclose;
    private TextView tv_title, unused;
    private ArrayList list;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_myclose:
                finish();
                break;
            case R.id.unused:
                // The unused label is the entry point to MyVbouncherUnusableActivity, which reuses
                // this same layout with those action labels hidden.
                ActivityUtils.startActivity(this, MyVbouncherUnusableActivity.class);
                break;
        }
    }

    @Override
    protected void setMyContentView() {
        setContentView(R.layout.myvbouncher_activity);
    }

    @Override
    protected void initRequestVo() {

    }

    @Override
    protected void initDataCallback() {

    }

    @Override
    protected void init() {
        // unused must be looked up here, before initListener attaches the click handler to it.
        unused = (TextView) findViewById(R.id.unused);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("代金券");
        tv_myclose = (ImageView) findViewById(R.id.tv_myclose);
        lv_mybouncher = (ListView) findViewById(R.id.lv_mybouncher);
        // The adapter is built once, from the list field as it stands when init runs.
        lv_mybouncher.setAdapter(new MyVbouncherListViewAdapter(context, list));
    }

    @Override
    protected void initListener() {
        unused.setOnClickListener(this);
        tv_myclose.setOnClickListener(this);
    }
}
