/*
 * Pages through an array of image locations, one page per entry. instantiateItem inflates a page,
 * starts loading its image through the shared ImageLoader, adds the page to the ViewPager and
 * returns the page itself as the key. This is why isViewFromObject compares by identity and
 * destroyItem removes that same object. Nothing is saved or restored across state changes.
 */
package com.android.dongsport.adapter.preorder.venue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.android.dongsport.R;
import com.android.dongsport.base.MySimpleImageLoadingListener;
import com.android.dongsport.utils.ImageLoadUtils;
import com.android.dongsport.view.MatrixImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;

public class VuenuedetailViewPagerAdapter extends PagerAdapter {

	private String[] mViews ;

	private Activity mActivity;

	public VuenuedetailViewPagerAdapter(String[] views , Activity activity) {
		this.mViews = views;
		this.mActivity = activity;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public int getCount() {
		if(mViews != null){
			return mViews.length;
		}
		// A null array gives no pages.
		return 0;
	}

	@Override
	public Object instantiateItem(View container, int position) {
		View v = View.inflate(mActivity, R.layout.bitimg_look_item, null);
		final MatrixImageView iv = (MatrixImageView) v
				.findViewById(R.id.iv_bitimg_look);
		String imagePath = mViews[position];
		ImageLoader.getInstance().displayImage(imagePath, iv,
				ImageLoadUtils.getfieldDisplayNoRudioImageOptions(mActivity), new MySimpleImageLoadingListener(iv){

					@Override
					public void onLoadingStarted(String imageUri, View view) {
						// The image view stays disabled while its image loads and is re-enabled
						// only on completion, so a failed load leaves it disabled.
						iv.setEnabled(false);
					}

					@Override
					public void onLoadingFailed(String imageUri, View view,
							FailReason failReason) {

					}

					@Override
					public void onLoadingComplete(String imageUri, View view,
							Bitmap loadedImage) {
						iv.setEnabled(true);
					}

				});
		((ViewPager) container).addView(v);
		return v;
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
		// Returning null means the adapter keeps no state for the ViewPager to save.
		return null;
	}

	@Override
	public void startUpdate(View arg0) {

	}

	@Override
	public void finishUpdate(View arg0) {

	}

}
