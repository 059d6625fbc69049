/*
 * Runs the ticket order screen: the quantity buttons, the date picker, price lookup, order
 * creation and payment launch. Picking a date in the calendar dialog calls GetPayTime, which
 * stores the sale price, computes unitPrice and writes the date into UsageTime. Submit checks the
 * phone field and calls goSubmit, which builds the order from on-screen text and hands the
 * returned orderId to toSubmit. toSubmit starts Alipay or WeChat payment depending on
 * payServiceId. num and quantity must stay equal. couponId is sent with the order, and the date
 * LiveData carries the coupon list loaded by getYouhui.
 */
package com.android.dongsport.main.home.presenter

import android.app.Dialog
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.MutableLiveData

import com.alipay.sdk.app.PayTask
import com.android.baihuihua.utils.HFQLogUtils
import com.android.commonlibrary.base.BasePresenter
import com.android.commonlibrary.utils.BaseSharedDataUtil
import com.android.commonlibrary.utils.NnToastUtils.ToastUilts
import com.android.dongsport.R
import com.android.dongsport.api.Urls
import com.android.dongsport.api.okgo.StringCallback
import com.android.dongsport.bean.ContactsVoBean
import com.android.dongsport.bean.CouponModel
import com.android.dongsport.bean.CreateSiteListBean
import com.android.dongsport.bean.ItemCoupon
import com.android.dongsport.bean.PayBean
import com.android.dongsport.bean.PlaceAnOrderBean
import com.android.dongsport.bean.PriceCalendarBean
import com.android.dongsport.bean.SubmitPayBean
import com.android.dongsport.bean.WXPayBean
import com.android.dongsport.main.home.activity.PayOrderTicketActivity
import com.android.dongsport.main.mine.activity.AllOrderActivity
import com.android.dongsport.main.mine.activity.SuccessActivity
import com.android.dongsport.main.ticket.model.PayDateModel
import com.android.dongsport.utils.CodeUtils
import com.android.dongsport.utils.LigaturePainter
import com.android.dongsport.utils.Sha1Utils
import com.google.gson.Gson
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response
import com.necer.calendar.BaseCalendar
import com.necer.calendar.MonthCalendar
import com.necer.enumeration.SelectedModel
import com.necer.listener.OnCalendarChangedListener
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import kotlinx.coroutines.delay

import org.joda.time.LocalDate
import org.json.JSONObject

import java.util.Date

class PayOrderTicketPresenter:BasePresenter<PayOrderTicketActivity>() {
    var discount = 0.0
    /**
     * Receives the coupon list from a successful getYouhui response; observers of this LiveData
     * get each new list.
     */
    var date:MutableLiveData<List<ItemCoupon>> = MutableLiveData()
    /**
     * Chooses the branch in toSubmit: "10002" runs the Alipay PayTask and "10003" builds a WeChat
     * PayReq. Any other value is still sent to the server, but no client payment starts.
     */
    var payServiceId:String="10003"
    /**
     * Starts at 1 and is only set from num by the click listener, so GetPayTime and goSubmit can
     * read it with a non-null assertion.
     */
    var quantity:MutableLiveData<Int> = MutableLiveData(1)
    /**
     * Passed as the last PayBean argument in goSubmit; stays an empty string when no coupon is
     * chosen.
     */
    var couponId:String ="" //优惠券id
    var couponType = -1
    var couponGuize = ""
    /**
     * The counter the plus and minus buttons change; the minus check reads num, not quantity, so
     * both must be updated together.
     */
    var num =1
    /**
     * Set from the server's salePrice in GetPayTime; stays 0.0 until a date's price has loaded.
     */
    var yuanjia = 0.0
    var data = ""

