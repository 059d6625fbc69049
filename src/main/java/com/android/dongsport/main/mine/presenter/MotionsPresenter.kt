/*
 * When motionBtn is tapped, returns the activity's flagged newList entries as one comma-joined
 * string in the activity result. The view is disabled for 800 ms to block repeat taps.
 */
package com.android.dongsport.main.mine.presenter

import android.content.Intent
import android.view.View

import com.android.commonlibrary.base.BasePresenter
import com.android.dongsport.R
import com.android.dongsport.main.mine.activity.MotionsActivity
import com.android.dongsport.main.mine.activity.UpdateUserActivity
import com.android.dongsport.utils.CodeUtils

import kotlinx.coroutines.delay

class MotionsPresenter  : BasePresenter<MotionsActivity>() {

    val viewOnclick = View.OnClickListener {

        // Block repeated taps for a short moment
        it.isClickable = false
        CodeUtils.launch({
            delay(800)
            it.isClickable = true
        }, {
        })

        when (it.id) {
            R.id.motionBtn -> {

                // Each flagged item adds its content and a comma: flagged "a" and "c" around an
                // unflagged "b" give "a,c,", and none flagged gives "".
                var list = ""

                mView.newList.forEach {
                    if (it.flag){
                        list += it.content +","

                    }

                }
                var intent = Intent()
                intent.setClass(mView,UpdateUserActivity::class.java)
                intent.putExtra("name",list)
                // The caller receives result code 120 with the string under "name".
                mView.setResult(120,intent)

                mView.finish()
            }

        }
    }
}
