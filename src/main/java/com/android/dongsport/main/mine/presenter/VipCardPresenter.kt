/*
 * Requests one page of type 4 orders with an empty orderStatus filter and publishes the parsed
 * OrderBean through orderData. The request carries the same signed client-id, timestamp and token
 * headers as the card detail call. The response status is not checked here, so every parsed body
 * reaches observers.
 */
package com.android.dongsport.main.mine.presenter

import androidx.lifecycle.MutableLiveData
import com.android.baihuihua.utils.HFQLogUtils
import com.android.commonlibrary.base.BasePresenter
import com.android.commonlibrary.utils.BaseSharedDataUtil
import com.android.dongsport.api.Urls
import com.android.dongsport.api.okgo.StringCallback
import com.android.dongsport.bean.OrderBean
import com.android.dongsport.main.mine.activity.VipCardActivity
import com.android.dongsport.utils.Sha1Utils
import com.google.gson.Gson
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response
import java.util.Date

class VipCardPresenter : BasePresenter<VipCardActivity>() {
    /**
     * Read each time GetCardList builds its URL, so a change applies from the next call on.
     */
    var size = 20    //每页个数
    var orderData: MutableLiveData<OrderBean> = MutableLiveData()

    //会员卡列表
    fun GetCardList(){
        val time: Long = Date().getTime()
        // With size 20 the query is "?size=20&orderStatus=&type=4".
        OkGo.get<String?>(Urls.ORDERLIST +"?size=$size" +"&orderStatus="+"&type="+"4")
        .tag(this)
            .headers("DSClientId", "YOUR_CLIENT_ID")
            .headers("DSTimestamp", time.toString())
            .headers("DSSign", Sha1Utils.sha1("YOUR_CLIENT_ID" + "" + time + "YOUR_SIGN_SALT")
                .toString())
            .headers("Authorization",BaseSharedDataUtil.getToken(mContext))
            .execute(object : StringCallback<String?>(mView,true){
                override fun onSuccess(response: Response<String?>) {
                    HFQLogUtils.e("${response.body()}")
                    val bean = Gson().fromJson(response.body(),OrderBean::class.java)

                    // Any body Gson parses is posted as is, including responses whose status is
                    // not 200.
                    orderData.value = bean
                }

                override fun onError(response: Response<String?>) {
                    super.onError(response)
                }
            })
    }
}
