/*
 * Binds a phone number: the presenter is handed to the layout binding, and the get-code button is
 * enabled only while the phone field holds exactly 11 characters. The field's watcher writes the
 * presenter's isCode LiveData, and an observer repaints the button from it, so button state always
 * flows through isCode. daojishi starts a 60-second countdown that runnable drives on handler
 * through the shared time counter, and at zero it sets isCode back to true.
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
import com.android.dongsport.R
import com.android.dongsport.databinding.ActivityBindingBinding
import com.android.dongsport.login.presenter.BindingPhonePresenter
import kotlinx.android.synthetic.main.activity_binding.*

/**
 *    desc   : 绑定手机号页面
 */
class BindingPhoneActivity : BaseActivity<BindingPhonePresenter, ActivityBindingBinding>() {
    var time : Int = 0
    val handler = Handler()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_binding)
        // Gives the layout's pr variable the presenter so bound views can call it.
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
        titleLayout.findViewById<TextView>(R.id.titleName).text = "绑定手机号"
        mPresenter.isCode.observe(this, Observer {
            // 是否可点击获取验证码
            var isCode = it
            // isCode is nullable, so a null value matches neither branch and leaves the button as
            // it is.
            if (isCode == true){
                findViewById<TextView>(R.id.getCode).apply {
                    getCode.isClickable = true
                    getCode.text = "获取验证码"
                    getCode.setTextColor(Color.parseColor("#0A64FF"))
                }
            }else if (isCode == false){
                findViewById<TextView>(R.id.getCode).apply {
                    getCode.isClickable = false
                    getCode.text = "获取验证码"
                    getCode.setTextColor(Color.parseColor("#BFC3CC"))
                }

            }
        })
        findViewById<EditText>(R.id.edPhone).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

                // Any length other than 11 disables the button: 10 digits gives isphone true and
                // isCode false, and an empty field counts the same way.
                var isphone : Boolean = s!!.length != 11
                if (isphone == true){
                    mPresenter.isCode.value = false
                }else if (isphone == false){
                    mPresenter.isCode.value = true
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

    }

    override fun onResume() {
        super.onResume()
        BaseActivity.setImmersionStateMode(this)
    }

    fun daojishi() {
        // 开始倒计时
        time = 60
        // Clearing first keeps a repeated call from running two chains, each of which would
        // decrement time once per second.
        handler.removeCallbacks(runnable)
        handler.postDelayed(runnable, 0)
        getCode.apply {
            isClickable = false
            setTextColor(Color.parseColor("#BFC3CC"))
        }
    }

    val runnable: Runnable = object : Runnable {
        override fun run() {
            // Each tick shows the count and then decrements it, so the label runs from 60S down to
            // 1S, and the run about 60 seconds later finds zero.
            val isZero : Boolean = time == 0
            if (isZero == true){
                handler.removeCallbacks(this)
                mPresenter.isCode.setValue(true)
            }else if (isZero == false){
                getCode.text = "重新发送（${time}S）"
                time--
                handler.postDelayed(this, 1000)//每秒执行一次runnable.
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops pending ticks so runnable never touches views after the activity is destroyed.
        handler.removeCallbacks(runnable)
    }
}
