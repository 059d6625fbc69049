/*
 * Backs the ticket details screen. getDetails fetches one venue's details with signed headers,
 * parses them with Gson and stores them in mDate. The click listener and both navigation methods
 * read mDate. MapDialog shows a bottom sheet whose two choices call openGaoDeMap or openBaiDuMap;
 * each copies the destination from mDate into weidu, jingdu and weizhi and passes it, with the
 * device's last known position, to MapUtil. Until getDetails succeeds, the picture view and both
 * navigation methods do nothing.
 */
package com.android.dongsport.main.ticket.details

import android.app.Dialog
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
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
import com.android.dongsport.bean.TicketDetailsModel
import com.android.dongsport.main.home.activity.AllPicturesActivity
import com.android.dongsport.utils.CodeUtils
import com.android.dongsport.utils.MapUtil
import com.android.dongsport.utils.Sha1Utils
import com.android.dongsport.utils.getLastKnownLocation
import com.google.gson.Gson
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response

import kotlinx.coroutines.delay

import java.util.Date

class TicketDetailsViewModel: BasePresenter<TicketDetailsActivity>(){
    /**
     * weidu and jingdu stay null until a navigation method copies the venue's latitude and
     * longitude into them from mDate.
     */
    var weidu: Double? = null
    var jingdu: Double?=null

