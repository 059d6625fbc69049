/*
 * Turns the region lookup response into the option list for the region filter and publishes it to
 * the view model's regionData. The list starts with one synthetic entry that uses
 * viewModel.regionId as its id, followed by the server's areas in order. A status other than 200
 * shows the server's message as a toast and leaves regionData untouched.
 */
package com.android.dongsport.main.ticket

import android.app.Activity
import com.android.baihuihua.utils.HFQLogUtils
import com.android.commonlibrary.utils.NnToastUtils.ToastUilts
import com.android.dongsport.api.okgo.StringCallback
import com.android.dongsport.bean.RegionBean
import com.android.dongsport.bean.RegionListBean
import com.google.gson.Gson
import com.lzy.okgo.model.Response

class RegionCallback(activity: Activity, isShowDialog: Boolean, private val viewModel: TicketViewModel) :
    StringCallback<String>(activity, isShowDialog) {
    override fun onSuccess(response: Response<String>) {
        HFQLogUtils.e(response.body().toString())
        val fromJson = Gson().fromJson(response.body(), RegionBean::class.java)
        if (fromJson.status == 200) {
            val list: ArrayList<RegionListBean> = ArrayList()
            list.clear()
            // leading "all" entry for the current area, selected by default
            list.add(
                RegionListBean(
                    viewModel.regionId.toLong(),
                    0,
                    true,
                    "全部"
                )
            )
            // Server areas go after the leading entry, so index 0 of regionData is always the
            // synthetic entry. showList(1) maps a clicked position straight to this index.
            for (bean in fromJson.data.infoAreaDtos) {
                list.add(bean)
            }
            // Replaces the whole list. showList(1) reads regionData.value when the region panel
            // opens, so the panel shows nothing until this response has arrived.
            viewModel.regionData.value = list
        } else {

            ToastUilts.showToastString02(viewModel.mContext, fromJson.message)
        }

    }

    override fun onError(response: Response<String>) {
        super.onError(response)
    }
}
