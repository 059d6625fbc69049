/*
 * Starts the camera or the gallery for a photo, shows a wallpaper image through Universal Image
 * Loader, and fills a grid from the first page of an album request. Camera and gallery results
 * come back to the calling activity under the given request code. A photo tapped in the album grid
 * opens MyBitmagLookActivity for a result.
 */
package com.android.dongsport.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.android.dongsport.activity.my.myselfinfo.MyBitmagLookActivity;
import com.android.dongsport.adapter.my.AllPhotoAdapter;
import com.android.dongsport.domain.BaseDemain;
import com.android.dongsport.domain.my.UserAlbum;
import com.android.dongsport.parser.DWPhotoDetailParase;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;

import org.apache.http.Header;

/**
 * 选择照片 (拍照 / 手机相册) 和显示照片墙背景.
 */
public class ImageSelectAndUploadUtils {

	/** 拍照, 照片存为 SD卡根目录的 dongsport.jpg */
	public static void takenPhoto(Activity activity, int requestCode) {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The camera writes the picture to dongsport.jpg at the external storage root, so the
		// caller finds the photo at that path.
		intent.putExtra(MediaStore.EXTRA_OUTPUT,
				Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "dongsport.jpg")));
		activity.startActivityForResult(intent, requestCode);
	}

	/** 从手机相册选一张 */
	public static void selectPhotoFromPhone(Activity activity, int requestCode) {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		intent.setType("image/*");
		activity.startActivityForResult(intent, requestCode);
	}

	/** 显示服务器上的照片墙背景 */
	public static void getWallpaperFromService(String url, ImageView imageView) {
		ImageLoader.getInstance().displayImage(url, imageView,
				ImageLoadUtils.getfieldDisplayNoRudioImageOptions(imageView.getContext()));
	}

	/**
	 * 从动网相册 (url 的第一页) 选照片: 照片排进 gridView (它还没有别的内容时), 点一张进大图, 选用后以 333333 (头像, flag 1)
	 * 或 444444 (照片墙) 回到 activity.
	 */
	public static void selectPhotoFromDW(final Activity activity, String url, final GridView gridView, final int flag) {
		// The paging parameter is appended with &, so url must already carry a query string.
		new AsyncHttpClient().get(url + "&pageNo=1", new AsyncHttpResponseHandler() {
			@SuppressWarnings("unchecked")
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				BaseDemain<ArrayList<UserAlbum>> data = new DWPhotoDetailParase().parseJSON(new String(responseBody));
				// Nothing is filled when the grid already has an adapter, the status is not "1" or
				// there is no resData, so a later successful call on the same grid changes
				// nothing.
				if (gridView.getAdapter() != null || !"1".equals(data.getStatus()) || data.getResData() == null) {
					return;
				}
				final ArrayList<UserAlbum> album = data.getResData();
				gridView.setAdapter(new AllPhotoAdapter(activity, album));
				gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						// A click at position album.size(), one past the last photo, is ignored.
						if (position == album.size()) {
							return;
						}
						Bundle bundle = new Bundle();
						bundle.putString("flags", "flag");
						bundle.putInt("flag", flag);
						bundle.putInt("imagepositioin", position);
						bundle.putSerializable("albumData", album);
						// The whole album list and the tapped position go along in the bundle. The
						// request code is 333333 whatever the flag is.
						ActivityUtils.startActivityForResultAndExttras(activity, MyBitmagLookActivity.class, bundle, 333333);
					}
				});
			}

			// Network failures are dropped without notice.
			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
			}
		});
	}
}
