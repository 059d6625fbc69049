/*
 * Handles clicks on the settings screen: changing the password, logging out, and closing the
 * account through a confirmation dialog. A shared click listener disables the tapped view for 500
 * ms, then acts on the view id. Logging out and a successful account closing both clear the stored
 * token and shop id, broadcast the "exit_app" action and open LoginActivity. Closing the account
 * runs from the listener to toDialog, then to toOver, which sends a signed GET request and acts on
 * the status in the JSON reply.
 */
package com.android.dongsport.main.mine.presenter

import android.app.Dialog
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import com.android.baihuihua.utils.HFQLogUtils
import com.android.commonlibrary.base.BasePresenter
import com.android.commonlibrary.utils.BaseSharedDataUtil
import com.android.commonlibrary.utils.NnToastUtils.ToastUilts
import com.android.dongsport.MyApplication
import com.android.dongsport.R
import com.android.dongsport.api.Urls
import com.android.dongsport.api.okgo.StringCallback
import com.android.dongsport.bean.StatusBean
import com.android.dongsport.login.LoginActivity
import com.android.dongsport.main.mine.activity.SettingActivity
import com.android.dongsport.main.mine.activity.UpdatePwdActivity
import com.android.dongsport.utils.CodeUtils
import com.android.dongsport.utils.Sha1Utils
import com.google.gson.Gson
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response

import java.util.Date

import kotlinx.coroutines.delay

class SettingPresenter:BasePresenter<SettingActivity>() {

    /**
     * The view is made unclickable first and is re-enabled by the first block given to
     * CodeUtils.launch after its 500 ms delay; the when dispatch below runs right away and does
     * not wait for that delay.
     */
    val viewOnclick = View.OnClickListener { v: View ->
        v.isClickable = false
        //************** isClickable 如果需要处理重复点击事件，设置一个延迟即可
        //防止重复点击
        CodeUtils.launch(
            {
                //.... 执行延迟操作
                delay(500)
                v.isClickable = true
            },
            { }
        )
        when (v.id) {
            R.id.UpdatePwd -> { // 修改密码
                mContext.startActivity(Intent(mContext, UpdatePwdActivity::class.java))
            }
            R.id.outLogin -> { // 退出登录
                // Empty strings overwrite the stored token and shop id, so later reads of them
                // return empty values.
                BaseSharedDataUtil.setToken(mContext,"")
                BaseSharedDataUtil.setShopId(mContext,"")
                mContext.sendBroadcast(Intent().setAction("exit_app"))
                mContext.startActivity(Intent(mView,LoginActivity::class.java))
            }

            R.id.tvUserOur -> {
                toDialog()
            }
        }
    }

    /**
     * Builds a full-screen, centered dialog from dialog_userover with a transparent background;
     * its buttons are wired after show(), with tvOver calling toOver and then dismissing, and
     * tvWanliu only dismissing.
     */
    fun toDialog() {
        val inflater = LayoutInflater.from(mContext)
        val view = inflater.inflate(R.layout.dialog_userover, null)
        val dialog = Dialog(mContext, R.style.dialog_inout_center)
        dialog.setContentView(view)
        dialog.window?.decorView?.setPadding(0, 0, 0, 0)
        val window = dialog.window
        // lp stays null when the dialog has no window, and then each attribute step below is
        // skipped.
        var lp: WindowManager.LayoutParams? = null
        if (window != null) {
            lp = window.attributes
        }
        if (lp != null) {
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
        }
        if (lp != null) {
            lp.height = WindowManager.LayoutParams.MATCH_PARENT
        }
        if (lp != null) {
            lp.windowAnimations = R.style.dialog_inout_center // 添加动画
        }
        if (lp != null) {
            lp.gravity = Gravity.CENTER
        }
        dialog.window?.attributes = lp
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        dialog.show()

        view.findViewById<TextView>(R.id.tvOver).setOnClickListener {
            toOver()
            dialog.dismiss()
        }
        view.findViewById<TextView>(R.id.tvWanliu).setOnClickListener {
            dialog.dismiss()
        }
    }
    /**
     * DSSign is the SHA-1 of the client id, the timestamp and the secret joined in that order, and
     * DSTimestamp sends the same millisecond value, so both must come from this single time
     * reading.
     */
    fun toOver(){
        val time = Date().time
        OkGo.get<String>(Urls.LOGOFFUSER)
            .tag(this)
            .headers("DSClientId", "YOUR_CLIENT_ID")
            .headers("DSTimestamp", "$time")
            .headers("DSSign", "${Sha1Utils.sha1("YOUR_CLIENT_ID" + "$time" + "YOUR_SIGN_SECRET")}")
            .headers("Authorization", BaseSharedDataUtil.getToken(mContext))
            .execute(object : StringCallback<String>(mView,true) {
                override fun onSuccess(response: Response<String>) {
                    HFQLogUtils.e("${response.body()}")
                    val bean = Gson().fromJson(response.body(), StatusBean::class.java)
                    // Any status other than 200 only shows the server message and leaves the
                    // session in place; a status of 200 clears the session the same way logout
                    // does.
                    if (bean.status!=200){
                        ToastUilts.showToastString02(mContext,bean.message)
                    }else{
                        ToastUilts.showToastString02(MyApplication.GetContext(),bean.message)
                        BaseSharedDataUtil.setToken(mContext,"")
                        BaseSharedDataUtil.setShopId(mContext,"")
                        mContext.sendBroadcast(Intent().setAction("exit_app"))
                        mContext.startActivity(Intent(mView,LoginActivity::class.java))
                    }
                }
                override fun onError(response: Response<String>) {
                    super.onError(response)
                }
            })
    }


}
