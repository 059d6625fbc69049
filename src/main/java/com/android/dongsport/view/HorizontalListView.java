/*
 * Lays out every adapter item side by side in one row and slides the row left or right as the
 * finger drags. Touches feed a GestureDetector: scrolls move the shared offset mScrollX and
 * request layout, while a confirmed tap hit-tests the children and reports the item. Adapter
 * changes set mDataChanged through the observer, and the next onLayout rebuilds all child views
 * from the adapter. Every other layout only repositions the existing children at the current
 * offset and recomputes the scroll limit mMaxX.
 */
package com.android.dongsport.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * 横向的ListView: 左右拖动, 点击一项时回调 OnItemClickListener 和 OnItemSelectedListener.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

	private ListAdapter mAdapter;
	/**
	 * Offset in pixels of the row's left edge, kept within 0..mMaxX by onScroll.
	 */
	private int mScrollX;
	/**
	 * Largest allowed offset, recomputed at the end of each layout as the total child width minus
	 * the view width, never below 0.
	 */
	private int mMaxX;
	/**
	 * Starts true so the first layout after construction builds the children.
	 */
	private boolean mDataChanged = true;
	private final GestureDetector mGesture;
	private final DataSetObserver mObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			mDataChanged = true;
			requestLayout();
		}

		@Override
		public void onInvalidated() {
			onChanged();
		}
	};

	public HorizontalListView(Context context) {
		this(context, null);
	}

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mGesture = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				// Adds the finger's movement to the offset and clamps it: with mMaxX 300, offset
				// 280 and a drag of 50, the result is 300, not 330.
				mScrollX = Math.max(0, Math.min(mMaxX, mScrollX + (int) distanceX));
				requestLayout();
				return true;
			}

			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				// The child index is used as the adapter position, which holds because onLayout
				// adds one child per position, in order.
				Rect rect = new Rect();
				for (int i = 0; i < getChildCount(); i++) {
					View child = getChildAt(i);
					child.getHitRect(rect);
					if (rect.contains((int) e.getX(), (int) e.getY())) {
						performItemClick(child, i, mAdapter.getItemId(i));
						if (getOnItemSelectedListener() != null) {
							getOnItemSelectedListener().onItemSelected(HorizontalListView.this, child, i, mAdapter.getItemId(i));
						}
						break;
					}
				}
				return true;
			}
		});
	}

	@Override
	public ListAdapter getAdapter() {
		return mAdapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// Moves the observer from the old adapter to the new one so that only the current adapter
		// can trigger rebuilds.
		if (mAdapter != null) {
			mAdapter.unregisterDataSetObserver(mObserver);
		}
		mAdapter = adapter;
		if (mAdapter != null) {
			mAdapter.registerDataSetObserver(mObserver);
		}
		// A new adapter starts at the left edge; calling onChanged marks the data dirty and
		// requests layout.
		mScrollX = 0;
		mObserver.onChanged();
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setSelection(int position) {
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int height = 0;
		// Without an exact height, the row is as tall as item 0 measured with no limits; with no
		// adapter or no items the height is 0.
		if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && mAdapter != null && mAdapter.getCount() > 0) {
			View first = mAdapter.getView(0, null, this);
			first.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			height = first.getMeasuredHeight();
		}
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
				MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY ? MeasureSpec.getSize(heightMeasureSpec) : height);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		if (mAdapter == null) {
			return;
		}
		if (mDataChanged) {
			mDataChanged = false;
			// Rebuilds from scratch: every item gets a new view because convertView is null, so no
			// view is recycled.
			removeAllViewsInLayout();
			for (int i = 0; i < mAdapter.getCount(); i++) {
				View child = mAdapter.getView(i, null, this);
				LayoutParams params = child.getLayoutParams();
				if (params == null) {
					params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
				}
				addViewInLayout(child, -1, params, true);
				// Children take their natural width and exactly this view's height, whatever their
				// layout params say.
				child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
						MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
			}
		}
		// Children are placed starting at -mScrollX, so scrolling shifts all of them left
		// together.
		int x = -mScrollX;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
			x += child.getMeasuredWidth();
		}
		// x + mScrollX is the total width of all children; for example, 800 px of items in a 480
		// px view gives mMaxX 320.
		mMaxX = Math.max(0, x + mScrollX - getWidth());
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// The non-short-circuit | makes both the gesture detector and the normal dispatch see
		// every event.
		return mGesture.onTouchEvent(ev) | super.dispatchTouchEvent(ev);
	}
}
