/*
 * Dialog that shows an animated image above a message line; the layout is inflated and the
 * animation started in the constructor, so setMessage works as soon as the dialog exists.
 */
package com.android.dongsport.net;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.dongsport.R;

/**
 * @Description: 自定义的弹窗
 * */
public class CustomerDialog extends Dialog {

	private Context ct;
	TextView mTvMsg;

	public CustomerDialog(Context context,int theme) {
		super(context, theme);
		this.ct = context;
		initView();
	}

	/**
	 * mTvMsg is assigned here, and setMessage depends on it, so this must run before any message
	 * is set.
	 */
	private void initView() {

		View view = View.inflate(ct, R.layout.dialog_custom, null);
		LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.dialog_view);
		ImageView im = (ImageView) view.findViewById(R.id.img);
		mTvMsg = (TextView) view.findViewById(R.id.tipTextView);


		// 加载动画
		Animation hyperspaceJumpAnimation = AnimationUtils
				.loadAnimation(ct, R.anim.loading_animation);
		// 使用ImageView显示动画
		im.startAnimation(hyperspaceJumpAnimation);
		setContentView(view);
	}

	/**
	 * Changes only the text; the animation keeps running from construction.
	 */
	public void setMessage(String str) {
		mTvMsg.setText(str);
	}

}
