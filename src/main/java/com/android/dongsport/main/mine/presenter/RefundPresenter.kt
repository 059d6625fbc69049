/*
 * Loads the orders with orderStatus 3 for the refund fragment and hands the parsed OrderBean to
 * observers through orderData. GetList reads type and size when it builds the query, so callers
 * change them before calling it. Each successful reply replaces the LiveData value.
 */
package com.android.dongsport.main.mine.presenter

import androidx.lifecycle.MutableLiveData
import com.android.baihuihua.utils.HFQLogUtils
import com.android.commonlibrary.base.BasePresenter
import com.android.commonlibrary.utils.BaseSharedDataUtil
import com.android.dongsport.api.Urls
import com.android.dongsport.api.okgo.StringCallback
import com.android.dongsport.bean.OrderBean
import com.android.dongsport.main.mine.fragment.RefundFragment
import com.android.dongsport.utils.Sha1Utils
import com.google.gson.Gson
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response
import java.util.Date

/**
 * 订单退款
 */
class RefundPresenter : BasePresenter<RefundFragment>() {
    /**
     * Sent as the type query parameter.
     */
    var type = "1"
    var size = 20//每页数量
    fun GetList() {
        val tims = Date().time
        // With size 20 and type "1" the query is "?size=20&orderStatus=3&type=1"; the status is
        // fixed, and no page number is sent.
        OkGo.get<String>(Urls.ORDERLIST + "?size=${size}" + "&orderStatus=3" + "&type=$type")//
            .tag(this)//
            .headers("DSClientId", "YOUR_CLIENT_ID")
            .headers("DSTimestamp", tims.toString())
            .headers("DSSign", Sha1Utils.sha1("YOUR_CLIENT_ID" + tims + "YOUR_SIGN_SECRET"))
            .headers("Authorization", BaseSharedDataUtil.getToken(mContext))
            .execute(object : StringCallback<String>(mView.activity, true) {

                override fun onError(response: Response<String>) {
                    super.onError(response)

                }

                override fun onSuccess(response: Response<String>) {
                    HFQLogUtils.e(response.body().toString())
                    val gson = Gson()
                    val beans = gson.fromJson(response.body(), OrderBean::class.java)
                    // Set on the callback thread with value, so observers receive every parsed
                    // reply.
                    orderData.value = beans

                }
            })
    }

    /**
     * Declared after GetList but initialised with the object, so it already exists when a reply
     * arrives.
     */
    val orderData = MutableLiveData<OrderBean>()
}
