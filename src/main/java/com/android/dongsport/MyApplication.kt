package com.android.dongsport

import android.content.Context

import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/** The one Application: DongSportApp sets up what the older screens use (getInstance, prefs, pool, image loader). */
class MyApplication : DongSportApp() {

    override fun onCreate() {
        super.onCreate()
        context = this
        // the lists' pull to refresh and load more: a SmartRefreshLayout starts neither without a header and footer
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { c, _ -> ClassicsHeader(c) }
        SmartRefreshLayout.setDefaultRefreshFooterCreator { c, _ -> ClassicsFooter(c) }
    }

    companion object {
        private lateinit var context: Context

        /** The application context, for code that has no screen at hand. */
        fun GetContext(): Context {
            return context
        }
    }
}
