/*
 * Lists privacy items in a RecyclerView under a title passed in the "title" extra. Tapping an
 * item's button opens WebActivity with that item's text as its "title" extra. The list and its
 * adapter are rebuilt in onResume, so they are created again each time the page returns to the
 * front.
 */
package com.android.dongsport.main.mine.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.commonlibrary.base.BaseActivity
import com.android.dongsport.R
import com.android.dongsport.databinding.ActivityPrivacyBinding
import com.android.dongsport.login.activity.WebActivity
import com.android.dongsport.main.mine.adapter.PrivacyAdapter
import com.android.dongsport.main.mine.presenter.PrivacyPresenter
import com.android.dongsport.utils.ListUtils

/**
 * 隐私清单页面
 */
class PrivacyActivity : BaseActivity<PrivacyPresenter, ActivityPrivacyBinding>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_privacy)
        hideTitleBar()
    }

    override fun initView() {
        findViewById<View>(R.id.titleLayout).findViewById<ImageView>(R.id.finishImage).visibility = View.VISIBLE
        findViewById<View>(R.id.titleLayout).findViewById<ImageView>(R.id.finishImage).setOnClickListener {
            finish()
        }
        findViewById<View>(R.id.titleLayout).findViewById<TextView>(R.id.titleName).text = intent.getStringExtra("title")

    }
    /**
     * A new adapter and click listener replace the old ones on each resume.
     */
    override fun onResume() {
        super.onResume()
        setImmersionStateMode(this)
        var adapter = PrivacyAdapter()
        findViewById<RecyclerView>(R.id.rcPrivacyList).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rcPrivacyList).adapter = adapter
        adapter.setNewInstance(ListUtils.GetPrivacy())
        adapter.addChildClickViewIds(R.id.itemBtn)
        adapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.itemBtn -> {
                    // Calls GetPrivacy again, not the adapter's data, so the position only matches
                    // if that call returns the items in the same order.
                    mContext.startActivity(Intent(mContext, WebActivity::class.java).putExtra("title", ListUtils.GetPrivacy()[position]))
                }

            }

        }
    }
}
