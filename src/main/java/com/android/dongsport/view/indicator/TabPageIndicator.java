/*
 * Shows one tab per ViewPager page in a scrollable row and keeps the selected tab in step with the
 * pager. setViewPager must be called after the pager has its adapter: it makes this view the
 * pager's page-change listener, rebuilds the tabs and selects the current page. Because that
 * replaces any listener already on the pager, callers hand theirs to setOnPageChangeListener, and
 * this view forwards all three callbacks to it.
 */
package com.android.dongsport.view.indicator;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * ViewPager上方的标签栏: 每页一个标签 (标题取 getPageTitle, 图标取 IconPagerAdapter), 点击切页.
 */
public class TabPageIndicator extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

	private final LinearLayout mTabLayout;
	private ViewPager mViewPager;
	private ViewPager.OnPageChangeListener mListener;

	public TabPageIndicator(Context context) {
		this(context, null);
	}

	public TabPageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		// With fill-viewport, a short tab row is stretched to the full width so the equal-weight
		// tabs share it.
		setFillViewport(true);
		mTabLayout = new LinearLayout(context);
		addView(mTabLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setViewPager(ViewPager view) {
		mViewPager = view;
		view.setOnPageChangeListener(this);
		mTabLayout.removeAllViews();
		PagerAdapter adapter = view.getAdapter();
		int pad = (int) (10 * getResources().getDisplayMetrics().density);
		for (int i = 0; i < adapter.getCount(); i++) {
			TextView tab = new TextView(getContext());
			// index is final so the click listener can capture this tab's page.
			final int index = i;
			CharSequence title = adapter.getPageTitle(i);
			tab.setText(title == null ? "" : title);
			tab.setGravity(Gravity.CENTER);
			// A selected tab uses the first color and every other tab the second; setSelected
			// switches between them.
			tab.setTextColor(new ColorStateList(new int[][] { { android.R.attr.state_selected }, {} },
					new int[] { 0xFF44CCE8, 0xFF666666 }));
			tab.setPadding(pad, pad, pad, pad);
			// An icon id of 0 means no icon; otherwise the icon is drawn above the title.
			if (adapter instanceof IconPagerAdapter && ((IconPagerAdapter) adapter).getIconResId(i) != 0) {
				tab.setCompoundDrawablesWithIntrinsicBounds(0, ((IconPagerAdapter) adapter).getIconResId(i), 0, 0);
			}
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					mViewPager.setCurrentItem(index);
				}
			});
			// Width 0 with weight 1 gives each tab an equal share of the row.
			mTabLayout.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		}
		setCurrentItem(view.getCurrentItem());
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		mListener = listener;
	}

	/**
	 * Uses mViewPager, so setViewPager must have run first.
	 */
	public void setCurrentItem(int item) {
		mViewPager.setCurrentItem(item);
		for (int i = 0; i < mTabLayout.getChildCount(); i++) {
			mTabLayout.getChildAt(i).setSelected(i == item);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (mListener != null) {
			mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		// Marks only the new page's tab as selected, so both swipes and tab clicks update the row.
		for (int i = 0; i < mTabLayout.getChildCount(); i++) {
			mTabLayout.getChildAt(i).setSelected(i == position);
		}
		if (mListener != null) {
			mListener.onPageSelected(position);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (mListener != null) {
			mListener.onPageScrollStateChanged(state);
		}
	}
}
