package com.android.dongsport.main.home.presenter

import android.graphics.Bitmap
import com.android.commonlibrary.base.BasePresenter
import com.android.dongsport.R
import com.android.dongsport.main.home.activity.PanoramaShowActivity
import com.android.dongsport.utils.AndPermissionUtils
import com.google.vr.sdk.widgets.pano.VrPanoramaView

class PanoramaPresenter: BasePresenter<PanoramaShowActivity>() {
    lateinit var bitmap: Bitmap

    /**
     * Fetches the bitmap for newUrl on a new thread and stores it in bitmap before loading it into
     * the panorama view as one mono image. bitmap is lateinit, so reading it before this assignment
     * throws.
     */
    fun GotoDownload(newUrl: String){
        Thread(Runnable {
            bitmap = AndPermissionUtils.getUrl(newUrl,mContext)
            val options = VrPanoramaView.Options()
            options.inputType = VrPanoramaView.Options.TYPE_MONO
            mView.findViewById<VrPanoramaView>(R.id.vr_pan_view).loadImageFromBitmap(bitmap,options)
        }).start()
    }


}
