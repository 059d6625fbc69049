/*
 * Drives an order-details screen: it fetches the order and its venue, handles taps on the screen's
 * buttons, and hands off to payment, rebooking, order cancellation or an external map app.
 * GetDetails fills the details LiveData from the order endpoint, and GetOrderDetails fills
 * detailsDate from the venue endpoint; the activity reads them through getDetails and
 * getDetailsDate. viewOnclick and OutOrder read details.value, so the order request must have
 * succeeded before those taps. Both map launchers read detailsDate.value and return quietly while
 * it is empty. Every request is tagged with the presenter, and the venue and cancel calls add a
 * timestamped SHA-1 signature.
 */
package com.android.dongsport.main.mine.presenter

import android.app.Dialog
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import com.android.dongsport.bean.OrderDetailsBean
import com.android.dongsport.bean.RecommendDetailsBean
import com.android.dongsport.bean.StatusBean
import com.android.dongsport.main.home.activity.RecommendDetailsActivity
import com.android.dongsport.main.home.activity.RecommendTicketDetailsActivity
import com.android.dongsport.main.mine.activity.OrderDetailsActivity
import com.android.dongsport.main.mine.activity.PaymentOrderActivity
import com.android.dongsport.utils.CodeUtils
import com.android.dongsport.utils.MapUtil
import com.android.dongsport.utils.Sha1Utils
import com.android.dongsport.utils.getLastKnownLocation
import com.google.gson.Gson
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response

import java.util.Date

import kotlinx.coroutines.delay

/**
 * Presenter bound to OrderDetailsActivity; mView and mContext come from BasePresenter and are used
 * for intents, views, dialogs and toasts.
 */
class OrderDetailsPresenter : BasePresenter<OrderDetailsActivity>() {
    /**
     * Latest order parsed by GetDetails; it stays null until that request succeeds, and each later
     * success replaces it.
     */
    private val details = MutableLiveData<OrderDetailsBean>()
    /**
     * Venue data parsed by GetOrderDetails, which supplies the coordinates and name used for
     * navigation.
     */
    private val detailsDate = MutableLiveData<RecommendDetailsBean>()
    fun getDetailsDate(): MutableLiveData<RecommendDetailsBean> = detailsDate
    /**
     * Not assigned in this class; whatever a caller has stored here is passed on as the "endTime"
     * extra when payment is opened.
     */
    var endTime = ""
    /**
     * Destination name, latitude and longitude, copied from detailsDate each time a map app is
     * opened.
     */
    var weizhi: String = "";
    var jingdu: Double? = null
    var weidu: Double? = null
    /**
     * Loads the order whose id is the "id" intent extra, appended as a path segment, and publishes
     * the Gson-parsed body to details.
     */
    fun GetDetails() {
        OkGo.get<String>(Urls.ORDERDETAIL + "/" + mView.intent.getStringExtra("id"))
            .tag(this)
            .headers("Authorization", BaseSharedDataUtil.getToken(mContext))
            .execute(object : StringCallback<String>(mView, true) {
                override fun onSuccess(response: Response<String>) {
                    HFQLogUtils.e("详情：：：>" + response.body())
                    details.value =
                        Gson().fromJson(response.body(), OrderDetailsBean::class.java)
                }

                // Error handling is left to StringCallback's own onError.
                override fun onError(response: Response<String>) {
                    super.onError(response)
                }
            })
    }

    /**
     * Loads the venue named by the "venueId" intent extra and publishes it to detailsDate; the
     * request carries DSClientId, DSTimestamp and DSSign headers plus the user token.
     */
    fun GetOrderDetails() {
        val APP_KEY = "YOUR_CLIENT_ID"
        // The time is read once so that the DSTimestamp header and the signed text use the same
        // value; with nowTime = 1000, the text hashed by Sha1Utils.sha1 is APP_KEY, then "1000",
        // then APP_SECRET.
        val nowTime: Long = Date().time
        val APP_SECRET = "YOUR_APP_SECRET"
        val venueId = mView.getIntent().getStringExtra("venueId")
        OkGo.get<String>(Urls.VENUEDTL + "?venueId=" + venueId)
                .tag(this)
                .headers("DSClientId", "YOUR_CLIENT_ID")
                .headers("DSTimestamp", nowTime.toString() + "")
                .headers("DSSign", Sha1Utils.sha1(APP_KEY + nowTime + APP_SECRET).toString())
                .headers("Authorization", BaseSharedDataUtil.getToken(mContext))
                .execute(object : StringCallback<String>(mView, true) {
                    override fun onSuccess(response: Response<String>) {
                        HFQLogUtils.e(response.body().toString() + "")
                        detailsDate.value =
                                Gson().fromJson(response.body(), RecommendDetailsBean::class.java)
                    }

                    override fun onError(response: Response<String>) {
                        super.onError(response)
                    }
                })
    }

