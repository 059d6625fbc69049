/*
 * Shows a paged list of users from the atten/list endpoint for the user whose id arrives as the
 * "firendid" intent extra, sending type 0. initRequestVo fills the shared paramsMap and builds vo,
 * and initDataCallback builds callback. init then sends the first request with both, so those two
 * must run before it. Each response goes through callback, which appends rows to firends and hands
 * that one list to a single adapter. Reaching the list end raises pageNo and repeats the request,
 * and the fans tab opens MyFriendFenActivity with the same id.
 */
package com.android.dongsport.activity.my;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.adapter.my.MyFirendAdapyer;
import com.android.dongsport.base.BaseActivity;
import com.android.dongsport.domain.my.MyWatch;
import com.android.dongsport.domain.my.MyWatchDetail;
import com.android.dongsport.net.RequestVo;
import com.android.dongsport.parser.MyWatchParse;
import com.android.dongsport.utils.ActivityUtils;
import com.android.dongsport.utils.BaseParamsMapUtil;
import com.android.dongsport.utils.ConstantsDongSport;
import com.android.dongsport.view.RefreshListView;

import java.util.ArrayList;
import java.util.Map;

/**
 * 说明: 关注列表
 */
public class MyFriendActivity extends BaseActivity {

    private TextView tv_myfirend_watch, tv_myfirend_fensi;
    private ImageView iv_myfirend_watch;
    private ImageView tv_myclose;
    private TextView tv_title;
    private RefreshListView lv_myfirend;
    /**
     * Shared by the first request and every load-more request; after initRequestVo only pageNo
     * changes, so each later page keeps the same type, uid and curuid.
     */
    private Map<String, String> paramsMap = BaseParamsMapUtil.getParamsMap(context);
    private RequestVo vo;
    private DataCallback<?> callback;
    private MyFirendAdapyer adapter;
    /**
     * Last response whose total is not "0"; onLoadingMore reads its total, and it stays null until
     * such a response arrives.
     */
    private MyWatch detail;
    /**
     * Accumulates rows from every page in arrival order; the adapter is given this same list.
     */
    private ArrayList<MyWatchDetail> firends = new ArrayList<MyWatchDetail>();
    /**
     * Page number sent as pageNo, starting at 1 and raised by one for each load-more request.
     */
    private int num = 1;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_myclose:
                finish();
                break;
            case R.id.rl_mywatch:
                // No action, because this screen already shows the watch list.
                break;
            case R.id.rl_myfensi:
                Bundle bundle = new Bundle();
                // Passes on the same id so the fans screen queries the same user.
                bundle.putString("firendid", getIntent().getStringExtra("firendid"));
                ActivityUtils.startActivityAndFinishForExtras(MyFriendActivity.this, MyFriendFenActivity.class, bundle);
                break;
            default:
                break;
        }

    }

    @Override
    protected void setMyContentView() {
        setContentView(R.layout.mycollect_activity);
    }

    @Override
    protected void initRequestVo() {
        // type 0 selects this list; MyFriendFenActivity sends 1 to the same endpoint.
        paramsMap.put("type", "0");
        paramsMap.put("pageNo", Integer.toString(num));
        paramsMap.put("uid", getIntent().getStringExtra("firendid"));
        // curuid is the signed-in user and uid is the user whose list is shown; they differ when
        // viewing someone else's list.
        paramsMap.put("curuid", DongSportApp.getInstance().getSpUtil().getMyUserId());
        vo = new RequestVo("http://api.app.example/v1/atten/list" + ConstantsDongSport.SERVER_URL_add, context,
                paramsMap, new MyWatchParse());
    }

    @Override
    protected void initDataCallback() {
        callback = new DataCallback<MyWatch>() {

            @Override
            public void processData(MyWatch paramObject) {
                if (paramObject == null) {
                    return;
                }

                // A total of "0" swaps the list for the ll_myfirend placeholder and leaves firends
                // and detail as they were.
                if ("0".equals(paramObject.getTotal())) {
                    lv_myfirend.setVisibility(View.GONE);
                    findViewById(R.id.ll_myfirend).setVisibility(View.VISIBLE);
                } else {
                    detail = paramObject;
                    lv_myfirend.setVisibility(View.VISIBLE);
                    findViewById(R.id.ll_myfirend).setVisibility(View.GONE);
                    if (paramObject.getResData() != null) {
                        // Rows are appended, not replaced, so pages 1, 2, 3 build one running
                        // list.
                        firends.addAll(paramObject.getResData());
                    }
                    // The adapter is built once, on the first non-empty page; later pages only
                    // hand it the grown list and refresh it.
                    if (adapter == null) {
                        adapter = new MyFirendAdapyer(MyFriendActivity.this, firends, getIntent().getStringExtra("firendid"));
                        lv_myfirend.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    } else {
                        adapter.setResData(firends);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        };
    }

    @Override
    protected void init() {
        tv_myfirend_watch = (TextView) findViewById(R.id.tv_myfirend_watch);
        iv_myfirend_watch = (ImageView) findViewById(R.id.iv_myfirend_watch);
        tv_myfirend_fensi = (TextView) findViewById(R.id.tv_myfirend_fensi);
        // When the shown id is not the signed-in user's, both tab labels switch to third-person
        // wording.
        if (!getIntent().getStringExtra("firendid").equals(DongSportApp.getInstance().getSpUtil().getMyUserId())) {
            tv_myfirend_watch.setText("TA关注的");
            tv_myfirend_fensi.setText("TA的粉丝");
        }
        // Highlights the watch tab as the current one.
        tv_myfirend_watch.setTextColor(getResources().getColor(R.color.base_color));
        iv_myfirend_watch.setBackgroundResource(R.drawable.ic_launcher_lanxian);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("我的好友");
        tv_myclose = (ImageView) findViewById(R.id.tv_myclose);
        lv_myfirend = (RefreshListView) findViewById(R.id.lv_myfirend);
        lv_myfirend.setEmptyView(View.inflate(context, R.layout.my_friend_item_empty, null));
        // Sends page 1, using the vo and callback built before init.
        getDataForServer(vo, callback);
    }

    @Override
    protected void initListener() {
        tv_myclose.setOnClickListener(this);
        findViewById(R.id.rl_myfensi).setOnClickListener(this);
        lv_myfirend.setOnRefreshListener(new RefreshListView.OnRefreshListener() {

            @Override
            public void onPullDownRefresh() {

            }

            @Override
            public void onLoadingMore() {
                // Loads another page only if at least 20 rows are held and their count differs
                // from the server total. For example, with total 45: 20 rows requests page 2, 40
                // rows requests page 3, and 45 rows shows the toast. A first page of 12 rows shows
                // the toast at once.
                if (firends.size() >= 20 && firends.size() != Integer.parseInt(detail.getTotal())) {
                    num++;
                    paramsMap.put("pageNo", Integer.toString(num));
                    // A fresh RequestVo is built from the shared map, which now carries the raised
                    // pageNo.
                    vo = new RequestVo("http://api.app.example/v1/atten/list" + ConstantsDongSport.SERVER_URL_add,
                            context, paramsMap, new MyWatchParse());
                    getDataForServer(vo, callback);
                } else {
                    Toast.makeText(context, "已经没有更多的数据了", Toast.LENGTH_SHORT).show();
                }

            }
        });

    }

}
