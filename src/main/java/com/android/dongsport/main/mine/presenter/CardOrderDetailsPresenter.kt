/*
 * Shows a card order's details screen: it loads venue details into LiveData, dispatches the
 * screen's button clicks, cancels the order and offers a choice of map app for navigation.
 * GetDetails must succeed before either map method will do anything, because both read
 * detailsDate.value and return early while it is null. Every request carries the same signed
 * headers, built from one millisecond timestamp. The activity's launch intent supplies venueId,
 * id, orderId, orderMoney and productTitle.
 */
package com.android.dongsport.main.mine.presenter

import android.app.Dialog
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView

import androidx.lifecycle.MutableLiveData

import com.android.baihuihua.utils.HFQLogUtils
import com.android.commonlibrary.base.BasePresenter
import com.android.commonlibrary.utils.BaseSharedDataUtil
import com.android.commonlibrary.utils.NnToastUtils.ToastUilts
import com.android.dongsport.MyApplication
import com.android.dongsport.R
import com.android.dongsport.api.Urls
import com.android.dongsport.api.okgo.StringCallback
import com.android.dongsport.bean.RecommendDetailsBean
import com.android.dongsport.bean.StatusBean
import com.android.dongsport.main.mine.activity.CardOrderDetailsActivity
import com.android.dongsport.main.mine.activity.PaymentOrderActivity
import com.android.dongsport.main.mine.activity.VipCardDetailsActivity
import com.android.dongsport.utils.CodeUtils
import com.android.dongsport.utils.MapUtil
import com.android.dongsport.utils.Sha1Utils
import com.google.gson.Gson
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response

import java.util.Date

import kotlinx.coroutines.delay

class CardOrderDetailsPresenter : BasePresenter<CardOrderDetailsActivity>() {
    /**
     * weidu and jingdu are overwritten with details.lat and details.lon each time a map method
     * runs, and are then passed as the destination.
     */
    var weidu: Double? = null
    var jingdu: Double? = null
    /**
     * Forwarded unchanged as the "endTime" extra when the payment screen is opened.
     */
    var endTime ="";
    var weizhi =""
    //场馆详情数据
    val detailsDate: MutableLiveData<RecommendDetailsBean> = MutableLiveData<RecommendDetailsBean>()

    //获取详情数据
    fun GetDetails() {
        // The DSSign header is the SHA-1 of the client id, this timestamp and the signing secret
        // joined together, so DSTimestamp and DSSign must come from the same time value.
        val time = Date().time
        // The venueId extra from the launch intent is appended to the URL as is.
        OkGo.get<String>(Urls.VENUEDTL+"?venueId="+(mView.intent.getStringExtra("venueId")))
            .tag(this)
            .headers("DSClientId", "YOUR_CLIENT_ID")
            .headers("DSTimestamp", time.toString())
            .headers("DSSign", Sha1Utils.sha1("YOUR_CLIENT_ID" + time + "YOUR_SIGN_SECRET").toString())
            .headers("Authorization", BaseSharedDataUtil.getToken(mContext))
            .execute(object : StringCallback<String>(mView, true) {
                // The parsed bean is posted to detailsDate, which both the activity's observers
                // and the map methods read.
                override fun onSuccess(response: Response<String>) {
                    HFQLogUtils.e(response.body().toString())
                    var temple = Gson().fromJson<RecommendDetailsBean>(response.body(), RecommendDetailsBean::class.java)
                    detailsDate.value = temple
                }
                override fun onError(response: Response<String>) {
                    super.onError(response)
                }
            })

    }

    /**
     * One listener is shared by several views and routes by view id. Each clicked view is
     * disabled, then re-enabled 800 ms later, so double taps are dropped.
     */
    val viewOnclick = View.OnClickListener {
        //防止重复点击，800ms后恢复可点击
        it.isClickable = false
        CodeUtils.launch({
            delay(800)
            it.isClickable = true
        }, {
        })
        when (it.id) {
            R.id.daohang -> {
                mView.setDitu()
            }
            R.id.dianhua -> {
                mView.setTel()
            }
            R.id.tvNext -> {

                // The action depends on the button's current label: "再次购买" reopens the card
                // product, "确认支付" goes to payment, and any other label does nothing.
                val tvNext = mView.findViewById<TextView>(R.id.tvNext)
                when (tvNext.text.toString()) {
                    "再次购买" -> {
                        var intent= Intent(mContext,VipCardDetailsActivity::class.java)
                        // The order's "id" extra is passed on as the product id.
                        intent.putExtra("productId",mView.intent.getStringExtra("id"))
                        mContext.startActivity(intent)
                    }
                    "确认支付" -> {
                        var intent= Intent(mContext,PaymentOrderActivity::class.java)
                        intent.putExtra("orderId",mView.intent.getStringExtra("orderId"))
                        intent.putExtra("endTime",endTime)
                        // If the launch intent has no orderMoney, 0.0 is forwarded.
                        intent.putExtra("Money",mView.intent.getDoubleExtra("orderMoney",0.0))
                        intent.putExtra("name",mView.intent.getStringExtra("productTitle"))
                        mContext.startActivity(intent)
                    }
                }
            }
            R.id.tvOutOrder ->{
                // Cancels at once, with no confirmation step.
                OutOrder()
            }

        }

    }

