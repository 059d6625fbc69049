/*
 * Loads the valid-order list for ValidorderFragment. GetList sends a signed, token-authorized GET
 * whose query combines the current page size, a fixed orderStatus=2 and the current type. It
 * parses the body into OrderBean and publishes it through orderData for observers.
 */
package com.android.dongsport.main.mine.presenter

import android.app.Activity

import androidx.lifecycle.MutableLiveData

import com.android.baihuihua.utils.HFQLogUtils
import com.android.commonlibrary.base.BasePresenter
import com.android.commonlibrary.utils.BaseSharedDataUtil
import com.android.dongsport.api.Urls
import com.android.dongsport.api.okgo.StringCallback
import com.android.dongsport.bean.OrderBean
import com.android.dongsport.main.mine.fragment.ValidorderFragment
import com.android.dongsport.utils.Sha1Utils
import com.google.gson.Gson
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response

import java.util.Date

class ValidorderPresenter : BasePresenter<ValidorderFragment>() {

    /**
     * size and type are read each time GetList builds its URL, so they must be set before calling
     * it. The defaults, 20 and "1", give the query "?size=20&orderStatus=2&type=1".
     */
    var size = 20
    var type = "1"
    val orderData = MutableLiveData<OrderBean>()

    /**
     * 有效订单列表
     */
    fun GetList() {
        val time = Date().getTime() //毫秒

        OkGo.get<String>(Urls.ORDERLIST + "?size=" + size + "&orderStatus=2&type=" + type)
            .tag(this)
            .headers("DSClientId", "YOUR_CLIENT_ID")
            .headers("DSTimestamp", time.toString())
            .headers("DSSign", Sha1Utils.sha1("YOUR_CLIENT_ID" + time + "YOUR_SIGN_SALT").toString())
            .headers("Authorization", BaseSharedDataUtil.getToken(mContext))
            .execute(object : StringCallback<String>(mView.activity as Activity, true) {
                override fun onSuccess(response: Response<String>) {
                    HFQLogUtils.e(response.body().toString())

                    val bean =
                        Gson().fromJson<OrderBean>(
                            response.body(),
                            OrderBean::class.java
                        )
                    // Each successful response replaces the previous value, so observers receive
                    // the whole result of the latest request rather than items appended to earlier
                    // ones.
                    orderData.value = bean
                }

                override fun onError(response: Response<String>) {
                    super.onError(response)
                }
            })
    }
}
