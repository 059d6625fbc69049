/*
 * Binds a presenter to NoticeActivity with no behaviour of its own.
 */
package com.android.dongsport.main.mine.presenter

import com.android.commonlibrary.base.BasePresenter
import com.android.dongsport.main.mine.activity.NoticeActivity

class NoticePresenter  : BasePresenter<NoticeActivity>() {}
