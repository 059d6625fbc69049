/*
 * Runs the feedback screen. The click listener blocks repeat taps, checks that the suggestion and
 * contact fields are filled, and only then calls toSubmit. toSubmit posts both fields as JSON with
 * timestamped signing headers and the stored token, then parses the reply as a StatusBean. The
 * server message is shown in every case, but the activity closes only on status 200.
 */
package com.android.dongsport.main.mine.presenter

import android.view.View
import android.widget.EditText

import com.android.baihuihua.utils.HFQLogUtils
import com.android.commonlibrary.base.BasePresenter
import com.android.commonlibrary.utils.BaseSharedDataUtil
import com.android.commonlibrary.utils.NnToastUtils.ToastUilts
import com.android.dongsport.R
import com.android.dongsport.api.Urls
import com.android.dongsport.api.okgo.StringCallback
import com.android.dongsport.bean.StatusBean
import com.android.dongsport.main.mine.activity.FeedbackActivity
import com.android.dongsport.utils.CodeUtils
import com.android.dongsport.utils.Sha1Utils
import com.google.gson.Gson
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response

import java.util.Date

import kotlinx.coroutines.delay

import org.json.JSONObject

class FeedbackPresenter : BasePresenter<FeedbackActivity>() {

    /**
     * The view is re-enabled after 800 ms by the first block passed to CodeUtils.launch. The id
     * check below still runs at once, so the first tap acts.
     */
    val viewOnclick = View.OnClickListener {
        // Block repeated taps for a short moment
        it.isClickable = false
        CodeUtils.launch({
            delay(800)
            it.isClickable = true
        }, {
        })

        when (it.id) {
            R.id.tvSubmit -> {

                // Content is checked before phone, so with both empty only the first prompt shows.
                // Whitespace counts as filled, since length is not trimmed.
                if (mView.findViewById<EditText>(R.id.userContent).text.toString() .length ==0) {
                    ToastUilts.showToastString02(mContext, "请写下您的建议！")
                } else if ( mView.findViewById<EditText>(R.id.userPhone).text.toString() .length ==0) {
                    ToastUilts.showToastString02(mContext, "请留下您的联系方式！")
                } else {
                    toSubmit()
                }

            }
        }
    }

    fun toSubmit() {

        // Milliseconds since epoch. The same reading feeds DSTimestamp and the DSSign input, so
        // both must match.
        val timestamp = Date().time
        val json = JSONObject()

        json.put("content",mView.findViewById<EditText>(R.id.userContent).text.toString())
        json.put("mobile",mView.findViewById<EditText>(R.id.userPhone).text.toString())
        // The request is tagged with the presenter, so OkGo can cancel it by tag.
        OkGo.post<String>(Urls.FEEDBACK)
                .tag(this)
                .upJson(json.toString())
                .headers("DSClientId", "YOUR_CLIENT_ID")
                .headers("DSTimestamp", timestamp.toString())
                .headers("DSSign", Sha1Utils.sha1("YOUR_CLIENT_ID" + timestamp + "YOUR_SIGN_SECRET").toString())
                .headers("Authorization", BaseSharedDataUtil.getToken(mContext))
                .execute(object : StringCallback<String>(mView,true) {

                    override fun onSuccess(response: Response<String>) {
                        HFQLogUtils.e(response.body().toString())
                        val gson = Gson()
                        var s = gson.fromJson(response.body(), StatusBean::class.java)

                        // Any other status shows the message and keeps the typed text on screen.
                        if (s.status != 200) {

                            ToastUilts.showToastString02(mContext,s.message)
                        } else {

                            ToastUilts.showToastString02(mContext,s.message)
                            mView.finish()

                        }
                    }

                    // Error handling is left to StringCallback.
                    override fun onError(response: Response<String>) {
                        super.onError(response)
                    }
                })
    }

}
