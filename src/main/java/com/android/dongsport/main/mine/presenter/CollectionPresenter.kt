/*
 * Fetches the collection list and removes single entries, exposing the list through collectionData
 * for CollectionActivity to observe. Both requests send the same header set: client id, the
 * current millisecond timestamp, a SHA-1 signature over them and the stored token. GetCollection
 * reads type and size when it runs, so a caller changes them before calling it. Outllection posts
 * the entry to remove, and only a 200 reply triggers GetCollection again, so observers then
 * receive the fresh list.
 */
package com.android.dongsport.main.mine.presenter

import androidx.lifecycle.MutableLiveData

import com.android.baihuihua.utils.HFQLogUtils
import com.android.commonlibrary.base.BasePresenter
import com.android.commonlibrary.utils.BaseSharedDataUtil
import com.android.commonlibrary.utils.NnToastUtils.ToastUilts
import com.android.dongsport.R
import com.android.dongsport.api.Urls
import com.android.dongsport.api.okgo.StringCallback
import com.android.dongsport.bean.CollectionBean
import com.android.dongsport.bean.StatusBean
import com.android.dongsport.main.mine.activity.CollectionActivity
import com.android.dongsport.utils.Sha1Utils
import com.google.gson.Gson
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response

import java.security.NoSuchAlgorithmException
import java.util.Date

import org.json.JSONException
import org.json.JSONObject

class CollectionPresenter : BasePresenter<CollectionActivity>() {
    /**
     * Each successful list response replaces the whole value; earlier results are not merged in.
     */
    var collectionData = MutableLiveData<CollectionBean>()
    /**
     * Appended unencoded as the type query value on each GetCollection call.
     */
    var type: String = "1"
    /**
     * Item count requested; no page or offset parameter is sent, so size alone sets how many
     * entries one call asks for.
     */
    var size: Int = 20
    fun GetCollection() {
        val time = Date().time
        // With the defaults the URL is COLLECT_LIST + "?size=20&type=1"; the values are inserted
        // as they are, without URL encoding.
        OkGo.get<String>(Urls.COLLECT_LIST+"?size=${size}&type=${type}")
            .tag(this)
            .headers("DSClientId", "YOUR_CLIENT_ID")
            .headers("DSTimestamp", time.toString())
            // request signature: SHA-1 of client id, timestamp and client secret
            .headers("DSSign", Sha1Utils.sha1("YOUR_CLIENT_ID" + time + "YOUR_CLIENT_SECRET").toString())
            .headers("Authorization", BaseSharedDataUtil.getToken(mContext))
            .execute(object : StringCallback<String>(mView, true) {
                override fun onSuccess(response: Response<String>) {
                    HFQLogUtils.e(response.body().toString())
                    // The parsed bean is published whatever status it holds, so observers must
                    // handle error content in CollectionBean themselves.
                    var bean = Gson().fromJson(response.body(), CollectionBean::class.java)
                    collectionData.value = bean
                }

                override fun onError(response: Response<String>) {
                    super.onError(response)
                }
            })
    }

    @Throws(NoSuchAlgorithmException::class, JSONException::class)
    fun Outllection(collectId: String, collectType: String) {
        val time = Date().time
        val json = JSONObject()
        json.put("collectType", collectType)
        json.put("collectId", collectId)
        OkGo.post<String>(Urls.F_CANCEL)
            .tag(this)
            .headers("DSClientId", "YOUR_CLIENT_ID")
            .headers("DSTimestamp", time.toString())
            .headers("DSSign", Sha1Utils.sha1("YOUR_CLIENT_ID" + time + "YOUR_CLIENT_SECRET").toString())
            .headers("Authorization", BaseSharedDataUtil.getToken(mContext))
            .upJson(json.toString())
            .execute(object : StringCallback<String>(mView, true) {
                override fun onSuccess(response: Response<String>) {
                    HFQLogUtils.e(response.body().toString())
                    val bean = Gson().fromJson(response.body(), StatusBean::class.java)
                    // The server message is shown with the check icon only for a 200 status;
                    // other statuses show it as a plain toast.
                    // Only a 200 status reloads the list, using the current type and size.
                    if (bean.status == 200) {
                        ToastUilts.showToastStringicon(mContext, bean.message, R.mipmap.duihao)
                        GetCollection()
                    } else {
                        ToastUilts.showToastString02(mContext, bean.message)
                    }
                }

                override fun onError(response: Response<String>) {
                    super.onError(response)
                }
            })
    }
}
