/*
 * Presenter for AllOrderActivity; it declares no members of its own beyond BasePresenter.
 */
package com.android.dongsport.main.mine.presenter

import com.android.commonlibrary.base.BasePresenter
import com.android.dongsport.main.mine.activity.AllOrderActivity

class AllOrderPresenter : BasePresenter<AllOrderActivity>() {

}
