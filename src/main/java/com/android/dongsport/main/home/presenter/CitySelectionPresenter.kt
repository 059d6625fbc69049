/*
 * Fetches the child regions of a fixed area with a signed request and publishes the decoded region
 * list through cityData for the bound view to observe. getCityList only starts the request. The
 * list arrives later in the success callback, or, on a non-200 status, a toast shows the server
 * message instead.
 */
package com.android.dongsport.main.home.presenter

import androidx.lifecycle.MutableLiveData
import com.android.baihuihua.utils.HFQLogUtils
import com.android.commonlibrary.base.BasePresenter
import com.android.commonlibrary.utils.BaseSharedDataUtil
import com.android.commonlibrary.utils.NnToastUtils.ToastUilts
import com.android.dongsport.api.Urls
import com.android.dongsport.api.okgo.StringCallback
import com.android.dongsport.bean.RegionBean
import com.android.dongsport.bean.RegionListBean
import com.android.dongsport.main.home.activity.CitySelectionActivity
import com.android.dongsport.utils.Sha1Utils
import com.google.gson.Gson
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response
import java.util.Date

class CitySelectionPresenter : BasePresenter<CitySelectionActivity>() {
    //区域数据
    val cityData = MutableLiveData<ArrayList<RegionListBean>>()

    fun getCityList(){
        // One timestamp feeds both the DSTimestamp header and the SHA-1 input for DSSign, so the
        // two stay consistent.
        val timestamp = Date().time
        OkGo.get<String>(Urls.FINDBYPARENTID+"?areaId=100")
                .tag(this)
                .headers("DSClientId", "YOUR_DS_CLIENT_ID")
                .headers("DSTimestamp",timestamp.toString())
                .headers("DSSign",Sha1Utils.sha1("YOUR_DS_CLIENT_ID"+ timestamp+ "YOUR_DS_SIGN_SALT"))
                .headers("Authorization", BaseSharedDataUtil.getToken(mContext))
                .execute(object :StringCallback<String>(mView,true){
                    override fun onSuccess(response: Response<String>) {
                        HFQLogUtils.e("城市列表"+response.body())
                        val baseBean = Gson().fromJson(response.body(), RegionBean::class.java)
                        if (baseBean.status != 200) {
                            ToastUilts.showToastString02(mContext, baseBean.message)
                        } else {
                            // Uses value rather than postValue, so this relies on the callback
                            // running on the main thread.
                            cityData.value = baseBean.data.infoAreaDtos
                        }
                    }

                    override fun onError(response: Response<String>) {
                        super.onError(response)
                    }
                })
    }
}
