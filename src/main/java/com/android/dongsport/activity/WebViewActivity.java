/*
 * Displays a page in an in-app WebView with JavaScript on, titled by the intent's "ID" extra and
 * loading the URL from its "data" extra. The same URL and title go into the map that the share
 * button passes to the banner share board. Back first dismisses an open share board, then walks
 * back through the page history, and only then falls back to the default behaviour.
 */
package com.android.dongsport.activity;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.dongsport.R;
import com.android.dongsport.base.BaseActivity;
import com.android.dongsport.utils.UmengShareUtils;
import com.android.dongsport.widget.BannerCustomShareBoard;

import java.util.HashMap;
import java.util.Map;

public class WebViewActivity extends BaseActivity {
    private ImageView tv_webview_close;
    private TextView tv_webview_title;
    private WebView wv_webview_activity;
    private ProgressBar progressBar;
    private String url1;
    private String infoTitle;
    private BannerCustomShareBoard shareBoard;
    /**
     * Filled once in init with "target" and "title"; either value may be null if its extra is
     * absent.
     */
    private Map<String, String> map = new HashMap<>();

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_webview_close:
                finish();
                break;
            case R.id.im_webview_share:
                // The board is kept so onKeyDown can close it.
                shareBoard = UmengShareUtils.postBannerShare(this, map);
                break;
        }
    }

    @Override
    protected void setMyContentView() {
        setContentView(R.layout.webview_activity);
    }

    @Override
    protected void initRequestVo() {

    }

    @Override
    protected void initDataCallback() {
    }


    @Override
    protected void init() {
        tv_webview_close = (ImageView) findViewById(R.id.tv_webview_close);
        tv_webview_title = (TextView) findViewById(R.id.tv_webview_title);
        url1 = getIntent().getStringExtra("data");
        wv_webview_activity = (WebView) findViewById(R.id.wv_webview_activity);
        progressBar = (ProgressBar) findViewById(R.id.pb_wb_activity);
        WebSettings setting = wv_webview_activity.getSettings();
        setting.setJavaScriptEnabled(true);//启用js
        setting.setSupportZoom(true);
        infoTitle = getIntent().getStringExtra("ID");
        tv_webview_title.setText(infoTitle);
        map.put("target", url1);
        map.put("title", infoTitle);
        // This later call overrides setSupportZoom(true) above, so zoom ends up off.
        wv_webview_activity.getSettings().setSupportZoom(false);
        // With a null or empty URL nothing is loaded and no WebViewClient is set, though the
        // progress listener below is still attached.
        if (url1 != null && url1.length() > 0) {
            wv_webview_activity.loadUrl(url1);
            wv_webview_activity.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Loading the link here and returning true keeps navigation inside this
                    // WebView.
                    view.loadUrl(url);
                    return true;//表示仍然在当前的webview中显示（否则是其他应用程序）
                }
            });
        }
        wv_webview_activity.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // At 100 the bar is hidden; any lower value shows it and sets the progress.
                if (100 == newProgress) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }

            }

        });

    }

    /**
     * 设置返回键动作
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the share board is showing, any key, not just back, closes it and is consumed by
        // the final return true.
        if (shareBoard != null && shareBoard.isShowing()) {
            shareBoard.dismiss();
        } else if (keyCode == KeyEvent.KEYCODE_BACK && wv_webview_activity.canGoBack()) {
            wv_webview_activity.goBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initListener() {
        tv_webview_close.setOnClickListener(this);
        findViewById(R.id.im_webview_share).setOnClickListener(this);
    }
}
