/*
 * Shows the system-notice screen: it inflates the layout, looks up the list, title and edit views,
 * sets the title text, and wires the close icon to finish the activity.
 */
package com.android.dongsport.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.dongsport.R;
import com.android.dongsport.adapter.MySystemListViewAdapter;
import com.android.dongsport.base.BaseActivity;

public class MySystemActivity extends BaseActivity {

    private ListView mysystem_activity_lv;
    private TextView tv_title, tv_edit;
    private ImageView tv_myclose;
    private MySystemListViewAdapter adapter;

    @Override
    public void onClick(View v) {
        // Only the close icon is registered with this listener, so it is the only id this switch
        // handles.
        switch (v.getId()) {
            case R.id.tv_myclose:
                finish();
                break;
        }
    }

    @Override
    protected void setMyContentView() {
        setContentView(R.layout.mysystem_activity);
    }

    @Override
    protected void initRequestVo() {

    }

    @Override
    protected void initDataCallback() {

    }

    @Override
    protected void init() {
        mysystem_activity_lv = (ListView) findViewById(R.id.mysystem_activity_lv);
        tv_title = (TextView) findViewById(R.id.tv_title);
        // The title is set in code, replacing any text the layout gives this view.
        tv_title.setText("系统通知");
        tv_myclose = (ImageView) findViewById(R.id.tv_myclose);
        tv_edit = (TextView) findViewById(R.id.tv_edit);
    }

    @Override
    protected void initListener() {
        // The close icon is the only view that gets a click listener on this screen.
        tv_myclose.setOnClickListener(this);
    }
}
