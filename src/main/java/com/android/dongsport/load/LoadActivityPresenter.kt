/*
 * Presenter for the splash screen, adding nothing beyond BasePresenter.
 */
package com.android.dongsport.load

import com.android.commonlibrary.base.BasePresenter

class LoadActivityPresenter : BasePresenter<LoadActivity>() {


}
