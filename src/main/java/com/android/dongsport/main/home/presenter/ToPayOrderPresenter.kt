/*
 * Drives the order-payment screen. A click on the submit button checks the phone field, then
 * Submit builds a PayBean from the phone, the selected venue time slots, intent extras and the
 * shown price, and posts it to the order endpoint. On a 200 status, toSubmit posts the returned
 * order id with payServiceId to the pay endpoint and passes the returned data to the Alipay SDK or
 * to WeChat, depending on payServiceId. getYouhui fetches coupons for a price and publishes them
 * through the date LiveData. payServiceId and couponId are state the screen sets before
 * submitting, and every request is tagged with this presenter.
 */
package com.android.dongsport.main.home.presenter

import android.content.Intent
import android.view.View
import android.widget.EditText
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
import com.android.dongsport.bean.SubmitPayBean
import com.android.dongsport.bean.WXPayBean
import com.android.dongsport.main.home.activity.ToPayOrderActivity
import com.android.dongsport.main.mine.activity.AllOrderActivity
import com.android.dongsport.main.mine.activity.SuccessActivity
import com.android.dongsport.utils.CodeUtils
import com.android.dongsport.utils.Sha1Utils
import com.google.gson.Gson
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import kotlinx.coroutines.delay

import org.json.JSONObject

import java.util.ArrayList
import java.util.Date

class ToPayOrderPresenter : BasePresenter<ToPayOrderActivity>() {

    var youhui = 0.0
     var  yuanjia = 0.0
    /**
     * Receives the coupon list from getYouhui, but only when the response status is 200.
     */
    var   date = MutableLiveData<List<ItemCoupon>>()

    //初始支付方式为微信支付
    var payServiceId = "10003"
    //优惠券初始为空
    var couponId = ""




    // 点击后暂时禁用800毫秒，防止重复提交
    val viewOnlcik: View.OnClickListener = View.OnClickListener {
        // The view is disabled at once, and the first block given to CodeUtils.launch re-enables
        // it after 800 ms. The when below runs immediately and does not wait for the delay.
        it.isClickable = false
        CodeUtils.launch({ delay(800)
            it.isClickable = true }, {  })
        when (it.id) {
            R.id.submit -> {
                val toPay = mView?.findViewById<View>(R.id.toPay)
                var  ed_payPhone =toPay!!.findViewById<EditText>(R.id.ed_payPhone)
                // Only the length is checked. An empty field or "12345" is rejected, and any 11
                // characters pass.
                if (ed_payPhone.text.toString().length!=11){
                    ToastUilts.showToastString02(mContext,"请正确填写手机号！")
                    return@OnClickListener
                }
                Submit()
            }

        }
    }

    /**
     * Reads views and the intent through mView with !!, so it throws if no view is attached.
     */
    fun Submit() {
        val toPay = mView?.findViewById<View>(R.id.toPay)
        //号码
        var  ed_payPhone =toPay!!.findViewById<EditText>(R.id.ed_payPhone)

        val ed_PayPhoneStr = ed_payPhone.text.toString()

        //联系人
        val contactsVo = ContactsVoBean("",ed_PayPhoneStr)

        //场馆时间段集合
        val arrayList = ArrayList<CreateSiteListBean>()
        arrayList.clear()
        for (p in mView!!.payList) {
            // Each slot time must contain "-". For example, "09:00-10:00" gives start "09:00" and
            // end "10:00". Without a dash, split[1] throws.
            val split = p.time.split("-")
            val venueSiteInfoId = p.venueSiteInfoId
            val startDate = split[0]
            val endDate = split[1]
            arrayList.add(CreateSiteListBean(venueSiteInfoId, startDate, endDate))
        }
    // These extras are force-unwrapped, so the activity must be started with orderType, productId
    // and newData, or Submit throws NullPointerException.
    val   orderType = mView!!.intent.getStringExtra("orderType")!!
    val   productId = mView!!.intent.getStringExtra("productId")!!
    // The count is the number of selected slots, so three slots send 3.
    val   productCount = mView!!.payList.size
    val   travelDate = mView!!.intent.getStringExtra("newData")!!
    val   custId = "248016"
    val   orderMemo = ""
      val tv_Payprice =     mView!!.findViewById<TextView>(R.id.payPrice);
         // The price is sent as the exact text shown in payPrice, with no parsing.
         val sumMoney = tv_Payprice.text.toString()
         // couponId stays an empty string unless the screen has set it, and it is sent either way.
         val    couponLogId = couponId
        val   payBean = PayBean(orderType, custId, productId,
                productCount, travelDate, 0,  orderMemo,
                sumMoney, 0, 0, contactsVo,
                arrayList,couponLogId);

        var gson = Gson()

        HFQLogUtils.e("参数：" + gson.toJson(payBean))

        OkGo.post<String>(Urls.ORDER_BOOK)
                .tag(this)
                .upJson(gson.toJson(payBean))
                .headers("Authorization", BaseSharedDataUtil.getToken(mContext))
                .execute(object : StringCallback<String>(mView, true) {
                    override fun onSuccess(response: Response<String>) {
                        HFQLogUtils.e(response.body().toString())
                        val fromJson = gson.fromJson(response.body(), PlaceAnOrderBean::class.java)
                        // A non-200 status only shows the server message, so no payment request is
                        // made.
                        if (fromJson.status != 200) {
                            ToastUilts.showToastString02(mContext, fromJson.message)
                        } else {
                            toSubmit(fromJson.data.orderId)
                        }
                    }

                    override fun onError(response: Response<String>) {
                        super.onError(response)
                    }
                })

    }

