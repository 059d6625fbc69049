/*
 * Pages through a fixed list of prebuilt views, one per page: each view is added to the pager when
 * its page is instantiated, removed when destroyed, and serves as its own page key.
 */
package com.android.dongsport.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.android.dongsport.view.JazzyViewPager;

import java.util.List;

/**
 * 表情分页: one face grid per page of the JazzyViewPager.
 */
public class FacePageAdeapter extends PagerAdapter {
	private List<View> lv;
	private JazzyViewPager mJazzy;

	public FacePageAdeapter(List<View> lv, JazzyViewPager mJazzy) {
		this.lv = lv;
		this.mJazzy = mJazzy;
	}

	@Override
	public int getCount() {
		return lv.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The page key is the view itself, so a view matches only its own page.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(lv.get(position));
		return lv.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Removes the view but keeps it in the list, so the page can be added again later.
		container.removeView((View) object);
	}
}
