package com.android.dongsport.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

/**
 * 选择照片 (拍照 / 手机相册) 和显示照片墙背景.
 */
public class ImageSelectAndUploadUtils {

	/** 拍照, 照片存为 SD卡根目录的 dongsport.jpg */
	public static void takenPhoto(Activity activity, int requestCode) {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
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
}
