package com.android.dongsport

import android.app.Application
import android.content.Context

class MyApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        context = this
    }

    companion object {
        private lateinit var context: Context

        /** The application context, for code that has no screen at hand. */
        fun GetContext(): Context {
            return context
        }
    }
}