    /**
     * Each tap disables the tapped view, and the block passed to CodeUtils.launch re-enables it
     * after an 800 ms delay, so repeat taps within that window are ignored.
     */
    val viewOnlcik:View.OnClickListener = View.OnClickListener { it ->
        it.isClickable = false
        CodeUtils.launch({
            delay(800)
            it.isClickable = true
        }, {

        })
        when(it.id){
            R.id.ToGENGduo ->{
                toAllDates()
            }
            R.id.jian ->{
                // Quantity never goes below 1; at 1 a minus tap changes nothing and posts nothing.
                // Example: 3 becomes 2 and quantity is set to 2.
                if(num>1){
                    num --
                    quantity.value = num
                }
            }
            R.id.jia ->{
                // No upper bound is applied; each tap posts the new count to quantity.
                num ++
                quantity.value = num
            }
            R.id.submit ->{
            val toPay = mView.findViewById<View>(R.id.toPay)
                val ed_payPhone: EditText = toPay.findViewById(R.id.ed_payPhone)
                // Only requires the phone field to be non-empty; the number's format is not
                // checked before goSubmit runs.
                if(ed_payPhone.text.toString().isNotEmpty() && (ed_payPhone.text.toString().length>0)){
                    goSubmit()
                }else{
                    ToastUilts.showToastString02(mContext,"请填写手机号！")
                }

            }
        }
    }


    /**
     * Requests the price of the product named by the intent extra "id" on date newData.
     * DSTimestamp is the current time in milliseconds, and DSSign is the SHA-1 of the client id,
     * that same timestamp and a fixed suffix. The two headers must therefore share one time value.
     */
    fun GetPayTime(newData: String) {
        val time = Date().time
        OkGo.get<String>(Urls.TICKETPEICE+"?id=${mView.intent.getStringExtra("id")}&date=${newData}")
            .tag(this)
            .headers("DSClientId", "5170")
            .headers("DSTimestamp", "${time}")
            .headers("DSSign", "${Sha1Utils.sha1("5170${time}YOUR_SIGN_SECRET")}")
            .headers("Authorization", BaseSharedDataUtil.getToken(mContext))
            .execute(object : StringCallback<String>(mView,true) {
                override fun onSuccess(response: Response<String>) {
                    HFQLogUtils.e("${response.body()}")
                    val mapBean: PayDateModel =
                        Gson().fromJson(response.body(), PayDateModel::class.java)
                    // A non-200 status only shows the server message, so the previous price and
                    // date stay on screen.
                    if (mapBean.status != 200) {
                        ToastUilts.showToastString02(mView, mapBean.message)
                    } else {
                        //售价
                        yuanjia = mapBean.data.salePrice!!.toDouble()
                        // Holds the total for the current quantity rather than a per-ticket
                        // figure, e.g. salePrice 45.5 × quantity 2 = 91.0. The !! throws if
                        // salePrice is missing.
                        unitPrice =
                            yuanjia * quantity.value?.toDouble()!!
                        // The date text the server returns becomes the usedDate that goSubmit
                        // later reads back from this TextView.
                        mView.findViewById<TextView>(R.id.UsageTime)
                            .setText(mapBean.data.date)
                       // Called after yuanjia and unitPrice are assigned, so the view's methods
                       // see the new values.
                       mView.setUpdateItem()
                        mView.toYouhui()
                    }
                }
                override fun onError(response: Response<String>) {
                    super.onError(response)
                }
            })
    }


    /**
     * Shows a bottom dialog with a month calendar; opened by the ToGENGduo button.
     */
    fun toAllDates() {
         val root = LayoutInflater.from(mContext).inflate(R.layout.dialog_select_datas, null)
        val dialog = Dialog(mContext, R.style.dialog_inout_buttom)
        dialog.setContentView(root)
        // Zero padding, full-width MATCH_PARENT, BOTTOM gravity and a transparent background make
        // the dialog span the screen width at the bottom edge.
        dialog.window?.decorView?.setPadding(0, 0, 0, 0)
        val lp = dialog.window?.attributes
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp?.windowAnimations = R.style.dialog_inout_buttom
        lp?.gravity = Gravity.BOTTOM
        dialog.window?.attributes = lp
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.show()
        root.findViewById<ImageView>(R.id.guanbi).setOnClickListener{
            dialog.dismiss()
        }

        root.findViewById<MonthCalendar>(R.id.calendar).selectedMode = SelectedModel.SINGLE_UNSELECTED // 选中模式
        root.findViewById<MonthCalendar>(R.id.calendar).setDefaultSelectFitst(true)
        root.findViewById<MonthCalendar>(R.id.calendar).setOnCalendarChangedListener(object : OnCalendarChangedListener{
            // Every change updates the year/month header. Only a non-null localDate requests that
            // day's price and closes the dialog.
            override fun onCalendarChange(
                baseCalendar: BaseCalendar?,
                year: Int,
                month: Int,
                localDate: LocalDate?
            ) {
                root.findViewById<TextView>(R.id.currentData).text = "${year}"+"年"+"${month}"+"月"
                HFQLogUtils.e("当前页面选中：：" + localDate)
                        if (localDate != null) {
                            //刷新时间
                            GetPayTime(localDate.toString())
                            dialog.dismiss()
                        }
            }

        })
        val ligaturePainter = LigaturePainter(mContext)
        root.findViewById<MonthCalendar>(R.id.calendar).calendarPainter = ligaturePainter
    }

