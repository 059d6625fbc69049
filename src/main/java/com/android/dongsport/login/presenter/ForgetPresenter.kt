/*
 * Runs the forgot-password screen, which gathers a phone number and an SMS code and passes them on
 * to the password-submit screen. One click listener serves both buttons. The code button signs and
 * sends a request for a code. The submit button only checks that both fields are filled and
 * forwards them as intent extras, with no network call. The reply to the code request is parsed
 * and posted to GetVerification for the view to observe, not handled in this class.
 */
package com.android.dongsport.login.presenter

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.lifecycle.MutableLiveData
import com.android.baihuihua.utils.HFQLogUtils
import com.android.commonlibrary.base.BasePresenter
import com.android.commonlibrary.utils.NnToastUtils.ToastUilts
import com.android.dongsport.R
import com.android.dongsport.api.Urls
import com.android.dongsport.api.okgo.StringCallback
import com.android.dongsport.bean.VerificationBean
import com.android.dongsport.login.activity.ForgetActivity
import com.android.dongsport.login.activity.SumbitPwdActivity
import com.android.dongsport.utils.CodeUtils
import com.android.dongsport.utils.Sha1Utils
import com.google.gson.Gson
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response
import kotlinx.coroutines.delay
import java.util.Date

class ForgetPresenter : BasePresenter<ForgetActivity>() {

    //判断验证码是否能点击
    val isgetVerification = MutableLiveData<Boolean>()

    //请求获取验证码
    val GetVerification = MutableLiveData<VerificationBean>()


    //点击事件
    val viewOnclick: View.OnClickListener = object : View.OnClickListener {
        override fun onClick(v: View) {
            // The clicked view stays locked for 500 ms, so double taps are ignored.
            v.isClickable = false
            CodeUtils.launch({
                delay(500)
                v.isClickable = true
            }, { })
            when (v.id) {
                R.id.tvBtn -> {
                    // The phone is checked first, so the code message shows only once a phone has
                    // been entered.
                    if (mView.findViewById<EditText?>(R.id.ed_forgetPhone).text.toString()
                            .length == 0
                    ) {
                        ToastUilts.showToastString02(mContext, "请填写手机号！")
                    } else if (mView.findViewById<EditText?>(R.id.ed_forgetVerification).text.toString().length == 0) {
                        ToastUilts.showToastString02(mContext, "请输入验证码！")
                    } else {
                        // The extras "phone" and "smsCode" carry the raw field text; this step
                        // does not check the code with the server.
                        val intent1 = Intent(mContext, SumbitPwdActivity::class.java)
                        intent1.putExtra(
                            "phone",
                            mView.findViewById<EditText?>(R.id.ed_forgetPhone).text.toString()
                        )
                        intent1.putExtra(
                            "smsCode",
                            mView.findViewById<EditText?>(R.id.ed_forgetVerification).text.toString()
                        )
                        mContext.startActivity(intent1)
                    }
                }

                R.id.getVerification -> {
                    GotoverificationCode()
                }
            }
        }
    }

    //获取验证码
    fun GotoverificationCode() {
        val milliseconds = Date().time
        // The signing is the same as in the binding flow: client id, millisecond timestamp and
        // secret are hashed with SHA-1, and the same timestamp goes in DSTimestamp.
        OkGo.post<String>(Urls.SEND)
            .tag(this)
            .headers("DSClientId", "YOUR_CLIENT_ID")
            .headers("DSTimestamp", milliseconds.toString())
            .headers(
                "DSSign",
                Sha1Utils.sha1("YOUR_CLIENT_ID" + milliseconds + "YOUR_SIGN_SECRET").toString()
            )
            .params("mobile", mView.findViewById<EditText?>(R.id.ed_forgetPhone).text.toString())
            .execute(object : StringCallback<String?>(mView, true) {
                override fun onSuccess(response: Response<String?>) {
                    HFQLogUtils.e(response.body().toString())
                    // Gson returns null for an empty body, so observers of GetVerification can
                    // receive null.
                    val bean: VerificationBean? =
                        Gson().fromJson(response.body(), VerificationBean::class.java)
                    GetVerification.value = bean
                }

                override fun onError(response: Response<String?>) {
                    super.onError(response)
                }
            })
    }
}
