/*
 * Builds Universal Image Loader display options that share one default drawable for loading, empty
 * and failed images, cache in memory and on disk, and decode as RGB_565; only the corner radius
 * varies. Each public getter builds a fresh options object through options.
 */
package com.android.dongsport.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.android.dongsport.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

/**
 * Universal Image Loader 的显示选项: 加载中/空地址/失败时显示默认图, 内存和磁盘缓存.
 */
public class ImageLoadUtils {

	/**
	 * A radiusDp of 0 uses the plain displayer. Any other value is converted to pixels for rounded
	 * corners, so 5dp at density 2 gives 10px. RGB_565 uses two bytes per pixel and has no alpha.
	 */
	private static DisplayImageOptions options(Context context, int radiusDp) {
		return new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.legacy_image_default)
				.showImageForEmptyUri(R.drawable.legacy_image_default)
				.showImageOnFail(R.drawable.legacy_image_default)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(radiusDp == 0 ? new SimpleBitmapDisplayer()
						: new RoundedBitmapDisplayer(DensityUtil.dip2px(context, radiusDp)))
				.build();
	}

	/** 圆角 */
	public static DisplayImageOptions getDisplayImageOptions(Context context) {
		return options(context, 5);
	}

	/** 无圆角 */
	public static DisplayImageOptions getDisplayNoRudioImageOptions(Context context) {
		return options(context, 0);
	}

	/** 场馆图, 无圆角 */
	public static DisplayImageOptions getfieldDisplayNoRudioImageOptions(Context context) {
		return options(context, 0);
	}

	/** 小圆角 */
	public static DisplayImageOptions getDisplayRudiosmallImageOptions(Context context) {
		return options(context, 3);
	}

	/** 约运动列表的小圆角图 */
	public static DisplayImageOptions getYueSmallRudioImageOptions(Context context) {
		return options(context, 3);
	}

	/** 约运动详情的大图, 无圆角 */
	public static DisplayImageOptions getYueBigNoRudioImageOptions(Context context) {
		return options(context, 0);
	}
}
