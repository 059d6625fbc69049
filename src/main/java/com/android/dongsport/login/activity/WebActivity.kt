/*
 * Shows one of two web pages inside a WebView and picks it from the launching intent's title
 * extra, which also becomes the title text.
 */
package com.android.dongsport.login.activity

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import com.android.commonlibrary.base.BaseActivity
import com.android.dongsport.R
import com.android.dongsport.databinding.ActivityWebBinding
import com.android.dongsport.login.presenter.WebPresenter
import kotlinx.android.synthetic.main.activity_web.*

class WebActivity : BaseActivity<WebPresenter, ActivityWebBinding>() {
    // Read-only accessors over the private page addresses; url is the default page.
    val url: String
        get() = Url
    private val Url: String="https://admin.portal.example/app/policy_new.html"
    val url2: String
        get() = Url2
    private val Url2: String = "http://admin.portal.example/app/xy.html"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web)
        // Exposes the presenter to the layout as pr, as the other screens in this package do.
        mBindingView.pr = mPresenter
        hideTitleBar()
    }

    override fun initView() {
        titleLayout.findViewById<ImageView>(R.id.finishImage).apply {
            visibility = View.VISIBLE
            setOnClickListener {
                finish()
            }
        }
        titleLayout.findViewById<TextView>(R.id.titleName).text = intent.getStringExtra("title")
        // "隐私政策" loads url and "用户协议" loads url2; any other title, or none at all, falls back to
        // url.
        when (intent.getStringExtra("title")) {
            "隐私政策" -> findViewById<WebView>(R.id.web).loadUrl(url)
            "用户协议" -> findViewById<WebView>(R.id.web).loadUrl(url2)
            else -> findViewById<WebView>(R.id.web).loadUrl(url)
        }
    }

    override fun onResume() {
        super.onResume()
        BaseActivity.setImmersionStateMode(this)
    }
}
