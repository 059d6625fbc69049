package com.android.dongsport.CustPhotoSelect;

import java.io.Serializable;

/**
 * 一张手机相册里的照片: its id, its thumbnail (may be null) and the picture's own path.
 */
public class ImageItem implements Serializable {
	public String imageId;
	public String thumbnailPath;
	public String imagePath;
	public boolean isSelected = false;
}
