/*
 * Shows the set-password screen: it hands its presenter to the layout binding, hides the default
 * title bar and fills the shared title layout with a back button and a fixed title.
 */
package com.android.dongsport.login.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.android.commonlibrary.base.BaseActivity
import com.android.dongsport.R
import com.android.dongsport.databinding.ActivityNewpwdBinding
import com.android.dongsport.login.presenter.SumbitPwdPresenter
import kotlinx.android.synthetic.main.activity_newpwd.*

/**
 *    desc   : 设置密码
 */
class SumbitPwdActivity : BaseActivity<SumbitPwdPresenter, ActivityNewpwdBinding>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_newpwd)
        // The layout reaches the presenter through pr; this class itself makes no other calls on
        // it.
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
        titleLayout.findViewById<TextView>(R.id.titleName).text = "确认密码"
    }

    override fun onResume() {
        super.onResume()
        BaseActivity.setImmersionStateMode(this)
    }
}
