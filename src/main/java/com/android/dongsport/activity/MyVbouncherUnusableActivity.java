/*
 * Shows the unusable-voucher list by reusing the voucher screen's layout with a different adapter.
 * init hides the two labels that act as actions on the voucher screen, leaving only the title, the
 * close icon and the list. The close icon is the only click target, and it finishes the activity.
 */
package com.android.dongsport.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.dongsport.R;
import com.android.dongsport.adapter.MyVbouncherUnusableListViewAdapter;
import com.android.dongsport.base.BaseActivity;

import java.util.ArrayList;

public class MyVbouncherUnusableActivity extends BaseActivity {

    private ListView lv_mybouncher;
    private ImageView tv_myclose;
    private TextView tv_title, tv_vbouncheruse, unused;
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
        // This is the same layout as MyVboucherActivity. Views this screen must not show are
        // hidden in init rather than left out of the layout.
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
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("代金券");
        tv_myclose = (ImageView) findViewById(R.id.tv_myclose);
        lv_mybouncher = (ListView) findViewById(R.id.lv_mybouncher);
        lv_mybouncher.setAdapter(new MyVbouncherUnusableListViewAdapter(context, list));
        tv_vbouncheruse = (TextView) findViewById(R.id.tv_vbouncheruse);
        // GONE is used rather than INVISIBLE so the hidden label also takes no space in the
        // layout.
        tv_vbouncheruse.setVisibility(View.GONE);
        unused = (TextView) findViewById(R.id.unused);
        // On the voucher screen this label opens the present screen. Here it is hidden and gets no
        // listener, so the screen cannot open itself again.
        unused.setVisibility(View.GONE);
    }

    @Override
    protected void initListener() {
        tv_myclose.setOnClickListener(this);
    }
}
