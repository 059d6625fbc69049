/*
 * Drives a login screen with two modes, one using a verification code and one using a password.
 * The presenter holds the LiveData values loginMode, isCanLogin, isCode and isChecked, and this
 * activity observes them to restyle the form and the buttons. Tapping the get-code button starts a
 * 60-second countdown, which a Handler runnable moves one second at a time. Both the end of that
 * runnable and onStop set isCode back to true. WeChat authorization is sent only once the
 * agreement is checked, and StatusBean events from EventBus with status 200 are passed to the
 * presenter's GetWX. The bus is registered in onCreate and unregistered in onDestroy.
 */
package com.android.dongsport.login

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.Observer

import com.android.commonlibrary.base.BaseActivity
import com.android.commonlibrary.utils.BaseSharedDataUtil
import com.android.commonlibrary.utils.NnToastUtils.ToastUilts
import com.android.dongsport.R
import com.android.dongsport.bean.StatusBean
import com.android.dongsport.databinding.ActivityLoginBinding
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import kotlinx.android.synthetic.main.activity_login.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LoginActivity : BaseActivity<LoginPresenter, ActivityLoginBinding>() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        // Hands the presenter to the layout binding as its pr variable.
        mBindingView.pr=mPresenter
        hideTitleBar()
        // The guard stops the same instance from registering twice. It pairs with the unregister
        // call in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun initView() {
        mPresenter.initClick(this)
        // A value of true shows the code form and false shows the password form. A null value
        // matches neither branch and leaves the views unchanged.
        mPresenter.loginMode.observe(this, Observer<Boolean> { t ->
            if (t == true) {
                verificationBtn.setTextColor(Color.parseColor("#0A64FF"))
                verificationBtn.setBackgroundResource(R.drawable.bg_bai_left_top_20)
                pwdBtn.setTextColor(Color.parseColor("#73767A"))
                pwdBtn.setBackgroundResource(R.drawable.bg_bai_reght_top_20_f)
                verificationShow.visibility = View.VISIBLE
                pwdShow.visibility = View.GONE
                forgetPwd.visibility=View.GONE
                tishi.visibility=View.VISIBLE
                // Recomputes isCanLogin from the form that just became visible. For example, a
                // filled phone field with an empty code field gives false, so switching modes
                // cannot leave the login button enabled by the other form's input.
                mPresenter.isCanLogin.value= (verificationShow.findViewById<EditText>(R.id.loginverificationPhone).text.toString().length>0&&verificationShow.findViewById<EditText>(R.id.loginVerification).text.toString().length>0)
            } else if (t == false) {
                verificationBtn.setTextColor(Color.parseColor("#73767A"))
                verificationBtn.setBackgroundResource(R.drawable.bg_bai_left_top_20_f)
                pwdBtn.setTextColor(Color.parseColor("#0A64FF"))
                pwdBtn.setBackgroundResource(R.drawable.bg_bai_reght_top_20)
                verificationShow.visibility = View.GONE
                pwdShow.visibility = View.VISIBLE
                forgetPwd.visibility=View.VISIBLE
                tishi.visibility=View.GONE
                mPresenter.isCanLogin.value= (pwdShow.findViewById<EditText>(R.id.LoginPhone).text.toString().length>0&&pwdShow.findViewById<EditText>(R.id.loginPwd).text.toString().length>0)
            }
        })
        // While the value is false, the button is made unclickable and given the other background.
        // It is not disabled.
        mPresenter.isCanLogin.observe(this, Observer<Boolean> { t ->
            if (t==true){
                GoLogin.isClickable=true
                GoLogin.setBackgroundResource(R.drawable.bg_0a64ff_024)
            }else if (t==false) {
                GoLogin.isClickable=false
                GoLogin.setBackgroundResource(R.drawable.bg_0a64ff_24)
            }
        })
        // A value of true means the get-code button is idle and clickable, and false greys it out.
        // Both branches rewrite the label, which replaces any countdown text.
        mPresenter.isCode.observe(this, Observer<Boolean> { t ->
            if (t==true){
                val getCodeView = verificationShow.findViewById<TextView>(R.id.GetVerificationCode)
                getCodeView.isClickable=true
                getCodeView.setText("获取验证码")
                getCodeView.setTextColor(Color.parseColor("#0A64FF"))
            }else if (t==false) {
                val getCodeView = verificationShow.findViewById<TextView>(R.id.GetVerificationCode)
                getCodeView.isClickable=false
                getCodeView.setText("获取验证码")
                getCodeView.setTextColor(Color.parseColor("#BFC3CC"))
            }
        })
        verificationShow.findViewById<TextView>(R.id.GetVerificationCode).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // Requests a code for the phone typed in the code form, then sets the countdown to
                // 60. Clearing pending callbacks before posting keeps only one countdown chain
                // running.
                mPresenter.GetCode(verificationShow.findViewById<EditText>(R.id.loginverificationPhone).text.toString())
                time=60
                handler.removeCallbacks(runnable)
                handler.postDelayed(runnable,0)
                val getCodeView = verificationShow.findViewById<TextView>(R.id.GetVerificationCode)
                getCodeView.isClickable=false
                getCodeView.setTextColor(Color.parseColor("#BFC3CC"))
            }

        })
    }

    /**
     * Seconds left before a resend is allowed. The click handler sets it to 60 and runnable counts
     * it down.
     */
    var time=0
    val handler= Handler()
    // Counts the resend timer down once per second, then re-enables the code button
    val runnable=object :Runnable{
        override fun run() {
            // Starting from 60, the label shows 60S down to 1S over about 60 seconds. On the next
            // run, time is 0, so isCode flips to true and the observer restores the idle label.
            if (time==0){
                handler.removeCallbacks(this)
                mPresenter.isCode.value=true
            }else{
                verificationShow.findViewById<TextView>(R.id.GetVerificationCode).setText("重新发送（${time}S）")
                time--
                handler.postDelayed(this,1000)
            }
        }

    }

    override fun onResume() {
        super.onResume()
        setImmersionStateMode(this)
        // Runs on every resume. setOnClickListener replaces the previous listener, so taps are not
        // handled twice.
        layout_itLogin.findViewById<RelativeLayout>(R.id.weixin).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // If the agreement is not checked, no request is sent and only a toast is shown.
                if (mPresenter.isChecked.value!!){
                    var iwxapi = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID")
                    var req = SendAuth.Req()
                    req.scope = "snsapi_userinfo"
                    req.state = "wechat_sdk_demo_test";
                    iwxapi.sendReq(req)
                }else {
                    ToastUilts.showToastString02(mContext,"请勾选协议！！")
                }
            }
        })
        // The presenter's dialog appears only when the stored privacy flag is false, and true does
        // nothing. Because this check runs on every resume, the dialog shows again each time while
        // the flag stays false.
        var isPrivacy= BaseSharedDataUtil.getIsPrivacy(mContext)
        if (isPrivacy==true){

        }else if (isPrivacy==false){
            mPresenter.getDialog();
        }
    }

    override fun onStop() {
        super.onStop()
        // Stops the countdown when the screen leaves view and resets the button to idle. Coming
        // back therefore shows a clickable button rather than a frozen count.
        handler.removeCallbacks(runnable)
        mPresenter.isCode.value=true
    }

    /**
     * Runs on the main thread. Only status 200 forwards event.message to GetWX, and every other
     * status is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: StatusBean) {
        if (event.status == 200) {
            mPresenter.GetWX(event.message)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate, so the bus stops delivering events to this
        // destroyed activity.
        EventBus.getDefault().unregister(this)
    }
}
