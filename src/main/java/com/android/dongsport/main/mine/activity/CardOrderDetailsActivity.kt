/*
 * Shows one card order's details from the launching intent's extras and asks the presenter to load
 * more. For an unpaid order it counts down the time left with a Handler that ticks once a second
 * and closes the screen when the count runs out. The counter fields, flag, update_thread and
 * handlerStop share that state. onResume restarts the ticks and onStop removes them. The rest
 * copies the order id, places a call, opens the map dialog and handles the results of the
 * permission requests behind those two actions.
 */
package com.android.dongsport.main.mine.activity

import android.Manifest
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.android.baihuihua.utils.HFQLogUtils
import com.android.commonlibrary.base.BaseActivity
import com.android.commonlibrary.utils.NnToastUtils.ToastUilts
import com.android.dongsport.R
import com.android.dongsport.databinding.ActivityCardorderDetailsBinding
import com.android.dongsport.main.mine.presenter.CardOrderDetailsPresenter
import com.android.dongsport.utils.CodeUtils
import com.bumptech.glide.Glide
import kotlinx.android.synthetic.main.activity_cardorder_details.*

class CardOrderDetailsActivity : BaseActivity<CardOrderDetailsPresenter, ActivityCardorderDetailsBinding>() {

    // Hours, minutes and seconds left for an unpaid order, set in initView from the three parts of
    // CodeUtils.dateDiff and lowered by update_thread on each tick.
    var time_shi = 0
    var time_fen = 0
    var time_miao = 0
    // Above zero while the countdown runs; update_thread sets it to 0 once the hours fall below
    // zero, and handlerStop also sets it to 0.
    var flag = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cardorder_details)
        // Passes the presenter to the binding, which the layout can then use.
        mBindingView.setPr(mPresenter)
        hideTitleBar()
    }

    override fun initView() {
        Glide.with(mContext).load(R.mipmap.icon_back_bai)
            .into(cardOrder_title.findViewById<View>(R.id.titleLayout).findViewById<ImageView>(R.id.finishImage))
        cardOrder_title.findViewById<View>(R.id.titleLayout).findViewById<ImageView>(R.id.finishImage).visibility = View.VISIBLE
        cardOrder_title.findViewById<View>(R.id.titleLayout).findViewById<ImageView>(R.id.finishImage).setOnClickListener { finish() }
        var title = cardOrder_title.findViewById<View>(R.id.titleLayout).findViewById<TextView>(R.id.titleName)
        title.setTextColor(Color.parseColor("#FFFFFF"))
        title.text = "订单详情"

        // Starts the presenter's details request; the fields below are filled from intent extras,
        // not from that request.
        mPresenter.GetDetails()
        //订单状态1.待支付2.已支付3.已退款4.已完成5.已取消

        cardOrder_title.findViewById<TextView>(R.id.tvCardMoney).text = intent.getDoubleExtra("orderMoney", 0.0).toString()
        Glide.with(mContext).load(intent.getStringExtra("image")).into(cardOrder_title.findViewById<ImageView>(R.id.imCardImage))
        cardOrder_title.findViewById<TextView>(R.id.tvCardName).text = intent.getStringExtra("productTitle")

        cardOrder_title.findViewById<TextView>(R.id.tvCardAdress).text=intent.getStringExtra("venueName")
        // Only the codes "1" to "4" set a label; any other value, or a missing extra, leaves
        // tvCardType as it is.
        when (intent.getStringExtra("cardType")) {
            "1" -> cardOrder_title.findViewById<TextView>(R.id.tvCardType).text = "储值卡"
            "2" -> cardOrder_title.findViewById<TextView>(R.id.tvCardType).text = "储次卡"
            "3" -> cardOrder_title.findViewById<TextView>(R.id.tvCardType).text = "期限卡"
            "4" -> cardOrder_title.findViewById<TextView>(R.id.tvCardType).text = "课程卡"
        }

        cardOrder_title.findViewById<TextView>(R.id.tvCardPayMoney).text = "￥" + intent.getDoubleExtra("orderMoney", 0.0)
        tvOrderId.text = intent.getStringExtra("orderId")
        tvOrderCopeWithMoney.text = "￥" + intent.getDoubleExtra("orderMoney", 0.0)
        // orderDate must be present and contain a "T", because of the !! and the [1] index; the
        // "T" is replaced by a space, so "aTb" shows as "a b".
        tvOrderCreateTime.text = intent.getStringExtra("orderDate")!!
                .split("T")[0] + " " + intent.getStringExtra("orderDate")!!.split("T")[1]

        // A missing state reads as -1 and matches no branch, so none of the status views or tvNext
        // are changed.
        when(intent.getIntExtra("state",-1)){
            1->{
                cardOrder_title.findViewById<TextView>(R.id.tvCardStats).text = "待支付"
                cardOrder_title.findViewById<TextView>(R.id.tvCardOutTime).visibility = View.VISIBLE
                // Only the time part after "T" goes to expriredDate; the result is split on ":"
                // below, and its first two parts make the "pay before" text.
                var endTime = CodeUtils.expriredDate(intent.getStringExtra("orderDate")!!.split("T")[1])!!

                var outTime = endTime.split(":")
                // The difference from dateDiff must split into at least three integer parts, or
                // the toInt calls below throw.
                var currectTime = CodeUtils.dateDiff(endTime, CodeUtils.DQTime()).split(":")
                tvOutTime.text = "请于" + outTime[0] + ":" + outTime[1] + "前支付"
                // Hands the computed end time to the presenter.
                mPresenter.endTime = endTime

                time_shi = currectTime[0].toInt()
                time_fen = currectTime[1].toInt()
                time_miao = currectTime[2].toInt()

                //开始启动计时器
                handler.postDelayed(update_thread, 0)


                tvOrderOut.visibility=View.VISIBLE
                tvNext.text = "确认支付"

            }
            2->{
                cardOrder_title.findViewById<TextView>(R.id.tvCardStats).text = "支付成功"
                tvOutTime.visibility = View.GONE
                linearShow.visibility = View.VISIBLE
                tvNext.text = "再次购买"
            }
            3->{
                cardOrder_title.findViewById<TextView>(R.id.tvCardStats).text = "订单已退款"
                tvNext.text = "再次购买"
            }
            4->{
                cardOrder_title.findViewById<TextView>(R.id.tvCardStats).text = "订单已完成"
                tvOutTime.visibility = View.GONE
                linearShow.visibility = View.VISIBLE
                tvNext.text = "再次购买"
            }
            5->{
                cardOrder_title.findViewById<TextView>(R.id.tvCardStats).text = "订单已取消"
                tvNext.text = "再次购买"
            }
        }


        toOnclick()
    }

    // Each tick shows the remaining time, queues the next tick one second later, then takes a
    // second off with borrowing; for example 1:00:00 becomes 0:59:59. From 0:00:00 the borrow
    // reaches -1 hours and sets flag to 0, so the tick that is already queued takes the else
    // branch and sends the stop message.
    val update_thread = object : Runnable {
        override fun run() {
            if (flag > 0) {
                // Hours of 10 or more are printed as they are. The other branches pad hours to two
                // digits and zero-pad minutes or seconds below 10.
                // For example, 0 h 5 min 7 s shows "剩余 00:05:07".
                if (time_shi >= 10) {
                    cardOrder_title.findViewById<TextView>(R.id.tvCardOutTime).text = "剩余 " + time_shi + ":" + String.format("%02d:%02d", time_fen, time_miao) + ",未支付订单将自动关闭"
                } else if (time_shi < 10 && time_fen >= 10 && time_miao >= 10) {
                    cardOrder_title.findViewById<TextView>(R.id.tvCardOutTime).text = "剩余 0" + time_shi + ":" + time_fen + ":" + time_miao + ",未支付订单将自动关闭"
                } else if (time_shi < 10 && time_fen < 10 && time_miao >= 10) {
                    cardOrder_title.findViewById<TextView>(R.id.tvCardOutTime).text = "剩余 0" + time_shi + ":0" + time_fen + ":" + time_miao + ",未支付订单将自动关闭"
                } else if (time_shi < 10 && time_fen < 10 && time_miao < 10) {
                    cardOrder_title.findViewById<TextView>(R.id.tvCardOutTime).text = "剩余 0" + time_shi + ":0" + time_fen + ":" + "0" + time_miao + ",未支付订单将自动关闭"
                } else if (time_shi < 10 && time_fen >= 10 && time_miao < 10) {
                    cardOrder_title.findViewById<TextView>(R.id.tvCardOutTime).text = "剩余 0" + time_shi + ":" + time_fen + ":" + "0" + time_miao + ",未支付订单将自动关闭"
                }

                // The next tick is queued before the decrement, so one more run still happens
                // after flag drops to 0, and that run ends the countdown.
                handler.postDelayed(this, 1000)
                time_miao--
                if (time_miao < 0) {
                    time_fen--
                    time_miao = 59
                    if (time_fen < 0) {
                        time_shi--
                        time_fen = 59
                        if (time_shi < 0) {
                            flag = 0
                        }
                    }
                }
            } else {
                // Stopping goes through handlerStop instead of finishing here.
                val message = Message()
                message.what = 1
                handlerStop.sendMessage(message)
            }

        }
    }
    // Handles what 1 by ending the countdown: it clears the flag and the counters, removes any
    // queued tick and closes the screen. Other message codes are only passed to the base Handler.
    val handlerStop:Handler  = object : Handler() {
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

    // Created with no Looper argument, so it uses the Looper of the thread that builds the
    // activity; update_thread is posted to it and removed from it.
    val handler = Handler()

    override fun onResume() {
        super.onResume()
        setImmersionStateMode(this)
        // Restarts ticking only for an unpaid order whose countdown has not ended. Removing the
        // callback first keeps a single chain of ticks, even if one is still queued from initView.
        if (intent.getIntExtra("state", -1) == 1 && flag > 0) {
            handler.removeCallbacks(update_thread)
            handler.postDelayed(update_thread, 0)
        }

    }

    // Sets up the copy button, which puts the shown order id on the clipboard and confirms with a
    // toast.
    fun toOnclick() {
        tvCopy.setOnClickListener {
            //获取剪贴板管理器：
            val cm = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            cm.text = tvOrderId.text.toString()
            ToastUilts.showToastString02(mContext, "复制成功")
        }
    }

    //打电话
    fun setTel() {
        //判断权限
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            // Dials the number from the "phone" extra right away when CALL_PHONE is already
            // granted.
            val intent = Intent(Intent.ACTION_CALL, Uri.parse("tel://" + intent.getStringExtra("phone")))
            startActivity(intent)

        } else {
            // Request code 2 sends the result to the call branch of onRequestPermissionsResult,
            // which dials if the permission is granted.
            ActivityCompat.requestPermissions(
                this, arrayOf<String>(
                    Manifest.permission.CALL_PHONE
                ),
                2
            )
        }

    }

    //已有定位权限时弹出地图选择，否则申请权限
    fun setDitu() {
        // Request code 1 sends a denied or granted result to the map branch of
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            //用户同意，直接后续操作
            mPresenter.MapDialog()
            HFQLogUtils.e("用户同意！，直接后续操作")

        } else {
            HFQLogUtils.e("用户不同意！，去申请权限")
            ActivityCompat.requestPermissions(
                this, arrayOf<String>(
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ), 1
            )
        }
        return
    }

    // Sends each result by request code: 1 is the location request from setDitu and 2 is the call
    // request from setTel. An empty grantResults, as when the request is cancelled, counts as a
    // denial.
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        //通过requestCode来识别是否同一个请求
        if (requestCode == 1) {
            if (grantResults.size != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                mPresenter.MapDialog()
                Log.e("TAG", "用户同意！")
                //用户同意，执行操作
            } else {

                //用户不同意，向用户展示该权限作用
                if (ActivityCompat.shouldShowRequestPermissionRationale(
                        this,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    )
                ) {
                    Log.e("TAG", "用户不同意提示用户！")
                    //弹窗提示用户
                    ToastUilts.showToastString02(
                        mContext,
                        "去授权"
                    )
                } else {
                    Log.e("TAG", "用户禁止不在弹框！")
                }
            }
        } else if (requestCode == 2) {       //拨打电话权限

            // On a grant the call starts at once, so the user does not have to tap again.
            if (grantResults.size != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                val intent = Intent(Intent.ACTION_CALL, Uri.parse("tel://" + intent.getStringExtra("phone")))
                startActivity(intent)
            } else {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {

                }
            }
        }
    }

    // Paired with onResume, which posts the tick again while the order is unpaid and flag is still
    // above zero.
    override fun onStop() {
        super.onStop()
        HFQLogUtils.e("------------>onStop")
        // Stops pending ticks once the screen is no longer visible. onResume queues them
        // again.
        handler.removeCallbacks(update_thread)
    }
}
