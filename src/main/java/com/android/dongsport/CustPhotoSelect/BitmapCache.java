package com.android.dongsport.CustPhotoSelect;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import java.lang.ref.SoftReference;
import java.util.HashMap;

/**
 * 相册图片缓存: a picture decoded small (its thumbnail when there is one), kept by path and
 * handed to the callback with the picture's path.
 */
public class BitmapCache {
	private HashMap<String, SoftReference<Bitmap>> imageCache = new HashMap<String, SoftReference<Bitmap>>();

	public void displayBmp(ImageView iv, ImageView mView, String thumbPath, String sourcePath, ImageCallback callback) {
		String path = TextUtils.isEmpty(thumbPath) ? sourcePath : thumbPath;
		if (TextUtils.isEmpty(path)) {
			return;
		}
		SoftReference<Bitmap> cached = imageCache.get(path);
		Bitmap bmp = cached == null ? null : cached.get();
		if (bmp == null) {
			bmp = revitionImageSize(path);
			if (bmp != null) {
				imageCache.put(path, new SoftReference<Bitmap>(bmp));
			}
		}
		if (callback != null) {
			callback.imageLoad(iv, mView, bmp, sourcePath);
		}
	}

	/** The picture scaled down to at most about 256 pixels a side. */
	public static Bitmap revitionImageSize(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int scale = 1;
		while (options.outWidth / scale > 256 || options.outHeight / scale > 256) {
			scale *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = scale;
		return BitmapFactory.decodeFile(path, options);
	}

	public interface ImageCallback {
		void imageLoad(ImageView imageView, ImageView mView, Bitmap bitmap, Object... params);
	}
}
