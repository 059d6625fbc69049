/*
 * Pages through album photos. ViewPagerAdapter is an inner class so it can use the pager's
 * context; it creates one MatrixImageView per page, starts an asynchronous Universal Image Loader
 * fetch of the photo's simg into it, and removes the view when the pager discards the page.
 */
package com.android.dongsport.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.android.dongsport.domain.my.UserAlbum;
import com.android.dongsport.utils.ImageLoadUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 相册大图浏览的ViewPager; ViewPagerAdapter 每页一张可缩放的相册照片 (simg).
 */
public class AlbumViewPager extends ViewPager {

	public AlbumViewPager(Context context) {
		super(context);
	}

	public AlbumViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Non-static, so it must be created through a pager instance, e.g. pager.new
	 * ViewPagerAdapter(list).
	 */
	public class ViewPagerAdapter extends PagerAdapter {
		private final List<UserAlbum> albums;

		public ViewPagerAdapter(List<UserAlbum> albums) {
			this.albums = albums;
		}

		@Override
		public int getCount() {
			// A null list gives an empty pager instead of an exception.
			return albums == null ? 0 : albums.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the view itself as the page key, so an identity check is
			// enough.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			MatrixImageView imageView = new MatrixImageView(getContext());
			ImageLoader.getInstance().displayImage(albums.get(position).getSimg(), imageView,
					ImageLoadUtils.getfieldDisplayNoRudioImageOptions(getContext()));
			// The page must be added to the container here, because the pager only lays out views
			// it already holds.
			container.addView(imageView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			return imageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
}
