/*
 * Presenter bound to AllPicturesActivity through BasePresenter; it declares no behaviour of its
 * own.
 */
package com.android.dongsport.main.home.presenter

import com.android.commonlibrary.base.BasePresenter
import com.android.dongsport.main.home.activity.AllPicturesActivity

class AllPicturesPresenter : BasePresenter<AllPicturesActivity>() {
}
