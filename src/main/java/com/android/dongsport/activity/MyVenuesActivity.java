/*
 * Lists the venues the user often visits, through the shared ListViewAdapter over the list field.
 * The title is set in code, and the close icon finishes the activity.
 */
package com.android.dongsport.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.dongsport.R;
import com.android.dongsport.adapter.ListViewAdapter;
import com.android.dongsport.base.BaseActivity;

import java.util.ArrayList;

public class MyVenuesActivity extends BaseActivity {

    private ListView lv_myvenues;
    private ImageView tv_myclose;
    private TextView tv_title;
    private ArrayList list;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_myclose:
                finish();
                break;
        }
    }

    @Override
    protected void setMyContentView() {
        setContentView(R.layout.myvenues_activity);
    }

    @Override
    protected void initRequestVo() {

    }

    @Override
    protected void initDataCallback() {

    }

    @Override
    protected void init() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("我常去的场馆");
        tv_myclose = (ImageView) findViewById(R.id.tv_myclose);
        lv_myvenues = (ListView) findViewById(R.id.lv_myvenues);
        // Binding happens once in init, so any later change to the list reaches the screen only
        // through the adapter.
        lv_myvenues.setAdapter(new ListViewAdapter(context,list));
    }

    @Override
    protected void initListener() {
        // The close icon is the only view wired to onClick here.
        tv_myclose.setOnClickListener(this);

    }
}
