/*
 * Loads an order list and cancels single orders, publishing each parsed list through orderData for
 * AllOrdersFragment to observe. Every request carries the client id, the current millisecond
 * timestamp, a SHA-1 signature built from them and the stored Authorization token. GetList reads
 * the mutable type and size fields when it runs, so a caller sets them first and then calls it. A
 * cancel that returns status 200 calls GetList again, so observers receive the refreshed list.
 */
package com.android.dongsport.main.mine.presenter

import androidx.lifecycle.MutableLiveData

import com.android.baihuihua.utils.HFQLogUtils
import com.android.commonlibrary.base.BasePresenter
import com.android.commonlibrary.utils.BaseSharedDataUtil
import com.android.commonlibrary.utils.NnToastUtils.ToastUilts
import com.android.dongsport.MyApplication
import com.android.dongsport.api.Urls
import com.android.dongsport.api.okgo.StringCallback
import com.android.dongsport.bean.OrderBean
import com.android.dongsport.bean.StatusBean
import com.android.dongsport.main.mine.fragment.AllOrdersFragment
import com.android.dongsport.utils.Sha1Utils
import com.google.gson.Gson
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response

import java.security.NoSuchAlgorithmException
import java.util.Date

class AllOrdersPresenter : BasePresenter<AllOrdersFragment>() {
    /**
     * Sent unencoded as the type query value on each GetList call.
     */
    var type: String = "1"
    /**
     * Number of orders requested; no page or offset parameter is sent, so each call asks for the
     * same first block of results.
     */
    var size: Int = 20
    /**
     * Each successful response replaces the whole value; lists are never merged or appended.
     */
    val orderData = MutableLiveData<OrderBean>()
    fun GetList() {
        // The same timestamp feeds both DSTimestamp and the signature, so the two headers always
        // agree.
        val time = Date().time
        // orderStatus is always sent empty; with the defaults this builds ORDERLIST +
        // "?size=20&orderStatus=&type=1".
        val API = Urls.ORDERLIST+"?size=${size}&orderStatus=&type=${type}"
        HFQLogUtils.e("api ："+API)
        OkGo.get<String>(API)
            .tag(this)
            .headers("DSClientId", "YOUR_CLIENT_ID")
            .headers("DSTimestamp", time.toString())
            // request signature: SHA-1 of client id, timestamp and client secret
            .headers("DSSign", Sha1Utils.sha1("YOUR_CLIENT_ID" + time + "YOUR_CLIENT_SECRET").toString())
            .headers("Authorization", BaseSharedDataUtil.getToken(mContext))
            .execute(object : StringCallback<String>(mView.activity, true) {
                override fun onSuccess(response: Response<String>) {
                    HFQLogUtils.e("返回参数：" + response.body())
                    // If the body is not JSON that fits OrderBean, Gson throws here and orderData
                    // keeps its previous value.
                    val data = Gson().fromJson<OrderBean>(response.body(), OrderBean::class.java)
                    orderData.value = data
                }

                override fun onError(response: Response<String>) {
                    super.onError(response)
                }
            })
    }

    @Throws(NoSuchAlgorithmException::class)
    fun outOrder(orderId: String) {
        val time = Date().time
        OkGo.get<String>(Urls.ORDERCANCEL)
            .tag(this)
            .headers("DSClientId", "YOUR_CLIENT_ID")
            .headers("DSTimestamp", time.toString())
            .headers("DSSign", Sha1Utils.sha1("YOUR_CLIENT_ID" + time + "YOUR_CLIENT_SECRET").toString())
            .headers("Authorization", BaseSharedDataUtil.getToken(mContext))
            .params("orderId",orderId)
            .execute(object : StringCallback<String>(mView.activity!!, true) {
                override fun onSuccess(response: Response<String>) {
                    HFQLogUtils.e(response.body().toString())
                    var bean= Gson().fromJson(response.body(),StatusBean::class.java)
                    // A non-200 status shows the server message and leaves the list untouched; 200
                    // reloads the list with the current type and size, then shows the success
                    // toast through the application context.
                    if (bean.status!=200){
                        ToastUilts.showToastString02(mContext, bean.message)
                    }else {
                        GetList()
                        ToastUilts.showToastString02(MyApplication.GetContext(), "取消成功!")
                    }
                }

                override fun onError(response: Response<String>) {
                    super.onError(response)
                }
            })
    }
}
