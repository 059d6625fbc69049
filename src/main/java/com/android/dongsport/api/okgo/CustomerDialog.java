/*
 * Modal loading dialog. Its constructor inflates the dialog_custom layout, starts the loading
 * animation on the layout's image and sets that view as the dialog's content, so setMessage can
 * change the tip text as soon as the object exists.
 */
package com.android.dongsport.api.okgo;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.dongsport.R;

public class CustomerDialog extends Dialog {
	private Context ct;
	TextView mTvMsg;

	public CustomerDialog(Context p_context, int p_theme) {
		super(p_context, p_theme);
		ct = p_context;
		this.initView();
	}

	/**
	 * 初始化视图
	 */
	private void initView() {
		LinearLayout ll = null;
		ImageView iv = null;
		Animation anim = null;
		View view = View.inflate(ct, R.layout.dialog_custom, null);
		ll = (LinearLayout) view.findViewById(R.id.dialog_view);
		//这个是旋转小圈子
		iv = (ImageView) view.findViewById(R.id.img);
		mTvMsg=(TextView) view.findViewById(R.id.tipTextView);
		anim = AnimationUtils.loadAnimation(ct, R.anim.loading_animation);
		iv.startAnimation(anim);
		this.setContentView(view);
	}

	/**
	 * Sets the tip text under the spinner. mTvMsg is looked up in initView, which the constructor
	 * always runs first.
	 */
	public void setMessage(String msg){
		mTvMsg.setText(msg);
	}

}
