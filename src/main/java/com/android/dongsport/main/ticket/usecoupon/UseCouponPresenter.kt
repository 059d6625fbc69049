/*
 * Requests the coupons available for a product and amount, which are read from the activity's
 * intent extras "id" and "money". Each request carries a timestamp, a SHA-1 signature and the
 * stored auth token. The JSON reply is parsed into CouponModel, and its content is posted to
 * `date`, which UseCouponActivity observes. A reply with a status other than 200 only shows its
 * message.
 */
package com.android.dongsport.main.ticket.usecoupon

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.android.baihuihua.utils.HFQLogUtils
import com.android.commonlibrary.base.BasePresenter
import com.android.commonlibrary.utils.BaseSharedDataUtil
import com.android.commonlibrary.utils.NnToastUtils.ToastUilts
import com.android.dongsport.api.Urls
import com.android.dongsport.api.okgo.StringCallback
import com.android.dongsport.bean.CouponModel
import com.android.dongsport.bean.ItemCoupon
import com.android.dongsport.utils.Sha1Utils
import com.google.gson.Gson
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response
import java.util.Date

class UseCouponPresenter : BasePresenter<UseCouponActivity>() {
    /**
     * This is set only on a status-200 reply, so a failed request leaves the previous list in
     * place.
     */
    var date = MutableLiveData<List<ItemCoupon>>()

    fun getCoupon(){
        // One millisecond timestamp feeds both DSTimestamp and the signature, so the two headers
        // always agree.
        val time = Date().time
        // A missing extra is concatenated into the URL as the text "null".
        OkGo.get<String>(Urls.COUPONLOG_ORDER+"?productId="+mView.intent.getStringExtra("id")+"&money="+mView.intent.getStringExtra("money"))
            .tag(this)
            .headers("DSClientId", "YOUR_CLIENT_ID")
            .headers("DSTimestamp", time.toString())
            // Request signature: SHA-1 of client id + timestamp + client key
            .headers("DSSign", Sha1Utils.sha1(("YOUR_CLIENT_ID" + time + "YOUR_CLIENT_KEY").toString()).toString())
            .headers("Authorization", BaseSharedDataUtil.getToken(mContext))
            .execute(object : StringCallback<String?>(mView, true) {
                override fun onSuccess(response: Response<String?>) {
                    HFQLogUtils.e("优惠券"+response.body())
                    val model = Gson().fromJson<CouponModel>(response.body(), CouponModel::class.java)
                    // For a non-200 status, the code shows the message and returns without
                    // touching `date`.
                    if (model.status != 200) {
                        ToastUilts.showToastString02(mView, model.message)
                        return
                    }
                    // Assigning the value fires the activity's observer, which rebuilds the list
                    // or shows the empty layout.
                    date.value = model.content
                }

                override fun onError(response: Response<String?>) {
                    // The error case only delegates to the base callback and leaves `date`
                    // unchanged.
                    super.onError(response)
                }
            })
    }
}
