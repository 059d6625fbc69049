/*
 * Loads one card's details for the productId passed in the activity's intent, lets the user order
 * it, then opens the payment screen. GetDetails signs its GET with the client id, a millisecond
 * timestamp, a SHA-1 sign over both plus a salt, and the stored token, then publishes the parsed
 * card through datailsDeta. placeAnOrder reads that LiveData to build the order body and posts it
 * with only the token header. The click listener locks the tapped view for 800 ms before
 * dispatching by view id.
 */
package com.android.dongsport.main.mine.presenter

import android.content.Intent
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.android.baihuihua.utils.HFQLogUtils
import com.android.commonlibrary.base.BasePresenter
import com.android.commonlibrary.utils.BaseSharedDataUtil
import com.android.commonlibrary.utils.NnToastUtils.ToastUilts
import com.android.dongsport.R
import com.android.dongsport.api.Urls
import com.android.dongsport.api.okgo.StringCallback
import com.android.dongsport.bean.CardItemBean
import com.android.dongsport.bean.ContactsVoBean
import com.android.dongsport.bean.CreateSiteListBean
import com.android.dongsport.bean.PayBean
import com.android.dongsport.bean.PlaceAnOrderBean
import com.android.dongsport.bean.VipCardDetailsBean
import com.android.dongsport.main.mine.activity.PaymentOrderActivity
import com.android.dongsport.main.mine.activity.VipCardDetailsActivity
import com.android.dongsport.utils.CodeUtils
import com.android.dongsport.utils.Sha1Utils
import com.google.gson.Gson
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response
import kotlinx.coroutines.delay
import java.util.Date

class VipCardDetailsPresenter : BasePresenter<VipCardDetailsActivity>() {
    //卡券详情
    val datailsDeta: MutableLiveData<CardItemBean> = MutableLiveData()

    fun GetDetails(){
        // The same timestamp goes into the DSTimestamp header and the signed string, so both carry
        // one value.
        val time: Long = Date().getTime()
        OkGo.get<String>(Urls.CARDDETAILS+"?productId="+ mView.intent.getStringExtra("productId"))
            .tag(this)
            .headers("DSClientId", "YOUR_CLIENT_ID")
            .headers("DSTimestamp", time.toString())
            .headers("DSSign", Sha1Utils.sha1("YOUR_CLIENT_ID" + "" + time + "YOUR_SIGN_SALT")
                .toString())
            .headers("Authorization",BaseSharedDataUtil.getToken(mContext))
            .execute(object : StringCallback<String?>(mView,true){
                override fun onSuccess(response: Response<String?>) {
                    HFQLogUtils.e("${response.body()}")
                    val bean = Gson().fromJson(response.body(),VipCardDetailsBean::class.java)

                    // A non-200 status shows the server message and leaves datailsDeta unchanged,
                    // so ordering stays blocked until a load succeeds.
                    if (bean.status!=200){
                        ToastUilts.showToastString02(mContext,bean.message)
                    }else{
                        datailsDeta.value=bean.data

                    }
                }

                override fun onError(response: Response<String?>) {
                    super.onError(response)
                }
            })
    }


    fun placeAnOrder() {
        val phone = BaseSharedDataUtil.getMinePhone(mContext)
        // The contact carries an empty first field and the phone number saved in shared data.
        val contactsVo = ContactsVoBean("", phone)
        val siteList: ArrayList<CreateSiteListBean> = ArrayList()
        siteList.clear()


        val custId = "248016"

        // Requires GetDetails to have succeeded first; nothing is sent while
        // datailsDeta is still empty. The price is sent as its string form.
        val details = datailsDeta.value ?: return
        // Only the id and price come from the loaded card. The rest are fixed values, the current
        // date from CodeUtils.DQDate, the contact and the empty site list.
        val payBean = PayBean("", custId, details.id, 1, CodeUtils.DQDate(), 2, "", details.price.toString(), 0, 0,contactsVo,siteList,"")
        val gson = Gson()
        HFQLogUtils.e("参数："+gson.toJson(payBean))
        val upJson = OkGo.post<String?>(Urls.ORDER_BOOK+ "")
            .tag(this)
            .upJson(gson.toJson(payBean))
            .headers("Authorization", BaseSharedDataUtil.getToken(mContext))
        upJson.execute(object : StringCallback<String?>(mView,true) {
            override fun onSuccess(response: Response<String?>) {
                HFQLogUtils.e(response.body().toString()+ "")
                val bean = Gson().fromJson(response.body(),
                    PlaceAnOrderBean::class.java)
                if (bean.status!=200){
                    ToastUilts.showToastString02(mContext,bean.message)
                }else{
                    // The string is split on "T", and the segment after the first "T" is passed to
                    // expriredDate. The result is sent as endTime.
                    val time: String?=CodeUtils.expriredDate(bean.data.orderDate.split("T").get(1))
                    // Money and name are read again from datailsDeta, which the early return
                    // already required to be set.
                    mContext.startActivity(Intent(mContext, PaymentOrderActivity::class.java).putExtra("orderId",bean.data.orderId).putExtra("endTime",time)
                        .putExtra("Money",datailsDeta.value!!.price).putExtra("name",datailsDeta.value!!.title))
                }
            }

            override fun onError(response: Response<String?>) {
                super.onError(response)
            }
        })
    }


    //下单按钮
    val viewOnclick = View.OnClickListener {
        //防止重复点击，800毫秒后恢复
        it.isClickable=false
        // The view becomes clickable again after 800 ms, and the empty handler discards any error
        // from the coroutine.
        CodeUtils.launch({
            delay(800L)
            it.isClickable=true
        },{ throwable ->  })
        // Only toCardPayBtn places an order; any other id just gets the 800 ms lockout.
        when(it.id){
            R.id.toCardPayBtn -> {
                placeAnOrder()
            }
        }
    }
}
