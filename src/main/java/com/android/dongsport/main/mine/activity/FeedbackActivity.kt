/*
 * Shows the feedback screen. The presenter is bound into the layout's pr variable, so whatever the
 * layout does with the presenter works through that binding. The activity itself only sets up a
 * back button and the title "意见反馈", and it applies the immersive status mode on each resume.
 */
package com.android.dongsport.main.mine.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.android.commonlibrary.base.BaseActivity
import com.android.dongsport.R
import com.android.dongsport.databinding.ActivityFeedbackBinding
import com.android.dongsport.main.mine.presenter.FeedbackPresenter

class FeedbackActivity : BaseActivity<FeedbackPresenter, ActivityFeedbackBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feedback)
        hideTitleBar()
    }

    override fun initView() {
        // This must be set before the layout can reach the presenter through pr.
        mBindingView.pr = mPresenter
        val titleView = findViewById<View>(R.id.titleLayout)
        val finishImage = titleView.findViewById<ImageView>(R.id.finishImage)
        finishImage.visibility = View.VISIBLE
        finishImage.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                finish()
            }

        })
        val titleName = titleView.findViewById<TextView>(R.id.titleName)
        titleName.text = "意见反馈"
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, so the status bar mode is applied again after
        // other screens change it.
        setImmersionStateMode(this)
    }

}
