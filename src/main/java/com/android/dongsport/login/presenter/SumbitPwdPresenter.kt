/*
 * Handles the new-password screen's clicks: the clicked view is disabled for half a second, both
 * password fields must be filled and equal, and then GoSubmit posts the mobile number, SMS code
 * and new password as JSON. The mobile number and SMS code come from the activity's intent extras
 * "phone" and "smsCode", so the activity has to be started with them. A status 200 reply posts
 * "updateOver" on EventBus, shows the server message and finishes the activity; any other status
 * only shows the message.
 */
package com.android.dongsport.login.presenter

import android.view.View
import android.widget.EditText

import com.android.baihuihua.utils.HFQLogUtils
import com.android.commonlibrary.base.BasePresenter
import com.android.commonlibrary.utils.NnToastUtils.ToastUilts
import com.android.dongsport.MyApplication
import com.android.dongsport.R
import com.android.dongsport.api.Urls
import com.android.dongsport.api.okgo.StringCallback
import com.android.dongsport.bean.VerificationBean
import com.android.dongsport.login.activity.SumbitPwdActivity
import com.android.dongsport.utils.CodeUtils
import com.google.gson.Gson
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response
import kotlinx.coroutines.delay

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class SumbitPwdPresenter : BasePresenter<SumbitPwdActivity>() {
    /**
     * One listener for the screen's buttons that dispatches on the view id, so the same instance
     * can be set on both toSubmit and tvStep.
     */
    val viewOnclick = View.OnClickListener { view -> //防止多次点击
        view.isClickable = false
        // Only the re-enabling waits 500 ms in the launched block; the id dispatch below runs at
        // once, so repeated taps are ignored within that window.
        CodeUtils.launch(block = {
            delay(500)
            view.isClickable = true
        }, error = {
        })

        when (view.id) {
            R.id.toSubmit -> {
                // Example: "abc" and "abd" pass the emptiness check but fail the equality check
                // and get the mismatch toast; a blank field in either box gets the "enter
                // password" toast instead.
                if (mView.findViewById<EditText>(R.id.edNewPwd).text.toString().isNotEmpty()
                    && mView.findViewById<EditText>(R.id.edtoNewPwd).text.toString().isNotEmpty()) {
                    //这里做个校验
                    if (mView.findViewById<EditText>(R.id.edNewPwd).text.toString() != mView.findViewById<EditText>(R.id.edtoNewPwd).text.toString()){
                        ToastUilts.showToastString02(mContext, "两次密码不一致！")
                        // Leaves the lambda so that GoSubmit is skipped for mismatched input.
                        return@OnClickListener
                    }
                    GoSubmit()
                } else {
                    ToastUilts.showToastString02(mContext, "请输入密码！")
                }
            }

            R.id.tvStep ->
                mView.finish()

            else -> {
            }
        }
    }

    fun GoSubmit() {
        var jsonObj = JSONObject()
        // getStringExtra returns null for a missing extra, and org.json's put with a null value
        // removes the key, so a missing extra drops that field from the body.
        jsonObj.put("mobile",mView.intent.getStringExtra("phone"))
        jsonObj.put("smsCode",mView.intent.getStringExtra("smsCode"))
        jsonObj.put("password",mView.findViewById<EditText>(R.id.edNewPwd).text.toString())

        // Tagging with the presenter lets requests be cancelled by this tag.
        OkGo.post<String>(Urls.GORGET).tag(this)
            .upJson(jsonObj.toString()).execute(object : StringCallback<String>(mView,true){
                override fun onSuccess(response: Response<String>) {
                    HFQLogUtils.e("${response.body()}")
                    var newData = Gson().fromJson(response.body(),VerificationBean::class.java)
                    // Any status other than 200, including errors, only shows the server's message
                    // and leaves the screen open.
                    if (newData.status != 200) {
                        ToastUilts.showToastString02(mContext,newData.message)
                    } else {
                        //通知密码修改成功了
                        EventBus.getDefault().post("updateOver")
                        // The toast uses the application context because the activity is finished
                        // on the next line.
                        ToastUilts.showToastString02(MyApplication.GetContext(),newData.message)
                        mView.finish()
                    }
                }
                // Nothing is added on failure; handling is left to the base callback.
                override fun onError(response: Response<String>) {
                    super.onError(response)
                }
            })
    }
}
