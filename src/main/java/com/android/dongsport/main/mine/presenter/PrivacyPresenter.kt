package com.android.dongsport.main.mine.presenter

import com.android.commonlibrary.base.BasePresenter
import com.android.dongsport.main.mine.activity.PrivacyActivity

/**
 * 隐私条例
 */

class PrivacyPresenter:BasePresenter<PrivacyActivity>(){

}
