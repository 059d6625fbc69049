/*
 * Applies one of the TransitionEffect animations to each page as the pager scrolls. The
 * transformer set in the constructor clamps the page position to -1..1 and hands it to
 * animatePage. animatePage first resets pivot, rotation, scale, translation and alpha, then sets
 * only the properties of the current mEffect. The effect can be swapped at any time with
 * setTransitionEffect.
 */
package com.android.dongsport.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * 带翻页动画的ViewPager (表情面板).
 */
public class JazzyViewPager extends ViewPager {

	public enum TransitionEffect {
		Standard, Tablet, CubeIn, CubeOut, FlipVertical, FlipHorizontal, Stack, ZoomIn, ZoomOut, RotateUp, RotateDown, Accordion
	}

	private TransitionEffect mEffect = TransitionEffect.Standard;

	public JazzyViewPager(Context context) {
		this(context, null);
	}

	public JazzyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		setPageTransformer(false, new PageTransformer() {
			@Override
			public void transformPage(View page, float position) {
				// Positions more than one page away are clamped, so far-off pages get the same
				// transform as pages just off screen.
				animatePage(page, Math.max(-1f, Math.min(1f, position)));
			}
		});
	}

	public void setTransitionEffect(TransitionEffect effect) {
		mEffect = effect;
	}

	private void animatePage(View page, float p) {
		// p is the page offset: 0 is centered, -1 is one page to the left, 1 is one page to the
		// right; a is its size.
		float w = page.getWidth(), h = page.getHeight(), a = Math.abs(p);
		page.setPivotX(w / 2);
		page.setPivotY(h / 2);
		// Every property is reset first because pages move between positions and the effect can
		// change, so old values would otherwise remain.
		page.setRotation(0);
		page.setRotationX(0);
		page.setRotationY(0);
		page.setScaleX(1);
		page.setScaleY(1);
		page.setTranslationX(0);
		page.setAlpha(1);
		switch (mEffect) {
		case Tablet:
			page.setRotationY(-30 * p);
			break;
		case CubeIn:
			page.setPivotX(p > 0 ? 0 : w);
			page.setRotationY(-90 * p);
			break;
		case CubeOut:
			page.setPivotX(p > 0 ? 0 : w);
			page.setRotationY(90 * p);
			break;
		case FlipVertical:
			// Cancels the pager's slide so the page flips in place; it is hidden once past
			// halfway, for example alpha 0 at p = 0.6.
			page.setTranslationX(-w * p);
			page.setRotationX(180 * p);
			page.setAlpha(a < 0.5f ? 1 : 0);
			break;
		case FlipHorizontal:
			page.setTranslationX(-w * p);
			page.setRotationY(180 * p);
			page.setAlpha(a < 0.5f ? 1 : 0);
			break;
		case Stack:
			// Only the incoming page on the right stays in place and shrinks; at p = 0.5 it is
			// scaled to 0.75.
			if (p > 0) {
				page.setTranslationX(-w * p);
				page.setScaleX(1 - 0.5f * p);
				page.setScaleY(1 - 0.5f * p);
			}
			break;
		case ZoomIn:
			page.setScaleX(1 - 0.5f * a);
			page.setScaleY(1 - 0.5f * a);
			break;
		case ZoomOut:
			page.setScaleX(1 + 0.5f * a);
			page.setScaleY(1 + 0.5f * a);
			page.setAlpha(1 - a);
			break;
		case RotateUp:
			page.setPivotY(0);
			page.setRotation(-15 * p);
			break;
		case RotateDown:
			page.setPivotY(h);
			page.setRotation(15 * p);
			break;
		case Accordion:
			page.setPivotX(p > 0 ? 0 : w);
			page.setScaleX(1 - a);
			break;
		default:
			break;
		}
	}
}
