/*
 * Shows a web page passed in the starting intent, with a title, a progress bar, a close button and
 * an optional share button. init reads the extras, configures the WebView and installs two
 * clients: one routes link taps either to the venue detail screen or back into the same view, and
 * the other drives the progress bar. The url1 field is shared state: it starts as the intent's
 * url, may follow tapped links, is reset on back, and is the address the share button sends.
 */
package com.android.dongsport.activity.preorder;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.activity.preorder.venue.VenueDetailActivity;
import com.android.dongsport.base.BaseActivity;
import com.android.dongsport.utils.UmengShareUtils;
import com.android.dongsport.widget.BannerCustomShareBoard;
import com.nostra13.universalimageloader.utils.L;

import java.util.HashMap;
import java.util.Map;

/**
 * webview
 */
public class WebViewActivity extends BaseActivity {

	private TextView tv_webview_title;
	private WebView wv_webview_activity;
	private ProgressBar progressBar;
	/**
	 * Address offered when sharing; it is changed by link taps when shareType is "2" and reset to
	 * the intent's url on back.
	 */
	private String url1;

	private ImageView im_webview_share;

	private BannerCustomShareBoard shareBoard;

	private String infoTitle;
	/**
	 * Reused for every share; each share overwrites the target and title keys before the board is
	 * shown.
	 */
	private Map<String, String> map = new HashMap<String, String>();
	// 从哪里来
	private String shareType;
	
	private ImageView tv_webview_close;;
	
	@Override
	protected void setMyContentView() {
		// Resizing lets the page shrink above the soft keyboard instead of being covered by it,
		// and the keyboard starts hidden.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
						| WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		setContentView(R.layout.webview_activity);
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	protected void init() {
		     tv_webview_close = (ImageView) findViewById(R.id.tv_webview_close);
		tv_webview_title = (TextView) findViewById(R.id.tv_webview_title);
		im_webview_share = (ImageView) findViewById(R.id.im_webview_share);
		try {
			// Only the exact string "false" hides the share button; a missing key yields null,
			// which shows it. If the intent has no extras, the exception is caught and the
			// layout's own visibility is kept.
			String isShare = getIntent().getExtras().getString("isShare");
			if("false".equals(isShare)){
				im_webview_share.setVisibility(View.GONE);
			}else{
				im_webview_share.setVisibility(View.VISIBLE);
			}
		} catch (NullPointerException e) {
			L.i("getPackageInfo err = " + e.getMessage());
		}
		url1 =  getIntent().getExtras().getString("url");
		shareType = getIntent().getExtras().getString("shareType");
		// 获取查询的url
		wv_webview_activity = (WebView) findViewById(R.id.wv_webview_activity);
		progressBar = (ProgressBar) findViewById(R.id.pb_wb_activity);
		WebSettings webSettings = wv_webview_activity.getSettings();
		webSettings.setJavaScriptEnabled(true);// 支持js
		webSettings.setSupportZoom(true); // 支持缩放
		infoTitle = getIntent().getExtras().getString("infoTitle");
		tv_webview_title.setText(infoTitle);
		// 不支持双指缩放
		wv_webview_activity.getSettings().setSupportZoom(false);
		// The link-handling client is installed only when a non-empty url arrives; with none,
		// nothing is loaded.
		if (url1 != null && url1.length() > 0) {
			// 加入手机号
			if ("http://weixin.sportapp.example/web/snowredpacket/index.jsp?"
					.equals(url1)) {
				// For this one fixed address, the stored phone number is appended as the phone
				// query parameter, which fits because the address already ends in a question mark.
				url1 = url1 + "phone="
						+ DongSportApp.getInstance().getSpUtil().getPhone();
			}

			wv_webview_activity.loadUrl(url1);
			Log.d("WebViewActivity", "url1=" + url1);
			wv_webview_activity.setWebViewClient(new WebViewClient() {

				@Override
				public boolean shouldOverrideUrlLoading(WebView view,
						String url) {
					// With shareType "2", sharing follows the page the user navigated to rather
					// than the first one.
					if("2".equals(shareType)){
						url1 = url;
					}
					Log.d("WebViewActivity", "url=" + url);
					if (url.startsWith("ds://sportapp.example/venueId=")) {
						int index = url.indexOf("=");
						String venueId = url.substring(index + 1, url.length());
						Log.d("WebView123", "venueId:" + venueId);
						Intent it = new Intent(WebViewActivity.this,
								VenueDetailActivity.class);
						it.putExtra("venueId", venueId);
						it.putExtra("from", "browser");
						startActivity(it);
					} else {
						view.loadUrl(url);
					}
					// Returning true for every url means the WebView never navigates on its own;
					// ordinary links are loaded into this same view through loadUrl.
					return true;
				}

			});
		}
		wv_webview_activity.setWebChromeClient(new WebChromeClient() {
			// Update the progress bar with page loading progress
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
				// The bar hides only at exactly 100; every other value shows it and sets its
				// progress.
				if (newProgress == 100) {
					progressBar.setVisibility(View.GONE);// 加载完网页进度条消失
				} else {
					progressBar.setVisibility(View.VISIBLE);// 开始加载网页时显示进度条
					progressBar.setProgress(newProgress);// 设置进度值
				}
			}

		});
	}

	@Override
	protected void initDataCallback() {
	}

	@Override
	protected void initListener() {
		tv_webview_close.setOnClickListener(this);
		im_webview_share.setOnClickListener(this);
	}

	@Override
	protected void initRequestVo() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_webview_close:
			// Finishes with result code 101110, so a caller that started this screen for a result
			// can tell it was closed with this button.
			setResult(101110);
			finish();
			break;
		case R.id.im_webview_share:// 分享
			// 普通分享
			map.put("target", url1);
			map.put("title", infoTitle);
			Log.d("WebViewActivity", "url12"+url1);
			// Kept so that onKeyDown can dismiss the board while it is showing.
			shareBoard = UmengShareUtils.postBannerShare(this, map);
			break;
		default:
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Any key, not only back, first closes an open share board and is consumed.
		if (shareBoard != null && shareBoard.isShowing()) {
			shareBoard.dismiss();
			return true;
		}
		if ((keyCode == KeyEvent.KEYCODE_BACK) && wv_webview_activity.canGoBack()) {
			// Going back resets the share address to the intent's url, even if the previous page
			// was a different link.
			url1 =  getIntent().getExtras().getString("url");
			wv_webview_activity.goBack(); ;//返回上一页面
			return true;
        }
		return super.onKeyDown(keyCode, event);
	}
}
