/*
 * Runs the change-password screen. One shared click listener sends the send-code button to
 * GetCode, and sends the submit button to GoUpdate once the code and both password fields pass
 * local checks. GetCode posts the stored phone number with a timestamped SHA-1 signature and, when
 * the body reports status 200, asks the activity to start its countdown. GoUpdate sends the new
 * password and SMS code with the stored token. On status 200 it blanks the token and shop id,
 * broadcasts "exit_app" and opens the login screen.
 */
package com.android.dongsport.main.mine.presenter

import android.content.Intent
import android.view.View
import android.widget.EditText

import androidx.lifecycle.MutableLiveData

import com.android.baihuihua.utils.HFQLogUtils
import com.android.commonlibrary.base.BasePresenter
import com.android.commonlibrary.utils.BaseSharedDataUtil
import com.android.commonlibrary.utils.NnToastUtils.ToastUilts
import com.android.dongsport.MyApplication
import com.android.dongsport.R
import com.android.dongsport.api.Urls
import com.android.dongsport.api.okgo.StringCallback
import com.android.dongsport.bean.StatusBean
import com.android.dongsport.bean.VerificationBean
import com.android.dongsport.login.LoginActivity
import com.android.dongsport.main.mine.activity.UpdatePwdActivity
import com.android.dongsport.utils.CodeUtils
import com.android.dongsport.utils.Sha1Utils
import com.google.gson.Gson
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response

import java.net.URLEncoder
import java.util.Date

class UpdatePwdPresenter : BasePresenter<UpdatePwdActivity>() {


    var isCode: MutableLiveData<Boolean>

    init {
        isCode = MutableLiveData(true);
    }

    val viewOnclick = object : View.OnClickListener {
        override fun onClick(v: View) {
            // Each tap makes the view unclickable to block repeat taps. The first lambda handed to
            // CodeUtils.launch sets it clickable again, so every branch below, including the early
            // returns, relies on that lambda to re-enable the button.
            v.isClickable = false
            CodeUtils.launch(
                {
                    v.isClickable = true
                },
                {

                })
            when (v.id) {
                R.id.toCode -> {
                    GetCode(BaseSharedDataUtil.getMinePhone(mContext))
                }
                R.id.tvSumbit -> {
                    val edYanzhengma: EditText = mView.findViewById(R.id.ed_yanzhengma)
                    val edNewpwd: EditText = mView.findViewById(R.id.edNewpwd)
                    val edNewpwds: EditText = mView.findViewById(R.id.edNewpwds)
                    // The checks run in order: code filled, both passwords filled, passwords
                    // equal. The first one that fails shows its toast and returns without any
                    // request. For example, "abc" and "abd" pass the first two checks and stop at
                    // the mismatch toast.
                    if (edYanzhengma.getText().toString().isNullOrEmpty() ) {
                        ToastUilts.showToastString02(mContext, "请填写验证码！")
                        return
                    }
                    if (edNewpwd.getText().toString().isNullOrEmpty() || edNewpwds.getText()
                            .toString().isNullOrEmpty()
                    ) {
                        ToastUilts.showToastString02(mContext, "请填写密码！")
                        return
                    }
                    if (edNewpwd.getText().toString() != edNewpwds.getText().toString()) {
                        ToastUilts.showToastString02(mContext, "两次密码不一致！")
                        return
                    }
                    GoUpdate()
                }
            }
        }
    }


    /**
     * 修改密码
     */
    fun GoUpdate() {
        val view: EditText = mView.findViewById(R.id.edNewpwd)
        val code: EditText = mView.findViewById(R.id.ed_yanzhengma)
        // Both values are URL-encoded as UTF-8 so characters such as & or = stay inside their
        // parameter. For example, the password "a&b" is sent as "a%26b".
        OkGo.get<String>(Urls.CHANGEPWD + "?newPassword=" + URLEncoder.encode(view.getText().toString(), "UTF-8")
                + "&smsCode=" + URLEncoder.encode(code.getText().toString(), "UTF-8"))
            .tag(this)
            .headers("Authorization", BaseSharedDataUtil.getToken(mContext))
            .execute(object : StringCallback<String>(mView, true) {
                override fun onSuccess(response: Response<String>) {

                    HFQLogUtils.e(response.body().toString())
                    val bean =
                        Gson().fromJson<VerificationBean>(
                            response.body(),
                            VerificationBean::class.java
                        )
                    // Success is decided by the status field inside the JSON body, not by the HTTP
                    // response code.
                    if (bean.status != 200) {
                        ToastUilts.showToastString02(mContext, bean.message.toString())
                    } else {
                        // The success toast uses the application context because the current
                        // screen is about to be replaced by the login activity.
                        ToastUilts.showToastString02(
                            MyApplication.GetContext(),
                            bean.message.toString()
                        )
                        // The token and shop id are blanked so the old session is not sent again.
                        // The exit_app broadcast then reaches any receivers listening for that
                        // action, and the login activity is started with mView as the Intent's
                        // context.
                        BaseSharedDataUtil.setToken(mContext, "")
                        BaseSharedDataUtil.setShopId(mContext, "")
                        mContext.sendBroadcast(Intent().setAction("exit_app"))
                        mContext.startActivity(Intent(mView, LoginActivity::class.java))

                    }
                }

                override fun onError(response: Response<String>) {
                    super.onError(response)
                }
            })
    }

    /**
     * 获取验证码
     */
    fun GetCode(phone: String) {
        // One millisecond timestamp feeds both the DSTimestamp header and the signature input, so
        // the two always agree within a request.
        var time = Date().getTime() //毫秒

        OkGo.post<String>(Urls.SEND)
            .tag(this)
            .headers("DSClientId", "YOUR_CLIENT_ID")
            .headers("DSTimestamp", time.toString())
            .headers("DSSign", Sha1Utils.sha1("YOUR_CLIENT_ID" + time + "YOUR_SIGN_SALT").toString())
            .params("mobile", phone)
            .execute(object : StringCallback<String>(mView, true) {
                override fun onSuccess(response: Response<String>) {
                    HFQLogUtils.e(response.body().toString())

                    val bean =
                        Gson().fromJson<StatusBean>(
                            response.body(),
                            StatusBean::class.java
                        )
                    // The server message is shown whatever the status, but only status 200 starts
                    // the activity's countdown through daojishi.
                    ToastUilts.showToastString02(mContext, bean.message)
                    if (bean.status == 200) {
                        mView.daojishi()
                    }
                }

                override fun onError(response: Response<String>) {
                    super.onError(response)

                }
            })


    }
}
