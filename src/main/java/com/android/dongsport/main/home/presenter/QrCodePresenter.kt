/*
 * Presenter bound to QrCodeActivity through BasePresenter; it adds no members.
 */
package com.android.dongsport.main.home.presenter

import com.android.commonlibrary.base.BasePresenter
import com.android.dongsport.main.home.activity.QrCodeActivity

class QrCodePresenter : BasePresenter<QrCodeActivity>() {
}