    //取消订单
    fun OutOrder() {
        // Signed the same way as GetDetails, from its own timestamp.
        val time = Date().time
        OkGo.get<String>(Urls.ORDERCANCEL)
            .tag(this)
            .headers("DSClientId", "YOUR_CLIENT_ID")
            .headers("DSTimestamp", time.toString())
            .headers("DSSign", Sha1Utils.sha1("YOUR_CLIENT_ID" + time + "YOUR_SIGN_SECRET").toString())
            .headers("Authorization", BaseSharedDataUtil.getToken(mContext))
            .params("orderId",mView.intent.getStringExtra("orderId"))
            .execute(object : StringCallback<String>(mView, true) {
                override fun onSuccess(response: Response<String>) {
                    HFQLogUtils.e(response.body().toString())
                    var temple = Gson().fromJson<StatusBean>(response.body(), StatusBean::class.java)
                    // Only status 200 counts as cancelled. Any other status shows the server's
                    // message and keeps the screen open.
                    if (temple.status ==200){
                        mView.finish()
                        // The application context is used because this screen has just been told
                        // to finish.
                        ToastUilts.showToastString02(MyApplication.GetContext(), "取消成功!")
                    }else{
                        ToastUilts.showToastString02(mContext, temple.message)
                    }


                }

                override fun onError(response: Response<String>) {
                    super.onError(response)
                }
            })

    }

    /*
    * 导航选择弹框
    * */
    fun MapDialog() {
        // The layout is inflated with no parent, so its size comes entirely from the window
        // attributes set below.
        val inflater = LayoutInflater.from(mContext)
        var v: View = inflater.inflate(R.layout.dialog_layout_ditu, null)
        val dialog = Dialog(mContext, R.style.dialog_inout_buttom)
        dialog.setContentView(v)
        val window: Window? = dialog.window
        // Removing the decor padding lets the MATCH_PARENT width span the whole screen edge to
        // edge.
        window?.decorView?.setPadding(0, 0, 0, 0)
        var lp: WindowManager.LayoutParams? = null
        lp = window?.attributes
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp?.windowAnimations = R.style.dialog_inout_buttom
        lp?.gravity = Gravity.BOTTOM
        window?.attributes = lp
        // A transparent window background leaves only the layout's own drawing visible, shown as a
        // full-width sheet at the bottom.
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.show()

        // Each map option starts its navigation and then dismisses the dialog. The third option
        // only dismisses it.
        v.findViewById<TextView>(R.id.tv_gd).setOnClickListener(View.OnClickListener {
            openGaoDeMap()
            dialog.dismiss()
        })
        v.findViewById<TextView>(R.id.tv_bd).setOnClickListener(View.OnClickListener {
            openBaiDuMap()
            dialog.dismiss()
        })
        v.findViewById<TextView>(R.id.tv_dimess).setOnClickListener(View.OnClickListener {
            dialog.dismiss()
        })

    }

    /*
    * 打开高德地图
    * */
    fun openGaoDeMap() {
        // Every coordinate read below calls location.Location(mContext) again, rather than reading
        // one stored fix.
        val location = com.android.dongsport.utils.getLastKnownLocation()

        HFQLogUtils.e("有位置权限-纬度:" + location.Location(mContext).latitude + " 经度:" + location.Location(mContext).longitude)
        // detailsDate.value must already hold a successful GetDetails result; if it is still null,
        // nothing is opened.
        val details = detailsDate.value ?: return
        weidu = details.lat
        jingdu = details.lon
        weizhi = details.venueName
        if (MapUtil.isGdMapInstalled()) {
            HFQLogUtils.e("latitude:" + location.Location(mContext).latitude)
            HFQLogUtils.e("longitude:" + location.Location(mContext).longitude)
            HFQLogUtils.e("weidu:" + weidu)
            HFQLogUtils.e("jingdu:" + jingdu)
            HFQLogUtils.e("weizhi:" + weizhi)

            // The start point is the current location, labelled "原地". The destination is the
            // venue's lat/lon and its venueName.
            MapUtil.openGaoDeNavi(mContext, location.Location(mContext).latitude, location.Location(mContext).longitude, "原地", weidu!!, jingdu!!, weizhi)
        } else {
            // When the app is not installed, the toast appears after a 500 ms delay instead of
            // opening anything.
            CodeUtils.launch({
                delay(500)
                ToastUilts.showToastString02(mContext, "尚未安装高德地图!!")
            }, {

            })
        }
    }

    /*
    * 打开百度地图
    * */
    fun openBaiDuMap() {
        val location = com.android.dongsport.utils.getLastKnownLocation()

        HFQLogUtils.e("有位置权限-纬度:" + location.Location(mContext).latitude + " 经度:" + location.Location(mContext).longitude)
        // Same rule as for Gaode: GetDetails must have succeeded first, or nothing is opened.
        val details = detailsDate.value ?: return
        weidu = details.lat
        jingdu = details.lon
        weizhi = details.venueName
        if (MapUtil.isBaiduMapInstalled()) {

            // Takes the same arguments, in the same order, as the other map method.
            MapUtil.openBaiDuNavi(mContext,  location.Location(mContext).latitude,  location.Location(mContext).longitude, "原地", weidu!!, jingdu!!, weizhi)
        } else {
            CodeUtils.launch({
                delay(500)
                ToastUilts.showToastString02(mContext, "尚未安装百度地图!!")
            }, {

            })
        }
    }
}