    /**
     * Cancels the current order by sending details' orderId as a parameter with the same signed
     * headers as GetOrderDetails; details must already hold a value because it is unwrapped with
     * !!.
     */
    fun OutOrder() {
        val APP_KEY = "YOUR_CLIENT_ID"
        val nowTime: Long = Date().time
        val APP_SECRET = "YOUR_APP_SECRET"
        OkGo.get<String>(Urls.ORDERCANCEL)
                .tag(this)
                .headers("DSClientId", "YOUR_CLIENT_ID")
                .headers("DSTimestamp", nowTime.toString() + "")
                .headers("DSSign", Sha1Utils.sha1(APP_KEY + nowTime + APP_SECRET).toString())
                .headers("Authorization", BaseSharedDataUtil.getToken(mContext))
                .params("orderId", details.value!!.data.orderId)
                .execute(object : StringCallback<String>(mView, true) {
                    override fun onSuccess(response: Response<String>) {
                        HFQLogUtils.e(response.body().toString() + "")
                        val bean = Gson().fromJson(response.body(), StatusBean::class.java)
                        // Any status other than 200 keeps the screen open and shows the server's
                        // message.
                        if (bean.status != 200) {
                            ToastUilts.showToastString02(mContext, bean.message)
                        } else {
                            // On success the activity closes, and the toast is shown with the
                            // application context so that it does not depend on the finishing
                            // activity.
                            mView.finish()
                            ToastUilts.showToastString02(MyApplication.GetContext(), "取消成功!")
                        }

                    }

                    override fun onError(response: Response<String>) {
                        super.onError(response)
                    }
                })
    }

    fun getDetails(): MutableLiveData<OrderDetailsBean> = details
    /**
     * Shared click listener for the screen's buttons, dispatching on view id.
     */
    val viewOnclick = object : View.OnClickListener {
        override fun onClick(v: View?) {

            // The tapped view is disabled and then re-enabled 1500 ms later by the block passed to
            // CodeUtils.launch. This stops a quick second tap, such as a repeated cancel request,
            // and any error from that block is ignored.
            v!!.isClickable = false
            CodeUtils.launch({
                delay(1500)
                v.isClickable = true
            }, { t: Throwable -> })
            when (v!!.id) {
                R.id.tvNext -> {
                    // The action of tvNext depends on its current label text, so the label the
                    // activity sets decides which path runs; any other label does nothing.
                    when (mView.findViewById<TextView>(
                        R.id.tvNext
                    ).getText().toString()) {
                        "确认支付" -> {
                            // Opens payment with the order id, endTime, amount and venue name
                            // taken from details.
                            mContext.startActivity(Intent(mContext, PaymentOrderActivity::class.java).apply {
                                putExtra("orderId", details.value!!.data.orderId)
                                putExtra("endTime", endTime)
                                putExtra("Money", details.value!!.data.orderMoney)
                                putExtra("name", details.value!!.data.venueName)
                            })
                        }
                        "再次购买" -> {
                            // The "type" extra chooses where to buy again: "changdi" opens venue
                            // details with venueId, and "menpiao" opens ticket details with
                            // productId. A missing extra ends the handler, and other values do
                            // nothing.
                            when (mView.intent.getStringExtra("type") ?: return) {
                                "changdi" -> {
                                    mContext.startActivity(
                                        Intent(
                                            mContext,
                                            RecommendDetailsActivity::class.java
                                        ).apply {
                                            putExtra("venueId", details.value!!.data.venueId)
                                        })
                                }
                                "menpiao" -> {
                                    mContext.startActivity(
                                        Intent(
                                            mContext,
                                            RecommendTicketDetailsActivity::class.java
                                        ).apply {
                                            putExtra("infoId", details.value!!.data.productId)
                                        })
                                }
                            }
                        }
                    }
                }
                // The phone and navigation buttons delegate to the activity, while cancel calls
                // OutOrder directly, with no confirmation step here.
                R.id.dianhua -> {
                    mView.setTel()
                }
                R.id.quxiao -> {
                    OutOrder()
                }
                R.id.daohang -> {
                    mView.setDitu()
                }
            }
        }

    }

