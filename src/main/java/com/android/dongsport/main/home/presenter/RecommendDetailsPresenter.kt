/*
 * Loads one venue's details into a LiveData and runs the screen's actions from that data.
 * GetDetails fetches by the activity's "venueId" extra, parses the JSON with Gson, publishes it to
 * detailsDate and records the first site's id and sport name. Navigation, collecting, sharing and
 * the image screens all read detailsDate.value, so they do nothing, or return early, until that
 * fetch has landed. One shared click listener routes each tap to its action. Every request signs
 * itself with a SHA-1 of client id, timestamp and secret, and also sends the stored token.
 */
package com.android.dongsport.main.home.presenter

import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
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
import com.android.dongsport.R
import com.android.dongsport.api.Urls
import com.android.dongsport.api.okgo.StringCallback
import com.android.dongsport.bean.RecommendDetailsBean
import com.android.dongsport.bean.StatusBean
import com.android.dongsport.main.home.activity.AllPicturesActivity
import com.android.dongsport.main.home.activity.PanoramaShowActivity
import com.android.dongsport.main.home.activity.RecommendDetailsActivity
import com.android.dongsport.utils.CodeUtils
import com.android.dongsport.utils.ImageUtils
import com.android.dongsport.utils.MapUtil
import com.android.dongsport.utils.Sha1Utils
import com.android.dongsport.utils.getLastKnownLocation
import com.android.dongsport.wxapi.WxShareUtils
import com.google.gson.Gson
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response

import kotlinx.coroutines.delay

import org.json.JSONObject

class RecommendDetailsPresenter : BasePresenter<RecommendDetailsActivity>(){
    /**
     * Latitude, longitude and place name are copied from the loaded details just before a
     * navigation app is launched, and stay null or empty until then.
     */
    var weidu: Double? = null
    var jingdu: Double? = null
    var weizhi: String = ""
    /**
     * Filled from the first entry of siteList after each successful load, and left empty when that
     * list is empty.
     */
    var typeId: String = ""
    var typeName: String = ""
    /**
     * Holds the last successful details response, and is null before the first one arrives.
     */
    val detailsDate = MutableLiveData<RecommendDetailsBean>()
    fun GetDetails() {
        // The same millisecond value goes into both the DSTimestamp header and the signed string,
        // so the server can rebuild the signature from the headers.
        val timestamp = System.currentTimeMillis()
        OkGo.get<String>(Urls.VENUEDTL + "?venueId=" + mView.intent.getStringExtra("venueId"))
            .tag(this)
            .headers("DSClientId", "YOUR_CLIENT_ID")
            .headers("DSTimestamp", timestamp.toString())
            .headers(
                "DSSign",
                Sha1Utils.sha1("YOUR_CLIENT_ID" + timestamp + "YOUR_SIGN_SECRET").toString()
            )
            .headers(
                "Authorization",
                BaseSharedDataUtil.getToken(mContext)
            )
            .execute(object : StringCallback<String>(mView, true) {
                override fun onSuccess(response: Response<String>) {
                    HFQLogUtils.e(response.body().toString())
                    val data = Gson().fromJson(response.body(), RecommendDetailsBean::class.java)
                    detailsDate.value = data
                    // Only the first site is used, so with three sites typeId is siteList[0].id
                    // and the other two are ignored.
                    if (data.siteList.size>0){
                        typeId= data.siteList[0].id
                        typeName= data.siteList[0].sportName
                    }

                }

                override fun onError(response: Response<String>) {
                    super.onError(response)
                }
            })
    }

