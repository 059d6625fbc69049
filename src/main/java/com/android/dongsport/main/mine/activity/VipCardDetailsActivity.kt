/*
 * Shows one membership card's details. initView asks the presenter for them through GetDetails.
 * The observer attached in onResume writes the image, card number, title, area, price and HTML
 * description into the layout each time datailsDeta is set.
 */
package com.android.dongsport.main.mine.activity

import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import com.android.commonlibrary.base.BaseActivity
import com.android.dongsport.R
import com.android.dongsport.databinding.ActivityVipcardDetailsBinding
import com.android.dongsport.main.mine.presenter.VipCardDetailsPresenter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

class VipCardDetailsActivity : BaseActivity<VipCardDetailsPresenter, ActivityVipcardDetailsBinding>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vipcard_details)
        // Hands the presenter to the layout's pr variable so bound views can call into it.
        mBindingView.pr = mPresenter
        hideTitleBar()
    }

    override fun initView() {
        //标题栏
        val findViewById1 = findViewById<View>(R.id.titleLayout)
        val finishLayout = findViewById1.findViewById<ImageView>(R.id.finishImage)
        finishLayout.visibility = View.VISIBLE
        finishLayout.setOnClickListener {
            //结束
            finish()
        }
        val findViewById2 = findViewById<View>(R.id.titleLayout)
        val titletxt = findViewById2.findViewById<TextView>(R.id.titleName)
        titletxt.text = "会员卡"
        //详情接口
        mPresenter.GetDetails()
    }

    override fun onResume() {
        super.onResume()
        setImmersionStateMode(this)
        //详情数据
        mPresenter.datailsDeta.observe(this, Observer {
            //图片
            Glide.with(mContext).load(it.signImg)
                .apply(
                    RequestOptions()
                        .transforms(CenterCrop(), RoundedCorners(12))
                )
                .into(findViewById<ImageView>(R.id.cardImage))
            //卡号
            val cardNumber = findViewById<TextView>(R.id.cardNumber)
            // The card number shown is interfaceProdId with the 卡号： label in front.
            cardNumber.text = "卡号：${it.interfaceProdId}"
            //名称
            val cardName = findViewById<TextView>(R.id.cardName)
            cardName.text = "${it.title}"
            //地点
            val cardAddressName = findViewById<TextView>(R.id.cardAddressName)
            cardAddressName.text = "${it.areaName}"
            //金额
            val cardPrice = findViewById<TextView>(R.id.cardPrice)
            // The price is placed as it comes, with no currency sign or number formatting added.
            cardPrice.text = "${it.price}"
            //简介
            val cardJieshao = findViewById<TextView>(R.id.cardJieshao)
            // orderDesc is parsed as HTML, so its tags appear as styling rather than as literal
            // text.
            cardJieshao.text = Html.fromHtml(it.orderDesc)
        })
    }
}
