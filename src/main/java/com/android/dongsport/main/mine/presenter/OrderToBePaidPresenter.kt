/*
 * Loads unpaid orders for OrderToBePaidFragment and cancels single orders. GetList fetches orders
 * with orderStatus 1 and publishes the parsed OrderBean through orderData. outOrder sends a cancel
 * request and, on status 200, calls GetList again so orderData refreshes. Both requests carry the
 * same timestamp, signature and token headers.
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
import com.android.dongsport.main.mine.fragment.OrderToBePaidFragment
import com.android.dongsport.utils.Sha1Utils
import com.google.gson.Gson
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response

import java.security.NoSuchAlgorithmException
import java.util.Date

class OrderToBePaidPresenter : BasePresenter<OrderToBePaidFragment>() {
    //创建LiveData
    val orderData = MutableLiveData<OrderBean>()
    //每页获取几条数据
    var size: Int = 20
    /**
     * Sent as the type query parameter. GetList reads it and size at call time, so set both before
     * calling.
     */
    var type = "1"

    /**
     * With the defaults, "?size=20&orderStatus=1&type=1" is appended to Urls.ORDERLIST. No page or
     * offset parameter is sent.
     */
    fun GetList() {

        // A new millisecond reading is taken for each request and shared by DSTimestamp and the
        // DSSign input.
        val timestamp = Date().time
        OkGo.get<String>(Urls.ORDERLIST + "?size=${size}&orderStatus=1" + "&type=${type}")
                .tag(this)
                .headers("DSClientId", "YOUR_CLIENT_ID")
                .headers("DSTimestamp", timestamp.toString())
                .headers("DSSign", Sha1Utils.sha1("YOUR_CLIENT_ID" + timestamp + "YOUR_SIGN_SECRET").toString())
                .headers("Authorization", BaseSharedDataUtil.getToken(mContext))

                .execute(object : StringCallback<String>(mView.activity,true) {

                    override fun onSuccess(response: Response<String>) {
                        HFQLogUtils.e(response.body().toString())
                        val gson = Gson()
                        var ser = gson.fromJson(response.body(), OrderBean::class.java)

                        // The value is set directly rather than posted, which LiveData allows only
                        // on the main thread, where OkGo runs this callback.
                        orderData.value = ser
                    }

                    override fun onError(response: Response<String>) {
                        super.onError(response)
                    }
                })
    }

    /**
     * orderId goes as a query parameter of a GET. activity!! throws if the fragment is detached
     * when this is called.
     */
    @Throws(NoSuchAlgorithmException::class)
    fun outOrder(orderId: String) {

        val timestamp = Date().time
        OkGo.get<String>(Urls.ORDERCANCEL)
                .tag(this)
                .headers("DSClientId", "YOUR_CLIENT_ID")
                .headers("DSTimestamp", timestamp.toString())
                .headers("DSSign", Sha1Utils.sha1("YOUR_CLIENT_ID" + timestamp + "YOUR_SIGN_SECRET").toString())
                .headers("Authorization", BaseSharedDataUtil.getToken(mContext))
                .params("orderId",orderId)
                .execute(object : StringCallback<String>(mView.activity!!,true) {

                    override fun onSuccess(response: Response<String>) {
                        HFQLogUtils.e(response.body().toString())
                        val gson = Gson()
                        var s = gson.fromJson(response.body(), StatusBean::class.java)

                        // On failure the list is left as is.
                        if (s.status != 200) {

                            ToastUilts.showToastString02(mContext,s.message)
                        } else {

                            // The reload refreshes orderData, and the success toast uses the
                            // application context.
                            GetList()
                            ToastUilts.showToastString02(MyApplication.GetContext(),"取消成功!")

                        }

                    }

                    override fun onError(response: Response<String>) {
                        super.onError(response)
                    }
                })
    }

}
