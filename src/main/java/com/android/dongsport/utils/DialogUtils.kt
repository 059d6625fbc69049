package com.android.dongsport.utils

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.android.dongsport.R
import com.android.dongsport.main.home.adapter.ViewPager02Adapter
import java.util.ArrayList

class DialogUtils {
    companion object {
        /**
         * Shows list as a full-screen image pager on a black background, opened at position, which
         * should be a valid index into list.
         */
        fun ShowPicture(  context: Activity, list: ArrayList<String>, position: Int){
            val inflater = LayoutInflater.from(context)
            val view: View = inflater.inflate(R.layout.dialog_imageview, null)
            val dialog = Dialog(context, R.style.dialog_inout_center)

            dialog.setContentView(view)

            // 去掉 decorView 的内边距，使对话框铺满全屏
            dialog.window?.decorView?.setPadding(0, 0, 0, 0)
            val window = dialog.window

            var  presss= window?.attributes

            // MATCH_PARENT size plus zero decor padding makes the dialog cover the whole screen.
            presss?.width = ViewGroup.LayoutParams.MATCH_PARENT
            presss?.height = ViewGroup.LayoutParams.MATCH_PARENT
            presss?.windowAnimations = R.style.dialog_inout_center
            presss?.gravity = Gravity.CENTER
            // Assigning the attributes back applies the edited params to the window.
            window?.attributes = presss;
            dialog.window?.setBackgroundDrawableResource(android.R.color.black)
            dialog.show()
            view.findViewById<ImageView>(R.id.overImage).setOnClickListener() {
                dialog.dismiss()
            }

            val adapter = ViewPager02Adapter(list,context)
            view.findViewById<ViewPager>(R.id.viewPager).adapter = adapter
            view.findViewById<ViewPager>(R.id.viewPager).setCurrentItem(position, false)
            view.findViewById<ViewPager>(R.id.viewPager).setOnPageChangeListener(object:
                    ViewPager.OnPageChangeListener{
                override fun onPageScrollStateChanged(state: Int) {

                }

                override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int
                ) {

                }

                override fun onPageSelected(position: Int) {
                    // The modulo keeps the shown counter within 1..list.size.
                    val size = position % list.size
                    view.findViewById<TextView>(R.id.tvNum).text = "${size+1}/${list.size}"

                }
            })

            // Set directly, because setCurrentItem ran before the listener was attached and fired
            // no onPageSelected.
            view.findViewById<TextView>(R.id.tvNum).text = "${position+1}/${list.size}"
            // The close area, overImage and the pager itself all dismiss the dialog.
            view.findViewById<LinearLayout>(R.id.linearBtn).setOnClickListener {
                dialog.dismiss()
            }

            view.findViewById<ViewPager>(R.id.viewPager).setOnClickListener {
                dialog.dismiss()
            }
        }
    }
}
