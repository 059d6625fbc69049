/*
 * Runs the login screen: it wires the activity's fields and buttons to LiveData flags and sends
 * the login requests through OkGo. loginMode picks SMS-code or password login. Each of the four
 * text watchers recomputes isCanLogin through isMonitor, and the login button calls toLogin only
 * after the agreement box has set isChecked. A successful form login, or a WeChat login for an
 * already bound account, stores the returned token, marks privacy as accepted and swaps the
 * activity for MainActivity. The WeChat path is a chain of callbacks: GetWX trades the code for
 * tokens, toWxLogin fetches the profile, and isMobileNumber asks the server whether that openid is
 * bound.
 */
package com.android.dongsport.login

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.webkit.WebView
import android.widget.TextView

import androidx.lifecycle.MutableLiveData

import com.android.baihuihua.utils.HFQLogUtils
import com.android.commonlibrary.base.BasePresenter
import com.android.commonlibrary.utils.BaseSharedDataUtil
import com.android.commonlibrary.utils.NnToastUtils.ToastUilts
import com.android.dongsport.R
import com.android.dongsport.api.Urls
import com.android.dongsport.api.okgo.StringCallback
import com.android.dongsport.bean.IsAuthorityBean
import com.android.dongsport.bean.LoginBean
import com.android.dongsport.login.activity.BindingPhoneActivity
import com.android.dongsport.login.activity.ForgetActivity
import com.android.dongsport.login.activity.WebActivity
import com.android.dongsport.main.MainActivity
import com.android.dongsport.utils.CodeUtils
import com.android.dongsport.utils.Sha1Utils
import com.android.dongsport.wxapi.WxEntryBean
import com.android.dongsport.wxapi.WxMineBean
import com.google.gson.Gson
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response
import kotlinx.android.synthetic.main.activity_login.*
import kotlinx.android.synthetic.main.activity_login.view.*
import kotlinx.coroutines.delay

import java.util.Date

import org.json.JSONObject

/**
 * Presenter for LoginActivity. mView serves as the activity that gets started and finished, and as
 * the owner handed to every StringCallback; mContext is used for toasts, preferences and most
 * intents.
 */
class LoginPresenter : BasePresenter<LoginActivity>() {

    /**
     * Starts as true, so the screen opens in SMS-code mode. toLogin dereferences it with !!, so it
     * has to hold a non-null value.
     */
    var loginMode = MutableLiveData<Boolean>(true)//true 验证码登陆   false  密码登陆
    /**
     * Rewritten after every edit to any of the four inputs; this class only writes it and never
     * reads it.
     */
    var isCanLogin = MutableLiveData<Boolean>(false)//登陆是否可以了
    /**
     * Set only by the code-login phone watcher: true exactly when that field holds 11 characters.
     */
    var isCode = MutableLiveData<Boolean>(false)//获取验证码是否可以
    /**
     * Mirrors the agreement checkbox; while it is false, the login button shows a toast instead of
     * logging in.
     */
    var isChecked = MutableLiveData<Boolean>(false)

