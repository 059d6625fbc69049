/*
 * Shows an order's price and shop name from the launching intent, counts down to the order's end
 * time, and lets the user pick a payment method. initView splits the gap between the end time and
 * now into three counters. update_thread redraws and decrements them once a second on the main
 * handler; once flag reaches 0 it messages handlerStop, which clears the counters and closes the
 * page. onStop drops pending ticks and onRestart posts again, so the countdown pauses while the
 * page is hidden. The chosen payment sets mPresenter.payServiceId, and an EventBus string "0"
 * opens SuccessActivity.
 */
package com.android.dongsport.main.mine.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.baihuihua.utils.HFQLogUtils
import com.android.commonlibrary.base.BaseActivity
import com.android.dongsport.R
import com.android.dongsport.databinding.ActivityPaymentOrderBinding
import com.android.dongsport.main.home.adapter.PayFieldAdapter
import com.android.dongsport.main.mine.presenter.PaymentOrderPresenter
import com.android.dongsport.utils.CodeUtils
import com.android.dongsport.utils.ListUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 支付订单页面
 */

class PaymentOrderActivity : BaseActivity<PaymentOrderPresenter, ActivityPaymentOrderBinding>() {
    /**
     * The three countdown parts, filled in initView and changed only on the main thread by
     * update_thread and handlerStop.
     */
    var time_shi = 0
    var time_fen = 0
    var time_miao = 0
    /**
     * 1 while counting and 0 once the count is over; update_thread checks it on each run to choose
     * between drawing and stopping.
     */
    var flag = 1

    /**
     * Created with no looper, so it uses the looper of the thread that builds the activity, which
     * is the main thread, and the runnable may touch views.
     */
    val handler = Handler()
    /**
     * Each run draws the current values first and then decrements them, so the first frame shows
     * the full remaining time.
     */
    val update_thread: Runnable = object : Runnable {
        override fun run() {
            if (flag > 0) {
                // Each of the three parts gets a leading zero below 10. For example, values 0, 5, 7
                // display "剩余 00:05:07".
                if (time_shi >= 10) {
                    // Only this branch handles a first part of 10 or more, and it prints that part
                    // without padding. The four branches below cover each padding mix of the other
                    // two parts.
                    findViewById<TextView>(R.id.TimeRemaining).text = "剩余 " + time_shi.toString() + ":" + (if (time_fen < 10) "0" else "") + time_fen.toString() + ":" + (if (time_miao < 10) "0" else "") + time_miao.toString()
                } else if (time_shi < 10 &&
                    time_fen >= 10 &&
                    time_miao >= 10) {
                    findViewById<TextView>(R.id.TimeRemaining).text = "剩余 0" + time_shi.toString() + ":" + time_fen.toString() + ":" + time_miao.toString()
                } else if (time_shi < 10 &&
                    time_fen < 10 &&
                    time_miao >= 10) {
                    findViewById<TextView>(R.id.TimeRemaining).text = "剩余 0" + time_shi.toString() + ":0" + time_fen.toString() + ":" + time_miao.toString()
                } else if (time_shi < 10 &&
                    time_fen < 10 &&
                    time_miao < 10) {
                    findViewById<TextView>(R.id.TimeRemaining).text = "剩余 0" + time_shi.toString() + ":0" + time_fen.toString() + ":0" + time_miao.toString()
                } else if (time_shi < 10 &&
                    time_fen >= 10 &&
                    time_miao < 10) {
                    findViewById<TextView>(R.id.TimeRemaining).text = "剩余 0" + time_shi.toString() + ":" + time_fen.toString() + ":0" + time_miao.toString()
                }
                // The runnable reschedules itself before counting down, so it keeps ticking until
                // onStop or handlerStop removes it.
                handler.postDelayed(this, 1000)
                // When the third part drops below 0 it wraps to 59 and the middle part loses one.
                // For example, "00:03:00" is followed by "00:02:59".
                time_miao--
                if (time_miao < 0) {
                    time_fen--
                    time_miao = 59
                    // When the middle part falls below 0 it wraps to 59 and the first part loses one.
                    // Counting ends once no first part is left. The next run skips drawing
                    // and posts the stop message.
                    if (time_fen < 0) {
                        if (time_shi > 0) {
                            time_shi--
                            time_fen = 59
                        } else {
                            flag = 0
                        }
                    }
                }
            } else {
                // A Message with what = 1 is the only signal handlerStop acts on.
                val message = Message()
                message.what = 1
                handlerStop.sendMessage(message)
            }
        }
    }

