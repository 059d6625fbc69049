/*
 * Runs the phone-binding screen that finishes a WeChat-based sign-up. A tap on the code button
 * asks the server to text a code to the typed number. A tap on the bind button checks both fields,
 * then posts the phone, the code and the profile extras from the launching intent. Inputs are read
 * straight from the view's EditTexts at click time. A sent code starts the view's countdown, and a
 * binding reply with flag 1 stores the token, opens the main screen and closes this one.
 */
package com.android.dongsport.login.presenter

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.lifecycle.MutableLiveData
import com.android.baihuihua.utils.HFQLogUtils
import com.android.commonlibrary.base.BasePresenter
import com.android.commonlibrary.utils.BaseSharedDataUtil
import com.android.commonlibrary.utils.NnToastUtils.ToastUilts
import com.android.dongsport.R
import com.android.dongsport.api.Urls
import com.android.dongsport.api.okgo.StringCallback
import com.android.dongsport.bean.IsAuthorityBean
import com.android.dongsport.bean.StatusBean
import com.android.dongsport.login.activity.BindingPhoneActivity
import com.android.dongsport.main.MainActivity
import com.android.dongsport.utils.CodeUtils
import com.android.dongsport.utils.Sha1Utils
import com.google.gson.Gson
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response
import kotlinx.coroutines.delay
import org.json.JSONObject
import java.util.Date

class BindingPhonePresenter : BasePresenter<BindingPhoneActivity>() {

    //判断是否拿到验证码
    var isCode = MutableLiveData(false)

    //点击事件
    val viewOnclick: View.OnClickListener = object : View.OnClickListener {
        override fun onClick(v: View?) {
            // The tapped view is locked and a coroutine unlocks it after 800 ms, so repeat taps in
            // that window are ignored; this happens before the id check, so it applies to any view
            // using this listener.
            v?.isClickable = false
            CodeUtils.launch({
                delay(800)
                v?.isClickable = true
            }, { })
            when(v?.id){

                R.id.getCode -> {
                    // The phone is sent as typed, even when empty; unlike the bind branch, nothing
                    // is checked here.
                    GetCode(mView.findViewById<EditText?>(R.id.edPhone).text.toString())
                }

                R.id.toBinding -> {
                    // Checks run in order, phone before code, so an empty phone hides an empty
                    // code; only when both are non-empty does toSubmit run.
                    if (mView.findViewById<EditText?>(R.id.edPhone).text.toString().length == 0) {
                        ToastUilts.showToastString02(mContext, "请填写手机号")
                    } else if (mView.findViewById<EditText?>(R.id.edCode).text.toString().length == 0) {
                        ToastUilts.showToastString02(mContext, "请输入验证码")
                    } else {
                        toSubmit()
                    }
                }

            }
        }
    }

    fun GetCode(phone: String) {
        // One timestamp feeds both the DSTimestamp header and the signed string, so they always
        // match.
        val milliseconds = Date().time
        OkGo.post<String>(Urls.SEND)
            .tag(this)
            .headers("DSClientId", "YOUR_CLIENT_ID")
            .headers("DSTimestamp", milliseconds.toString())
            .headers("DSSign", Sha1Utils.sha1("YOUR_CLIENT_ID" + milliseconds + "YOUR_SIGN_SECRET").toString())
            .params("mobile", phone)
            .execute(object : StringCallback<String?>(mView, true) {
                override fun onSuccess(response: Response<String?>) {
                    HFQLogUtils.e(response.body().toString())
                    val bean = Gson().fromJson(response.body(), StatusBean::class.java)
                    // The server message is shown for every status, while the countdown starts
                    // only on status 200.
                    ToastUilts.showToastString02(mContext, bean.message)
                    if(bean.status==200){
                        mView.daojishi()
                    }
                }

                override fun onError(response: Response<String?>) {
                    super.onError(response)
                }
            })
    }

    fun toSubmit() {
        val jsonObject = JSONObject()
        jsonObject.put("phone", mView.findViewById<EditText?>(R.id.edPhone).text.toString())
        jsonObject.put("smsCode", mView.findViewById<EditText?>(R.id.edCode).text.toString())
        jsonObject.put("nickName", mView.intent.getStringExtra("name"))//昵称
        // A missing "sex" extra becomes gender 0, and a missing string extra is null, which
        // JSONObject.put drops from the body.
        jsonObject.put("gender", mView.intent.getIntExtra("sex", 0))//性别
        jsonObject.put("avatarUrl", mView.intent.getStringExtra("img"))//头像
        jsonObject.put("openId", mView.intent.getStringExtra("openid"))//微信id
        jsonObject.put("unionId", mView.intent.getStringExtra("unionid"))//微信id
        jsonObject.put("source","Android-weixinApp")
        OkGo.post<String?>(Urls.APPREGIST)
            .tag(this)
            .upJson(jsonObject.toString())
            .execute(object : StringCallback<String?>(mView, true) {
                override fun onSuccess(response: Response<String?>) {
                    // the body carries the login token, so only the HTTP code is logged
                    HFQLogUtils.e("是否绑定：" + response.code())
                    val bean = Gson().fromJson(response.body(), IsAuthorityBean::class.java)
                    // A non-200 status only shows the server message, and status 200 with a flag
                    // other than 1 does nothing visible.
                    if (bean.status != 200) {
                        ToastUilts.showToastString02(mContext, bean.message)
                    } else {
                        if (bean.data!!.flag == 1) {
                            // The token and privacy flag are saved before MainActivity starts, so
                            // the next screen can read them.
                            BaseSharedDataUtil.setToken(mContext, bean.data!!.token.toString())
                            BaseSharedDataUtil.setIsPrivacy(mContext,true)
                            val intent = Intent(mView, MainActivity::class.java)
                            mView.startActivity(intent)
                            // Finishing removes the binding screen, so Back from the main screen
                            // does not return to it.
                            mView.finish()
                        }
                    }
                }

                override fun onError(response: Response<String?>) {
                    super.onError(response)
                }
            })
    }

}
