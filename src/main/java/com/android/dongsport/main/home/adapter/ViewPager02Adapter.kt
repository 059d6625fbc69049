/*
 * Feeds a ViewPager with image pages that seem endless: getCount reports Int.MAX_VALUE and
 * instantiateItem maps each pager position back onto the URL list by modulo. Each page is a new
 * ImageView that instantiateItem adds to the container and returns as its key, isViewFromObject
 * matches that key by equality, and destroyItem removes the same view when the pager drops the
 * page.
 */
package com.android.dongsport.main.home.adapter

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.android.dongsport.MyApplication
import com.android.dongsport.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

class ViewPager02Adapter(list: ArrayList<String>, context: Activity) : PagerAdapter() {

    val newListImage = list
    val mContent = context


    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // With 3 URLs, position 7 maps to index 1; an empty list makes the modulo throw
        // ArithmeticException.
        val newPosition = position % newListImage.size

        val imageView = ImageView(MyApplication.GetContext())

        val options = RequestOptions()
                .error(R.mipmap.no_changguan_logo)
                .transforms(CenterCrop(), RoundedCorners(1))

        Glide.with(MyApplication.GetContext())
                .load(newListImage[newPosition])
                .apply(options)
                .into(imageView)
        container.addView(imageView)   //这里一定要添加
        imageView.setOnClickListener {

        }

        return imageView

    }

    override fun getCount(): Int {
        return Int.MAX_VALUE;
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)     //移除view
    }


}
