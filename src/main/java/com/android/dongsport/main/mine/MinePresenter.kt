/*
 * Backs the profile tab: it fetches the signed-in user's profile, routes taps on profile entries
 * to screens, and shows a bottom sheet for calling the hotline. getMine sends a GET with the
 * stored token and publishes a successful result into mineData, which MineFragment observes; an
 * unauthorized status clears the session and opens login instead. GotoNext maps an entry's content
 * text to an activity. The hotline entry first checks CALL_PHONE and then either opens TelDialog
 * or asks the fragment to request the permission with code 1, which finishes in
 * MineFragment.onRequestPermissionsResult. mView is the fragment, used for its activity, tel and
 * permission requests.
 */
package com.android.dongsport.main.mine

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData

import com.android.baihuihua.utils.HFQLogUtils
import com.android.commonlibrary.base.BasePresenter
import com.android.commonlibrary.utils.BaseSharedDataUtil
import com.android.dongsport.R
import com.android.dongsport.api.Urls
import com.android.dongsport.api.okgo.StringCallback
import com.android.dongsport.bean.MineBean
import com.android.dongsport.bean.MineResponseBean
import com.android.dongsport.login.LoginActivity
import com.android.dongsport.main.mine.activity.AboutActivity
import com.android.dongsport.main.mine.activity.CollectionActivity
import com.android.dongsport.main.mine.activity.CouponActivity
import com.android.dongsport.main.mine.activity.FeedbackActivity
import com.android.dongsport.main.mine.activity.MerchantSettlementActivity
import com.android.dongsport.main.mine.activity.NoticeActivity
import com.android.dongsport.main.mine.activity.PrivacyActivity
import com.android.dongsport.main.mine.activity.SettingActivity
import com.android.dongsport.main.mine.activity.UpdateUserActivity
import com.android.dongsport.main.mine.activity.VipCardActivity
import com.android.dongsport.utils.CodeUtils
import com.google.gson.Gson
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response

import kotlinx.coroutines.delay

class MinePresenter : BasePresenter<MineFragment>() {
    /**
     * Holds the latest profile from a status-200 reply; it stays null until the first such reply,
     * and viewOnclick also hands it to UpdateUserActivity.
     */
    val mineData = MutableLiveData<MineBean>()
    /**
     * tag(this) labels the request with the presenter, so OkGo can cancel requests by this tag.
     * The token goes into the Authorization header exactly as stored, with no prefix added.
     */
    fun getMine() {
        OkGo.get<String>(Urls.GETMINE)
            .tag(this)
            .headers("Authorization", BaseSharedDataUtil.getToken(mContext))
            .execute(object :
                StringCallback<String>(mView.activity!!, true) {
                override fun onSuccess(response: Response<String>) {
                    HFQLogUtils.e("" + response.body())
                    // The body is parsed into MineResponseBean and branched on its status field,
                    // not on the HTTP code; statuses other than 200, 401 and 110 change nothing.
                    val mineResponse = Gson().fromJson<MineResponseBean>(
                        response.body(),
                        MineResponseBean::class.java
                    )
                    when (mineResponse.status) {
                        200 -> {
                            mineData.value = mineResponse.data
                            // Also stores the profile's umobile in shared data.
                            BaseSharedDataUtil.setMinePhone(mContext, mineResponse.data.umobile)
                        }
                        // Either status is treated as an ended session: the token and shop id are
                        // blanked, an exit_app broadcast is sent and the login screen is opened.
                        401, 110 -> {
                            BaseSharedDataUtil.setToken(mContext, "")
                            BaseSharedDataUtil.setShopId(mContext, "")
                            mContext.sendBroadcast(Intent().setAction("exit_app"))
                            mContext.startActivity(
                                Intent(
                                    mView.activity!!,
                                    LoginActivity::class.java
                                )
                            )
                        }
                    }
                }

                override fun onError(response: Response<String>) {
                    super.onError(response)
                }
            })
    }

