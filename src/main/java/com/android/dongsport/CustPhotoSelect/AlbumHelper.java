/*
 * Groups the media store's images by bucket display name and caches the grouping in one
 * process-wide instance until a refresh is asked for. init must supply a context before the first
 * getImagesBucketList, since the build queries through the stored ContentResolver. The build first
 * reads thumbnails into an id-to-path map, then walks every image row and attaches each image's
 * thumbnail path by its id.
 */
package com.android.dongsport.CustPhotoSelect;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 手机相册: the pictures of the media store grouped by folder (bucket), read once and kept until
 * asked again with refresh.
 */
public class AlbumHelper {
	private static AlbumHelper instance;
	private ContentResolver cr;
	/**
	 * LinkedHashMap keeps buckets in the order their first image appears in the media query, and
	 * getImagesBucketList returns them in that order.
	 */
	private Map<String, ImageBucket> bucketList = new LinkedHashMap<String, ImageBucket>();
	private boolean hasBuildImagesBucketList = false;

	private AlbumHelper() {
	}

	/**
	 * The instance is static, so the cached bucket map outlives any one screen.
	 */
	public static AlbumHelper getHelper() {
		if (instance == null) {
			instance = new AlbumHelper();
		}
		return instance;
	}

	/**
	 * Only the first context's resolver is kept; later calls change nothing.
	 */
	public void init(Context context) {
		if (cr == null) {
			cr = context.getContentResolver();
		}
	}

	/** The folders with their pictures; refresh reads the media store again. */
	public List<ImageBucket> getImagesBucketList(boolean refresh) {
		if (refresh || !hasBuildImagesBucketList) {
			buildImagesBucketList();
		}
		// A new list is returned on each call, but the buckets and their image lists inside it are
		// the cached objects themselves.
		return new ArrayList<ImageBucket>(bucketList.values());
	}

	private void buildImagesBucketList() {
		// Cleared first, so a refresh replaces the previous buckets rather than adding to them.
		bucketList.clear();
		Map<String, String> thumbnails = new LinkedHashMap<String, String>();
		Cursor thumbs = cr.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Thumbnails.IMAGE_ID, MediaStore.Images.Thumbnails.DATA }, null, null, null);
		if (thumbs != null) {
			while (thumbs.moveToNext()) {
				// Keyed by image id as a string, the same form as the _ID read below; a later
				// thumbnail row for the same id overwrites the earlier one.
				thumbnails.put(thumbs.getString(0), thumbs.getString(1));
			}
			thumbs.close();
		}
		Cursor cur = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] { MediaStore.Images.Media._ID,
				MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME }, null, null, null);
		if (cur != null) {
			while (cur.moveToNext()) {
				// Images that share a bucket display name are merged into one bucket.
				String name = cur.getString(2);
				ImageBucket bucket = bucketList.get(name);
				if (bucket == null) {
					bucket = new ImageBucket();
					bucket.bucketName = name;
					bucket.imageList = new ArrayList<ImageItem>();
					bucketList.put(name, bucket);
				}
				ImageItem item = new ImageItem();
				item.imageId = cur.getString(0);
				item.imagePath = cur.getString(1);
				// Null when the image has no thumbnail row; BitmapCache then decodes the image
				// path instead.
				item.thumbnailPath = thumbnails.get(item.imageId);
				bucket.imageList.add(item);
				bucket.count++;
			}
			cur.close();
		}
		// Set even when a query returns null, so an empty result stays cached until a refresh.
		hasBuildImagesBucketList = true;
	}
}
