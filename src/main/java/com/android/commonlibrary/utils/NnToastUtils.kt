/*
 * Shows a short or long text toast, or a centred toast with an icon and text built in code, from
 * any thread. Each entry point wraps its work in onMain, which runs it at once on the main thread
 * and otherwise posts it to the main Looper.
 */
package com.android.commonlibrary.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

class NnToastUtils {
    object ToastUilts {
        /**
         * Short duration; showToastString below is the long one.
         */
        fun showToastString02(context: Context, msg: String?) {
            onMain { Toast.makeText(context, msg, Toast.LENGTH_SHORT).show() }
        }

        fun showToastString(context: Context, msg: String?) {
            onMain { Toast.makeText(context, msg, Toast.LENGTH_LONG).show() }
        }

        /** Centred toast with the icon above the text. */
        fun showToastStringicon(context: Context, msg: String?, icon: Int) {
            onMain {
                val layout = LinearLayout(context)
                layout.orientation = LinearLayout.VERTICAL
                layout.gravity = Gravity.CENTER
                layout.setPadding(40, 30, 40, 30)
                // 0xCC000000 is black at alpha 0xCC, about 80% opaque; toInt keeps the ARGB bits
                // as a negative Int.
                layout.setBackgroundColor(0xCC000000.toInt())
                layout.addView(ImageView(context).apply { setImageResource(icon) })
                layout.addView(TextView(context).apply {
                    text = msg
                    setTextColor(0xFFFFFFFF.toInt())
                })
                val toast = Toast(context)
                // The toast shows this layout instead of a text view, so no makeText call is
                // needed here.
                toast.view = layout
                toast.duration = Toast.LENGTH_SHORT
                toast.setGravity(Gravity.CENTER, 0, 0)
                toast.show()
            }
        }

        // A toast needs a Looper: callers on worker threads (e.g. share) are moved to the main thread
        private fun onMain(show: () -> Unit) {
            if (Looper.myLooper() == Looper.getMainLooper()) show() else Handler(Looper.getMainLooper()).post(show)
        }
    }
}
