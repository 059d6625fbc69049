/*
 * Handles the GoHome button on the success screen by broadcasting the "exit_app" action and
 * starting MainActivity. As in the settings listener, the tapped view is disabled and then
 * re-enabled after an 800 ms delay run through CodeUtils.launch.
 */
package com.android.dongsport.main.mine.presenter

import android.content.Intent
import android.view.View

import com.android.commonlibrary.base.BasePresenter
import com.android.dongsport.R
import com.android.dongsport.main.MainActivity
import com.android.dongsport.main.mine.activity.SuccessActivity
import com.android.dongsport.utils.CodeUtils

import kotlinx.coroutines.delay

class SuccessPresenter: BasePresenter<SuccessActivity>() {

    val viewOnclick = View.OnClickListener { v: View ->
        v.isClickable = false
        //************** isClickable 如果需要处理重复点击事件，设置一个延迟即可
        //防止重复点击
        CodeUtils.launch(
            {
                //.... 执行延迟操作
                delay(800)
                v.isClickable = true
            },
            { }
        )
        // Any other view id matches no branch and does nothing, but it is still disabled for the
        // 800 ms.
        when(v.id){
            R.id.GoHome -> {
                mContext.sendBroadcast(Intent().setAction("exit_app"))
                mContext.startActivity(Intent(mView,MainActivity::class.java))
            }
        }
    }
}
