/*
 * Shows the signed-in user's coupons in a list that loads more pages on request. initRequestVo
 * builds the first-page request, but only when a user id is stored. initDataCallback builds the
 * callback that appends each accepted response to componInfos. init then binds the views,
 * registers the load-more handler and sends the first request, so it needs componVo and callback
 * to be set first. Each load-more raises pageNo and rebuilds the request URL, and all pages pass
 * through the same callback and adapter.
 */
package com.android.dongsport.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.adapter.MyComponListAdapter;
import com.android.dongsport.base.BaseActivity;
import com.android.dongsport.domain.my.mycoupon.ComponInfo;
import com.android.dongsport.domain.my.mycoupon.ComponList;
import com.android.dongsport.net.RequestVo;
import com.android.dongsport.parser.ComponListParse;
import com.android.dongsport.utils.ActivityUtils;
import com.android.dongsport.view.RefreshListView;

import java.util.ArrayList;

/**
 * File descripition:   动动优惠券
 */

public class MyCouponActivity extends BaseActivity {
    private RefreshListView componListView;

    /**
     * Holds every coupon received so far, across all pages. The adapter is given this same list.
     */
    private ArrayList<ComponInfo> componInfos = new ArrayList<ComponInfo>();
    private MyComponListAdapter componAdapter;
    private RequestVo componVo;
    private DataCallback<ComponList> callback;
    /**
     * Keeps the last accepted response so that onLoadingMore can compare its total with the number
     * of coupons already held.
     */
    private ComponList componList;
    /**
     * Starts at page 1 and is raised by one before each load-more request.
     */
    private int pageNo = 1;
    private TextView tv_use_mycoupon,tv_coupon_kong;
    @Override
    protected void setMyContentView() {
        setContentView(R.layout.activity_use_coupon);
    }

    @Override
    protected void initRequestVo() {
        getIntent();
        String userID = DongSportApp.getInstance().getSpUtil().getMyUserId();
        Log.i("---->userID",userID);
        // With no stored user id, componVo stays unset and no request is built here.
        if (!TextUtils.isEmpty(userID)){
            // The query carries the user id, the fixed status list "0,2" and the current page
            // number, which is 1 on this first call.
            String url = "http://www.app.example/api/preferential/getPreferentials.jsp"+"?userId="+userID+"&status="+"0,2"+"&pageNo="+pageNo;
            componVo = new RequestVo(url,getApplicationContext(),null,new ComponListParse());
        }
    }

    @Override
    protected void initDataCallback() {
        callback = new DataCallback<ComponList>() {
            @Override
            public void processData(ComponList data) {
                // Only responses with code "0" are used. Any other response leaves the list and
                // adapter as they were.
                if (data!=null&&data.getCode().equals("0")){
                    componList = data;
                    componInfos.addAll(data.getBody());
                    if (componInfos !=null){
                        // The first accepted page creates the adapter and sets tv_coupon_kong as
                        // the empty view. Later pages pass the grown list back to the adapter and
                        // refresh it.
                        if (componAdapter==null){
                            componAdapter = new MyComponListAdapter(getApplicationContext(),componInfos);
                            componListView.setAdapter(componAdapter);
                            componListView.setEmptyView(tv_coupon_kong);
                        }else {
                            componAdapter.setList(componInfos);
                            componAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        };
    }

    @Override
    protected void init() {
        componListView = (RefreshListView) findViewById(R.id.rlv_myCoupon_list);
        tv_coupon_kong = (TextView) findViewById(R.id.tv_coupon_kong);
        tv_use_mycoupon = (TextView) findViewById(R.id.tv_use_mycoupon);
        tv_use_mycoupon.setText("使用规则&常见问题");
        componListView.setOnRefreshListener(new RefreshListView.OnRefreshListener() {
            @Override
            public void onPullDownRefresh() {

            }

            @Override
            public void onLoadingMore() {
                // Another page is asked for only when at least 10 coupons are held and that count
                // differs from the server total. For example, 10 of 25 fetches page 2, while 25 of
                // 25 or 7 of 7 shows the toast.
                if (componInfos.size() >= 10 && componInfos.size() != Integer.parseInt(componList.getTotal())) {
                    pageNo++;
                    String userID = DongSportApp.getInstance().getSpUtil().getMyUserId();
                    String url = "http://www.app.example/api/preferential/getPreferentials.jsp"+"?userId="+userID+"&status="+"0,2"+"&pageNo="+pageNo;
                    componVo = new RequestVo(url,getApplicationContext(),null,new ComponListParse());
                    getDataForServer(componVo, callback);
                }else {
                    Toast.makeText(context,"已经没有更多的数据了",Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Sends the first-page request built in initRequestVo.
        getDataForServer(componVo,callback);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.iv_use_coupon_back).setOnClickListener(this);
        findViewById(R.id.tv_use_mycoupon).setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        // The back icon closes the screen, and the rules text opens CouponUserRuleActivity.
        switch (v.getId()){
            case R.id.iv_use_coupon_back:
                finish();
                break;
            case R.id.tv_use_mycoupon:
                ActivityUtils.startActivity(this,CouponUserRuleActivity.class);
                break;
            default:
                break;
        }
    }
}