    /**
     * Shared click handler that dispatches on the view id; any click, even on an unlisted id,
     * first goes through the 800 ms lock below.
     */
    val viewOnclick=View.OnClickListener{
        it.isClickable=false
        // Re-enable the view after a short delay to block repeated clicks
        CodeUtils.launch({ delay(800)
            it.isClickable=true
        },{e->})
        when(it.id){
            R.id.imageGongSize->{
                val intent = Intent(mContext, AllPicturesActivity::class.java)//查看所有图片
                // Needs getDetails to have succeeded first: until then nothing is opened.
                intent.putExtra("imgs",(mDate.value ?: return@OnClickListener).data.viewInfo.img)
                mContext.startActivity(intent)
            }
            R.id.GotoDaohang->{
                // Map handling for this view goes to the activity's setDitu, not to MapDialog.
                mView.setDitu()//设置地图数据
            }
            R.id.imageFinsh->mView.finish()



        }
    }
    /**
     * Holds only replies whose status is 200. A refused reply or a network error leaves the
     * earlier value in place.
     */
    val mDate=MutableLiveData<TicketDetailsModel>()
     /**
      * DSSign is Sha1Utils.sha1 of the client id, the millisecond timestamp and the sign key,
      * joined in that order with no separator. The same mTime goes into DSTimestamp, so each call
      * sends a new signature.
      */
     fun getDetails(viewId:String){
        val mTime = Date().time
        val entype = "YOUR_SIGN_SECRET"
        val mClient = "YOUR_CLIENT_ID"
        // Tagging the request with this presenter lets OkGo cancel it by tag.
        OkGo.get<String>(Urls.VIEW_LIST_DETAILS+"?viewId=$viewId")
            .tag(this)
            .headers("DSClientId",mClient)
            .headers("DSTimestamp", mTime.toString())
            .headers("DSSign", "${Sha1Utils.sha1("$mClient$mTime$entype")}")
            .headers("Authorization",BaseSharedDataUtil.getToken(mContext))
            .execute(object : StringCallback<String>(mView,true ){
                override fun onSuccess(response: Response<String>) {
                    HFQLogUtils.e(response.body().toString())
                    val bean=Gson().fromJson<TicketDetailsModel>(response.body(),TicketDetailsModel::class.java)
                    // Assigning value directly, rather than posting it, relies on OkGo delivering
                    // onSuccess on the main thread. A refusal (no details) only shows its message.
                    if (bean.status == 200) mDate.value=bean else ToastUilts.showToastString02(mContext, bean.message)
                }

                // onError only defers to StringCallback and does not touch mDate.
                override fun onError(response: Response<String>) {
                    super.onError(response)
                }


            })

    }
    var weizhi:String=""
     /**
      * Inflates the dialog layout and shows it at the bottom, full width, with a transparent
      * background. The edited LayoutParams are set back on the window so the changes take effect.
      */
     fun MapDialog() {
        val inflater = LayoutInflater.from(mContext)
        val root = inflater.inflate(R.layout.dialog_layout_ditu, null)
        val mDialog = Dialog(mContext, R.style.dialog_inout_buttom)
        mDialog.setContentView(root)
        val mDialogWindow: Window? = mDialog.window
        mDialogWindow?.decorView?.setPadding(0, 0, 0, 0)
        val lp: WindowManager.LayoutParams? = mDialogWindow?.attributes
        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        lp?.windowAnimations = R.style.dialog_inout_buttom // 添加动画
        lp?.gravity = Gravity.BOTTOM
        mDialogWindow?.attributes = lp // 将属性设置给窗体
        mDialogWindow?.setBackgroundDrawableResource(android.R.color.transparent)
        // Listeners are attached after show(). Either map choice starts navigation and then
        // dismisses the dialog; tv_dimess only dismisses it.
        mDialog.show()//显示dialog

        root.findViewById<TextView>(R.id.tv_gd).setOnClickListener {
            openGaoDeMap()//开启高德地图
            mDialog.dismiss()
        }
        root.findViewById<TextView>(R.id.tv_bd).setOnClickListener {
            openBaiDuMap()//开启百度地图
            mDialog.dismiss()
        }
        root.findViewById<TextView>(R.id.tv_dimess).setOnClickListener {
            mDialog.dismiss()
        }
    }
    /**
     * Reads and logs the last known position before checking mDate, then returns if there are no
     * details. The latitude and longitude text is turned into numbers, so "31.2" becomes 31.2. The
     * route runs from the current position, under a fixed origin label, to the venue named by
     * viewName.
     */
    fun openGaoDeMap() {
      val mLocation=getLastKnownLocation()
     
       HFQLogUtils.e("有位置权限-纬度:${mLocation.Location(mContext).latitude} 经度:${mLocation.Location(mContext).longitude}")
        val details = mDate.value ?: return
        weidu = details.data.viewInfo.latitude.toDouble()
        jingdu = details.data.viewInfo.longitude.toDouble()
        weizhi = details.data.viewInfo.viewName
        if (MapUtil.isGdMapInstalled()) {
            HFQLogUtils.e("latitude:" + mLocation.Location(mContext).latitude)
            HFQLogUtils.e("longitude:" + mLocation.Location(mContext).longitude)
            HFQLogUtils.e("weidu:" + weidu)
            HFQLogUtils.e("jingdu:" + jingdu)
             HFQLogUtils.e("weizhi:" + weizhi)
            MapUtil.openGaoDeNavi(mContext,mLocation.Location(mContext).latitude, mLocation.Location(mContext).longitude,"原地",weidu!!, jingdu!!,weizhi)
        } else {
            // The missing-app toast is shown from a coroutine after 500 ms, and any error there is
            // dropped by the empty handler.
            CodeUtils.launch({
                delay(500)
                ToastUilts.showToastString02(mContext, "尚未安装高德地图!!")
            },{e->})

        }
    }

    /**
     * Same flow as openGaoDeMap, but it checks for and launches the app through MapUtil's BaiDu
     * pair and logs only the position.
     */
    fun openBaiDuMap() {
        val mLocation=getLastKnownLocation()
        HFQLogUtils.e("有位置权限-纬度:${mLocation.Location(mContext).latitude} 经度:${mLocation.Location(mContext).longitude}")
        val details = mDate.value ?: return
        weidu = details.data.viewInfo.latitude.toDouble()
        jingdu = details.data.viewInfo.longitude.toDouble()
         weizhi = details.data.viewInfo.viewName
        if (MapUtil.isBaiduMapInstalled()) {
            MapUtil.openBaiDuNavi(mContext, mLocation.Location(mContext).latitude, mLocation.Location(mContext).longitude,"原地",weidu!!, jingdu!!,weizhi)
        } else {
            CodeUtils.launch({
                delay(500)
                ToastUilts.showToastString02(mContext, "尚未安装百度地图!!")
            },{e->})
         }
    }

}
