/*
 * Presenter for AboutActivity that declares no members beyond BasePresenter.
 */
package com.android.dongsport.main.mine.presenter

import com.android.commonlibrary.base.BasePresenter
import com.android.dongsport.main.mine.activity.AboutActivity

class AboutPresenter: BasePresenter<AboutActivity>() {
}
