/*
 * Shows one game's details. setMyContentView inflates the layout and binds the views. init puts
 * two fragments in a list that backs a FragmentPagerAdapter: a description page first and a score
 * query page second. It then links the ViewPager and the TabLayout in both directions.
 * setIndicator uses reflection to reach the TabLayout's private tab strip and re-lay out each tab
 * with equal width and the given side margins. The close icon ends the activity. init reads the
 * bound ViewPager and TabLayout fields, so it works only after setMyContentView has run.
 */
package com.android.dongsport.activity.game;

import android.content.res.Resources;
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
import com.android.dongsport.fragment.game.DetailDesFragment;
import com.android.dongsport.fragment.game.QueryScoreFragment;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class GameDetailActivity extends BaseFragmentActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_myclose)
    ImageView tvMyclose;
    @BindView(R.id.relativeLayout1)
    RelativeLayout relativeLayout1;
    @BindView(R.id.iv_img_gamedetail)
    ImageView ivImgGamedetail;
    @BindView(R.id.tv_name_gamedetail)
    TextView tvNameGamedetail;
    @BindView(R.id.tv_sponsor_gamedetail)
    TextView tvSponsorGamedetail;
    @BindView(R.id.tv_startdate_gamedetail)
    TextView tvStartdateGamedetail;
    @BindView(R.id.tv_enddate_gamedetail)
    TextView tvEnddateGamedetail;
    @BindView(R.id.tv_gametime_gamedetail)
    TextView tvGametimeGamedetail;
    @BindView(R.id.tv_mobile_gamedetail)
    TextView tvMobileGamedetail;
    @BindView(R.id.tv_address_gamedetail)
    TextView tvAddressGamedetail;
    @BindView(R.id.tv_fee_gamedetail)
    TextView tvFeeGamedetail;
    @BindView(R.id.tv_people_gamedetail)
    TextView tvPeopleGamedetail;
    @BindView(R.id.tab_gamedetail_activity)
    TabLayout tabGamedetailActivity;
    @BindView(R.id.viewPager_gamedetail_activity)
    ViewPager viewPagerGamedetailActivity;
    @BindView(R.id.tv_signup_gamedetail)
    TextView tvSignupGamedetail;

    /**
     * Pages shown by the pager, in tab order; the adapter reads from it by position, so adding or
     * reordering entries changes the tabs.
     */
    private ArrayList<Fragment> mFragmentList;

    @Override
    protected void setMyContentView() {
        setContentView(R.layout.activity_game_detail);
        // Binding must come after setContentView because the lookups search the inflated layout; a
        // missing required id makes the binding throw.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void init() {
        // The list is rebuilt on each init call; the adapter below captures this field, not a
        // copy.
        mFragmentList = new ArrayList<>();
        mFragmentList.add(DetailDesFragment.newInstance("0", ""));
        mFragmentList.add(QueryScoreFragment.newInstance("1", ""));

        //给ViewPager加载适配器
        viewPagerGamedetailActivity.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Position runs from 0 to getCount() - 1, so with two entries only 0 and 1 reach
                // this get.
                return mFragmentList.get(position);
            }

            @Override
            public int getCount() {
                return mFragmentList.size();
            }
        });

        //关联，这样ViewPager和TabLayout就关联起来了
        viewPagerGamedetailActivity.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabGamedetailActivity));
        tabGamedetailActivity.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPagerGamedetailActivity));


    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initRequestVo() {

    }

    @Override
    protected void initDataCallback() {

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 通过反射修改
     *
     * @param tabLayout
     * @param leftDip
     * @param rightDip
     */
    public void setIndicator(TabLayout tabLayout, int leftDip, int rightDip) {
        // getDeclaredField looks only at the exact runtime class, so a TabLayout subclass, or a
        // TabLayout without a field named "mTabStrip", lands in the catch and returns with nothing
        // changed.
        Class<?> tabLayout1 = tabLayout.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayout1.getDeclaredField("mTabStrip");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
            return;
        }

        // The field is private, so access has to be opened before get; otherwise get throws
        // IllegalAccessException and the method returns early.
        tabStrip.setAccessible(true);
        LinearLayout ll_tab = null;
        try {
            ll_tab = (LinearLayout) tabStrip.get(tabLayout);

        } catch (IllegalAccessException e) {
            e.printStackTrace();
            return;
        }
        // Converts dips to pixels with the system display density, then truncates. For example,
        // leftDip 10 at density 2.0 gives 20 px, and at density 1.5 gives 15 px.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < ll_tab.getChildCount(); i++) {
            View child = ll_tab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // Width 0 with weight 1 splits the strip's width equally among the tabs. The margins
            // are then cut from each tab's share, and the padding is cleared first so that only
            // the margins set the spacing.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                    LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }


    @OnClick(R.id.tv_myclose)
    public void onViewClicked() {
        // Called through the binding class's debounced click listener on the close icon.
        finish();
    }
}
