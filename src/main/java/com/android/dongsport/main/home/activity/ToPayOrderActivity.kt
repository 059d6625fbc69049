/*
 * Shows an order form for a venue booking, fills it from Intent extras, totals the selected price
 * slots, and lets the user pick a payment method and a coupon. initView decodes the serialized
 * "selectList" extra through Gson into SaasPriceListBean items. It sums their prices into Sum and
 * seeds the presenter's yuanjia and youhui with that total before calling getYouhui. onResume
 * observes the presenter's date LiveData to count usable coupons and opens UseCouponActivity with
 * request code 100, and onActivityResult recomputes youhui for the coupon that comes back. Payment
 * outcomes arrive as EventBus string events, so the activity registers in onCreate and unregisters
 * in onDestroy.
 */
package com.android.dongsport.main.home.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.baihuihua.utils.HFQLogUtils
import com.android.commonlibrary.base.BaseActivity
import com.android.dongsport.R
import com.android.dongsport.bean.IconFlagBean
import com.android.dongsport.bean.SaasPriceListBean
import com.android.dongsport.databinding.ActivityPayorderBinding
import com.android.dongsport.main.home.adapter.PayFieldAdapter
import com.android.dongsport.main.home.adapter.PaySelectFieldAdapter
import com.android.dongsport.main.home.presenter.ToPayOrderPresenter
import com.android.dongsport.main.mine.activity.AllOrderActivity
import com.android.dongsport.main.mine.activity.SuccessActivity
import com.android.dongsport.main.ticket.usecoupon.UseCouponActivity
import com.android.dongsport.utils.CodeUtils
import com.android.dongsport.utils.ListUtils
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import kotlinx.android.synthetic.main.activity_payorder.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ToPayOrderActivity : BaseActivity<ToPayOrderPresenter, ActivityPayorderBinding>() {
    /**
     * Holds the slots decoded from "selectList"; the horizontal list adapter is handed this same
     * list instance.
     */
    var payList = ArrayList<SaasPriceListBean>()
    /**
     * Undiscounted total of payList prices, built up in initView and handed to the presenter as
     * yuanjia.
     */
    var Sum: Double = 0.0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payorder)
        mBindingView.pr = mPresenter
        hideTitleBar()
        // EventBus throws if the same subscriber is registered twice, hence the isRegistered
        // check.
        if (!EventBus.getDefault().isRegistered(this@ToPayOrderActivity)) {
            EventBus.getDefault().register(this@ToPayOrderActivity)
        }
    }

    override fun initView() {
        payList.clear()
        Glide.with(this).load(R.mipmap.icon_back_bai).into(titleLayout.findViewById<ImageView>(R.id.finishImage))
        titleLayout.findViewById<ImageView>(R.id.finishImage).visibility = View.VISIBLE
        titleLayout.findViewById<ImageView>(R.id.finishImage).setOnClickListener {
            finish()
        }
        titleLayout.findViewById<TextView>(R.id.titleName).setTextColor(Color.parseColor("#ffffff"))
        titleLayout.findViewById<TextView>(R.id.titleName).text = "填写订单"

        HFQLogUtils.e("ToPayOrderActivity:--" + intent.getStringExtra("productId").toString())
        HFQLogUtils.e("ToPayOrderActivity:--" + intent.getStringExtra("field").toString())

        Glide.with(this).load(intent.getStringExtra("signImg")).into(findViewById<ImageView>(R.id.imageTitle))
        findViewById<TextView>(R.id.payName).text = intent.getStringExtra("venueName")
        findViewById<TextView>(R.id.yingyeTime).text =
                "营业时间：" + intent.getStringExtra("openHour") + ":00 - " + intent.getStringExtra("closeHour") + ":00"
        findViewById<TextView>(R.id.payFeildAdress).text = intent.getStringExtra("tags")
        findViewById<TextView>(R.id.changdi).text = intent.getStringExtra("field")
        // newData is split on "-", and parts 1 and 2 are shown as month and day, so a value with
        // fewer than three dash-separated parts throws on indexing.
        val list = intent.getStringExtra("newData").split("-")
        findViewById<TextView>(R.id.selectData).text =
                list[1] + "月" + list[2] + "日  " + "周" + CodeUtils.getWeek(intent.getStringExtra("newData"))

        val gson = Gson()
        val jsonElements: JsonArray =
                JsonParser().parse(gson.toJson(intent.extras?.getSerializable("selectList"))).asJsonArray
        // Each element is appended to payList and the adapter is rebound, so after the loop the
        // list shows every decoded slot.
        jsonElements.forEach {
            payList.add(gson.fromJson(it, SaasPriceListBean::class.java))
            var adapter = PaySelectFieldAdapter()
            var gridLayoutManager = LinearLayoutManager(this)
            gridLayoutManager.orientation = RecyclerView.HORIZONTAL
            rc_fieldList.layoutManager = gridLayoutManager
            rc_fieldList.adapter = adapter
            adapter.setNewInstance(payList)
        }
        // For example, prices 50.0 and 80.0 give Sum 130.0, shown as "130.0" and "￥130.0".
        for (bean in payList) {
            Sum += bean.price
        }
        findViewById<TextView>(R.id.payPrice).text = Sum.toString()
        toPay.findViewById<TextView>(R.id.ShopMoney).text = "￥$Sum"

        // Both start at the total; youhui is the payable amount that coupons lower, while yuanjia
        // stays the reference for recomputing it.
        mPresenter.yuanjia = Sum
        mPresenter.youhui = Sum
        mPresenter.getYouhui(Sum)

        val payTypeList = ListUtils.payList()
        val mAdapter = PayFieldAdapter()
        toPay.findViewById<RecyclerView>(R.id.payList).layoutManager = LinearLayoutManager(this)
        toPay.findViewById<RecyclerView>(R.id.payList).adapter = mAdapter
        mAdapter.setNewInstance(payTypeList)

        // Only taps on the isChecked child view reach the listener below.
        mAdapter.addChildClickViewIds(R.id.isChecked)//给子view添加点击事件
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            var bean: IconFlagBean
            if (view.id == R.id.isChecked) {
                // Single choice: every flag is cleared first, then only the tapped row is flagged.
                for (i in payTypeList) {
                    bean = i
                    bean.flag = false
                }
                bean = payTypeList[position]
                bean.flag = true
                mAdapter.setNewInstance(payTypeList)
                mAdapter.notifyDataSetChanged()
                // payServiceId changes only for these two labels; any other content leaves the
                // earlier value in place.
                when (payTypeList[position].content) {
                    "支付宝支付" -> mPresenter.payServiceId = "10002"

                    "微信支付" -> mPresenter.payServiceId = "10003"
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        setImmersionStateMode(this)
        // onResume runs on every return to the foreground, so old observers are removed first;
        // otherwise each resume would stack another observer.
        mPresenter.date.removeObservers(this@ToPayOrderActivity)
        mPresenter.date.observe(this@ToPayOrderActivity, {
            // Counts items with status 1. Statuses 1, 0, 1 show "2张可用". A non-empty list with no
            // status 1 leaves the text as it was.
            if (it.size > 0) {
                var number = 0
                for (bean in it) {
                    if (bean.status == 1) {
                        number++
                        toPay.findViewById<TextView>(R.id.tv_youhuiquankeyong).text = "${number}张可用"
                        toPay.findViewById<TextView>(R.id.tv_youhuiquankeyong).setTextColor(Color.parseColor("#0A64FF"))
                    }
                }

            } else {
                toPay.findViewById<TextView>(R.id.tv_youhuiquankeyong).text = "无可用"
                toPay.findViewById<TextView>(R.id.tv_youhuiquankeyong).setTextColor(Color.parseColor("#BFC3CC"))
            }

        })

        toPay.findViewById<TextView>(R.id.tv_youhuiquankeyong).setOnClickListener {
            val intent = Intent(this@ToPayOrderActivity, UseCouponActivity::class.java)
            intent.putExtra("id", this@ToPayOrderActivity.intent.getStringExtra("productId"))
            // Passes the shown payPrice text, which is already discounted if a coupon was applied
            // before.
            intent.putExtra("money", findViewById<TextView>(R.id.payPrice).text.toString())
            startActivityForResult(intent, 100)
        }
    }

    /**
     * Events are plain strings delivered on the main thread. "0" opens SuccessActivity. "1" and
     * "2" both broadcast "exit_app" and open AllOrderActivity with falg "2" and type 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(msg: String) {
        when (msg) {
            "0" -> {
                //支付成功
                mContext.startActivity(Intent(mContext, SuccessActivity::class.java))
            }
            "1" -> {
                mContext.sendBroadcast(Intent().setAction("exit_app"))
                mContext.startActivity(Intent(mContext, AllOrderActivity::class.java).also {
                    it.putExtra("falg", "2")
                    it.putExtra("type", 0)
                })
            }
            "2" -> {
                mContext.sendBroadcast(Intent().setAction("exit_app"))
                mContext.startActivity(Intent(mContext, AllOrderActivity::class.java).also {
                    it.putExtra("falg", "2")
                    it.putExtra("type", 0)
                })
            }
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result without data returns early, leaving the price unchanged.
        if (data == null) {
            return
        } else if (requestCode == 100 && resultCode == 120) {

            mPresenter.couponId = data.getStringExtra("couponId")
            // The discounted price is reset to the original total, so the returned coupon is
            // applied to the full amount rather than on top of an earlier one.
            mPresenter.youhui = mPresenter.yuanjia

            // An unknown or missing couponType (default -1) leaves youhui equal to yuanjia.
            when (data.getIntExtra("couponType", -1)) {
                1 -> { //满减
                    // The rule's second dash-separated part is subtracted, so "100-20" on 130.0
                    // gives 110.0. The 0.01 floor keeps the payable amount positive.
                    val rule = data.getStringExtra("couponRule").split("-")
                    mPresenter.youhui = (mPresenter.youhui - rule[1].toInt())
                    if (mPresenter.youhui < 0) {
                        mPresenter.youhui = 0.01
                    }
                    findViewById<TextView>(R.id.payPrice).text = mPresenter.youhui.toString()
                }
                2 -> { //打折
                    // The rule is read in tenths: "8" on 130.0 gives 8 * 130.0 / 10 = 104.0.
                    mPresenter.youhui =
                            (data.getStringExtra("couponRule").toInt() * mPresenter.youhui / 10)
                    findViewById<TextView>(R.id.payPrice).text = mPresenter.youhui.toString()
                }
                3 -> { //满减
                    // The rule is a single amount: "30" on 20.0 gives -10.0, which the floor
                    // raises to 0.01.
                    mPresenter.youhui = (mPresenter.youhui - data.getStringExtra("couponRule").toInt())
                    if (mPresenter.youhui < 0) {
                        mPresenter.youhui = 0.01
                    }
                    findViewById<TextView>(R.id.payPrice).text = mPresenter.youhui.toString()
                }
                4 -> { //无门槛
                    // This type sets the payable amount to 0.01 whatever the total.
                    mPresenter.youhui = 0.01
                    findViewById<TextView>(R.id.payPrice).text = "0.01"
                }
            }
            // Shows the saving as yuanjia minus youhui, so 130.0 discounted to 104.0 displays
            // "-￥26.0".
            toPay.findViewById<TextView>(R.id.youhuizhengce).text = "-￥${mPresenter.yuanjia - mPresenter.youhui}"
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate so the bus stops delivering events to a
        // destroyed activity.
        EventBus.getDefault().unregister(this)
    }

}
