/*
 * Loads one ticket's details and serves the ticket details screen: GetDetails fetches the record
 * for the activity's infoId extra, parses it with Gson and publishes it through ticketDetailsData.
 * The click handler, the two navigation methods and the booking and sharing branches all read that
 * LiveData back with !!, so they must only run after a successful GetDetails. GoCollection and
 * Outllection add or remove the ticket from the user's collection and call GetDetails again on
 * success, which refreshes collectionStatus. Every request signs itself the same way, with a
 * client id, a millisecond timestamp and a SHA-1 sign in the headers.
 */
package com.android.dongsport.main.home.presenter

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import androidx.lifecycle.MutableLiveData

import com.android.baihuihua.utils.HFQLogUtils
import com.android.commonlibrary.base.BasePresenter
import com.android.commonlibrary.utils.BaseSharedDataUtil
import com.android.commonlibrary.utils.NnToastUtils.ToastUilts
import com.android.dongsport.R
import com.android.dongsport.api.Urls
import com.android.dongsport.api.okgo.StringCallback
import com.android.dongsport.bean.RecommendTicketDetailsBean
import com.android.dongsport.bean.StatusBean
import com.android.dongsport.main.home.activity.AllPicturesActivity
import com.android.dongsport.main.home.activity.PayOrderTicketActivity
import com.android.dongsport.main.home.activity.RecommendTicketDetailsActivity
import com.android.dongsport.utils.CodeUtils
import com.android.dongsport.utils.ImageUtils
import com.android.dongsport.utils.MapUtil
import com.android.dongsport.utils.Sha1Utils
import com.android.dongsport.utils.getLastKnownLocation
import com.android.dongsport.wxapi.WxShareUtils
import com.google.gson.Gson
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response

import java.io.Serializable
import java.util.Date

import kotlinx.coroutines.delay

import org.json.JSONObject

class RecommendTicketDetailsPresenter : BasePresenter<RecommendTicketDetailsActivity>() {
    /**
     * Holds the last details response with status 200; it stays empty until then, and later
     * successful reloads replace it but nothing clears it.
     */
    val ticketDetailsData = MutableLiveData<RecommendTicketDetailsBean>()
    /**
     * Destination latitude and longitude; both stay null until openGaoDeMap or openBaiDuMap copies
     * them from ticketDetailsData, and weizhi, the place name, stays empty until then.
     */
    var weidu: Double? = null
    var jingdu: Double? = null
    var weizhi = ""
    var typeId = ""
    var typeName = ""

    fun GetDetails() {
        // One timestamp reading feeds both the SHA-1 sign and the DSTimestamp header, so the two
        // values always match.
        val TIMESTAMP: Long = Date().getTime()
        var sign = Sha1Utils.sha1("YOUR_CLIENT_ID" + TIMESTAMP.toString() + "YOUR_SIGN_SECRET").toString()
         // infoId is read from the activity's launching intent on every call, so the reloads after
         // collecting or cancelling fetch the same ticket.
         OkGo.get<String>(Urls.TICKETDTLNEW+"?infoId="+mView.intent.getStringExtra("infoId")).tag(this)
            .headers("DSClientId", "YOUR_CLIENT_ID")
            .headers("DSTimestamp", TIMESTAMP.toString())
            .headers("DSSign", sign)
            .headers("Authorization", BaseSharedDataUtil.getToken(mContext))
            .execute(object : StringCallback<String>(mView, true) {
                override fun onSuccess(response: com.lzy.okgo.model.Response<String>) {
                    HFQLogUtils.e(response.body().toString())
                    // A non-200 status only shows the server message and leaves ticketDetailsData
                    // unchanged, so observers keep the previous details.
                    var statusBean = Gson().fromJson(response.body(), RecommendTicketDetailsBean::class.java)
                    if (statusBean.status != 200) {
                        ToastUilts.showToastString02(mContext, statusBean.message.toString())
                    } else {
                        // Setting value notifies the observers of ticketDetailsData with the new
                        // bean.
                        ticketDetailsData.value = statusBean
                    }
                }

                // Errors are left to the base StringCallback handling, and no presenter state
                // changes here.
                override fun onError(response: Response<String>) {
                    super.onError(response)
                }
            })

    }

