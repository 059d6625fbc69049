/*
 * Drives the change-password screen: it binds the presenter to the layout, sets up the title bar
 * and keeps the verification-code button in step with the presenter's isCode flag. A 60-second
 * countdown runs on a Handler. daojishi greys the button and starts the runnable. The runnable
 * rewrites the label once per second, and at zero it sets isCode to true so the observer
 * registered in onResume makes the button usable again. onDestroy cancels the runnable so no tick
 * reaches the views after the screen is gone.
 */
package com.android.dongsport.main.mine.activity

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import com.android.commonlibrary.base.BaseActivity
import com.android.dongsport.R
import com.android.dongsport.databinding.ActivityUpdatepwdBinding
import com.android.dongsport.main.mine.presenter.UpdatePwdPresenter

class UpdatePwdActivity : BaseActivity<UpdatePwdPresenter, ActivityUpdatepwdBinding>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_updatepwd)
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
        titletxt.text = "修改密码"
    }

    override fun onResume() {
        super.onResume()
        setImmersionStateMode(this)
        //验证码状态监听
        mPresenter.isCode.observe(this, Observer {
            if (it == true) {
                //获取
                val codeButton = findViewById<TextView>(R.id.toCode)
                codeButton.isClickable = true
                codeButton.text = "获取验证码"
                codeButton.setTextColor(Color.parseColor("#0A64FF"))
            } else if (it == false) {
                //不获取
                val codeButton = findViewById<TextView>(R.id.toCode)
                codeButton.isClickable = false
                codeButton.text = "获取验证码"
                codeButton.setTextColor(Color.parseColor("#BFC3CC"))
            }
        })
    }

    //倒计时
    var time = 0
    /**
     * Created with no looper argument, so it posts to the looper of the thread that constructs the
     * activity.
     */
    val handler = Handler()
    val runnable = object : Runnable {
        override fun run() {
            // Trace: daojishi sets 60 and posts at once, so the label shows 60S, then 59S a second
            // later, down to 1S. The next tick finds 0 and restores the button, about 60 seconds
            // after the start.
            if (time == 0) {
                //停止handler
                handler.removeCallbacks(this)
                //恢复可获取
                mPresenter.isCode.value = true
            } else if (time != 0) {
                //倒计时
                val codeButton = findViewById<TextView>(R.id.toCode)
                codeButton.text = "重新发送（${time}S）"
                time--
                handler.postDelayed(this, 1000)
            }
        }
    }

    fun daojishi() {
        time = 60
        // Removing any pending tick first means a second call restarts from 60 rather than running
        // two chains that both decrement time.
        handler.removeCallbacks(runnable)
        handler.postDelayed(runnable, 0)
        //不可点击了
        val codeButton = findViewById<TextView>(R.id.toCode)
        codeButton.isClickable = false
        codeButton.setTextColor(Color.parseColor("#BFC3CC"))
    }

    override fun onDestroy() {
        // Cancels the posted runnable, otherwise it would keep firing every second and look up
        // views of a destroyed activity.
        super.onDestroy()
        //停止handler
        handler.removeCallbacks(runnable)
    }
}