    /**
     * Shared click listener; after a tap the view stays unclickable for 800 ms, so a quick double
     * tap starts only one activity.
     */
    val viewOnclick = object : View.OnClickListener {
        override fun onClick(it: View) {
            it.isClickable = false
            CodeUtils.launch({
                delay(800)
                it.isClickable = true
            }, {})
            when (it.id) {
                R.id.isLoginBtn -> {
                    mView.startActivity(Intent(mView.activity, UpdateUserActivity::class.java).apply {
                        val bundle = Bundle()
                        // Passes the current profile as a Serializable extra; if no status-200
                        // reply has arrived yet, the value is null.
                        bundle.putSerializable("mineData", mineData.value)
                        putExtras(bundle)
                    })
                }

            }
        }
    }

    /**
     * Matches the exact content label of a tapped entry; a label with no branch does nothing.
     */
    fun GotoNext(content: String) {
        when (content) {
            "我的收藏" -> {
                mContext.startActivity(Intent(mContext, CollectionActivity::class.java))
            }
            "会员卡" -> {
                mContext.startActivity(Intent(mContext, VipCardActivity::class.java))
            }
            "优惠券" -> {
                mContext.startActivity(Intent(mContext, CouponActivity::class.java))
            }
            "通知" -> {
                mContext.startActivity(Intent(mContext, NoticeActivity::class.java))
            }
            "客服热线" ->
                if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE)
                    == PackageManager.PERMISSION_GRANTED
                ) {
                    TelDialog()
                } else {
                    // The request goes through the fragment so the result reaches
                    // MineFragment.onRequestPermissionsResult, which opens TelDialog on grant.
                    mView.requestPermissions(
                        arrayOf(Manifest.permission.CALL_PHONE),
                        1
                    )
                }
            "意见反馈" -> {
                mContext.startActivity(Intent(mContext, FeedbackActivity::class.java))
            }
            "商家入驻" -> {
                mContext.startActivity(Intent(mContext, MerchantSettlementActivity::class.java))
            }
            "关于动网" -> {
                mContext.startActivity(Intent(mContext, AboutActivity::class.java))
            }
            "协议及条款" -> {
                mContext.startActivity(Intent(mContext, PrivacyActivity::class.java).apply {
                    putExtra("title", "协议及条款")
                })
            }
            "设置" -> {
                mContext.startActivity(Intent(mContext, SettingActivity::class.java))
            }
        }
    }

    /**
     * 拨打电话对话框
     */
    fun TelDialog() {
        // Builds a full-width dialog pinned to the bottom, with a transparent background and no
        // decor padding, so only the dialog_tel layout itself shows.
        val inflater = LayoutInflater.from(mContext)
        var dialogwindow: WindowManager.LayoutParams? = null
        val v: View = inflater.inflate(R.layout.dialog_tel, null)
        val Dialog = Dialog(mContext, R.style.dialog_inout_buttom)
        Dialog.setContentView(v)

        Dialog.getWindow()?.getDecorView()?.setPadding(0, 0, 0, 0)
        // The window's params are edited below and then passed back through setAttributes, so the
        // size, gravity and animation take effect.
        dialogwindow = Dialog.getWindow()?.getAttributes()

        dialogwindow?.let { it.width = ViewGroup.LayoutParams.MATCH_PARENT }
        dialogwindow?.let { it.height = ViewGroup.LayoutParams.WRAP_CONTENT }
        // The same style resource serves both as the dialog theme and as its window animation.
        dialogwindow?.let { it.windowAnimations = R.style.dialog_inout_buttom }

        dialogwindow?.gravity = Gravity.BOTTOM;

        Dialog.getWindow()?.setAttributes(dialogwindow)
        Dialog.getWindow()?.setBackgroundDrawableResource(android.R.color.transparent)
        Dialog.show()
        v.findViewById<TextView>(R.id.dialog_quxiao).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(p0: View?) {
                Dialog.dismiss()
            }
        })
        // The label and the dialed number both come from the fragment's tel field.
        v.findViewById<TextView>(R.id.tv_phone).text = "呼叫 " + mView.tel
        v.findViewById<TextView>(R.id.tv_phone).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // ACTION_CALL dials at once without showing a dialer screen, which is why
                // CALL_PHONE is checked before this dialog opens.
                val intent = Intent("android.intent.action.CALL")
                intent.setData(Uri.parse("tel://" + mView.tel))
                mView.startActivity(intent)
                Dialog.dismiss()
            }
        })
    }

}