    /*  收藏*/
    fun GoCollection(collectId: String) {
        val TIMESTAMP: Long = Date().getTime()
        var sign = Sha1Utils.sha1("YOUR_CLIENT_ID" + TIMESTAMP.toString() + "YOUR_SIGN_SECRET").toString()
        // The body is {collectType: "2", collectId}. Outllection sends the same body to F_CANCEL,
        // so the two requests differ only in the endpoint.
        val jsonObject = JSONObject() //创建JSONObject对象
        jsonObject.put("collectType", "2")
        jsonObject.put("collectId", collectId)
        OkGo.post<String>(Urls.T_COLLECT).tag(this)
            .headers("DSClientId", "YOUR_CLIENT_ID")
            .headers("DSTimestamp", TIMESTAMP.toString())
            .headers("DSSign", sign)
            .headers("Authorization", BaseSharedDataUtil.getToken(mContext))
            .upJson(jsonObject.toString())
            .execute(object : StringCallback<String>(mView, true) {
                override fun onSuccess(response: com.lzy.okgo.model.Response<String>) {
                    HFQLogUtils.e(response.body().toString())
                    var statusBean = Gson().fromJson(response.body(), StatusBean::class.java)
                    // The check icon shows only on 200. Only a 200 reloads the details.
                    if (statusBean.status == 200) ToastUilts.showToastStringicon(mContext, statusBean.message, R.mipmap.duihao) else ToastUilts.showToastString02(mContext, statusBean.message)
                    // The reload refreshes collectionStatus, which viewOnclick reads to choose
                    // between collecting and cancelling on the next tap.
                    if (statusBean.status == 200) {
                        GetDetails()
                    }
                }

                override fun onError(response: Response<String>) {
                    super.onError(response)
                }
            })
    }

    /*  取消收藏*/
    fun Outllection(collectId: String) {
        val TIMESTAMP: Long = Date().getTime()
        var sign = Sha1Utils.sha1("YOUR_CLIENT_ID" + TIMESTAMP.toString() + "YOUR_SIGN_SECRET").toString()
        val jsonObject = JSONObject() //创建JSONObject对象
        jsonObject.put("collectType", "2")
        jsonObject.put("collectId", collectId)
        // This mirrors GoCollection step for step, down to the toast and the reload on status 200.
        OkGo.post<String>(Urls.F_CANCEL).tag(this)
            .headers("DSClientId", "YOUR_CLIENT_ID")
            .headers("DSTimestamp", TIMESTAMP.toString())
            .headers("DSSign", sign)
            .headers("Authorization", BaseSharedDataUtil.getToken(mContext))
            .upJson(jsonObject.toString())
            .execute(object : StringCallback<String>(mView, true) {
                override fun onSuccess(response: com.lzy.okgo.model.Response<String>) {
                    HFQLogUtils.e(response.body().toString())
                    var statusBean = Gson().fromJson(response.body(), StatusBean::class.java)
                    if (statusBean.status == 200) ToastUilts.showToastStringicon(mContext, statusBean.message, R.mipmap.duihao) else ToastUilts.showToastString02(mContext, statusBean.message)
                    if (statusBean.status == 200) {
                        GetDetails()
                    }
                }

                override fun onError(response: Response<String>) {
                    super.onError(response)
                }
            })
    }
    /**
     * Shows a full-width sheet anchored to the bottom with three buttons; each button dismisses
     * it, and two of them first start navigation.
     */
    fun MapDialog() {
        val factory = LayoutInflater.from(mContext)
        val view = factory.inflate(R.layout.dialog_layout_ditu, null)//自定义弹出的内容布局
        val myDialog = Dialog(mContext,R.style.dialog_inout_buttom) //创建dialog对象
        myDialog.setContentView(view) //在dialog中填充布局
        myDialog.window?.decorView?.setPadding(
            0,
            0,
            0,
            0
        )   //当dialog中的布局未铺满dialog就会显示四周黑边，设置四周内边距为0就不会有黑边
        val layoutParams = myDialog.window?.attributes
        layoutParams?.width =  WindowManager.LayoutParams.MATCH_PARENT //设置dialog的宽和高
        layoutParams?.height = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams?.windowAnimations = R.style.dialog_inout_buttom
        layoutParams?.gravity = Gravity.BOTTOM //显示在屏幕的底部，CENTER为中间
        myDialog.window?.attributes = layoutParams
        myDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        myDialog.show()
        view.findViewById<TextView>(R.id.tv_gd).setOnClickListener {
            openGaoDeMap()
            myDialog.dismiss()
        }
        view.findViewById<TextView>(R.id.tv_bd).setOnClickListener {
            openBaiDuMap()
            myDialog.dismiss()
        }
        view.findViewById<TextView>(R.id.tv_dimess).setOnClickListener {
            myDialog.dismiss()
        }
    }

    /**
     * Sends the device's last known position as the origin and the ticket's lat, lon and place as
     * the destination; ticketDetailsData must already be loaded.
     */
    fun openGaoDeMap() {
        var location: getLastKnownLocation =
            getLastKnownLocation()
        HFQLogUtils.e("有位置权限-纬度:" + location.Location(mContext).latitude + " 经度:" + location.Location(mContext).longitude)
        // The destination is copied into the fields before the install check, so the fields are
        // set even when no navigation starts.
        weidu = ticketDetailsData.value!!.data.lat
        jingdu = ticketDetailsData.value!!.data.lon
        weizhi=ticketDetailsData.value!!.data.place
        if (MapUtil.isGdMapInstalled()) {
            HFQLogUtils.e("latitude:" + location.Location(mContext).latitude)
            HFQLogUtils.e("longitude:" + location.Location(mContext).longitude)
            HFQLogUtils.e("weidu:" + weidu.toString())
            HFQLogUtils.e("jingdu:" + jingdu.toString())
            HFQLogUtils.e("weizhi:" + weizhi)
            MapUtil.openGaoDeNavi(
                mContext, location.Location(mContext).latitude,
                location.Location(mContext).longitude,
                "原地", weidu!!, jingdu!!, weizhi
            )
        } else {
            // When the app is missing, the toast runs in the first block passed to
            // CodeUtils.launch after a 500 ms delay; the second block is empty.
            CodeUtils.launch({
                delay(500)
                ToastUilts.showToastString02(mContext, "尚未安装高德地图!!")
            }, {

            })
        }
    }

