/*
 * An ImageView whose touches, while it is enabled, all go to a GestureDetector. A confirmed single
 * tap calls the OnSingleTapListener and then performClick, and a double tap toggles the view
 * between scale 1 and scale 2 around the tapped point.
 */
package com.android.dongsport.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * 看大图用的ImageView: 双击放大/还原, 单击回调 OnSingleTapListener.
 */
public class MatrixImageView extends ImageView {

	private OnSingleTapListener mOnSingleTapListener;
	private final GestureDetector mGestureDetector;

	public MatrixImageView(Context context) {
		this(context, null);
	}

	public MatrixImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// Claiming the down event is what lets the detector receive the rest of the
				// gesture and recognize taps.
				return true;
			}

			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				if (mOnSingleTapListener != null) {
					mOnSingleTapListener.onSingleTap();
				}
				return performClick();
			}

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				// Any scale above 1 returns to 1; otherwise the view doubles. The whole view is
				// scaled, not the image matrix.
				float scale = getScaleX() > 1 ? 1 : 2;
				setPivotX(e.getX());
				setPivotY(e.getY());
				setScaleX(scale);
				setScaleY(scale);
				return true;
			}
		});
	}

	public interface OnSingleTapListener {
		void onSingleTap();
	}

	public void setOnSingleTapListener(OnSingleTapListener onSingleTapListener) {
		mOnSingleTapListener = onSingleTapListener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return isEnabled() ? mGestureDetector.onTouchEvent(event) : super.onTouchEvent(event);
	}
}