    val viewOnclick: View.OnClickListener = View.OnClickListener { v ->
        v.isClickable=false
        CodeUtils.launch({
            delay(800)
            v.isClickable=true
        }, {})
        when (v.id) {
            R.id.GotoDaohang -> {
                mView.setDitu()
            }
            R.id.GoTel -> {
               mView.setTel()
            }
            R.id.detailsShoucangBtn -> {
                // A status of 0 sends the collect request and 1 sends the cancel request; a null
                // value (details not loaded yet) or any other status does nothing.
                when(detailsDate.value?.collectionStatus){
                    0->{
                        //未收藏
                        GoCollection(detailsDate.value!!.venueId)
                    }
                    1->{
                        //已收藏
                        Outllection(detailsDate.value!!.venueId)
                    }
                }
            }
            R.id.detailsFenxiang -> {
                if (detailsDate.value != null) toShare()
            }
            // Opens the full image list, passing the loaded imgs under the "imgs" extra, and only
            // once details exist.
            R.id.imageGongSize -> if (detailsDate.value != null) {
                //全部图片
                val intentAddress = Intent(mContext, AllPicturesActivity::class.java)
                intentAddress.putExtra("imgs", detailsDate.value!!.imgs)
                mContext.startActivity(intentAddress)
            }
            // Opens the panorama viewer with the venue's panoramaImg under the "url" extra.
            R.id.image360show -> if (detailsDate.value != null) {
                //全景相册
                val intent = Intent(mContext, PanoramaShowActivity::class.java)
                intent.putExtra("url", detailsDate.value!!.panoramaImg)
                mContext.startActivity(intent)
            }

            R.id.imageFinsh -> {
                mView.finish()
            }

        }
    }

    /**
     * Shows a bottom-anchored chooser for Gaode or Baidu navigation; each option launches its app
     * and then closes the dialog, and the third option only closes it.
     */
    fun MapDialog() {
        val inflater = LayoutInflater.from(mContext)
        val view: View = inflater.inflate(R.layout.dialog_layout_ditu, null)
        val dialog = Dialog(mContext, R.style.dialog_inout_buttom)
        dialog.setContentView(view)
        // Zero decor padding together with MATCH_PARENT width lets the sheet reach both screen
        // edges over the transparent background.
        dialog.window?.decorView?.setPadding(0, 0, 0, 0)
        val lp: WindowManager.LayoutParams? = dialog.window?.attributes
        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        lp?.windowAnimations = R.style.dialog_inout_buttom
        lp?.gravity = Gravity.BOTTOM
        dialog.window?.attributes = lp
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.show()
        view.findViewById<TextView>(R.id.tv_gd).setOnClickListener {
            openGaoDeMap()
            dialog.dismiss()
        }
        view.findViewById<TextView>(R.id.tv_bd).setOnClickListener {
            openBaiDuMap()
            dialog.dismiss()
        }
        view.findViewById<TextView>(R.id.tv_dimess).setOnClickListener {
            dialog.dismiss()
        }
    }

    /**
     * 高德导航
     */
    fun openGaoDeMap() {
        val location = getLastKnownLocation()
        // Uses the device's last known position as the start point. The destination is the venue's
        // lat/lon, and !! throws if either is null. Before the details load nothing is opened.
        HFQLogUtils.e("有位置权限-纬度:" + location.Location(mContext).latitude + " 经度:" + location.Location(mContext).longitude)
        val details = detailsDate.value ?: return
        weidu = details.lat
        jingdu = details.lon
        weizhi = details.place
        if (MapUtil.isGdMapInstalled()) {
            HFQLogUtils.e("latitude:" + location.Location(mContext).latitude)
            HFQLogUtils.e("longitude:" + location.Location(mContext).longitude)
            HFQLogUtils.e("weidu:$weidu")
            HFQLogUtils.e("jingdu:$jingdu")
            HFQLogUtils.e("weizhi:$weizhi")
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
            // When Gaode is not installed, the toast appears after a 500 ms coroutine delay
            // instead of right away.
            CodeUtils.launch({
                delay(500)
                ToastUilts.showToastString02(mContext, "尚未安装高德地图!!")
            }, {})
        }
    }

    /**
     * 百度导航
     */

