/*
 * Draws a sex badge into the view's overlay, sized in dp and pinned to the bottom-right corner.
 * The drawable is kept as a view tag so a later call can replace it. One layout listener per view
 * keeps the badge in the corner as the view resizes, and it removes itself once the tag is
 * cleared.
 */
package com.android.dongsport.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.android.dongsport.R;

/**
 * 在头像右下角画性别角标 ("1" 男, "2" 女, 其他不显示).
 */
public class BadgeViewUtils {

	public static void addSexBadgeView12_12(View target, String sex, Context context) {
		addSexBadgeView(target, sex, context, 12);
	}

	public static void addSexBadgeView15_15(View target, String sex, Context context) {
		addSexBadgeView(target, sex, context, 15);
	}

	private static void addSexBadgeView(View target, String sex, Context context, final int sizeDp) {
		// Any earlier badge is removed first, so calling again with another sex or size replaces
		// the badge instead of stacking a second one.
		Drawable old = (Drawable) target.getTag(R.id.legacy_badge);
		if (old != null) {
			target.getOverlay().remove(old);
			target.setTag(R.id.legacy_badge, null);
		}
		// An unknown sex returns with the tag already cleared, so an existing listener detaches on
		// the next layout.
		int resId = "1".equals(sex) ? R.drawable.boy : "2".equals(sex) ? R.drawable.girl : 0;
		if (resId == 0) {
			return;
		}
		final int size = DensityUtil.dip2px(context, sizeDp);
		Drawable badge = context.getResources().getDrawable(resId).mutate();
		// Bounds use the current size; before the first layout both dimensions are 0, so the badge
		// sits outside the view until the listener moves it.
		badge.setBounds(target.getWidth() - size, target.getHeight() - size, target.getWidth(), target.getHeight());
		target.getOverlay().add(badge);
		target.setTag(R.id.legacy_badge, badge);
		// An earlier badge means a listener is already attached, so a second one is not added.
		if (old != null) {
			return;
		}
		target.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
			@Override
			public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
					int oldRight, int oldBottom) {
				Drawable d = (Drawable) v.getTag(R.id.legacy_badge);
				if (d != null) {
					d.setBounds(v.getWidth() - size, v.getHeight() - size, v.getWidth(), v.getHeight());
				} else {
					v.removeOnLayoutChangeListener(this);
				}
			}
		});
	}
}