    /**
     * Builds the order entirely from what the screen shows: the phone text, the UsageTime date and
     * the payPrice text. It posts the order to ORDER_BOOK with only the Authorization header, and
     * on status 200 passes the new orderId to toSubmit.
     */
    fun goSubmit() {
        val toPay = mView.findViewById<View>(R.id.toPay)
        val ed_payPhone: EditText = toPay.findViewById(R.id.ed_payPhone)
        val mobile = ed_payPhone.text.toString()
        //联系人
        val contact = ContactsVoBean("", "${mobile}")
        val siteList=ArrayList<CreateSiteListBean>()
        siteList.clear()
        //商品id
        val goodsId = mView.intent.getStringExtra("id")
        //数量
        val buyNum = quantity.value!!
        val usedDate: String = mView.findViewById<TextView>(R.id.UsageTime).text.toString()
        // The price sent is the displayed text, so the view must have filled payPrice before
        // submit.
        val payPrice =
            mView.findViewById<TextView>(R.id.payPrice).text.toString()
        val custId ="248016"
        // Arguments are positional, so their order must match the PayBean constructor; custId and
        // the literals 2, 0 and 0 are fixed on every order.
        val mapBean: PayBean = PayBean(
            "", custId, goodsId, buyNum,
            usedDate, 2, "",
            payPrice, 0, 0, contact, siteList, couponId
        )
        val gson = Gson()
        val json = gson.toJson(mapBean)
        HFQLogUtils.e("参数：${gson.toJson(mapBean)}")
        OkGo.post<String>(Urls.ORDER_BOOK).tag(this)
            .upJson(json)
            .headers("Authorization", BaseSharedDataUtil.getToken(mContext))
            .execute(object : StringCallback<String>(mView,true) {
                override fun onSuccess(response: Response<String>) {
                    HFQLogUtils.e("${response.body()}")
                    val mapBean: PlaceAnOrderBean =
                        Gson().fromJson(response.body(), PlaceAnOrderBean::class.java)
                    // A non-200 status shows the message and stops; no payment request is made.
                    if (mapBean.status != 200){
                        ToastUilts.showToastString02(mContext, mapBean.message)
                    }else{
                        toSubmit(mapBean.data.orderId)
                    }
                }

                override fun onError(response: Response<String>) {
                    super.onError(response)
                }
            })
    }

    /**
     * Written only by GetPayTime; 0.0 until a price has loaded.
     */
    var unitPrice = 0.0

