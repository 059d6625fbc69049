/*
 * Lists the user's orders in a paged, pull-to-load list that can be filtered by status: 0 for all,
 * or 1 and 2 from the two filter buttons. Each request URL carries the user id, status and page.
 * The current dataCallback appends the parsed OrderInfo items to the shared orderInfos list,
 * creates the adapter and the load-more listener on its first success, and afterwards only
 * refreshes them. Changing the filter clears the list, resets page to 1 and installs a new
 * callback, so late responses meant for the old callback are dropped. Tapping an order with status
 * "1" opens the payment screen, and any other order opens its detail screen.
 */
package com.android.dongsport.activity.my.myorder;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.activity.OrderDetailActivity;
import com.android.dongsport.activity.VenueOrderPayActivity;
import com.android.dongsport.adapter.MyOrderListViewAdapter;
import com.android.dongsport.base.BaseActivity;
import com.android.dongsport.domain.my.myorder.OrderInfo;
import com.android.dongsport.domain.my.myorder.OrderList;
import com.android.dongsport.net.RequestVo;
import com.android.dongsport.parser.OrderListParse;
import com.android.dongsport.utils.ActivityUtils;
import com.android.dongsport.utils.ConstantsDongSport;
import com.android.dongsport.view.RefreshListView;

import java.util.ArrayList;

/**
 * 我的订单界面
 *
 */
public class MyOrderActivity extends BaseActivity {

    private RefreshListView ll_myorderlist;
    private TextView tv_title;
    private ImageView tv_myclose;
    /**
     * The same list instance is given to the adapter, and it is only cleared and appended to,
     * never replaced, so the adapter always shows its contents.
     */
    private ArrayList<OrderInfo> orderInfos = new ArrayList<>();
    private RequestVo requestVo;
    private MyOrderListViewAdapter myOrderListViewAdapter;
    private OrderInfo orderInfo;

