/*
 * Settings page that shows the stored phone number and the cache size, both from DataCleanManager
 * and BaseSharedDataUtil. Tapping the clear-cache row clears the cache only when its size is above
 * zero and then shows the new size. Otherwise it shows a toast.
 */
package com.android.dongsport.main.mine.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.android.commonlibrary.base.BaseActivity
import com.android.commonlibrary.utils.BaseSharedDataUtil
import com.android.commonlibrary.utils.NnToastUtils.ToastUilts
import com.android.dongsport.R
import com.android.dongsport.databinding.ActivitySettingBinding
import com.android.dongsport.main.mine.presenter.SettingPresenter
import com.android.dongsport.utils.DataCleanManager

/**
 * 设置页面
 */
class SettingActivity : BaseActivity<SettingPresenter, ActivitySettingBinding>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting)
        mBindingView.pr = mPresenter
        hideTitleBar()
    }

    override fun initView() {
        findViewById<View>(R.id.titleLayout).findViewById<ImageView>(R.id.finishImage).visibility = View.VISIBLE
        findViewById<View>(R.id.titleLayout).findViewById<ImageView>(R.id.finishImage).setOnClickListener {
            finish()
        }
        findViewById<View>(R.id.titleLayout).findViewById<TextView>(R.id.titleName).text = "设置"
        // Read once in initView; the click handler below refreshes it after clearing.
        findViewById<TextView>(R.id.Gohuancun).text =DataCleanManager.getCacheSize(mContext).toString()
        findViewById<TextView>(R.id.tvPhone).text = BaseSharedDataUtil.getMinePhone(this@SettingActivity.mContext)
        findViewById<LinearLayout>(R.id.ClearCache).setOnClickListener {
            // The size check guards the clear call. An empty cache gives the toast and leaves the
            // shown size unchanged.
            if(DataCleanManager.getCacheSizeInt(mContext)>0) {
                DataCleanManager.clearIntExtCache(mContext)
                findViewById<TextView>(R.id.Gohuancun).text =DataCleanManager.getCacheSize(mContext).toString()
            }else{
                ToastUilts.showToastString02(mContext,"已经没有垃圾可以清理了！")
            }
        }

    }

    override fun onResume() {
        super.onResume()
        setImmersionStateMode(this)
    }


}
