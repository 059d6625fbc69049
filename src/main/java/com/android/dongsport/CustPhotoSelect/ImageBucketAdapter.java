/*
 * Adapts a list of ImageBucket to grid cells that show the bucket name, its count and its first
 * image, decoded through a BitmapCache owned by this adapter. Before loading, the image view is
 * tagged with the first image's path. The callback sets the bitmap only when that tag still
 * matches, so a recycled cell does not show another bucket's picture.
 */
package com.android.dongsport.CustPhotoSelect;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.dongsport.R;

import java.util.List;

/**
 * 相册文件夹网格: each folder's first picture, its name and its number of pictures.
 */
public class ImageBucketAdapter extends BaseAdapter {
	private Activity act;
	private List<ImageBucket> dataList;
	private BitmapCache cache = new BitmapCache();

	public ImageBucketAdapter(Activity act, List<ImageBucket> list) {
		this.act = act;
		dataList = list;
	}

	@Override
	public int getCount() {
		// A null list shows an empty grid.
		return dataList == null ? 0 : dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(act, R.layout.item_image_bucket, null);
		}
		ImageView iv = (ImageView) convertView.findViewById(R.id.image);
		ImageBucket item = dataList.get(position);
		((TextView) convertView.findViewById(R.id.name)).setText(item.bucketName);
		((TextView) convertView.findViewById(R.id.count)).setText("" + item.count);
		if (item.imageList != null && item.imageList.size() > 0) {
			ImageItem first = item.imageList.get(0);
			iv.setTag(first.imagePath);
			// BitmapCache decodes on this thread and calls back before returning, so the cell has
			// its picture when getView ends.
			cache.displayBmp(iv, null, first.thumbnailPath, first.imagePath, callback);
		} else {
			// Clears the old picture of a recycled cell when the bucket has no images.
			iv.setImageBitmap(null);
		}
		return convertView;
	}

	private BitmapCache.ImageCallback callback = new BitmapCache.ImageCallback() {
		@Override
		public void imageLoad(ImageView imageView, ImageView mView, Bitmap bitmap, Object... params) {
			// params[0] is the source path that BitmapCache passes back, compared with the tag set
			// in getView.
			if (imageView != null && bitmap != null && params[0] != null && params[0].equals(imageView.getTag())) {
				imageView.setImageBitmap(bitmap);
			}
		}
	};
}
