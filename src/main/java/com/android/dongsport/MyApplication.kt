package com.android.dongsport

import android.app.Application
import android.content.Context

import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class MyApplication : Application() {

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