    /**
     * Posts orderId and payServiceId with the same signed headers as GetPayTime. The response data
     * is the payment payload; a non-200 status or empty data ends silently, with no toast.
     */
    fun toSubmit(orderId: String) {
        val time = Date().time
        val jsonObject = JSONObject()
        jsonObject.put("orderId", "${orderId}")
        jsonObject.put("payServiceId", "${payServiceId}")
        HFQLogUtils.e("--------$jsonObject")
        OkGo.post<String>(Urls.PAYSUBMIT).tag(this).headers(
            "DSClientId",
            "5170"
        ).headers(
            "DSTimestamp",
            "$time"
        ).headers(
            "DSSign",
            "${Sha1Utils.sha1("5170${time}YOUR_SIGN_SECRET")}"
        )
            .headers("Authorization", BaseSharedDataUtil.getToken(mContext))
            .upJson(jsonObject.toString())
            .execute(object : StringCallback<String>(mView,true) {
                override fun onSuccess(response: Response<String>) {
                    HFQLogUtils.e("${response.body()}")
                    val gson = Gson()
                    val mapBean: SubmitPayBean =
                        gson.fromJson(response.body(), SubmitPayBean::class.java)
                    if (mapBean.status == 200) {
                        if (mapBean.data.isNotEmpty()) {
                            when (payServiceId) {
                                "10002" ->{
                                    // payV2 blocks until the Alipay flow ends, so it runs on a new
                                    // Thread. The result branches below also run on that thread.
                                    val payRunnable = Runnable {
                                        val payTask = PayTask(mView)
                                        val result = payTask.payV2(mapBean.data, true)
                                        // "9000" opens SuccessActivity. "6001" broadcasts
                                        // "exit_app" and then opens AllOrderActivity with falg "2"
                                        // and type 0. Any other status does nothing.
                                        when (result["resultStatus"]) {
                                            "9000" ->{
                                                mContext.startActivity(
                                                    Intent(
                                                        mContext,
                                                        SuccessActivity::class.java
                                                    )
                                                )
                                            }
                                            "6001" -> {
                                                mContext.sendBroadcast(Intent().setAction("exit_app"))
                                                mContext.startActivity(
                                                    Intent(mContext, AllOrderActivity::class.java)
                                                        .putExtra("falg", "2").putExtra("type",0)
                                                )
                                            }
                                            else -> {
                                            }
                                        }
                                    }
                                    Thread(payRunnable).start()
                                }
                                "10003" ->{
                                    // The data string is parsed as a JSON object and re-serialized
                                    // for Gson; a payload that is not a JSON object throws
                                    // JSONException here.
                                    val ob= JSONObject(mapBean.data)
                            // This local mapBean shadows the response bean for the rest of the
                            // branch.
                            val mapBean: WXPayBean = gson.fromJson(ob.toString(), WXPayBean::class.java)
                            val payAPI: IWXAPI = WXAPIFactory
                                .createWXAPI(mContext, "YOUR_WX_APP_ID")
                            val request = PayReq()
                            request.appId = mapBean.appid.toString()
                            request.partnerId = mapBean.mch_id.toString()
                            request.prepayId = mapBean.prepay_id.toString()
                            // Fixed package value that the WeChat SDK expects for app payments.
                            request.packageValue = "Sign=WXPay"
                            request.nonceStr = mapBean.nonce_str.toString()
                            // Converts the millisecond time taken at the start of toSubmit into
                            // whole seconds, e.g. 123456 ms becomes "123".
                            request.timeStamp = (time / 1000).toString()
                            request.sign =mapBean.sign
                            // Hands the request to the WeChat app; this method handles no payment
                            // result.
                            payAPI.sendReq(request)
                                }
                            }

                        }
                    }
                }

                override fun onError(response: Response<String>) {
                    super.onError(response)
                }
            })

    }


    /**
     * 可使用优惠金额
     */
    fun getYouhui(price: Double) {
        // Asks which coupons apply to this product at amount price, using the same signed headers
        // as GetPayTime.
        val time = Date().time
        // The price is inserted as Kotlin prints a Double, e.g. 91.0 gives money=91.0.
        OkGo.get<String>(Urls.COUPONLOG_ORDER + "?productId=${mView.intent.getStringExtra("id")}&money=$price")
            .tag(this)
            .headers("DSClientId", "5170")
            .headers("DSTimestamp", "${time}")
            .headers(
                "DSSign",
                "${Sha1Utils.sha1("5170${time}YOUR_SIGN_SECRET")}"
            )
            .headers("Authorization", BaseSharedDataUtil.getToken(mContext))
            .execute(object : StringCallback<String>(mView,true) {
                override fun onSuccess(response: Response<String>) {
                    HFQLogUtils.e("优惠券" + "${response.body()}")
                    val mapBean: CouponModel =
                        Gson().fromJson(response.body(), CouponModel::class.java)
                    if (mapBean.status != 200) {
                        ToastUilts.showToastString02(mView, mapBean.message)
                    } else {
                        // Assigned with setValue in the response callback, so observers of date
                        // receive the server's content list.
                        date.value = mapBean.content
                    }
                }

                override fun onError(response: Response<String>) {
                    super.onError(response)
                }
            })
    }




}