    /**
     * Same flow as openGaoDeMap, with the other install check and navigation call, but without the
     * coordinate logging.
     */
    fun openBaiDuMap() {
        var location: getLastKnownLocation =
            getLastKnownLocation()
        HFQLogUtils.e("有位置权限-纬度:" + location.Location(mContext).latitude + " 经度:" + location.Location(mContext).longitude)
        weidu = ticketDetailsData.value!!.data.lat
        jingdu = ticketDetailsData.value!!.data.lon
        weizhi=ticketDetailsData.value!!.data.place
        if (MapUtil.isBaiduMapInstalled()) {
            MapUtil.openBaiDuNavi(
                mContext, location.Location(mContext).latitude,
                location.Location(mContext).longitude,
                "原地", weidu!!, jingdu!!, weizhi
            )
        } else {
            CodeUtils.launch({
                delay(500)
                ToastUilts.showToastString02(mContext, "尚未安装百度地图!!")
            }, {

            })
        }
    }
    /**
     * A single listener for the activity's clickable views, dispatched by view id; any id not
     * listed does nothing beyond the debounce.
     */
    val viewOnclick = View.OnClickListener {
        // Debounce: only the tapped view is disabled, and it is re-enabled 800 ms later, so a
        // second tap inside that window fires nothing, for example a second collect request.
        it.isClickable = false
        CodeUtils.launch({
            delay(800)
            it.isClickable = true
        }, {

        })
        when (it.id) {
            R.id.toShouCang -> {
                // "0" sends GoCollection and "1" sends Outllection, both with the ticket id; any
                // other status value sends nothing.
                when (ticketDetailsData.value!!.data.collectionStatus) {
                    "0" -> GoCollection(ticketDetailsData.value!!.data.id)
                    "1" -> Outllection(ticketDetailsData.value!!.data.id)
                }
            }
            R.id.toTell ->{
                mView.setTel()
            }
            R.id.toDaohang ->{
                mView.setDitu()

            } R.id.Gobook ->{
                // The booking screen gets the price calendar in a bundle, plus the signImg,
                // venueName, title and id extras.
                val intent = Intent(mView, PayOrderTicketActivity::class.java)//确认订单页面
                var bundle = Bundle()
                // The cast throws ClassCastException if the runtime type of priceCalendar does not
                // implement Serializable.
                bundle.putSerializable("timeList",ticketDetailsData.value!!.data.priceCalendar as Serializable)
                intent.putExtras(bundle);
                intent.putExtra("signImg",ticketDetailsData.value!!.data.signImg)
                intent.putExtra("venueName",ticketDetailsData.value!!.data.venueName)
                intent.putExtra("title",ticketDetailsData.value!!.data.title)
                intent.putExtra("id",ticketDetailsData.value!!.data.id)

                mView.startActivity(intent)
            }
             R.id.imageFinsh ->{
                mView.finish()
            }
            R.id.fenxiang ->{
                // The work runs on a new thread, so loading the image in netToLoacalBitmap and
                // getImageBytes stays off the main thread.
                Thread(Runnable {
                    val netBitmap = ImageUtils.netToLoacalBitmap(ticketDetailsData.value!!.data.signImg) //网络图片转Bitmap
                    val imag = StringBuffer()
                        .append(ticketDetailsData.value!!.data.signImg)

                    // For id 42 this builds /pages/tickets/detail?id=42, the page path passed to
                    // shareWeb along with the title and venue name.
                    val pathAc = StringBuffer()
                        .append("/pages/tickets/detail?id=")
                        .append(ticketDetailsData.value!!.data.id)

                    WxShareUtils.shareWeb(
                        mContext, "YOUR_WECHAT_APP_ID", "YOUR_WECHAT_ORIGINAL_ID",
                        pathAc.toString(),
                        "${ticketDetailsData.value!!.data.title}",
                        "${ticketDetailsData.value!!.data.venueName}", netBitmap,ImageUtils.getImageBytes(ticketDetailsData.value!!.data.signImg)
                    )
                }).start()
            }
            R.id.imageGongSize->{
                // The details' imgs value is passed unchanged as the "imgs" extra.
                val intent = Intent(mContext, AllPicturesActivity::class.java)
                intent.putExtra("imgs", ticketDetailsData.value!!.data.imgs)
                mContext.startActivity(intent)
            }
        }
    }
}
