/*
 * Shows a long toast centred on the screen through a companion function, so callers need no
 * instance of the class.
 */
package com.android.dongsport.utils

import android.content.Context
import android.view.Gravity
import android.widget.Toast

class CommonsUtils{
    companion object{
        fun showToast(context: Context,string: String?){
            var toast = Toast.makeText(context,string, Toast.LENGTH_LONG)
            toast.setGravity(Gravity.CENTER,0,0)
            toast.show()

        }
    }
}
