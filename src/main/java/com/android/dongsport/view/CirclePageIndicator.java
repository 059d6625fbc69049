/*
 * Draws one dot per ViewPager page, with the current page's dot in white. setViewPager makes this
 * view the pager's page-change listener and reads its current page. After that, the pager's
 * onPageSelected moves the highlight, and each callback is passed on to the listener given to
 * setOnPageChangeListener. setViewPager must come before setCurrentItem, and the width counts the
 * adapter's pages at measure time.
 */
package com.android.dongsport.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * ViewPager下方的圆点指示器.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

	private ViewPager mViewPager;
	private ViewPager.OnPageChangeListener mListener;
	private int mCurrentPage;
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * The dot radius is 3 dp in pixels, e.g. 6 px at density 2.
	 */
	private final float mRadius;

	public CirclePageIndicator(Context context) {
		this(context, null);
	}

	public CirclePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		mRadius = 3 * getResources().getDisplayMetrics().density;
	}

	public void setViewPager(ViewPager view) {
		mViewPager = view;
		// This replaces the pager's single listener, so any other page listener must be set
		// through this view's setOnPageChangeListener.
		mViewPager.setOnPageChangeListener(this);
		mCurrentPage = mViewPager.getCurrentItem();
		invalidate();
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		mListener = listener;
	}

	public void setCurrentItem(int item) {
		mViewPager.setCurrentItem(item);
		mCurrentPage = item;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int count = mViewPager == null || mViewPager.getAdapter() == null ? 0 : mViewPager.getAdapter().getCount();
		// Each dot takes a slot of four radii, so 5 pages at radius 6 px want 120 px plus padding;
		// the height is one diameter plus padding plus 1 px.
		setMeasuredDimension(resolveSize((int) (count * mRadius * 4 + getPaddingLeft() + getPaddingRight()), widthMeasureSpec),
				resolveSize((int) (mRadius * 2 + getPaddingTop() + getPaddingBottom() + 1), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (mViewPager == null || mViewPager.getAdapter() == null) {
			return;
		}
		int count = mViewPager.getAdapter().getCount();
		float step = mRadius * 4;
		// Centers the row of dots. With width 300 and 5 slots of 24 px, the dots take 120 px, so
		// the first center is at 90 + 12 = 102.
		float x = (getWidth() - step * count) / 2 + step / 2;
		float y = getHeight() / 2f;
		for (int i = 0; i < count; i++) {
			// Dots other than the current one are drawn in semi-transparent grey.
			mPaint.setColor(i == mCurrentPage ? Color.WHITE : 0x88AAAAAA);
			canvas.drawCircle(x + i * step, y, mRadius, mPaint);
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
		// The highlight follows the pager's selection, and the outer listener, if any, is told
		// afterwards.
		mCurrentPage = position;
		invalidate();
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
