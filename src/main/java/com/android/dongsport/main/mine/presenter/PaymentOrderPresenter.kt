/*
 * Submits payment for the order whose id arrives in the activity's intent, using Alipay or WeChat
 * Pay as chosen by payServiceId. A click on GoPay calls toSubmit, which posts orderId and
 * payServiceId with signed headers. A 200 reply with non-empty data then goes one of two ways:
 * Alipay's PayTask on a worker thread, which opens SuccessActivity on resultStatus 9000, or a
 * WeChat PayReq built from the reply. payServiceId is read both when building the request and when
 * the reply arrives, so it must be set before the click.
 */
package com.android.dongsport.main.mine.presenter

import android.content.Intent
import android.view.View
import com.alipay.sdk.app.PayTask
import com.android.baihuihua.utils.HFQLogUtils
import com.android.commonlibrary.base.BasePresenter
import com.android.commonlibrary.utils.BaseSharedDataUtil
import com.android.dongsport.R
import com.android.dongsport.api.Urls
import com.android.dongsport.api.okgo.StringCallback
import com.android.dongsport.bean.SubmitPayBean
import com.android.dongsport.bean.WXPayBean
import com.android.dongsport.main.mine.activity.PaymentOrderActivity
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
import java.util.Date

/**
 * 支付订单
 */
class PaymentOrderPresenter : BasePresenter<PaymentOrderActivity>() {

    /**
     * Every clicked view is disabled first, whatever its id, and re-enabled by the 1500 ms delay
     * in the launched block.
     */
    val viewOnclick = View.OnClickListener { v ->
        v.isClickable = false
        // 1.5 秒后恢复可点击，防止重复提交
        CodeUtils.launch({
            delay(1500)
            v.isClickable = true
        }, {})
        // Only GoPay submits; any other id just gets the disable and re-enable.
        when (v.id) {
            R.id.GoPay -> {
                toSubmit()
            }
        }

    }

    /**
     *支付宝 ：10002  微信：10003
     */
    var payServiceId = "10003"

    /**
     * The request time in milliseconds, tims, feeds both the DSSign header and the WeChat request
     * timestamp.
     */
    fun toSubmit() {
        val tims = Date().time
        val json = JSONObject()
        json.put("orderId", mView.intent.getStringExtra("orderId"))
        json.put("payServiceId", payServiceId)

        HFQLogUtils.e("--------${json}")

        // DSSign is the SHA-1 of the client id, tims and a fixed suffix string, so the DSTimestamp
        // header must carry the same tims.
        OkGo.post<String>(Urls.PAYSUBMIT)//
                .tag(this)//
                .headers("DSClientId", "YOUR_CLIENT_ID")
                .headers("DSTimestamp", tims.toString())
                .headers("DSSign", Sha1Utils.sha1("YOUR_CLIENT_ID" + tims + "YOUR_SIGN_SECRET"))
                .headers("Authorization", BaseSharedDataUtil.getToken(mContext))
                .upJson(
                        json.toString()
                )
                .execute(object : StringCallback<String>(mView, true) {

                    override fun onError(response: Response<String>) {
                        super.onError(response)

                    }

                    override fun onSuccess(response: Response<String>) {
                        HFQLogUtils.e(response.body().toString())
                        val gson = Gson()
                        val beans = gson.fromJson(response.body(), SubmitPayBean::class.java)
                        // The reply is acted on only when status is 200 and data is non-empty. A
                        // payServiceId other than "10002" or "10003" also does nothing.
                        if (beans.status == 200 && beans.data.isNotEmpty()) {
                            when (payServiceId) {
                                "10002" -> {
                                    // payV2 blocks until the Alipay flow ends, so it runs on its
                                    // own thread rather than in the callback.
                                    val runnable = Runnable {
                                        val alipay = PayTask(mView)
                                        val result = alipay.payV2(beans.data, true)
                                        // Only resultStatus "9000" leads to the success screen;
                                        // any other status just ends the thread.
                                        when (result["resultStatus"]) {
                                            "9000" -> {
                                                mContext.startActivity(Intent(mContext, SuccessActivity::class.java))
                                            }
                                        }
                                    }
                                    val payThread = Thread(runnable)
                                    payThread.start()
                                }
                                "10003" -> {
                                    // For WeChat, data must be a JSON object string; JSONObject
                                    // throws on anything else before WXPayBean is parsed.
                                    val wxPayBean = gson.fromJson(JSONObject(beans.data).toString(), WXPayBean::class.java)
                                    val iwxapi = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID") //appid 改成自己的

                                    val request = PayReq()
                                    request.appId = wxPayBean.appid.toString()
                                    request.partnerId = wxPayBean.mch_id.toString()
                                    request.prepayId = wxPayBean.prepay_id.toString()
                                    request.packageValue = "Sign=WXPay"
                                    request.nonceStr = wxPayBean.nonce_str.toString()
                                    // WeChat expects seconds, so tims is divided by 1000, e.g.
                                    // 1234567 ms becomes "1234".
                                    request.timeStamp = (tims / 1000).toString()
                                    request.sign = wxPayBean.sign
                                    iwxapi.sendReq(request)

                                }
                            }

                        }

                    }
                })
    }

}
