/*
 * Shows the fans list for the user whose id arrives as the "firendid" extra, fetched from the same
 * atten/list endpoint as MyFriendActivity but with type 1. initRequestVo fills the shared
 * paramsMap and builds vo, and initDataCallback builds callback. init sends the first request with
 * both, so both must run before it. Responses are appended to firends, which a single
 * MyFirendFenAdapyer displays, and reaching the list end requests the next pageNo. The watch tab
 * opens MyFriendActivity with the same id, and the fans case restyles the tabs and sends vo again
 * with type 1.
 */
package com.android.dongsport.activity.my;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.adapter.my.MyFirendFenAdapyer;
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
* 说明: 粉丝列表
*/
public class MyFriendFenActivity extends BaseActivity{

    private TextView tv_myfirend_watch,tv_myfirend_fensi;
    /**
     * Tab indicators; the fans indicator gets the highlight drawable, and the watch one is cleared
     * when the fans case runs.
     */
    private ImageView iv_myfirend_watch,iv_myfirend_fensi;
    private ImageView tv_myclose;
    private TextView tv_title;
    private RefreshListView lv_myfirend;
    /**
     * Shared by every request from this screen; onClick and onLoadingMore change entries in place,
     * so later requests keep earlier values such as the current pageNo.
     */
    private Map<String,String> paramsMap = BaseParamsMapUtil.getParamsMap(context);
    private RequestVo vo ;
    private DataCallback<?> callback;
    private MyFirendFenAdapyer adapter ;
    /**
     * Set by the last response whose total is not "0"; onLoadingMore reads its total.
     */
    private MyWatch detail;
    /**
     * Rows from every response in arrival order, held by the adapter as the same list.
     */
    private ArrayList<MyWatchDetail> firends= new ArrayList<MyWatchDetail>();
    private int num =1;
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_myclose:
                finish();
                break;
            case R.id.rl_mywatch:
                Bundle bundleWatch = new Bundle();
                // Forwards the same id so the watch list is shown for the same user.
                bundleWatch.putString("firendid", getIntent().getStringExtra("firendid"));
                ActivityUtils.startActivityAndFinishForExtras(MyFriendFenActivity.this, MyFriendActivity.class, bundleWatch);
                break;
            case R.id.rl_myfensi:
                // Selects type 1 again and restyles the tabs: fans is highlighted, and watch turns
                // grey with an empty drawable as its background.
                paramsMap.put("type", "1");
                tv_myfirend_fensi.setTextColor(getResources().getColor(R.color.base_color));
                iv_myfirend_fensi.setBackgroundResource(R.drawable.ic_launcher_lanxian);
                tv_myfirend_watch.setTextColor(getResources().getColor(R.color.gray9));
                iv_myfirend_watch.setBackgroundDrawable(new BitmapDrawable());
                // Reuses the existing vo with the updated map; pageNo keeps its current value, and
                // the response is appended to firends like any other page.
                vo.setRequestDataMap(paramsMap);
                getDataForServer(vo, callback);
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
        // type 1 marks this as the fans list; the sibling watch screen sends 0.
        paramsMap.put("type", "1");
        paramsMap.put("pageNo", Integer.toString(num));
        paramsMap.put("curuid", DongSportApp.getInstance().getSpUtil().getMyUserId());
        paramsMap.put("uid", getIntent().getStringExtra("firendid"));
        vo = new RequestVo("http://api.app.example/v1/atten/list" + ConstantsDongSport.SERVER_URL_add, context,
                paramsMap, new MyWatchParse());
    }

    @Override
    protected void initDataCallback() {
        callback = new DataCallback<MyWatch>() {

            @Override
            public void processData(MyWatch paramObject) {
                if(paramObject==null){
                    return;
                }

                // A total of "0" hides the list and shows ll_myfirend; earlier rows and detail
                // stay as they were.
                if("0".equals(paramObject.getTotal())){
                    lv_myfirend.setVisibility(View.GONE);
                    findViewById(R.id.ll_myfirend).setVisibility(View.VISIBLE);
                }else{
                    detail = paramObject;
                    lv_myfirend.setVisibility(View.VISIBLE);
                    findViewById(R.id.ll_myfirend).setVisibility(View.GONE);

                    // keep earlier pages when more are loaded
                    if(paramObject.getResData()!=null){
                        firends.addAll(paramObject.getResData());
                    }
                    // Created once, on the first non-empty response, with the viewed user's id;
                    // after that it is only given the grown list and refreshed.
                    if(adapter==null){
                        adapter = new MyFirendFenAdapyer(MyFriendFenActivity.this,firends,getIntent().getStringExtra("firendid"));
                        lv_myfirend.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }else{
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
        iv_myfirend_fensi = (ImageView) findViewById(R.id.iv_myfirend_fensi);
        // The fans tab starts highlighted because this screen opens on that list.
        tv_myfirend_fensi.setTextColor(getResources().getColor(R.color.base_color));
        iv_myfirend_fensi.setBackgroundResource(R.drawable.ic_launcher_lanxian);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("我的好友");
        // Labels switch to third-person text when the viewed id differs from the signed-in user's
        // id.
        if(!getIntent().getStringExtra("firendid").equals(DongSportApp.getInstance().getSpUtil().getMyUserId())){
            tv_myfirend_watch.setText("TA关注的");
            tv_myfirend_fensi.setText("TA的粉丝");
        }
        tv_myclose = (ImageView) findViewById(R.id.tv_myclose);
        lv_myfirend = (RefreshListView) findViewById(R.id.lv_myfirend);
        lv_myfirend.setEmptyView(View.inflate(context, R.layout.my_friend_item_empty, null));
        // Requests page 1 with the vo and callback built before init.
        getDataForServer(vo, callback);
    }

    @Override
    protected void initListener() {
        tv_myclose.setOnClickListener(this);
        findViewById(R.id.rl_mywatch).setOnClickListener(this);
        lv_myfirend.setOnRefreshListener(new RefreshListView.OnRefreshListener() {

            @Override
            public void onPullDownRefresh() {

            }

            @Override
            public void onLoadingMore() {
                // Loads more only when 20 or more rows are held and their count differs from the
                // total. For example, with total 30: 20 rows requests pageNo 2, and then 30 rows
                // shows the toast. A first response of 8 rows goes straight to the toast.
                if(firends.size()>=20&&firends.size()!=Integer.parseInt(detail.getTotal())){
                    num++;
                    paramsMap.put("pageNo", Integer.toString(num));
                    // A new RequestVo is built from the shared map so the raised pageNo is sent.
                    vo = new RequestVo("http://api.app.example/v1/atten/list" + ConstantsDongSport.SERVER_URL_add,
                            context, paramsMap, new MyWatchParse());
                    getDataForServer(vo, callback);
                }else{
                    Toast.makeText(context, "已经没有更多的数据了", Toast.LENGTH_SHORT).show();
                }

            }
        });

    }

}
