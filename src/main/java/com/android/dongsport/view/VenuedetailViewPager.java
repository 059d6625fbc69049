/*
 * A plain ViewPager that carries ViewPagerAdapter, an inner adapter that makes one MatrixImageView
 * per URL. Because the adapter is an inner class, it is created from a pager instance and uses
 * that pager's context.
 */
package com.android.dongsport.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.android.dongsport.utils.ImageLoadUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 场馆大图浏览的ViewPager; ViewPagerAdapter 每页一张可缩放的图片.
 */
public class VenuedetailViewPager extends ViewPager {

	public VenuedetailViewPager(Context context) {
		super(context);
	}

	public VenuedetailViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public class ViewPagerAdapter extends PagerAdapter {
		private final String[] urls;

		public ViewPagerAdapter(String[] urls) {
			this.urls = urls;
		}

		@Override
		public int getCount() {
			// A null array counts as no pages.
			return urls == null ? 0 : urls.length;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Each page gets a new view, and the image loads into it asynchronously; the view
			// itself is returned as the key object, which is what isViewFromObject compares.
			MatrixImageView imageView = new MatrixImageView(getContext());
			ImageLoader.getInstance().displayImage(urls[position], imageView,
					ImageLoadUtils.getfieldDisplayNoRudioImageOptions(getContext()));
			container.addView(imageView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			return imageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes the page view when the pager releases that position, so only pages near the
			// current one stay in the container.
			container.removeView((View) object);
		}
	}
}
