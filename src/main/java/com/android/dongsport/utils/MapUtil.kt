/*
 * Checks whether the AMap or Baidu Maps app is installed and starts route planning in it through
 * an intent pinned to that app's package. Both navigation calls take the start and the destination
 * as latitude, longitude and name.
 */
package com.android.dongsport.utils

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import com.android.dongsport.MyApplication

/**
 * Route navigation in the AMap (高德) or Baidu maps app, from a start to a destination.
 */
object MapUtil {
    private const val GAODE_PACKAGE = "com.autonavi.minimap"
    private const val BAIDU_PACKAGE = "com.baidu.BaiduMap"

    fun isGdMapInstalled(): Boolean = isInstalled(GAODE_PACKAGE)

    fun isBaiduMapInstalled(): Boolean = isInstalled(BAIDU_PACKAGE)

    fun openGaoDeNavi(context: Context, slat: Double, slon: Double, sname: String, dlat: Double, dlon: Double, dname: String) {
        val uri = "amapuri://route/plan/?sourceApplication=${context.packageName}" +
                "&slat=$slat&slon=$slon&sname=${Uri.encode(sname)}" +
                "&dlat=$dlat&dlon=$dlon&dname=${Uri.encode(dname)}&dev=0&t=0"
        // setPackage limits the intent to the AMap app, so startActivity throws when that app is
        // missing; check isGdMapInstalled first.
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setPackage(GAODE_PACKAGE))
    }

    fun openBaiDuNavi(context: Context, slat: Double, slon: Double, sname: String, dlat: Double, dlon: Double, dname: String) {
        // Each endpoint is one encoded name:...|latlng:lat,lon value, so the | and any & in a name
        // don't break the outer query. Coordinates are sent as gcj02.
        val uri = "baidumap://map/direction?origin=${Uri.encode("name:$sname|latlng:$slat,$slon")}" +
                "&destination=${Uri.encode("name:$dname|latlng:$dlat,$dlon")}" +
                "&coord_type=gcj02&mode=driving&src=${context.packageName}"
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setPackage(BAIDU_PACKAGE))
    }

    private fun isInstalled(packageName: String): Boolean {
        return try {
            // getPackageInfo throws NameNotFoundException for an absent package, which becomes
            // false. It uses the application context, not a caller's.
            MyApplication.GetContext().packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }
}
