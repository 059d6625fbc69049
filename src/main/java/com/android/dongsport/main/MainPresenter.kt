/*
 * Runs the main screen's network work. getMine fetches the profile with the stored token, and a
 * status of 110 or 401 clears the token and shop id, broadcasts "exit_app" and opens
 * LoginActivity. UpdataApp fetches a version JSON and compares its verCode with the installed
 * version. When the remote version is higher, GoUpdate shows a full-screen dialog with verMsg. Its
 * confirm button starts AppUpdater on url, and its cancel button only closes the dialog.
 */
package com.android.dongsport.main

import android.app.Dialog
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.TextView

import com.android.baihuihua.utils.HFQLogUtils
import com.android.commonlibrary.base.BasePresenter
import com.android.commonlibrary.utils.BaseSharedDataUtil
import com.android.commonlibrary.utils.StringUtil
import com.android.dongsport.R
import com.android.dongsport.api.Urls
import com.android.dongsport.api.okgo.StringCallback
import com.android.dongsport.bean.UpdataBean
import com.android.dongsport.bean.MineResponseBean
import com.android.dongsport.login.LoginActivity
import com.google.gson.Gson
import com.king.app.updater.AppUpdater
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response

class MainPresenter : BasePresenter<MainActivity>() {
    /**
     * Download address of the package handed to AppUpdater; the version check in UpdataApp reads a
     * different address.
     */
    val url = "http://download.example/apk/myapp.apk"

    fun getMine() {
        // The stored token goes out unchanged as the Authorization header.
        OkGo.get<String>(Urls.GETMINE).tag(this)
                .headers("Authorization", BaseSharedDataUtil.getToken(mContext))
                .execute(object : StringCallback<String>(mView, true) {
                    override fun onSuccess(response: Response<String>) {
                        HFQLogUtils.e("个人信息---》${response.body()}")
                        var data = Gson().fromJson(response.body(), MineResponseBean::class.java)
                        // Only 110 and 401 trigger logout; every other status, success included,
                        // is ignored here.
                        when (data.status) {
                            110, 401 -> {
                                // Clears the stored credentials before the login screen opens, so
                                // later requests don't reuse the rejected token.
                                BaseSharedDataUtil.setToken(mContext, "")
                                BaseSharedDataUtil.setShopId(mContext, "")
                                // Broadcasts the "exit_app" action before starting LoginActivity
                                // with the activity as the starting context.
                                mContext.sendBroadcast(Intent().setAction("exit_app"))
                                mContext.startActivity(Intent(mView, LoginActivity::class.java))
                            }
                        }
                    }

                    override fun onError(response: Response<String>) {
                        super.onError(response)
                    }
                })
    }

    fun UpdataApp() {
        OkGo.get<String>("http://download.example/apk/ver.json").tag(this)
                .execute(object : StringCallback<String>(mView, true) {
                    override fun onSuccess(response: Response<String>) {
                        HFQLogUtils.e("更新---》${response.body()}")
                        var data = Gson().fromJson(response.body(), UpdataBean::class.java)
                        HFQLogUtils.e("当前版本号：${StringUtil.getVersion(mView)}")
                        HFQLogUtils.e("返回的版本号：${data.verCode.toInt()}")
                        // Example: installed version 5 with verCode "6" gives 5 < 6 and shows the
                        // dialog, while "5" shows nothing. verCode must be an integer string,
                        // because toInt throws NumberFormatException otherwise.
                        if (StringUtil.getVersion(mView) < data.verCode.toInt()) {
                            GoUpdate(data)
                        }
                    }

                    override fun onError(response: Response<String>) {
                        super.onError(response)
                    }
                })
    }

    fun GoUpdate(data: UpdataBean) {
        var layoutInflaterTwo = LayoutInflater.from(mContext)
        var t_view = layoutInflaterTwo.inflate(R.layout.dialog_update, null)
        // The same style is used for the dialog theme and for its window animation below.
        var dialog = Dialog(mContext, R.style.dialog_inout_center)
        dialog.setContentView(t_view)
        // Zero padding, match-parent size and a transparent background make the dialog window
        // cover the whole screen, leaving only the inflated layout visible.
        dialog.window?.decorView?.setPadding(0, 0, 0, 0)
        var lp = dialog.window?.attributes
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        lp?.height = WindowManager.LayoutParams.MATCH_PARENT
        lp?.windowAnimations = R.style.dialog_inout_center
        lp?.gravity = Gravity.CENTER
        dialog.window?.attributes = lp
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.show()

        var tvContent = t_view.findViewById<TextView>(R.id.tvContent)
        // The server's release notes from verMsg are shown as the dialog body.
        tvContent.text = data.verMsg
        t_view.findViewById<TextView>(R.id.lijigengxin).setOnClickListener {
            // Starts the download from url, then dismisses the dialog without waiting for the
            // download to finish.
            AppUpdater(mContext, url).start()
            dialog.dismiss()
        }
        // Cancelling only dismisses the dialog, so the next UpdataApp call shows it again while
        // the version is still behind.
        t_view.findViewById<TextView>(R.id.tvQxiaogengxin).setOnClickListener {
            dialog.dismiss()
        }
    }
}