     /**
      * Shows a full-width dialog anchored to the bottom with a transparent window background,
      * offering the two map apps or dismiss; each choice closes the dialog after acting.
      */
     fun MapDialog() {
        val inflater = LayoutInflater.from(mContext)
        val view: View = inflater.inflate(R.layout.dialog_layout_ditu, null)//引入自定义的布局
        val dialog = Dialog(mContext, R.style.dialog_inout_buttom)
        dialog.setContentView(view)
        // Clearing the decor view padding lets the MATCH_PARENT width reach the screen edges.
        dialog.getWindow()?.getDecorView()?.setPadding(0, 0, 0, 0)
        val lp: WindowManager.LayoutParams? = dialog.getWindow()?.getAttributes()
        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        lp?.windowAnimations = R.style.dialog_inout_buttom
        lp?.gravity = Gravity.BOTTOM
        dialog.getWindow()?.setAttributes(lp)
        dialog.getWindow()?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.show()
        view.findViewById<TextView>(R.id.tv_gd).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                openGaoDeMap()
                dialog.dismiss()
            }
        })
        view.findViewById<TextView>(R.id.tv_bd).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                openBaiDuMap()
                dialog.dismiss()
            }
        })
        view.findViewById<TextView>(R.id.tv_dimess).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dialog.dismiss()
            }
        })
    }

    /**
     * 打开高德地图
     */
    fun openGaoDeMap() {
        // Navigates from the device's last known position to the venue in detailsDate; without
        // venue data it returns after logging the current position.
        val location: getLastKnownLocation = getLastKnownLocation()
        HFQLogUtils.e("有位置权限-纬度:" + location.Location(mContext).latitude + " 经度:" + location.Location(mContext).longitude)
        val details = detailsDate.value ?: return
        // The destination fields are set before the install check, so they hold the last chosen
        // venue even when no app is launched.
        weidu = details.lat
        jingdu = details.lon
        weizhi = details.venueName
        // When the app is missing, a toast appears after 500 ms instead of navigation.
        if (MapUtil.isGdMapInstalled()) {
            HFQLogUtils.e("latitude:" + location.Location(mContext).latitude)
            HFQLogUtils.e("longitude:" + location.Location(mContext).longitude)
            HFQLogUtils.e("weidu:" + weidu)
            HFQLogUtils.e("jingdu:" + jingdu)
            HFQLogUtils.e("weizhi:" + weizhi)
            // The start point is labelled "原地" and is built from separate
            // location.Location(mContext) calls for latitude and longitude.
            MapUtil.openGaoDeNavi(
                mContext,
                location.Location(mContext).latitude,
                location.Location(mContext).longitude,
                "原地",
                weidu!!,
                jingdu!!,
                weizhi
            )
        } else {
            CodeUtils.launch({
                delay(500)
                ToastUilts.showToastString02(mContext, "尚未安装高德地图!!")
            }, { t: Throwable -> })
        }
    }

    /**
     * 打开百度地图
     */
    fun openBaiDuMap() {
        // Follows the same flow as openGaoDeMap for Baidu: copy the venue's coordinates and name,
        // then navigate or show a delayed not-installed toast.
        val location: getLastKnownLocation = getLastKnownLocation()
        HFQLogUtils.e("有位置权限-纬度:" + location.Location(mContext).latitude + " 经度:" + location.Location(mContext).longitude)
        val details = detailsDate.value ?: return
        weidu = details.lat
        jingdu = details.lon
        weizhi = details.venueName
        if (MapUtil.isBaiduMapInstalled()) {
            MapUtil.openBaiDuNavi(
                mContext,
                location.Location(mContext).latitude,
                location.Location(mContext).longitude,
                "原地",
                weidu!!,
                jingdu!!,
                weizhi
            )
        } else {
            CodeUtils.launch({
                delay(500)
                ToastUilts.showToastString02(mContext, "尚未安装百度地图!!")
            }, { t: Throwable -> })
        }
    }
}
