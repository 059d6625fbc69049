/*
 * Drives the forgot-password screen: a watcher on the phone field sets the presenter's
 * isgetVerification LiveData, and its observer enables the send-code button only for exactly 11
 * characters. When the presenter's GetVerification result arrives, a status of 200 starts a
 * 60-second countdown. runnable runs that countdown on handler through the shared time counter.
 * Any other status shows the returned message as a toast. Stopping the activity cancels the
 * countdown and re-enables the button, and an EventBus string "updateOver" closes the screen.
 */
package com.android.dongsport.login.activity

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import com.android.commonlibrary.base.BaseActivity
import com.android.commonlibrary.utils.NnToastUtils.ToastUilts
import com.android.dongsport.R
import com.android.dongsport.databinding.ActivityForgetBinding
import com.android.dongsport.login.presenter.ForgetPresenter
import kotlinx.android.synthetic.main.activity_forget.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 *    desc   : 忘记密码
 */
class ForgetActivity : BaseActivity<ForgetPresenter, ActivityForgetBinding>() {
    var time : Int = 0
    val handler = Handler()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forget)
        // Registration must happen before onEvent can receive anything, and it is undone in
        // onDestroy.
        if (!EventBus.getDefault().isRegistered(this)){//加上判断
            EventBus.getDefault().register(this)
        }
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
        titleLayout.findViewById<TextView>(R.id.titleName).text = "忘记密码"
        findViewById<EditText>(R.id.ed_forgetPhone).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // For example, 11 characters gives isphone false and enables the button, while 12
                // or 0 characters disable it.
                var isphone: Boolean = s!!.length != 11
                if (isphone == false) {
                    mPresenter.isgetVerification.setValue(true)
                } else if (isphone == true) {
                    mPresenter.isgetVerification.setValue(false)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        mPresenter.isgetVerification.observe(this, Observer {
            if (it == true){
                findViewById<TextView>(R.id.getVerification).let {
                    it.isClickable= true
                    it.setTextColor(Color.parseColor("#202225"))
                }
            }else if (it == false){
                findViewById<TextView>(R.id.getVerification).let {
                    it.isClickable = false
                    it.setTextColor(Color.parseColor("#BFC3CC"))
                }

            }
        })
        mPresenter.GetVerification.observe(this, Observer {
            // Only status 200 starts the countdown; any other status leaves the button as it was
            // and shows the returned message.
            if (it.status != 200) {
                ToastUilts.showToastString02(mContext, it.message.toString())
            } else {
                time = 60
                // Removing pending ticks first means a second successful result restarts the count
                // at 60 instead of adding a second chain.
                handler.removeCallbacks(runnable)
                handler.postDelayed(runnable, 0)
                findViewById<TextView>(R.id.getVerification).let {
                    it.isClickable = false
                    it.setTextColor(Color.parseColor("#BFC3CC"))
                }
            }

        })
    }

    override fun onResume() {
        super.onResume()
        BaseActivity.setImmersionStateMode(this)
    }
    val runnable: Runnable = object : Runnable {
        override fun run() {
            val isZero : Boolean = time == 0
            if (isZero == true){
                handler.removeCallbacks(this)
                mPresenter.isgetVerification.setValue(true)
            }else if (isZero == false){
                // Writes the label and then decrements, so the user sees 60S through 1S; the zero
                // tick hands control back to the button observer through isgetVerification.
                findViewById<TextView>(R.id.getVerification).text = "重新发送（${time}S）"
                time--
                handler.postDelayed(this, 1000)//每秒执行一次runnable.
            }
        }
    }
    override fun onStop() {
        super.onStop()
        handler.removeCallbacks(runnable)
        // Setting true re-enables the button even in the middle of a countdown, so a user who
        // returns to the screen can request a code at once.
        mPresenter.isgetVerification.value = true
    }

    /**
     * MAIN thread mode delivers the event on the main thread, so finish runs there whatever thread
     * posted it; other strings are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: String) {
        when (event) {
            "updateOver" -> finish()
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate so the bus no longer holds this activity.
        EventBus.getDefault().unregister(this)
    }
}
