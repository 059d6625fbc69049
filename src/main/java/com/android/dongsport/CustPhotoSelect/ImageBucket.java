package com.android.dongsport.CustPhotoSelect;

import java.util.List;

/**
 * 一个相册文件夹: its name, its number of pictures and the pictures.
 */
public class ImageBucket {
	public int count = 0;
	public String bucketName;
	public List<ImageItem> imageList;
}