    /**
     * Ends the countdown: it removes pending ticks, zeroes all counters and closes the page. Any
     * message other than what = 1 is passed on unchanged.
     */
    @SuppressLint("HandlerLeak")
    val handlerStop: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what == 1) {
                flag = 0
                handler.removeCallbacks(update_thread)
                time_shi = 0
                time_fen = 0
                time_miao = 0
                finish()
            }
            super.handleMessage(msg)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment_order)
        mBindingView.pr = mPresenter
        hideTitleBar()
        // The check stops the same instance from registering twice; onDestroy undoes the
        // registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun initView() {
        findViewById<View>(R.id.titleLayout).findViewById<ImageView>(R.id.finishImage).visibility = View.VISIBLE
        findViewById<View>(R.id.titleLayout).findViewById<ImageView>(R.id.finishImage).setOnClickListener {
            finish()
        }
        findViewById<View>(R.id.titleLayout).findViewById<TextView>(R.id.titleName).text = "支付订单"
        // The price defaults to 0.0 when the extra is missing and is shown through
        // Double.toString, so 25 appears as "25.0".
        findViewById<TextView>(R.id.OrderPrice).text = intent.getDoubleExtra("Money", 0.0).toString()
        findViewById<TextView>(R.id.ShopName).text = intent.getStringExtra("name")

        val endTime = intent.getStringExtra("endTime")
        val DQtime = CodeUtils.DQTime()
        // Expects the difference string to hold at least three colon-separated integers, read in
        // order as the first, middle and third parts.
        val timeList = CodeUtils.dateDiff(endTime, DQtime).split(":")
        time_shi = timeList[0].toInt()
        time_fen = timeList[1].toInt()
        time_miao = timeList[2].toInt()
        // A zero delay draws the first frame on the next pass of the main loop, not inside
        // initView.
        handler.postDelayed(update_thread, 0)


        var payTypeList = ListUtils.payList()
        var payAdapter = PayFieldAdapter()
        findViewById<RecyclerView>(R.id.payList).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.payList).adapter = payAdapter
        payAdapter.setNewInstance(payTypeList)
        payAdapter.addChildClickViewIds(R.id.isChecked)
        // Selection is exclusive: every item's flag is cleared, the tapped one is set, and the
        // list is redrawn. Only the two named contents change payServiceId; any other item keeps
        // the previous value.
        payAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.isChecked -> {
                    for (i in payTypeList) {
                        i.flag = false
                    }
                    payTypeList[position].flag = true
                    payAdapter.setNewInstance(payTypeList)
                    payAdapter.notifyDataSetChanged()
                    when (payTypeList[position].content) {
                        "微信支付" -> {
                            mPresenter.payServiceId = "10003"
                        }
                        "支付宝支付" -> {
                            mPresenter.payServiceId = "10002"
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        setImmersionStateMode(this)
    }

    override fun onRestart() {
        super.onRestart()
        // The countdown resumes ticking once the page is visible again.
        handler.post(update_thread)
    }

    override fun onStop() {
        super.onStop()
        HFQLogUtils.e("------------>onStop")
        // Without this removal the runnable would keep posting itself while the page is hidden.
        // The counters do not advance during that time.
        handler.removeCallbacks(update_thread)
    }


    /**
     * Delivered on the main thread. "1" and "2" are matched but do nothing; only "0" starts
     * SuccessActivity, and any other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: String) {
        when (event) {
            "0", "1", "2" -> {
                if (event == "0") {
                    mContext.startActivity(Intent(mContext, SuccessActivity::class.java))
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

}
