/*
 * Acts as a splash screen that routes by login state: each time it resumes, it starts a coroutine
 * through CodeUtils.launch that waits 1.5 seconds and then reads the stored token. An empty token
 * opens LoginActivity and any other value opens MainActivity, after which this screen finishes.
 */
package com.android.dongsport.load

import android.content.Intent
import android.os.Bundle

import com.android.commonlibrary.base.BaseActivity
import com.android.commonlibrary.utils.BaseSharedDataUtil
import com.android.dongsport.R
import com.android.dongsport.databinding.LayoutLoadBinding
import com.android.dongsport.login.LoginActivity
import com.android.dongsport.main.MainActivity
import com.android.dongsport.utils.CodeUtils

import kotlinx.coroutines.delay

class LoadActivity : BaseActivity<LoadActivityPresenter, LayoutLoadBinding>() {

    override fun initView() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_load)
        hideTitleBar()
    }

    override fun onResume() {
        super.onResume()
        setImmersionStateMode(this)
        // Each resume launches another delayed check. The finish() at the end drops the splash
        // screen, so pressing Back on the next screen does not return here.
        CodeUtils.launch({
            delay(1500)
            var token= BaseSharedDataUtil.getToken(mContext)
            // An empty stored token means the user is not logged in, so login is shown. Any
            // non-empty token skips straight to the main screen.
            if (token.isEmpty()) {
                mContext.startActivity(Intent(mContext, LoginActivity::class.java))
            } else {
                mContext.startActivity(Intent(mContext, MainActivity::class.java))
            }
            finish()
        }, {
        })

    }


}
