/*
 * Shows a camera barcode scanner that decodes one code, logs it and shows it as a toast. A
 * CaptureManager wraps the decoratedBarcodeView and is built in onCreate. Every later lifecycle
 * override forwards to it through !!, so those calls assume onCreate has already run. The view
 * sends the decode to barcodeCallback, and the torch listener callbacks do nothing.
 */
package com.android.dongsport.main.home.activity

import android.os.Bundle
import android.os.PersistableBundle
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import com.android.baihuihua.utils.HFQLogUtils
import com.android.commonlibrary.base.BaseActivity
import com.android.commonlibrary.utils.NnToastUtils.ToastUilts
import com.android.dongsport.R
import com.android.dongsport.databinding.ActivityQrCodeBinding
import com.android.dongsport.main.home.presenter.QrCodePresenter
import com.google.zxing.ResultPoint
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.CaptureManager
import com.journeyapps.barcodescanner.DecoratedBarcodeView

/**
 * 二维码扫描页面
 */
class QrCodeActivity : BaseActivity<QrCodePresenter?, ActivityQrCodeBinding?>(), DecoratedBarcodeView.TorchListener {
    private var captureManager: CaptureManager? = null
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_qr_code)
        hideTitleBar()
        setImmersionStateMode(this)
        captureManager = CaptureManager(this, findViewById(R.id.decoratedBarcodeView))
        // initializeFromIntent reads scan settings from the launching intent and any saved state,
        // so it can only run once the manager exists.
        captureManager!!.initializeFromIntent(getIntent(), savedInstanceState)
        // decodeSingle asks the view for a single decode, delivered to barcodeCallback. The view
        // is looked up again by id each time rather than kept in a field.
        findViewById<DecoratedBarcodeView>(R.id.decoratedBarcodeView).decodeSingle(barcodeCallback)
        findViewById<DecoratedBarcodeView>(R.id.decoratedBarcodeView).setTorchListener(this)
    }

    /**
     * 当扫描到二维码时，触发此回调方法
     */
    var barcodeCallback: BarcodeCallback = object : BarcodeCallback {
        override fun possibleResultPoints(resultPoints: List<ResultPoint?>?) {}
        // Resumes the barcode view before anything else, then logs the result. The toast appears
        // only when both the result and its decoded text are non-null, so a null result is only
        // logged.
        override fun barcodeResult(result: BarcodeResult?) {
            //处理回调逻辑
            findViewById<DecoratedBarcodeView>(R.id.decoratedBarcodeView).resume()
            HFQLogUtils.e("result:$result")
            if (result != null && result.text != null) {
                ToastUilts.showToastString02(mContext, result.toString())
            }
        }
    }


    override fun onPause() {
        super.onPause()
        captureManager!!.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The back control's listener is set again on every resume. Each call replaces the
        // previous one, so exactly one listener remains, and it finishes the activity.
        captureManager!!.onResume()
        (findViewById<View?>(R.id.finshImage) as TextView).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                finish()
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        captureManager!!.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        captureManager!!.onSaveInstanceState(outState)
    }

    /**
     * Like the one-argument overload, this saves the manager's state into outState only.
     * outPersistentState receives nothing from the manager.
     */
    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
        captureManager!!.onSaveInstanceState(outState)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The barcode view sees each key first. The activity's default key handling runs only when
        // the view returns false.
        return findViewById<DecoratedBarcodeView>(R.id.decoratedBarcodeView).onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event)
    }

    protected override fun initView() {}
    override fun onTorchOn() {}
    override fun onTorchOff() {}
}
