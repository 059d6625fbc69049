/*
 * Payment-success page, started from PaymentOrderActivity when it gets the "0" event. It shows a
 * white back icon and a white title on the shared title bar, and the back icon closes the page.
 */
package com.android.dongsport.main.mine.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.android.commonlibrary.base.BaseActivity
import com.android.dongsport.R
import com.android.dongsport.databinding.ActivitySuccessBinding
import com.android.dongsport.main.mine.presenter.SuccessPresenter
import com.bumptech.glide.Glide

/**
 * 支付成功
 */
class SuccessActivity : BaseActivity<SuccessPresenter, ActivitySuccessBinding>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_success)
        mBindingView.pr = mPresenter
        hideTitleBar()
    }

    override fun initView() {
        // Glide sets the back icon's image; the lines below make it visible and let it close the
        // page.
        Glide.with(mContext).load(R.mipmap.icon_back_bai).into(findViewById<View>(R.id.titleLayout).findViewById<ImageView>(R.id.finishImage))
        findViewById<View>(R.id.titleLayout).findViewById<ImageView>(R.id.finishImage).visibility = View.VISIBLE
        findViewById<View>(R.id.titleLayout).findViewById<ImageView>(R.id.finishImage).setOnClickListener {
                finish()
        }
        findViewById<View>(R.id.titleLayout).findViewById<TextView>(R.id.titleName).setTextColor(Color.parseColor("#ffffff"))
        findViewById<View>(R.id.titleLayout).findViewById<TextView>(R.id.titleName).text = "支付成功"
        }
    override fun onResume() {
        super.onResume()
        setImmersionStateMode(this)
    }
}
