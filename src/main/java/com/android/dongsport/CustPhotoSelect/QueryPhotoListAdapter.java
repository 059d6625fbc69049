/*
 * Adapter that draws one row per image album: the album name with its count, and a thumbnail of
 * the album's first image. Thumbnails are loaded through a BitmapCache owned by the adapter. Each
 * icon's tag holds the image path of its current row, and the callback only sets a bitmap whose
 * path matches that tag. This stops a late load from painting a recycled row that now shows
 * another album.
 */
package com.android.dongsport.CustPhotoSelect;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.dongsport.R;

import java.util.List;

public class QueryPhotoListAdapter extends BaseAdapter {
	private Context context;
	/**
	 * One cache per adapter, shared by every row it draws.
	 */
	private final BitmapCache cache;
	private List<ImageBucket> listData;

	public QueryPhotoListAdapter(Context context, List<ImageBucket> listData) {
		this.context = context;
		this.listData = listData;
		cache = new BitmapCache();
	}

	@Override
	public int getCount() {
		return listData.size();
	}

	@Override
	public Object getItem(int position) {
		return listData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// Inflates a row only when no recycled view is offered, and keeps the view lookups in a
		// holder stored as the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.query_photo_list_item_layout, parent,false);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// For example, bucketName "Camera" with count 12 shows "Camera(12)".
		viewHolder.photoNameNum.setText(listData.get(position).bucketName+"("+listData.get(position).count+")");
		if(listData.get(position).imageList!=null&&listData.get(position).imageList.size()>0){
			String thumb_url = listData.get(position).imageList.get(0).thumbnailPath;
			String url = listData.get(position).imageList.get(0).imagePath;

			// The tag must be set before the load starts so the callback can compare against it.
			viewHolder.itemPhotoIcon.setTag(url);
			// The callback reads params[0] as the path and compares it with the icon's tag.
			cache.displayBmp(viewHolder.itemPhotoIcon, null, thumb_url,
					url, callback);
		} else {
			// An empty album clears both the tag and the image, so a recycled row drops the
			// previous album's picture and rejects any load still pending for it.
			viewHolder.itemPhotoIcon.setTag(null);
			viewHolder.itemPhotoIcon.setImageDrawable(null);
		}
		return convertView;
	}

	class ViewHolder {
		private ImageView itemPhotoIcon;
		private TextView photoNameNum;
		public ViewHolder(View convertView) {
			itemPhotoIcon = (ImageView) convertView.findViewById(R.id.iv_queryphoto_item_icon);
			photoNameNum = (TextView) convertView.findViewById(R.id.tv_queryphoto_item_pname);
		}
	}
	BitmapCache.ImageCallback callback = new BitmapCache.ImageCallback() {
		@Override
		public void imageLoad(ImageView imageView, ImageView mView,
				Bitmap bitmap, Object... params) {
			if (imageView != null && bitmap != null) {
				String url = (String) params[0];
				// A null tag never matches, so a row that was cleared ignores stale results.
				if (url != null && url.equals((String) imageView.getTag())) {
					imageView.setImageBitmap(bitmap);
					imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				}
			}
		}
	};
}
