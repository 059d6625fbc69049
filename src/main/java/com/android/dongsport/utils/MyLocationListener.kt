/*
 * Handles each location result from the Baidu SDK. It logs latitude and longitude, saves both as
 * strings through BaseSharedDataUtil when the fix succeeded, and then posts exactly one CityBean
 * on the default EventBus. That event is either success with the city name or fail with an empty
 * city.
 */
package com.android.dongsport.utils

import com.android.baihuihua.utils.HFQLogUtils
import com.android.commonlibrary.utils.BaseSharedDataUtil
import com.android.dongsport.MyApplication
import com.android.dongsport.bean.CityBean
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation

import org.greenrobot.eventbus.EventBus

class MyLocationListener : BDAbstractLocationListener() {
    override fun onReceiveLocation(location: BDLocation) {
        location.addrStr //获取详细地址信息
        location.country //获取国家
        location.province //获取省份
        val city = location.city //获取城市
        location.district //获取区县
        location.street //获取街道信息
        location.adCode //获取城市地址码
        location.town //获取乡镇信息
        // Logged on every callback whatever the locType, so failed fixes also appear in the log.
        HFQLogUtils.e("百度地图--维度-》"+location.latitude)
        // Coordinates are stored only when locType is 161, so a failed fix keeps the
        // saved values.
        if (location.locType == 161) {
            BaseSharedDataUtil.setWei(MyApplication.GetContext(), location.latitude.toString())
        }
        HFQLogUtils.e("百度地图--精度-》"+location.longitude)
        if (location.locType == 161) {
            BaseSharedDataUtil.setJing(MyApplication.GetContext(), location.longitude.toString())
        }

        // 只有定位类型为161时才视为定位成功
        when(location.locType){
            161 -> {
                // The city read above is passed on as is; subscribers get it only together with
                // the success status.
                EventBus.getDefault().post(CityBean("success", city))
            }
            else -> {
                EventBus.getDefault().post(CityBean("fail", ""))
            }
        }

    }
}
