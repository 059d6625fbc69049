/*
 * Presenter type that binds BasePresenter to WebActivity and adds no behaviour of its own.
 */
package com.android.dongsport.login.presenter

import com.android.commonlibrary.base.BasePresenter
import com.android.dongsport.login.activity.WebActivity

class WebPresenter : BasePresenter<WebActivity>() {
}
