/*
 * Shows a full-screen popup inflated from a layout id at the bottom of a parent view's window with
 * a fade-in, and keeps the inflated view for later access. showPopuWindows must run first: until
 * then view is null, so getCustView returns null and setHeadViewText throws.
 */
package com.android.dongsport.utils;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.dongsport.R;

/**
 * 选择列表对话框
 * 
 */
public class PopupWindowUtils extends PopupWindow {

	private TextView tv;
	private View view;

	public void showPopuWindows(Context context, View parents, int layoutID) {
		view = LayoutInflater.from(context).inflate(layoutID, null);

		Animation animation = AnimationUtils.loadAnimation(context,
				R.anim.fade_ins);
		view.startAnimation(animation);
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.MATCH_PARENT);
		this.setBackgroundDrawable(new BitmapDrawable());
		this.setOutsideTouchable(true);
		this.setFocusable(true);
		this.setContentView(view);
		// 显示在窗口底部
		this.showAtLocation(parents, Gravity.BOTTOM, 0, 0);
		this.update();
	}

	public View getCustView() {
		return view;
	}

	public void setHeadViewText(String text) {
		// The inflated layout must contain tv_pop_change_photo, or findViewById returns null and
		// setText throws.
		tv = (TextView) view.findViewById(R.id.tv_pop_change_photo);
		tv.setText(text);
	}

}