    /**
     * Expects the login activity, because it reaches the activity_login views through synthetic
     * properties; each call adds another set of text watchers.
     */
    fun initClick(activity: Activity) {
        activity.titleLayout.titleName.text = "登录"//设置标题
        activity.titleLayout.im_right.visibility = View.VISIBLE
        activity.titleLayout.im_right.setOnClickListener {
            activity.finish()
        }
        //验证码登陆按钮
        activity.verificationBtn.setOnClickListener {
            loginMode.value = true
        }
        //密码登陆按钮
        activity.pwdBtn.setOnClickListener {
            loginMode.value = false
        }
        //验证码登陆手机号输入框
        activity.verificationShow.loginverificationPhone.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // isMonitor checks the fields of the current mode, so an edit here while in
                // password mode reports on the password fields.
                isCanLogin.value = isMonitor(activity)
                // Counts characters, not digits: "13800000000" gives true, while 10 characters or
                // a spaced 12-character entry give false; a null s also gives false.
                if (s?.length == 11) {
                    isCode.value = true
                } else {
                    isCode.value = false
                }
            }
        })
        //验证码登陆验证码的输入框
        activity.verificationShow.loginVerification.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    isCanLogin.value = isMonitor(activity)
                }
            }
        )
        //密码登陆手机号码输入框
        activity.pwdShow.LoginPhone.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                isCanLogin.value = isMonitor(activity)
            }
        })
        //密码登陆密码输入框
        activity.pwdShow.loginPwd.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                isCanLogin.value = isMonitor(activity)

            }
        })
        //密码框的显示隐藏按钮
        activity.pwdShow.loginPwdCheck.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                // Checked shows the password in plain text; unchecked masks it again.
                activity.pwdShow.loginPwd.transformationMethod =
                    HideReturnsTransformationMethod.getInstance()
            } else {
                activity.pwdShow.loginPwd.transformationMethod =
                    PasswordTransformationMethod.getInstance()
            }
        }
        // The lambda's isChecked parameter shadows the property, so this.isChecked is needed to
        // reach the LiveData.
        activity.isCheckedBox.setOnCheckedChangeListener { buttonView, isChecked ->
            isChecked.also { this.isChecked.value = it }
        }
        //立即登陆
        activity.GoLogin.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // isChecked starts as false and is only set from the checkbox's Boolean, so the
                // value is never null here.
                if (isChecked.value!!) {
                    // The mode decides which pair of fields is sent; toLogin reads loginMode again
                    // to choose the body keys and the URL, so both follow the same value.
                    when (loginMode.value) {
                        true -> {
                            toLogin(
                                activity.verificationShow.loginverificationPhone.text.toString(),
                                activity.verificationShow.loginVerification.text.toString()
                            )
                        }
                        false -> {
                            toLogin(
                                activity.pwdShow.LoginPhone.text.toString(),
                                activity.pwdShow.loginPwd.text.toString()
                            )
                        }
                        else -> {}
                    }
                } else {
                    ToastUilts.showToastString02(mContext, "请勾选协议！！")
                }
            }
        })
    }

    /**
     * Returns true only when both fields of the current mode are non-empty, with no format check:
     * password mode with phone "1" and password "a" gives true. A null mode falls through to the
     * final false.
     */
    fun isMonitor(activity: Activity): Boolean {//登陆按钮判断
        when (loginMode.value) {
            true -> {
                if (activity.verificationShow.loginverificationPhone.text.toString().length > 0) {
                    if (activity.verificationShow.loginVerification.text.toString().length > 0) {
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            }
            false -> {
                if (activity.pwdShow.LoginPhone.text.toString().length > 0) {
                    if (activity.pwdShow.loginPwd.text.toString().length > 0) {
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            }
            else -> {}
        }
        return false;
    }


    /**
     * Shared by three views and told apart by id. The clicked view is disabled, and the block
     * given to CodeUtils.launch turns it back on after 800 ms, which blocks repeated taps; ids not
     * matched below are only disabled briefly.
     */
    val viewOnclick = View.OnClickListener {//隐私政策，用户协议，忘记密码点击事件
        it.isClickable = false
        CodeUtils.launch({
            delay(800)
            it.isClickable = true
        }, {

        }

        )

        when (it.id) {
            R.id.tvZhengce -> {
                val intent = Intent(mContext, WebActivity::class.java)
                // The title extra is the only thing here that tells the privacy page apart from
                // the agreement page.
                intent.putExtra("title", "隐私政策")
                mContext.startActivity(intent)
            }
            R.id.tvXieyi -> {
                val intent = Intent(mContext, WebActivity::class.java)
                intent.putExtra("title", "用户协议")
                mContext.startActivity(intent)
            }
            R.id.btForget -> {
                mContext.startActivity(Intent(mContext, ForgetActivity::class.java))
            }
        }
    }


    /**
     * Signs the request with three headers: the client id, the millisecond timestamp, and a SHA-1
     * of id, timestamp and secret joined together. The same timestamp value must go into both
     * DSTimestamp and the signed string.
     */
    fun GetCode(phone: String) {//获取验证码
        val timestamp = Date().time
        OkGo.post<String>(Urls.SEND)
            .tag(this)
            .headers("DSClientId", "YOUR_CLIENT_ID")
            .headers("DSTimestamp", timestamp.toString())
            .headers(
                "DSSign", Sha1Utils.sha1("YOUR_CLIENT_ID" + timestamp + "YOUR_SIGN_SECRET").toString()
            )
            .params("mobile", phone)
            .execute(object : StringCallback<String>(mView, true) {
                override fun onSuccess(response: Response<String>) {
                    // The reply is only logged; no state in this class changes on success.
                    HFQLogUtils.e(response.body().toString())
                }

                override fun onError(response: Response<String>) {
                    super.onError(response)
                }
            })

    }

    /**
     * In code mode, pwd carries the SMS code: it is sent as mobile/smsCode to Urls.LOGIN, while
     * password mode sends principal/password to Urls.LOGIN02, both as a JSON body with the same
     * signed headers as GetCode.
     */
    fun toLogin(phone: String, pwd: String) {//登陆
        val jsonObject = JSONObject()
        if (loginMode.value!!) {
            jsonObject.put("mobile", phone)
            jsonObject.put("smsCode", pwd)
        } else {
            jsonObject.put("principal", phone)
            jsonObject.put("password", pwd)
        }
        val timestamp = Date().time
        OkGo.post<String>(if (loginMode.value!!) Urls.LOGIN else Urls.LOGIN02)
            .tag(this)
            .headers("DSClientId", "YOUR_CLIENT_ID")
            .headers("DSTimestamp", timestamp.toString())
            .headers(
                "DSSign", Sha1Utils.sha1("YOUR_CLIENT_ID" + timestamp + "YOUR_SIGN_SECRET").toString()
            )
            .upJson(jsonObject.toString())
            .execute(object : StringCallback<String>(mView, true) {
                override fun onSuccess(response: Response<String>) {
                    val bean =
                        Gson().fromJson<LoginBean>(response.body(), LoginBean::class.java)
                    // Success is decided by the status field in the body, not by the HTTP code;
                    // any value other than 200 just shows the server's message.
                    if (bean.status != 200) {
                        ToastUilts.showToastString(mContext, bean.message.toString())
                    } else {
                        // On success the data field becomes the token and the privacy flag is set;
                        // finishing the activity afterwards keeps Back from returning to the login
                        // screen.
                        BaseSharedDataUtil.setToken(mContext, bean.data.toString())
                        BaseSharedDataUtil.setIsPrivacy(mContext, true);
                        val intent = Intent(mView, MainActivity::class.java)
                        mView.startActivity(intent)
                        mView.finish()
                    }
                }

                override fun onError(response: Response<String>) {
                    super.onError(response)
                }
            })

    }


    /**
     * Exchanges a WeChat authorization code for an access token and openid at the WeChat OAuth
     * endpoint; the parsed bean goes straight to toWxLogin.
     */
    fun GetWX(code: String) {//获取微信用户信息
        OkGo.get<String>(
            "https://api.weixin.qq.com/sns/oauth2/access_token?appid=YOUR_WX_APP_ID&secret=YOUR_WX_APP_SECRET&code=" + code + "&grant_type=authorization_code")
            .tag(this)
            .execute(object : StringCallback<String>(mView, true) {
                override fun onSuccess(response: Response<String>) {
                    val bean =
                        Gson().fromJson<WxEntryBean>(response.body(), WxEntryBean::class.java)
                    toWxLogin(bean)
                }

                override fun onError(response: Response<String>) {
                    super.onError(response)
                }
            })
    }

    /**
     * Asks WeChat for a refreshed access token using data.refresh_token and parses the reply into
     * a local WxEntryBean.
     */
    fun toNext(data: WxEntryBean) {
        OkGo.get<String>(
            "https://api.weixin.qq.com/sns/oauth2/refresh_token?appid=YOUR_WX_APP_ID&grant_type=refresh_token&refresh_token=" + data.refresh_token)
            .tag(this)
            .execute(object : StringCallback<String>(mView, true) {
                override fun onSuccess(response: Response<String>) {
                    val bean =
                        Gson().fromJson<WxEntryBean>(response.body(), WxEntryBean::class.java)
                }

                override fun onError(response: Response<String>) {
                    super.onError(response)
                }
            })

    }


    /**
     * Fetches the WeChat user profile with the token and openid from the previous step, then hands
     * it to isMobileNumber. Of the WeChat steps, only this one adds a failure toast to the base
     * onError handling.
     */
    fun toWxLogin(data: WxEntryBean) {//微信登陆
        OkGo.get<String>(
            "https://api.weixin.qq.com/sns/userinfo?access_token=" + data.access_token + "&openid=" + data.openid)
            .tag(this)
            .execute(object : StringCallback<String>(mView, true) {
                override fun onSuccess(response: Response<String>) {
                    HFQLogUtils.e("获取个人信息：" + response.body())
                    val bean =
                        Gson().fromJson<WxMineBean>(response.body(), WxMineBean::class.java)
                    isMobileNumber(bean)

                }

                override fun onError(response: Response<String>) {
                    super.onError(response)
                    ToastUilts.showToastString02(mContext, "登录失败！")
                }
            })
    }

    /**
     * Posts the openid with a fixed source tag to Urls.AUTHORITY. Unlike GetCode and toLogin, this
     * request carries no signature headers.
     */
    fun isMobileNumber(data: WxMineBean) {//是否绑定手机号
        val jsonObject = JSONObject()
        jsonObject.put("openId", data.openid)
        jsonObject.put("source", "Android-weixinApp")
        OkGo.post<String>(Urls.AUTHORITY)
            .tag(this)
            .upJson(jsonObject.toString())
            .execute(object : StringCallback<String>(mView, true) {
                override fun onSuccess(response: Response<String>) {
                    val bean =
                        Gson().fromJson<IsAuthorityBean>(
                            response.body(),
                            IsAuthorityBean::class.java
                        )
                    if (bean.status != 200) {
                        ToastUilts.showToastString02(mContext, bean.message)
                    } else {
                        // Flag 0 means no phone is bound yet. Flag 1 means the server returned a
                        // token. Any other flag does nothing.
                        when (bean.data.flag) {
                            0 -> {
                                // The profile fields go to the binding screen, and the login
                                // activity stays open behind it.
                                val intent = Intent(mContext, BindingPhoneActivity::class.java)
                                intent.putExtra("name", data.nickname)
                                intent.putExtra("sex", data.sex)
                                intent.putExtra("img", data.headimgurl)
                                intent.putExtra("openid", data.openid)
                                intent.putExtra("unionid", data.unionid)
                                mContext.startActivity(intent)
                            }
                            1 -> {
                                BaseSharedDataUtil.setToken(
                                    mContext,
                                    bean.data.token.toString()
                                )
                                BaseSharedDataUtil.setIsPrivacy(mContext, true);
                                val intent = Intent(mView, MainActivity::class.java)
                                mView.startActivity(intent)
                                mView.finish()

                            }
                        }

                    }
                }

                override fun onError(response: Response<String>) {
                    super.onError(response)
                }
            })
    }

    //获取引导隐私协议弹窗
    fun getDialog() {
        // Inflated with a null parent, so the dialog window's attributes set below control its
        // size.
        val view2 = LayoutInflater.from(mContext).inflate(R.layout.dialog_privacy, null)
        val dialog = Dialog(mContext, R.style.dialog_inout_center)
        dialog.setContentView(view2)
        // Clearing the decor padding lets the MATCH_PARENT width reach the screen edges.
        dialog.window?.decorView?.setPadding(0, 0, 0, 0)
        val params = dialog.window?.attributes
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        params?.height = WindowManager.LayoutParams.WRAP_CONTENT
        params?.windowAnimations = R.style.dialog_inout_center
        params?.gravity = Gravity.CENTER
        // Neither an outside touch nor Back closes the dialog, so the user has to press one of its
        // two buttons.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.window?.attributes = params
        // A transparent window background leaves only the layout's own background visible.
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.show()

        val jujue = view2.findViewById<TextView>(R.id.jujue)
        jujue.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Refusing closes the login screen and writes no privacy flag.
                mView.finish()
                dialog.dismiss()
            }

        })
        val tongyi = view2.findViewById<TextView>(R.id.tongyi)
        tongyi.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Agreeing stores the flag and keeps the login screen open.
                BaseSharedDataUtil.setIsPrivacy(mContext, true)
                dialog.dismiss()
            }

        })

        val webView = view2.findViewById<WebView>(R.id.webView)
        // The policy page loads inside the dialog after it is shown, so its content appears once
        // loading finishes.
        webView.loadUrl("https://admin.company.example/app/policy_new.html")

    }
}