    //提交完订单后进行支付
    fun toSubmit(orderId: String) {
        // One timestamp feeds DSTimestamp, the signature and the WeChat timeStamp. The WeChat
        // value is in seconds, so 123456789000 ms becomes "123456789".
        val time = Date().time
        val jsonObject = JSONObject()
        jsonObject.put("orderId", orderId)
        jsonObject.put("payServiceId", payServiceId)
        HFQLogUtils.e("--------" + jsonObject)
        OkGo.post<String>(Urls.PAYSUBMIT)
                .tag(this)
                .headers("DSClientId", "5170")
                .headers("DSTimestamp", time.toString())
                .headers("DSSign", Sha1Utils.sha1("5170"+time+"YOUR_SIGN_SECRET"))
                .headers("Authorization", BaseSharedDataUtil.getToken(mContext))
                .upJson(jsonObject.toString())
                .execute(object : StringCallback<String>(mView, true) {
                    override fun onSuccess(response: Response<String>) {
                        HFQLogUtils.e(response.body().toString())
                        val gson = Gson()
                        val fromJson = gson.fromJson(response.body(), SubmitPayBean::class.java)
                        // A non-200 status or empty data returns silently, with no message to the
                        // user.
                        if (fromJson.status != 200 || fromJson.data.length <= 0)
                            return
                        when (payServiceId) {
                            "10002" -> {
                                // payV2 waits for the payment result, so it runs on a new Thread
                                // rather than inside the network callback.
                                val runnable = Runnable {
                                    // 构造 PayTask 对象
                                    val alipay = PayTask(mView)
                                    // 调用支付接口，获取支付结果
                                    val pay_result = alipay.payV2(fromJson.data, true)
                                    val resultStatus = pay_result["resultStatus"]
                                    if (resultStatus != null) {
                                        // Only "9000" and "6001" are handled. Any other result
                                        // status, or a missing one, does nothing.
                                        when (resultStatus) {

                                            "9000" -> {
                                                // On "9000" the success screen is opened.
                                                mContext.startActivity(Intent(mContext, SuccessActivity::class.java))
                                            }
                                            "6001" -> {
                                                // On "6001" the exit_app broadcast is sent first,
                                                // then AllOrderActivity is opened with falg "2" and
                                                // type 0.
                                                mContext.sendBroadcast(Intent().setAction("exit_app"))//退出
                                                val intent = Intent(mContext, AllOrderActivity::class.java);
                                                intent.putExtra("falg", "2");
                                                intent.putExtra("type", 0)
                                                mContext.startActivity(intent);
                                            }
                                        }
                                    }
                                }

                                val payThread = Thread(runnable)
                                payThread.start()
                            }
                            "10003" -> {
                                // Here data must be JSON object text, because JSONObject throws if
                                // it is not. Its fields fill the WeChat PayReq.
                                val fromJson = gson.fromJson(JSONObject(fromJson.data).toString(), WXPayBean::class.java)
                                val api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID")
                                val request = PayReq()
                                request.appId = fromJson.appid.toString()
                                request.partnerId = fromJson.mch_id.toString()
                                request.prepayId = fromJson.prepay_id.toString()
                                // The package value is a fixed string, and the timestamp comes
                                // from the local clock rather than the server.
                                request.packageValue = "Sign=WXPay"
                                request.nonceStr = fromJson.nonce_str.toString()
                                request.timeStamp = (time / 1000).toString()
                                request.sign = fromJson.sign
                                api.sendReq(request)
                            }
                        }
                    }

                    override fun onError(response: Response<String>) {
                        super.onError(response)
                    }
                })
    }

    /**
     * Takes the order price, queries the coupon endpoint with the signed headers used by toSubmit,
     * and reports through date.
     */
    fun getYouhui(price:Double) {
        val time = Date().time
        // The query is built by string concatenation, so a Double prints as-is. For example, 50.0
        // gives "money=50.0".
        OkGo.get<String>(Urls.COUPONLOG_ORDER+"?productId="+mView!!.intent.getStringExtra("productId")
        +"&money="+price)
                .tag(this)
                .headers("DSClientId", "5170")
                .headers("DSTimestamp", time.toString())
                .headers("DSSign", Sha1Utils.sha1("5170"+time+"YOUR_SIGN_SECRET"))
                .headers("Authorization", BaseSharedDataUtil.getToken(mContext))
                .execute(object : StringCallback<String>(mView, true) {
                    override fun onSuccess(response: Response<String>) {
                        HFQLogUtils.e("优惠券"+response.body())
                        val memb=Gson().fromJson(response.body(), CouponModel::class.java)
                        // On a non-200 status the server message is toasted, and date keeps
                        // whatever list it held before.
                        if (memb!!.status!=200){
                            ToastUilts.showToastString02(mView!!,memb.message)
                        }else{
                            date.value = memb.content
                        }
                    }

                    override fun onError(response: Response<String>) {
                        super.onError(response)
                    }
                })
    }



}
