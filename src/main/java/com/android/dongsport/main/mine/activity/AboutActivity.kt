/*
 * Shows a static about screen. onCreate sets the layout and hides the base title bar, then
 * initView gives the included title layout a visible back arrow that finishes the activity and a
 * fixed title. onResume reapplies the immersive status bar mode every time the screen comes back
 * to the front.
 */
package com.android.dongsport.main.mine.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.android.commonlibrary.base.BaseActivity
import com.android.dongsport.R
import com.android.dongsport.databinding.ActivityAboutBinding
import com.android.dongsport.main.mine.presenter.AboutPresenter
import kotlinx.android.synthetic.main.activity_about.*

class AboutActivity : BaseActivity<AboutPresenter?, ActivityAboutBinding?>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about)
        hideTitleBar()
    }

    override fun initView() {
        titleLayout.findViewById<ImageView>(R.id.finishImage)
                .apply {
                    visibility = View.VISIBLE
                    setOnClickListener { finish() }
                }

        titleLayout.findViewById<TextView>(R.id.titleName).apply {
            text = "关于动网"
        }


    }

    override fun onResume() {
        super.onResume()
        setImmersionStateMode(this)
    }
}
