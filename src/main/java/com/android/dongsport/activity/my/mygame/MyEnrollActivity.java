/*
 * Shows the signup list screen: a DropDownMenu with three filter tabs sits above a pull-to-refresh
 * list. init builds one ListView per tab and registers them with the menu in header order. It
 * wires each one so a tap marks the row, renames the tab and stores that row's id in all, type or
 * statusId1. It then inflates the list content, fills its adapter, and hands the headers, popups
 * and content to the menu. initListener then configures the refresh view that init looked up, so
 * it needs init to have run first.
 */
package com.android.dongsport.activity.my.mygame;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.dongsport.R;
import com.android.dongsport.adapter.my.mygame.ListDropDownAdapter;
import com.android.dongsport.adapter.my.mygame.MyGameAdapter;
import com.android.dongsport.base.BaseActivity;
import com.android.dongsport.view.DropDownMenu;
import com.android.dongsport.view.XRefreshView.CustomFootrView;
import com.android.dongsport.view.XRefreshView.CustomHeaderView;
import com.andview.refreshview.XRefreshView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 我的主页-我的赛事-赛事活动-报名页面
 */

public class MyEnrollActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_myclose)
    ImageView tvMyclose;
    @BindView(R.id.relativeLayout1)
    RelativeLayout relativeLayout1;
    @BindView(R.id.dropDownMenu)
    DropDownMenu dropDownMenu;
    //头
    private String headers[] = {"全部报名", "赛事活动", "全部状态"};
    //赛事活动
    private String datas[] = {"全部", "赛事", "活动"};
    /**
     * Ids are matched to the labels in datas by index, so the two arrays must stay the same length
     * and order.
     */
    private String datasId[] = {"-1", "1", "2"};
    //状态选择
    private String status[] = {"全部", "进行中", "已报名", "已结束", "待支付"};
    /**
     * Parallel to status by index: tapping 待支付 at position 4 stores "4".
     */
    private String statusId[] = {"-1", "1", "2", "3", "4"};
    //主页的全部报名
    private String all;
    //全部主页报名的全部
    private String allDatas[] = {"全部"};
    /**
     * Parallel to allDatas; its single entry means the first tab offers only one choice.
     */
    private String allIds[] = {"-1"};
    //view 集合
    private List<View> popupViews;
    //listviwe
    private ListDropDownAdapter dataAdapter;
    //listviwe
    private ListDropDownAdapter dataAdapter1;
    //listviwe
    private ListDropDownAdapter allAdapter;
    //赛事活动
    private String type = "";
    //状态
    private String statusId1;
    //刷新View
    private XRefreshView xrv_game;
    //listView
    private ListView lv_game;
    //设置数据
    private MyGameAdapter mGameAdapter;
    //创建一个集合存放数据
    private List<String> mapsBeanList = new ArrayList<>();
    //上次刷新时间
    private long lastRefreshTime;

    @Override
    protected void setMyContentView() {
        setContentView(R.layout.activity_my_enroll);
        // Binding must follow setContentView, since the views are looked up in the layout just
        // set.
        ButterKnife.bind(this);
    }

    @Override
    protected void initDataCallback() {

    }

    @Override
    protected void initRequestVo() {

    }

    @Override
    protected void init() {
        // A new list each time init runs, so the menu only ever gets these three popups.
        popupViews = new ArrayList<>();
        //全部报名
        final ListView allView = new ListView(this);
        allView.setDividerHeight(0);
        allAdapter = new ListDropDownAdapter(this, Arrays.asList(allDatas));
        allView.setAdapter(allAdapter);
        //赛事活动
        final ListView defaultView = new ListView(this);
        defaultView.setDividerHeight(0);
        dataAdapter = new ListDropDownAdapter(this, Arrays.asList(datas));
        defaultView.setAdapter(dataAdapter);
        //状态
        final ListView distanceView = new ListView(this);
        distanceView.setDividerHeight(0);
        dataAdapter1 = new ListDropDownAdapter(this, Arrays.asList(status));
        distanceView.setAdapter(dataAdapter1);

        // Added in the same order as headers, because the menu pairs each tab title with the popup
        // at the same index.
        popupViews.add(allView);
        popupViews.add(defaultView);
        popupViews.add(distanceView);
        //主页的全部报名
        allView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                allAdapter.setCheckItem(position);
                // Position 0 restores the tab's header text and any other row shows its own label;
                // with one row here the tab always reads 全部报名.
                dropDownMenu.setTabText(position == 0 ? headers[0] : allDatas[position]);
                all = allIds[position];
                dropDownMenu.closeMenu();
            }
        });
        //赛事或者活动
        defaultView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dataAdapter.setCheckItem(position);
                dropDownMenu.setTabText(position == 0 ? headers[1] : datas[position]);
                // Stores the id, not the label: tapping 活动 at position 2 sets type to "2"; before
                // any tap type stays "".
                type = datasId[position];
                dropDownMenu.closeMenu();
            }
        });
        // 状态
        distanceView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dataAdapter1.setCheckItem(position);
                dropDownMenu.setTabText(position == 0 ? headers[2] : status[position]);
                // Example: tapping 已报名 at position 2 sets the tab text to 已报名 and statusId1 to
                // "2"; position 0 puts back 全部状态.
                statusId1 = statusId[position];
                dropDownMenu.closeMenu();
            }
        });
        //下拉部分的view
        View contentView = LayoutInflater.from(this).inflate(R.layout.game_content, null);
        xrv_game = contentView.findViewById(R.id.xrv_game);
        lv_game = contentView.findViewById(R.id.lv_game);
        //设置适配器
        mGameAdapter = new MyGameAdapter(this);
        // Fills the list with ten rows whose strings are "0" through "9".
        for (int i = 0; i < 10; i++) {
            mapsBeanList.add("" + i);
        }
        mGameAdapter.setData(mapsBeanList);
        lv_game.setAdapter(mGameAdapter);
        // Must come after popupViews is filled and contentView is built, since both are passed in
        // here.
        dropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, contentView);


    }

    @Override
    protected void initListener() {
        //刷新控件可用
        xrv_game.setCustomFooterView(new CustomFootrView(this));
        // xrv_game is only assigned in init, so this method throws a NullPointerException if it is
        // called before init.
        xrv_game.setCustomHeaderView(new CustomHeaderView(this));
        xrv_game.setPullLoadEnable(true);
        xrv_game.setPullRefreshEnable(true);
        xrv_game.setPullLoadEnable(true);
        //获取上次刷新的时间
        xrv_game.restoreLastRefreshTime(lastRefreshTime);
        //禁用刷新时头部可见
        xrv_game.setMoveHeadWhenDisablePullRefresh(true);
        // Turned off so no refresh starts on its own when the screen opens.
        xrv_game.setAutoRefresh(false);
    }

    @Override
    public void onClick(View v) {

    }

    @OnClick(R.id.tv_myclose)
    public void onViewClicked() {
        // Closes the screen when the close icon is tapped; the click is wired through the binding
        // class.
        finish();
    }
}
