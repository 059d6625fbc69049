/*
 * Builds the ticket order screen and keeps its price display up to date. The launching intent
 * supplies the image, title, venue and a list of dated prices. The presenter holds the shared
 * price state: yuanjia is the price of one ticket, unitPrice is the total, and it also holds
 * quantity, the coupon fields and discount. Choosing a date, changing the quantity or returning
 * from the coupon screen each set unitPrice and then call toYouhui to redraw the total, payable
 * and discount labels. EventBus string events, registered in onCreate and released in onDestroy,
 * open the success screen or the order list once payment finishes.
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
import com.android.dongsport.bean.PriceCalendarBean
import com.android.dongsport.databinding.ActivityPayorderticketBinding
import com.android.dongsport.main.home.adapter.PayFieldAdapter
import com.android.dongsport.main.home.adapter.TicketTimeAdapter
import com.android.dongsport.main.home.presenter.PayOrderTicketPresenter
import com.android.dongsport.main.mine.activity.AllOrderActivity
import com.android.dongsport.main.mine.activity.SuccessActivity
import com.android.dongsport.main.ticket.usecoupon.UseCouponActivity
import com.android.dongsport.utils.ListUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.google.gson.JsonParser
import kotlinx.android.synthetic.main.activity_payorderticket.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PayOrderTicketActivity :
    BaseActivity<PayOrderTicketPresenter, ActivityPayorderticketBinding>() {

    /**
     * Shared with timeAdapter, so changes to flag here are what the list draws; flag marks the one
     * selected date.
     */
    val timeList = ArrayList<PriceCalendarBean>()
    val timeAdapter by lazy { TicketTimeAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payorderticket)
        // Gives the layout binding its pr variable, so bound views can reach the presenter
        // directly.
        mBindingView.pr = mPresenter
        hideTitleBar()
        // EventBus throws if the same subscriber registers twice, so it is only registered when it
        // is not already.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun initView() {
        // Clearing first keeps a repeated initView from appending a second copy of the dates.
        timeList.clear()
        Glide.with(this).load(R.mipmap.icon_back_bai)
            .into(titleLayout.findViewById<ImageView>(R.id.finishImage))
        titleLayout.findViewById<ImageView>(R.id.finishImage).run {
            visibility = View.VISIBLE
            setOnClickListener {
                finish()
            }
        }
        titleLayout.findViewById<TextView>(R.id.titleName).run {
            setTextColor(Color.parseColor("#ffffff"))
            text = "填写订单"
        }
        Glide.with(this).load(intent.getStringExtra("signImg"))
            .apply(RequestOptions().transforms(CenterCrop(), RoundedCorners(4)))
            .into(findViewById<ImageView>(R.id.payTicketImage))
        findViewById<TextView>(R.id.payTicketName).text = intent.getStringExtra("title")
        findViewById<TextView>(R.id.payTicketMendian).text = intent.getStringExtra("venueName")
        val manager = LinearLayoutManager(this)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        findViewById<RecyclerView>(R.id.rcTicketTimeList).layoutManager = manager
        findViewById<RecyclerView>(R.id.rcTicketTimeList).adapter = timeAdapter
        val gson = Gson()
        val parser = JsonParser()
        // Converts the serializable extra to JSON and back, rebuilding each element as a
        // PriceCalendarBean; the extra must serialize to a JSON array.
        for (jsonEle in parser.parse(gson.toJson(intent.extras?.getSerializable("timeList"))).asJsonArray) {
            timeList.add(gson.fromJson(jsonEle, PriceCalendarBean::class.java))
            // These steps run for every element but only touch element 0. The end state is the
            // first date selected, with its salePrice as both the per-ticket price and the total.
            timeList[0].flag = true
            mPresenter.unitPrice = timeList[0].salePrice
            mPresenter.yuanjia = timeList[0].salePrice
            findViewById<TextView>(R.id.UsageTime).text = timeList[0].date
            timeAdapter.setNewInstance(timeList)
        }
        // Indexing element 0 requires the list to hold at least one date.
        mPresenter.getYouhui(timeList[0].salePrice)
        timeAdapter.addChildClickViewIds(R.id.ticketTimeBtn)
        // Keeps exactly one date selected. Clicking a date sets the per-ticket price and
        // multiplies it by the current quantity: a price of 50 with quantity 3 gives a total of
        // 150.
        timeAdapter.setOnItemChildClickListener { _, view, i ->
            when(view.id) {
                R.id.ticketTimeBtn -> {
                    for (bean in timeList) {
                        bean.flag = false
                    }
                    timeList[i].flag = true
                    timeAdapter.setNewInstance(timeList)
                    timeAdapter.notifyDataSetChanged()
                    mPresenter.yuanjia = timeList[i].salePrice
                    // Requires quantity to already hold a value, or the !! throws.
                    mPresenter.unitPrice = mPresenter.yuanjia * mPresenter.quantity.value!!
                    findViewById<TextView>(R.id.UsageTime).text = timeList[i].date
                    toYouhui()
                }
            }
        }

        //支付方式
        val payTypeList = ListUtils.payList()
        val payAdapter = PayFieldAdapter()
        toPay.findViewById<RecyclerView>(R.id.payList).run {
            layoutManager = LinearLayoutManager(this@PayOrderTicketActivity)
            adapter = payAdapter
        }
        payAdapter.setNewInstance(payTypeList)
        payAdapter.addChildClickViewIds(R.id.isChecked)
        // Keeps exactly one payment row checked and picks payServiceId by the row's label. A label
        // other than these two leaves the previous id in place.
        payAdapter.setOnItemChildClickListener { adapter, view, i ->
            when (view.id) {
                R.id.isChecked -> {
                    for (it in payTypeList) {
                        it.flag = false
                    }
                    payTypeList[i].flag = true
                    payAdapter.setNewInstance(payTypeList)
                    payAdapter.notifyDataSetChanged()
                    when (payTypeList[i].content) {
                        "支付宝支付" -> {
                            mPresenter.payServiceId = "10002"
                        }
                        "微信支付" -> {
                            mPresenter.payServiceId = "10003"
                        }
                    }
                }
            }
        }
        // Counts coupons whose status is 1 and shows that count, so statuses [1, 0, 1] show
        // "2张可用". A non-empty list with no status-1 coupon leaves the label as it was.
        mPresenter.date.observe(this, { it ->
            if (it.size > 0) {
                var flag = 0
                for (coupon in it) {
                    if (coupon.status == 1) {
                        flag += 1
                        toPay.findViewById<TextView>(R.id.tv_youhuiquankeyong).run {
                            text = flag.toString() + "张可用"
                            setTextColor(Color.parseColor("#0A64FF"))
                        }
                    }
                }
            } else {
                //不可用
                toPay.findViewById<TextView>(R.id.tv_youhuiquankeyong).run {
                    text = "无可用"
                    setTextColor(Color.parseColor("#BFC3CC"))
                }
            }
        })


        // Passes the order id and the payable amount currently on screen. Request code 100 is
        // matched in onActivityResult.
        toPay.findViewById<TextView>(R.id.tv_youhuiquankeyong).setOnClickListener {
            val intent = Intent(this, UseCouponActivity::class.java)
            intent.putExtra("id", this@PayOrderTicketActivity.intent.getStringExtra("id"))
            intent.putExtra("money", findViewById<TextView>(R.id.payPrice).text.toString())
            startActivityForResult(intent, 100)
        }
    }

    override fun onResume() {
        super.onResume()
        setImmersionStateMode(this)
        // Each quantity change shows the count, sets the total to per-ticket price times count,
        // and redraws the prices; yuanjia 40 with count 2 gives 80.
        mPresenter.quantity.observe(this, { integer ->
            findViewById<TextView>(R.id.tvTicketnum).text = integer.toString()
            mPresenter.unitPrice = mPresenter.yuanjia * integer
            toYouhui()
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A coupon screen closed without result data keeps the coupon already applied.
        if (data == null) {
            return
        }
        when (requestCode) {
            100 -> {
                // Only result code 120 from request 100 applies a coupon.
                if (resultCode == 120) {
                    mPresenter.couponId = data.getStringExtra("couponId")
                    // The default -1 matches no branch in toYouhui, so no coupon price is applied.
                    mPresenter.couponType = data.getIntExtra("couponType", -1)
                    mPresenter.couponGuize = data.getStringExtra("couponRule")
                    toYouhui()
                }
            }
        }
    }

    /**
     * Shows the total, then overwrites payPrice with the discounted amount for the selected coupon
     * type, keeping the amount taken off in discount.
     */
    fun toYouhui() {
        // Logs the per-ticket price and then the total.
        HFQLogUtils.e(mPresenter.yuanjia.toString())
        HFQLogUtils.e(mPresenter.unitPrice.toString())
        //计算优惠金额
        toPay.findViewById<TextView>(R.id.ShopMoney).text = "￥${mPresenter.unitPrice}"
        // Starts from the undiscounted total; the coupon branches below overwrite it.
        findViewById<TextView>(R.id.payPrice).text = mPresenter.unitPrice.toString()
        mPresenter.run {
            when (couponType) {
                1 -> {
                    //满减卷
                    val price = couponGuize.split("-")[1]
                    val i = unitPrice - price.toInt()
                    discount =unitPrice - i
                    findViewById<TextView>(R.id.payPrice).text = "${if (i < 0) 0.01 else i}"
                }
                2 -> {
                    //减免卷
                    val spl = couponGuize.toInt()
                    // The rule is in tenths, so 8 means paying 80%. A total of 150 pays 120 and
                    // discount is 30.
                    val yuan = unitPrice * spl / 10
                    discount =unitPrice - yuan
                    findViewById<TextView>(R.id.payPrice).text = "${yuan}"
                }
                3 -> {
                    //优惠券
                    val spl = couponGuize.toInt()
                    val yuan = unitPrice - spl
                    discount =unitPrice - yuan
                    findViewById<TextView>(R.id.payPrice).text = "${if (yuan < 0) 0.01 else yuan}"
                }
                4 -> {
                    //现价优惠券
                    discount =unitPrice - 0.01
                    findViewById<TextView>(R.id.payPrice).text = "0.01"
                }
                else -> {
                }
            }
        }
        toPay.findViewById<TextView>(R.id.youhuizhengce).text = "-￥${mPresenter.discount}"
    }


    /**
     * Runs on the main thread. "0" opens SuccessActivity. "1" or "2" first broadcasts the exit_app
     * action, then opens AllOrderActivity with falg "2" and type 0. Any other string does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: String) {
        when (event) {
            "0" -> {
                mContext.startActivity(Intent(mContext, SuccessActivity::class.java))
            }
            "1", "2" -> {
                val intent = Intent()
                intent.action = "exit_app"
                mContext.sendBroadcast(intent)
                mContext.startActivity(Intent(mContext, AllOrderActivity::class.java).run {
                    putExtra("falg", "2")
                    putExtra("type", 0)
                })
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate, so the bus drops this activity once it is
        // destroyed.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Clears every date's flag so no date is drawn as selected; the prices and UsageTime are left
     * unchanged.
     */
    fun setUpdateItem() {
        for (bean in timeList) {
            bean.flag = false
        }
        timeAdapter.setNewInstance(timeList)
        timeAdapter.notifyDataSetChanged()
    }

}