    /**
     * The current filter. The first request and every later load-more URL read it, so extra pages
     * always follow the filter the user last chose.
     */
    private int status = 0;


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_myclose:
                finish();
                break;
            case R.id.rb_all_order:
                status = 0;
                getRequestVo(status);
                break;
            case R.id.rb_noconsume_order:
                status = 1;
                getRequestVo(status);
                break;
            case R.id.rb_consume_order:
                status = 2;
                getRequestVo(status);
                break;
            default:
                break;
        }
    }

    @Override
    protected void setMyContentView() {
        setContentView(R.layout.myorder_activity);
    }

    @Override
    protected void initRequestVo() {
        // page is already 1 here because field initializers run when the activity is constructed,
        // so the first request asks for page 1 of all orders.
        String pathUrl = "http://www.app-server.example/api/v3/order/info/getOrderList.jsp" + ConstantsDongSport.SERVER_URL_add + "&userId=" + DongSportApp.getInstance().getSpUtil().getMyUserId() + "&status="+status +"&pageNo=" + page;
        requestVo = new RequestVo(pathUrl,getApplicationContext(), null, new
                OrderListParse());
    }


    /**
     * Starts the chosen filter from scratch. Old rows are cleared and the adapter notified before
     * the request goes out, so they vanish at once rather than when the response arrives.
     */
    private void getRequestVo(int status) {
        //清空数据
        if(orderInfos != null){
            orderInfos.clear();
        }
        if(myOrderListViewAdapter != null){
            myOrderListViewAdapter.notifyDataSetChanged();
        }
        page = 1;
        String pathUrl = "http://www.app-server.example/api/v3/order/info/getOrderList.jsp" + ConstantsDongSport.SERVER_URL_add + "&userId=" + DongSportApp.getInstance().getSpUtil().getMyUserId() + "&status="+status +"&pageNo=" + page;
        requestVo = new RequestVo(pathUrl,getApplicationContext(), null, new
                OrderListParse());
        // Replacing the field with a new callback turns the old one stale. Any first-page or
        // load-more response still pending for the previous filter then fails the check below.
        dataCallback = new DataCallback<OrderList>(){

            @Override
            public void processData(OrderList data) {
                // The callback's own identity serves as a token. For example, if the user taps
                // filter 1 and then quickly taps "all", the filter-1 response arrives with a
                // callback that is no longer the current one and is ignored.
                if (this != dataCallback) {
                    return;
                }
                // Only responses with status "0" are accepted. Anything else leaves the list, page
                // and adapter unchanged.
                if(data != null && data.getStatus().equals("0")){
                    // The latest accepted response is kept so that load-more can compare the
                    // loaded count with its total.
                    orderList = data;
                    if(data.getResData() != null){
                        orderInfos.addAll(data.getResData());
                    }
                    if(orderInfos != null){
                        // The adapter and the load-more listener are set up only on the first
                        // successful response. Until then, scrolling to the end loads nothing
                        // more.
                        if(myOrderListViewAdapter == null){
                            myOrderListViewAdapter = new MyOrderListViewAdapter(context,orderInfos);
                            ll_myorderlist.setAdapter(myOrderListViewAdapter);
                            ll_myorderlist.setOnRefreshListener(new RefreshListView.OnRefreshListener() {

                                @Override
                                public void onPullDownRefresh() {
                                }

                                @Override
                                public void onLoadingMore() {
                                    // Loading stops when fewer than 10 orders are loaded or when
                                    // the loaded count equals the server total. With a total of
                                    // "25", pages 1 and 2 give 10 and 20 orders, page 3 brings it
                                    // to 25, and the next attempt only shows the toast. The total
                                    // must be a numeric string for parseInt.
                                    if (orderInfos.size() < 10 || orderInfos.size() ==
                                            Integer.parseInt(orderList.getTotal())) {
                                        Toast.makeText(context, "已经没有更多的数据了", Toast
                                                .LENGTH_SHORT).show();
                                        return;
                                    } else {
                                        // page is raised before the URL is built, and the new
                                        // number is appended to the end of the base URL.
                                        page++;
                                        //获取网络数据
                                        String pathUrl = "http://www.app-server.example/api/v3/order/info/getOrderList.jsp" + ConstantsDongSport.SERVER_URL_add + "&userId=" + DongSportApp.getInstance().getSpUtil().getMyUserId() + "&status="+status +"&pageNo=";
                                        requestVo = new RequestVo(pathUrl + page, getApplicationContext(), null, new
                                                OrderListParse());
                                        requestVo.setSaveLocal(true);
                                        // The request goes through whichever callback is current
                                        // when the user scrolls, so a load-more started before a
                                        // filter change is dropped by the identity check.
                                        getDataForServer(requestVo, dataCallback);
                                    }
                                }
                            });
                        }else{
                            // Later responses pass the same list back to the adapter and refresh
                            // it, so appended pages show below the rows already loaded.
                            myOrderListViewAdapter.setList(orderInfos);
                            myOrderListViewAdapter.notifyDataSetChanged();
                        }
                    }

                }
            }
        };
        getDataForServer(requestVo,dataCallback);
    }


    @Override
    protected void initDataCallback() {
        // The callback for the first load, before any filter is tapped. Its handling of responses,
        // adapter and load-more is the same as the one built in getRequestVo.
        dataCallback = new DataCallback<OrderList>(){

            @Override
            public void processData(OrderList data) {
                if (this != dataCallback) {
                    return;
                }
                if(data != null && data.getStatus().equals("0")){
                    orderList = data;
                    if(data.getResData() != null){
                        orderInfos.addAll(data.getResData());
                    }
                    if(orderInfos != null){
                        if(myOrderListViewAdapter == null){
                            myOrderListViewAdapter = new MyOrderListViewAdapter(context,orderInfos);
                            ll_myorderlist.setAdapter(myOrderListViewAdapter);
                            ll_myorderlist.setOnRefreshListener(new RefreshListView.OnRefreshListener() {

                                @Override
                                public void onPullDownRefresh() {
                                }

                                @Override
                                public void onLoadingMore() {
                                    if (orderInfos.size() < 10 || orderInfos.size() ==
                                            Integer.parseInt(orderList.getTotal())) {
                                        Toast.makeText(context, "已经没有更多的数据了", Toast
                                                .LENGTH_SHORT).show();
                                        return;
                                    } else {
                                        page++;
                                        //获取网络数据
                                        String pathUrl = "http://www.app-server.example/api/v3/order/info/getOrderList.jsp" + ConstantsDongSport.SERVER_URL_add + "&userId=" + DongSportApp.getInstance().getSpUtil().getMyUserId() + "&status="+status +"&pageNo=";
                                        requestVo = new RequestVo(pathUrl + page, getApplicationContext(), null, new
                                                OrderListParse());
                                        requestVo.setSaveLocal(true);
                                        getDataForServer(requestVo, dataCallback);
                                    }
                                }
                            });
                        }else{
                            myOrderListViewAdapter.setList(orderInfos);
                            myOrderListViewAdapter.notifyDataSetChanged();
                        }
                    }

                }
            }
        };

    }
    /**
     * Always points at the callback for the current filter; processData compares against it to
     * drop stale responses.
     */
    private BaseActivity.DataCallback<OrderList> dataCallback;
    /**
     * The last accepted page response, or null until the first one arrives.
     */
    private OrderList orderList;

    @Override
    protected void init() {
        ll_myorderlist = (RefreshListView) findViewById(R.id.rlv_myorder_list);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("我的订单");
        tv_myclose = (ImageView) findViewById(R.id.tv_myclose);
        // The first load depends on requestVo and dataCallback already being set by initRequestVo
        // and initDataCallback; either one null here means no usable request.
        getDataForServer(requestVo,dataCallback);
    }

    @Override
    protected void initListener() {
        tv_myclose.setOnClickListener(this);
        ll_myorderlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position indexes orderInfos directly. A status "1" order sends the
                // whole OrderInfo in the bundle under "orderInfos", while any other status passes
                // only its order id.
                if (orderInfos.get(position).getStatus().equals("1")) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("orderInfos", orderInfos.get(position));
                    ActivityUtils.startActivityForExtras(MyOrderActivity.this, VenueOrderPayActivity.class, bundle);
                } else {
                    ActivityUtils.startActivityForDataAndId(MyOrderActivity.this,
                            OrderDetailActivity.class, orderInfos.get(position).getOrderId(), "");
                }
            }
        });

        // All three filter buttons share the activity's onClick, which maps them to status 0, 2
        // and 1.
        findViewById(R.id.rb_all_order).setOnClickListener(this);
        findViewById(R.id.rb_consume_order).setOnClickListener(this);
        findViewById(R.id.rb_noconsume_order).setOnClickListener(this);
    }



    /**
     * Counts pages from 1. It is reset to 1 on a filter change and raised by one on each
     * load-more.
     */
    private int page = 1;

    @Override
    public void onResume() {
        super.onResume();
    }
}
