/*
 * Feeds a ViewPager with bitmaps. It reports an unbounded page count and maps each page position
 * back onto the list by modulo, so paging wraps around. Each page is a new ImageView loaded
 * through Glide, added to the container in instantiateItem and removed in destroyItem.
 */
package com.android.dongsport.main.mine.adapter

import android.app.Activity
import android.graphics.Bitmap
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

class ImageViewPagerAdapter(
    list: ArrayList<Bitmap>,
    context: Activity
) : PagerAdapter() {
    val newListImage: ArrayList<Bitmap> = list
    val mContent: Activity = context

    /**
     * The page key returned by instantiateItem is the ImageView itself, so a plain equality check
     * is enough.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    override fun getCount(): Int {
        // Effectively endless paging; positions wrap around the image list
        return Int.MAX_VALUE
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // For example, with 3 bitmaps, position 7 shows bitmap 1. The list must not be empty,
        // since the modulo divides by its size.
        val newPosition = position % newListImage!!.size

        // The view is built and loaded with the application context rather than mContent. If
        // loading fails, the no_changguan_logo image is shown.
        val imageView: ImageView = ImageView(MyApplication.GetContext())
        Glide.with(MyApplication.GetContext())
            .load(newListImage!!.get(newPosition))
            .apply(
                RequestOptions()
                    .error(R.mipmap.no_changguan_logo)
                    .transforms(CenterCrop(), RoundedCorners(1))
            )
            .into(imageView)

        container!!.addView(imageView)

        return imageView
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container!!.removeView(`object` as View)
    }
}
