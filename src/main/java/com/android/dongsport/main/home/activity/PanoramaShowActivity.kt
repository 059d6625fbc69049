/*
 * Displays a panorama in a VrPanoramaView whose image the presenter fetches through GotoDownload
 * using the url extra. The view's rendering follows the activity lifecycle: resumed in onResume,
 * paused in onPause and shut down in onDestroy.
 */
package com.android.dongsport.main.home.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView

import com.android.baihuihua.utils.HFQLogUtils
import com.android.commonlibrary.base.BaseActivity
import com.android.dongsport.R
import com.android.dongsport.databinding.ActivityPanoramaShowBinding
import com.android.dongsport.main.home.presenter.PanoramaPresenter
import com.google.vr.sdk.widgets.pano.VrPanoramaView

class PanoramaShowActivity: BaseActivity<PanoramaPresenter, ActivityPanoramaShowBinding>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_panorama_show)
        mBindingView.pr = mPresenter
        hideTitleBar()
    }

    override fun initView() {
        // Touch tracking is on and the info and stereo buttons are hidden; the later false call
        // leaves the fullscreen button disabled.
        findViewById<VrPanoramaView>(R.id.vr_pan_view).let {
            it.setTouchTrackingEnabled(true)
            it.setFullscreenButtonEnabled(true)
            it.setInfoButtonEnabled(false)
            it.setStereoModeButtonEnabled(false)
            it.setFullscreenButtonEnabled(false)
        }

        // toString turns a missing extra into the text "null" for the log.
        HFQLogUtils.e(intent.getStringExtra("url").toString())
        // Passes null when the caller supplied no url extra.
        mPresenter.GotoDownload(intent.getStringExtra("url"))
    }

    override fun onResume() {
        super.onResume()
        setImmersionStateMode(this)

        findViewById<VrPanoramaView>(R.id.vr_pan_view).let {
            it.resumeRendering()
        }

        findViewById<ImageView>(R.id.imageFinsh).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
               finish()
            }

        })

    }

    override fun onPause() {
        super.onPause()
        // Stops drawing while the activity is not in the foreground; onResume starts it again.
        findViewById<VrPanoramaView>(R.id.vr_pan_view).let {
            it.pauseRendering()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        findViewById<VrPanoramaView>(R.id.vr_pan_view).let {
            // Releases the view's resources; after this call the view cannot render again.
            it.shutdown()
        }
    }

}
