/*
 * Binds a presenter to MerchantSettlementActivity with no behaviour of its own.
 */
package com.android.dongsport.main.mine.presenter

import com.android.commonlibrary.base.BasePresenter
import com.android.dongsport.main.mine.activity.MerchantSettlementActivity

class MerchantSettlementPresenter() : BasePresenter<MerchantSettlementActivity>(){}
