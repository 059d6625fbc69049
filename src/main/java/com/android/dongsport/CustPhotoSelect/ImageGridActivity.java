/*
 * Shows the images passed in the intent as a grid, toggles a selection on each tap up to a limit,
 * and returns the picks when the done button is pressed. The selection lives in the selected list.
 * Each tap updates the count on the done button and redraws the grid, so the tick overlay follows
 * the selection. done either adds decoded bitmaps and files to CreateYueActivity's static lists or
 * returns the picked items in an intent with the code from resultCode, which subclasses override.
 */
package com.android.dongsport.CustPhotoSelect;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dongsport.R;
import com.android.dongsport.activity.yuesport.create.CreateYueActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Pictures of the phone ("imagelist") in a grid to pick from, at most "num" (9 when not given).
 * For CreateYueActivity ("data") the picks join its photos (result 5); otherwise they go back as
 * "imagelist" (result 6).
 */
public class ImageGridActivity extends Activity {
	public static final String EXTRA_IMAGE_LIST = "imagelist";

	private List<ImageItem> dataList;
	/**
	 * ImageItem has no equals, so contains and remove match by identity; this works because every
	 * entry is taken from dataList.
	 */
	private ArrayList<ImageItem> selected = new ArrayList<ImageItem>();
	private BitmapCache cache = new BitmapCache();
	private int num;
	private TextView bt;

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_grid);
		dataList = (List<ImageItem>) getIntent().getSerializableExtra(EXTRA_IMAGE_LIST);
		if (dataList == null) {
			dataList = new ArrayList<ImageItem>();
		}
		// A missing or zero "num" means 9; for example, num=3 allows three picks.
		num = getIntent().getIntExtra("num", 0) == 0 ? 9 : getIntent().getIntExtra("num", 0);
		((TextView) findViewById(R.id.tv_upload1)).setText("手机相册");
		bt = (TextView) findViewById(R.id.bt);
		final GridAdapter adapter = new GridAdapter();
		GridView gridView = (GridView) findViewById(R.id.gridview);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ImageItem item = dataList.get(position);
				// Tapping a picked item unpicks it even at the limit; only adding is blocked, with
				// a toast that names the limit.
				if (selected.contains(item)) {
					selected.remove(item);
				} else if (selected.size() >= num) {
					Toast.makeText(ImageGridActivity.this, "最多选择" + num + "张图片", Toast.LENGTH_SHORT).show();
				} else {
					selected.add(item);
				}
				bt.setText("完成(" + selected.size() + ")");
				// Redraws so that getView updates the isselected overlay of the changed cell.
				adapter.notifyDataSetChanged();
			}
		});
		findViewById(R.id.tv_upload_img_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		bt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				done();
			}
		});
	}

	private void done() {
		// With nothing picked, the done button only shows a toast; leaving through the back view
		// finishes with no result set.
		if (selected.isEmpty()) {
			Toast.makeText(this, "请先选择照片", Toast.LENGTH_SHORT).show();
			return;
		}
		if ("CreateYueActivity".equals(getIntent().getStringExtra("data"))) {
			for (ImageItem item : selected) {
				// Each pick is decoded here at the 256-pixel scale, and its bitmap and file are
				// added in the same order, so index i in both lists refers to the same pick.
				CreateYueActivity.bitmaps.add(BitmapCache.revitionImageSize(item.imagePath));
				CreateYueActivity.FILES.add(new File(item.imagePath));
			}
			setResult(5);
		} else {
			Intent intent = new Intent();
			// The selected ArrayList and ImageItem are Serializable, so the picks travel as one
			// extra under EXTRA_IMAGE_LIST.
			intent.putExtra(EXTRA_IMAGE_LIST, selected);
			setResult(resultCode(), intent);
		}
		finish();
	}

	/** The result code of a pick made for anyone but CreateYueActivity. */
	protected int resultCode() {
		return 6;
	}

	private class GridAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return dataList.size();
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
				convertView = View.inflate(ImageGridActivity.this, R.layout.item_image_grid, null);
			}
			ImageItem item = dataList.get(position);
			ImageView iv = (ImageView) convertView.findViewById(R.id.image);
			// The tag is set before loading; the callback compares it with the source path, so a
			// recycled cell keeps only its own picture.
			iv.setTag(item.imagePath);
			cache.displayBmp(iv, null, item.thumbnailPath, item.imagePath, new BitmapCache.ImageCallback() {
				@Override
				public void imageLoad(ImageView imageView, ImageView mView, Bitmap bitmap, Object... params) {
					if (bitmap != null && params[0] != null && params[0].equals(imageView.getTag())) {
						imageView.setImageBitmap(bitmap);
					}
				}
			});
			// Each bind sets the overlay again, so a recycled view does not keep the tick of an
			// earlier item.
			convertView.findViewById(R.id.isselected).setVisibility(selected.contains(item) ? View.VISIBLE : View.GONE);
			return convertView;
		}
	}
}
