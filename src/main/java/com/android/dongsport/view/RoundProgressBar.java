/*
 * Draws a full background ring and, on top of it, an arc for the progress value that starts at the
 * top and runs clockwise.
 */
package com.android.dongsport.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环进度条 (0-100), 可在子线程里 setProgress.
 */
public class RoundProgressBar extends View {

	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF mOval = new RectF();
	/**
	 * volatile so that a value set on another thread is seen by onDraw; postInvalidate in
	 * setProgress requests the redraw from any thread.
	 */
	private volatile int progress;

	public RoundProgressBar(Context context) {
		this(context, null);
	}

	public RoundProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
	}

	public void setProgress(int progress) {
		this.progress = Math.max(0, Math.min(100, progress));
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float half = mPaint.getStrokeWidth() / 2;
		// Insetting by half the stroke keeps the ring's outer edge inside the view bounds.
		mOval.set(half, half, getWidth() - half, getHeight() - half);
		mPaint.setColor(0xFFDDDDDD);
		canvas.drawArc(mOval, 0, 360, false, mPaint);
		mPaint.setColor(0xFF44CCE8);
		// -90 degrees is twelve o'clock; progress 25 gives a 90 degree sweep.
		canvas.drawArc(mOval, -90, 360 * progress / 100f, false, mPaint);
	}
}
