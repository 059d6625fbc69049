package com.android.dongsport.utils

import android.app.Activity
import android.content.Context
import android.content.Intent

/**
 *
 * kotlin 拓展  -- 把相同代码优化， 比如 class main 跳转代码 可以优化   startActivityT1<MainActivity>() 不用每次都 先 val intent = Intent  (context,T::class.java)  包一堆代码了！
 **/
inline fun <reified T: Activity> Context.startActivityT1(block: Intent.() -> Unit) {
    // Reified inline T names the target Activity; the block may add extras or flags before launch.
    startActivity(Intent(this,T::class.java).apply (block))
}
 /**
  * No-argument form, e.g. startActivityT1<MainActivity>(), when nothing needs adding to the
  * Intent.
  */
 inline fun <reified T: Activity > Context.startActivityT1() {
    startActivity(Intent(this,T::class.java))
}
