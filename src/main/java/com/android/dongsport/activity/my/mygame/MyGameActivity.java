/*
 * Shows the my-games screen: three text links and a close icon above a pull-to-refresh list. init
 * fills the list adapter with ten rows. initListener sets up the refresh view and forwards each
 * pull-to-refresh or load-more to a Handler, which stops the matching animation and, after a
 * refresh, saves the refresh time. Taps on the links open MyEnrollActivity or MyGameOrderActivity
 * through onViewClicked.
 */
package com.android.dongsport.activity.my.mygame;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.dongsport.R;
import com.android.dongsport.adapter.my.mygame.MyGameAdapter;
import com.android.dongsport.base.BaseActivity;
import com.android.dongsport.utils.ActivityUtils;
import com.android.dongsport.view.XRefreshView.CustomFootrView;
import com.android.dongsport.view.XRefreshView.CustomHeaderView;
import com.andview.refreshview.XRefreshView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的主页-我的赛事-赛事活动
 */

public class MyGameActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_myclose)
    ImageView tvMyclose;
    @BindView(R.id.tv_mygame_all)
    TextView tvMygameAll;
    @BindView(R.id.tv_mygame_order)
    TextView tvMygameOrder;
    @BindView(R.id.tv_mygame_enroll)
    TextView tvMygameEnroll;
    @BindView(R.id.lv_game)
    ListView lvGame;
    @BindView(R.id.xrv_game)
    XRefreshView xrvGame;
    @BindView(R.id.relativeLayout1)
    RelativeLayout relativeLayout1;

    //设置数据
    private MyGameAdapter mGameAdapter;
    //创建一个集合存放数据
    private List<String> mapsBeanList = new ArrayList<>();
    //上次刷新时间
    private long lastRefreshTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setMyContentView() {
        setContentView(R.layout.activity_my_game);
        // Must follow setContentView so the bound ids exist in the inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void initRequestVo() {

    }

    @Override
    protected void init() {//设置适配器
        mGameAdapter = new MyGameAdapter(this);
        // Appends ten rows "0" to "9"; mapsBeanList is a field, so running init again would add
        // ten more.
        for (int i = 0; i < 10; i++) {
            mapsBeanList.add("" + i);
        }
        mGameAdapter.setData(mapsBeanList);
        lvGame.setAdapter(mGameAdapter);

    }

    @Override
    protected void initListener() {
        //刷新控件可用
        xrvGame.setCustomFooterView(new CustomFootrView(this));
        xrvGame.setCustomHeaderView(new CustomHeaderView(this));
        xrvGame.setPullLoadEnable(true);
        xrvGame.setPullRefreshEnable(true);
        xrvGame.setPullLoadEnable(true);
        //获取上次刷新的时间
        xrvGame.restoreLastRefreshTime(lastRefreshTime);
        //禁用刷新时头部可见
        xrvGame.setMoveHeadWhenDisablePullRefresh(true);
        // Keeps the list from refreshing by itself when shown; only user pulls reach the listener
        // below.
        xrvGame.setAutoRefresh(false);
        // Each callback only posts a message, so the refresh or load-more ends on the handler's
        // next turn with the list data unchanged.
        xrvGame.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                handler.sendEmptyMessage(2);
            }
        });

    }

    @Override
    protected void initDataCallback() {

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Created without a Looper argument, so it handles messages on the thread that constructed the
     * activity, the main thread, where touching xrvGame is allowed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // what 1 comes from onRefresh and what 2 from onLoadMore; other codes fall through and
            // are ignored.
            switch (msg.what) {
                case 1:
                    //完成刷新
                    xrvGame.stopRefresh();
                    // Saved so that a later call of initListener can hand the time to
                    // restoreLastRefreshTime.
                    lastRefreshTime = xrvGame.getLastRefreshTime();
                    break;
                case 2:
                    //完成加载更多
                    xrvGame.stopLoadMore();
                    break;
            }
        }
    };


    /**
     * One method serves four views; the switch picks the action from the clicked view's id.
     */
    @OnClick({R.id.tv_myclose, R.id.tv_mygame_all, R.id.tv_mygame_enroll, R.id.tv_mygame_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_myclose:
                finish();
                break;
            case R.id.tv_mygame_all://全部报名
                // Tapping the all link does nothing.
                break;
            case R.id.tv_mygame_enroll://全部报名
                // Both this link and the order link open a new screen and leave this one in place.
                ActivityUtils.startActivity(this, MyEnrollActivity.class);

                break;
            case R.id.tv_mygame_order://全部订单
                ActivityUtils.startActivity(this, MyGameOrderActivity.class);
                break;

        }
    }
}
