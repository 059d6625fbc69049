/*
 * Shows the order screen: a TabLayout over a ViewPager with three MyGameFragment pages built up
 * front. init creates the fragments, supplies them through a FragmentPagerAdapter, and links tabs
 * and pager both ways. Swiping moves the tab indicator, and tapping a tab turns the page. After
 * layout, init calls setIndicator, which reaches TabLayout's inner tab strip by reflection and
 * gives every tab equal width with 30dp margins on both sides.
 */
package com.android.dongsport.activity.my.mygame;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.dongsport.R;
import com.android.dongsport.base.BaseFragmentActivity;
import com.android.dongsport.fragment.my.MyGameFragment;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * 我的主页-我的赛事-赛事活动-订单
 */

public class MyGameOrderActivity extends BaseFragmentActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_myclose)
    ImageView tvMyclose;
    @BindView(R.id.tab_myclass_activity)
    TabLayout tabMyclassActivity;
    @BindView(R.id.viewPager_myclass_activity)
    ViewPager viewPagerMyclassActivity;
    @BindView(R.id.relativeLayout1)
    RelativeLayout relativeLayout1;
    //fragment 集合
    private ArrayList<Fragment> mFragmentList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setMyContentView() {
        setContentView(R.layout.activity_my_game_order);
        // Binding has to follow setContentView, as the fields are looked up in that layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void initRequestVo() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void init() {
        //fragment 集合
        mFragmentList = new ArrayList<>();
        //fragment 赋值
        mFragmentList.add(MyGameFragment.newInstance("0", ""));
        // Each page gets its own instance, told apart by the first argument "0", "1" or "2".
        mFragmentList.add(MyGameFragment.newInstance("1", ""));
        mFragmentList.add(MyGameFragment.newInstance("2", ""));

        //适配器
        viewPagerMyclassActivity.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Returns the instance made in init; the adapter asks only when the fragment
                // manager has no fragment stored for that page.
                return mFragmentList.get(position);
            }

            @Override
            public int getCount() {
                // Three pages, matching the three fragments added above.
                return mFragmentList.size();
            }
        });
        //滑动
        viewPagerMyclassActivity.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabMyclassActivity));
        //选中
        tabMyclassActivity.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPagerMyclassActivity));
        // Posted so it runs after the TabLayout is laid out and its tab views exist.
        tabMyclassActivity.post(new Runnable() {
            @Override
            public void run() {
                // Applies 30dp to the left and right of each tab.
                setIndicator(tabMyclassActivity, 30, 30);

            }
        });
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initDataCallback() {

    }

    /**
     * @Description  把tableLayout的indicator更改为自定义的
     * @param tabs
     * @param leftDip
     * @param rightDip
     */
    public void setIndicator (TabLayout tabs, int leftDip, int rightDip){
        // Reads TabLayout's private field "slidingTabIndicator" by reflection to reach the LinearLayout
        // holding the tab views. It depends on that field existing under that name.
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayout.getDeclaredField("slidingTabIndicator");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        // setAccessible lets the get call below read the private field.
        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Converts dp to pixels using the system display density and truncates: 30dp at density
        // 2.0 gives 60px, and at 1.5 gives 45px.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            // Zero padding so the tab's width comes only from the weight and margins below.
            child.setPadding(0, 0, 0, 0);
            // Width 0 with weight 1 makes the strip split its width equally among the tabs, less
            // the margins.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            // Requests a redraw so the new layout shows.
            child.invalidate();
        }


    }

    @Override
    public void onClick(View v) {

    }

    @OnClick(R.id.tv_myclose)
    public void onViewClicked() {
        // Closes the screen; the click reaches here through the binding class.
        finish();
    }
}
