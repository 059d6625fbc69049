/*
 * Loads a network image through a file cache named by the MD5 of the url. A cached file is decoded
 * and returned at once. Otherwise null is returned, and a background thread downloads the file and
 * then hands the decoded bitmap to the callback on the main thread. Callers must therefore handle
 * both a direct return and a later callback.
 */
package com.android.dongsport.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 网络图片: 缓存目录里有就直接返回, 否则后台下载存入缓存目录, 在主线程回调 ImageCallback (此时返回null).
 */
public class ImageUtil {

	public interface ImageCallback {
		void loadImage(View view, Bitmap bitmap, String imagePath);
	}

	public static Bitmap loadImageDefault(Context context, final View view, File cacheDir, final String url,
			final ImageCallback callback) {
		// A null or empty url returns null with no callback.
		if (url == null || url.length() == 0) {
			return null;
		}
		final File file = new File(cacheDir, MD5.MD5(url));
		if (file.exists()) {
			return BitmapFactory.decodeFile(file.getAbsolutePath());
		}
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread() {
			public void run() {
				HttpURLConnection conn = null;
				InputStream in = null;
				FileOutputStream out = null;
				try {
					conn = (HttpURLConnection) new URL(url).openConnection();
					in = conn.getInputStream();
					out = new FileOutputStream(file);
					byte[] buffer = new byte[8192];
					int len;
					while ((len = in.read(buffer)) != -1) {
						out.write(buffer, 0, len);
					}
					out.close();
					in.close();
					final Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
					// The callback fires only when the saved file decodes to a bitmap.
					if (bitmap != null) {
						handler.post(new Runnable() {
							public void run() {
								callback.loadImage(view, bitmap, file.getAbsolutePath());
							}
						});
					}
				} catch (Exception e) {
					// A failed download removes the partial file, so the next call downloads again
					// instead of finding a broken cache entry.
					file.delete();
					LogUtils.e("ImageUtil", e.getMessage());
				} finally {
					closeQuietly(out);
					closeQuietly(in);
					if (conn != null) {
						conn.disconnect();
					}
				}
			}
		}.start();
		return null;
	}

	private static void closeQuietly(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException ignored) {
			}
		}
	}
}
