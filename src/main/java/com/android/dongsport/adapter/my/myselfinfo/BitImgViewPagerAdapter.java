/*
 * Shows a list of album entries as ViewPager pages, one inflated page per position, each loading
 * the entry's image into a MatrixImageView through Universal Image Loader. instantiateItem adds
 * the inflated view to the pager and returns it as the page key, which isViewFromObject matches by
 * identity and destroyItem removes. Saving and restoring pager state do nothing.
 */
package com.android.dongsport.adapter.my.myselfinfo;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.android.dongsport.R;
import com.android.dongsport.base.MySimpleImageLoadingListener;
import com.android.dongsport.domain.my.UserAlbum;
import com.android.dongsport.utils.ImageLoadUtils;
import com.android.dongsport.view.MatrixImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;

import java.util.ArrayList;

public class BitImgViewPagerAdapter extends PagerAdapter {
	private ArrayList<UserAlbum> mViews;
	private Activity mActivity;


	public BitImgViewPagerAdapter(ArrayList<UserAlbum> mViews, Activity activity) {
		this.mViews = mViews;
		mActivity = activity;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public void finishUpdate(View arg0) {
	}

	@Override
	public int getCount() {
		// A null list yields zero pages, so the pager shows nothing instead of failing.
		if (mViews != null) {
			return mViews.size();
		}
		return  0 ;
	}

	@Override
	public Object instantiateItem(View container, int position) {

		View mView=View.inflate(mActivity, R.layout.bitimg_look_item,null);
		
		final MatrixImageView imageView=(MatrixImageView) mView.findViewById(R.id.iv_bitimg_look);
		
		ImageLoader.getInstance().displayImage(mViews.get(position).getSimg(), imageView, ImageLoadUtils.getfieldDisplayNoRudioImageOptions(mActivity), new MySimpleImageLoadingListener(imageView){
			@Override
			public void onLoadingStarted(String imageUri, View view) {
				// The view is disabled from the start of loading, and only onLoadingComplete
				// enables it again, so a failed load leaves it disabled.
				imageView.setEnabled(false) ;
			}

			@Override
			public void onLoadingFailed(String imageUri, View view,
					FailReason failReason) {

			}

			@Override
			public void onLoadingComplete(String imageUri, View view,
					Bitmap loadedImage) {
				imageView.setEnabled(true) ;

			}
		});
		
		
		((ViewPager) container).addView(mView);
		// The inflated page view is its own key, so isViewFromObject can compare by reference.
		return mView;
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	@Override
	public void restoreState(Parcelable arg0, ClassLoader arg1) {

	}

	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public void startUpdate(View arg0) {
	}

}