    fun openBaiDuMap() {
        // Mirrors openGaoDeMap for Baidu: it uses the last known device position as the start,
        // takes the destination from the loaded details, and returns early with nothing opened
        // before the details load.
        val location = getLastKnownLocation()
        HFQLogUtils.e("有位置权限-纬度:" + location.Location(mContext).latitude + " 经度:" + location.Location(mContext).longitude)
        val details = detailsDate.value ?: return
        weidu = details.lat
        jingdu = details.lon
        weizhi = details.place
        if (MapUtil.isBaiduMapInstalled()) {
            // weidu and jingdu were just set from details.lat and details.lon, so the !! here
            // throws only if the server sent no coordinates.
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
            }, {})
        }
    }

    /**
     * Posts a JSON body of collectType "1" and the venue id to the collect endpoint, signed and
     * authorised in the same way as GetDetails.
     */
    fun GoCollection(collectId: String) {
        // collectType 1 场地
        val timestamp = System.currentTimeMillis()
        val jsonObject = JSONObject()
        jsonObject.put("collectType", "1")
        jsonObject.put("collectId", collectId)
        OkGo.post<String>(Urls.T_COLLECT)
            .tag(this)
            .headers("DSClientId", "YOUR_CLIENT_ID")
            .headers("DSTimestamp", timestamp.toString())
            .headers(
                "DSSign",
                Sha1Utils.sha1("YOUR_CLIENT_ID" + timestamp + "YOUR_SIGN_SECRET").toString()
            )
            .headers(
                "Authorization",
                BaseSharedDataUtil.getToken(mContext)
            )
            .upJson(jsonObject!!.toString())
            .execute(object : StringCallback<String>(mView, true) {
                override fun onSuccess(response: Response<String>) {
                    HFQLogUtils.e(response.body().toString())
                    val data = Gson().fromJson(response.body(), StatusBean::class.java)
                    // The server message shows with the check icon only on 200.
                    if (data.status == 200) ToastUilts.showToastStringicon(
                        mContext,
                        data.message,
                        R.mipmap.duihao
                    ) else ToastUilts.showToastString02(mContext, data.message)
                    // On success the details are fetched again, so collectionStatus flips and the
                    // next tap on the button sends the opposite request.
                    if (data.status == 200) {
                        GetDetails()
                    }
                }

                override fun onError(response: Response<String>) {
                    super.onError(response)
                }
            })
    }


    /**
     * Same request and reload as GoCollection, but posted to the cancel endpoint, so a status of 1
     * returns to 0 after the refresh.
     */
    fun Outllection(collectId: String) {
        // collectType 1 场地
        val timestamp = System.currentTimeMillis()
        val jsonObject = JSONObject()
        jsonObject.put("collectType", "1")
        jsonObject.put("collectId", collectId)
        OkGo.post<String>(Urls.F_CANCEL)
            .tag(this)
            .headers("DSClientId", "YOUR_CLIENT_ID")
            .headers("DSTimestamp", timestamp.toString())
            .headers(
                "DSSign",
                Sha1Utils.sha1("YOUR_CLIENT_ID" + timestamp + "YOUR_SIGN_SECRET").toString()
            )
            .headers(
                "Authorization",
                BaseSharedDataUtil.getToken(mContext)
            )
            .upJson(jsonObject!!.toString())
            .execute(object : StringCallback<String>(mView, true) {
                override fun onSuccess(response: Response<String>) {
                    HFQLogUtils.e(response.body().toString())
                    val data = Gson().fromJson(response.body(), StatusBean::class.java)
                    if (data.status == 200) ToastUilts.showToastStringicon(
                        mContext,
                        data.message,
                        R.mipmap.duihao
                    ) else ToastUilts.showToastString02(mContext, data.message)
                    if (data.status == 200) {
                        GetDetails()
                    }
                }

                override fun onError(response: Response<String>) {
                    super.onError(response)
                }
            })
    }


    /**
     * 根据id分享
     */
    fun toShare(){
        // Runs on a new thread because netToLoacalBitmap loads the image from the network; the
        // click handler calls this only when detailsDate.value is non-null.
        Thread {
            val bitmap: Bitmap? = ImageUtils.netToLoacalBitmap(
                detailsDate.value!!.signImg
            )
            //纯链接分享
            WxShareUtils.shareWeb(
                mContext, "YOUR_WX_APP_ID", "YOUR_MINI_PROGRAM_ID",
                "/pages/venue/venue?venueId=" + detailsDate.value!!.venueId,
                detailsDate.value!!.venueName.toString(),
                detailsDate.value!!.place.toString(),
                bitmap,
                ImageUtils.getImageBytes(detailsDate.value!!.signImg)
            )
        }.start()
    }
}
