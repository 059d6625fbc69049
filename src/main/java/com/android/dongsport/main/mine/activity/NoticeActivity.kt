/*
 * Shows the notifications screen with the title "通知". The only setup done here is a back button
 * that closes the activity. The immersive status mode is applied again each time the screen
 * resumes. None of the code shown calls the presenter.
 */
package com.android.dongsport.main.mine.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.android.commonlibrary.base.BaseActivity
import com.android.dongsport.R
import com.android.dongsport.databinding.ActivityNoticeBinding
import com.android.dongsport.main.mine.presenter.NoticePresenter

class NoticeActivity : BaseActivity<NoticePresenter, ActivityNoticeBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notice)
        hideTitleBar()
    }

    override fun initView() {
        val titleView = findViewById<View>(R.id.titleLayout)
        val finishImage = titleView.findViewById<ImageView>(R.id.finishImage)
        // The back button only calls finish, so the activity returns to whatever screen opened it.
        finishImage.visibility = View.VISIBLE
        finishImage.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                finish()
            }

        })
        val titleName = titleView.findViewById<TextView>(R.id.titleName)
        titleName.text = "通知"
    }

    override fun onResume() {
        super.onResume()
        // This runs again on every resume, which keeps the status bar mode the same after the user
        // comes back to this screen.
        setImmersionStateMode(this)
    }
}
