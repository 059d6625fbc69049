/*
 * Shows a web page inside an embedded WebView with a progress bar and offers a dialog for calling
 * the service line. init configures the WebView, keeps link navigation inside it and drives the
 * progress bar from load progress; onClick either closes the screen or opens the call dialog.
 */
package com.android.dongsport.activity.my.myset;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.dongsport.R;
import com.android.dongsport.base.BaseActivity;

public class AboutDNetActivity extends BaseActivity {

	private ImageView iv_back;
	private ProgressBar pb_aboutnext_activity;// 网页加载进度条
	private WebView aboutDnet;// 内嵌网页
	private String webUrl = "https://admin.appsite.example/app/appH5/about.html";
	private TextView servicePhoe;
	@Override
	protected void setMyContentView() {
		this.setContentView(R.layout.activity_about_dnet);
	}

	@Override
	protected void init() {
		aboutDnet = (WebView) findViewById(R.id.wv_about_dongnet);
		iv_back = (ImageView) findViewById(R.id.iv_about_dnet_back);
		servicePhoe = (TextView) findViewById(R.id.tv_about_dnet_service);
		pb_aboutnext_activity = (ProgressBar) findViewById(R.id.pb_aboutnext_activity);
		// JavaScript is enabled; the later setSupportZoom(false) call runs last, so zoom support
		// ends up off.
		WebSettings websetting = aboutDnet.getSettings();
		     websetting.setJavaScriptEnabled(true);
		     websetting.setSupportZoom(true);
		     aboutDnet.getSettings().setSupportZoom(false);
		if(webUrl != null && webUrl.length() > 0){
			aboutDnet.loadUrl(webUrl);
			aboutDnet.setWebViewClient(new WebViewClient(){
				@Override
				public boolean shouldOverrideUrlLoading(WebView view,
						String url) {
					// Loading the URL in the same view and returning true keeps tapped links
					// inside this WebView instead of handing them to another app.
					view.loadUrl(url);
					return true;
				}
			});
			aboutDnet.setWebChromeClient(new WebChromeClient() {

				@Override
				public void onProgressChanged(WebView view, int newProgress) {
					super.onProgressChanged(view, newProgress);
					// At 100 the bar is hidden; any lower value shows it and sets its progress, so
					// a new page load brings it back.
					if (newProgress == 100) {
						pb_aboutnext_activity.setVisibility(View.GONE);
					} else {
						pb_aboutnext_activity.setVisibility(View.VISIBLE);
						pb_aboutnext_activity.setProgress(newProgress);
					}
				}

			});
		
		}
	
	}
	@Override
	protected void initListener() {
		iv_back.setOnClickListener(this);
		servicePhoe.setOnClickListener(this);
	}

	@Override
	protected void initRequestVo() {
	}

	@Override
	protected void initDataCallback() {
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_about_dnet_back:
			this.finish();
			break;
		case R.id.tv_about_dnet_service:
			this.showTellDialog();
			break;

		default:
			break;
		}
	}
	/**
	 * Confirming starts a direct ACTION_CALL, which Android allows only when the app holds the
	 * CALL_PHONE permission; cancelling just dismisses the dialog.
	 */
	public void showTellDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("呼叫电话：400-555-0100");
		builder.setPositiveButton("呼叫", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// 用intent启动拨打电话
				Intent intent = new Intent(Intent.ACTION_CALL);
				intent.setData(Uri.parse("tel:" + "4005550100"));
				startActivity(intent);
			}
		}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		Dialog dialog = builder.show();
		// The button is fetched after show() because AlertDialog returns no buttons before the
		// dialog is created, so its text colour can only be changed here.
		Button positiveButton = ((AlertDialog) dialog)
				.getButton(AlertDialog.BUTTON_POSITIVE);
		positiveButton.setTextColor(Color.parseColor("#FF90A3B9"));
	}
}
