package com.android.dongsport.main.mine.presenter

import androidx.lifecycle.MutableLiveData

import com.android.baihuihua.utils.HFQLogUtils
import com.android.commonlibrary.base.BasePresenter
import com.android.commonlibrary.utils.BaseSharedDataUtil
import com.android.commonlibrary.utils.NnToastUtils.ToastUilts
import com.android.dongsport.api.Urls
import com.android.dongsport.api.okgo.StringCallback
import com.android.dongsport.bean.CouponModel
import com.android.dongsport.bean.ItemCoupon
import com.android.dongsport.main.mine.activity.CouponActivity
import com.google.gson.Gson
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response

class CouponPresenter: BasePresenter<CouponActivity>() {
    /**
     * Held as LiveData starting at 0; getCoupon reads its current value into the query, so the
     * caller sets it before each call.
     */
    var type=MutableLiveData<Int>(0)
    /**
     * Replaced with the content list of each 200 reply and left unchanged on any other status.
     */
    var date=MutableLiveData<List<ItemCoupon>>()

    fun getCoupon(){
        // With the starting value this requests COUPONLOG + "?type=0".
        OkGo.get<String>(Urls.COUPONLOG+"?type=${type.value}")
            .tag(this)
            .headers("Authorization", BaseSharedDataUtil.getToken(mContext))
            .execute(object : StringCallback<String>(mView, true) {
                override fun onSuccess(response: Response<String>) {
                    HFQLogUtils.e(response.body().toString())
                    val model=Gson().fromJson(response.body(),CouponModel::class.java)
                    if (model.status!=200){
                        ToastUilts.showToastString02(mView,model.message)
                    }else{
                        date.value=model.content
                    }
                }

                override fun onError(response: Response<String>) {
                    super.onError(response)
                    // Logs the response message after the base error handling has run.
                    HFQLogUtils.e(response.message().toString())
                }
            })
    }
}
