/*
 * Shows a venue's photo URLs in a grid and opens a full-size viewer on tap. When the intent flags
 * a panorama, an extra first cell opens the panorama screen, and every photo cell shifts one
 * place, both in ImageAdapter and in the click handler. Photos load through Universal Image
 * Loader, and a per-cell progress bar follows the download.
 */
package com.android.dongsport.activity.preorder.venue;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.dongsport.R;
import com.android.dongsport.base.BaseActivity;
import com.android.dongsport.utils.ActivityUtils;
import com.android.dongsport.utils.ImageLoadUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class VenuePicsActivity extends BaseActivity {
	private GridView gv_venuedetail_pics;
	private String[] picList;
	private TextView tv_no_right_title;
	/**
	 * Controls both the cell count and the index offset, so the adapter and the click handler stay
	 * in step.
	 */
	private Boolean isHasQJP = false;
	private String viewImg, venueId, venueName, imgUrl;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_no_right_myclose:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void setMyContentView() {
		setContentView(R.layout.venuepics_activity);

	}

	@Override
	protected void initRequestVo() {

	}

	@Override
	protected void initDataCallback() {

	}

	@Override
	protected void init() {
		// Panorama details are read only when the flag is set; otherwise they stay null.
		if (getIntent().getBooleanExtra("hasQuanJing", false)) {
			isHasQJP = true;
			viewImg = getIntent().getExtras().getString("data");
			venueId = getIntent().getExtras().getString("id");
			venueName = getIntent().getExtras().getString("name");
			imgUrl = getIntent().getExtras().getString("imgUrl");
		} else {
			isHasQJP = false;
		}

		tv_no_right_title = (TextView) findViewById(R.id.tv_no_right_title);
		tv_no_right_title.setText(getIntent().getStringExtra("venueName"));
		// getCount reads this array's length, so the intent is expected to carry a "pics" array.
		picList = (String[]) getIntent().getSerializableExtra("pics");
		gv_venuedetail_pics = (GridView) findViewById(R.id.gv_venuedetail_pics);
		gv_venuedetail_pics.setAdapter(new ImageAdapter());
		gv_venuedetail_pics.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// With a panorama and three photos the grid has four cells; tapping cell 2 sends
				// imagepositioin 1, which is the second photo.
				if (isHasQJP) {
					if (arg2 == 0) {
						Bundle bundle = new Bundle();
						bundle.putString("data", viewImg);
						bundle.putString("id", venueId);
						bundle.putString("name", venueName);
						bundle.putString("imgUrl", imgUrl);
						ActivityUtils.startActivityForExtras(VenuePicsActivity.this,PanoramaGLActivity.class,bundle);
					}else {
						Bundle bundle = new Bundle();
						bundle.putInt("imagepositioin", arg2 - 1);
						bundle.putSerializable("picList", picList);
						ActivityUtils.startActivityForExtras(VenuePicsActivity.this,VenueBigPicsActivity.class,bundle);
				}
				}else {
					Bundle bundle = new Bundle();
					bundle.putInt("imagepositioin", arg2);
					bundle.putSerializable("picList", picList);
					ActivityUtils.startActivityForExtras(VenuePicsActivity.this,VenueBigPicsActivity.class,bundle);
				}
			}
		});
	}

	@Override
	protected void initListener() {
		findViewById(R.id.tv_no_right_myclose).setOnClickListener(this);
	}

	public class ImageAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private int picLen ;

		ImageAdapter() {
			inflater = LayoutInflater.from(VenuePicsActivity.this);
		}

		@Override
		public int getCount() {
			// 有全景图时第一格显示全景入口
			if (isHasQJP) {
				// picLen is recomputed on every call from isHasQJP and picList.
				picLen =  picList.length + 1;
			}else {
				picLen = picList.length;
			}
			return picLen;
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup arg2) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.venuedetail_pic, arg2,
						false);
				holder = new ViewHolder();
				holder.imageView = (ImageView) convertView
						.findViewById(R.id.iv_venuedetail_pic);
				holder.progressBar = (ProgressBar) convertView
						.findViewById(R.id.pb_venuedetail_pic);
				convertView.setTag(holder);
			} else {
				// Reused cells keep their ViewHolder in the view tag, so the child views are
				// looked up only once.
				holder = (ViewHolder) convertView.getTag();
			}
			if (isHasQJP) {
				if (position == 0) {
					// A recycled cell may still have a photo load pending; cancelling it keeps
					// that load from overwriting the panorama icon.
					ImageLoader.getInstance().cancelDisplayTask(holder.imageView);
					holder.progressBar.setVisibility(View.GONE);
					holder.imageView.setImageResource(R.drawable.venue_pics_quanjing);
				}else {
					// Photo cells are offset by one to skip the panorama cell, so cell 1 shows
					// picList[0].
					showPics(picList[position - 1], holder);
				}
			}else {
				showPics(picList[position], holder);
			}
			
			return convertView;
		}

		private void showPics(String imageUrl, final ViewHolder holder) {

			// The progress bar is reset and shown when loading starts, hidden when it succeeds or
			// fails, and updated in between.
			ImageLoader.getInstance().displayImage(imageUrl, holder.imageView,
					ImageLoadUtils.getfieldDisplayNoRudioImageOptions(context),
					new SimpleImageLoadingListener() {

						@Override
						public void onLoadingStarted(String imageUri, View view) {
							holder.progressBar.setProgress(0);
							holder.progressBar.setVisibility(View.VISIBLE);
						}

						@Override
						public void onLoadingFailed(String imageUri, View view,
								FailReason failReason) {
							holder.progressBar.setVisibility(View.GONE);
						}

						@Override
						public void onLoadingComplete(String imageUri,
								View view, Bitmap loadedImage) {
							holder.progressBar.setVisibility(View.GONE);
						}
					}, new ImageLoadingProgressListener() {
						@Override
						public void onProgressUpdate(String imageUri,
								View view, int current, int total) {
							// Download progress becomes a percentage, e.g. 512 of 2048 bytes gives
							// 25.
							holder.progressBar.setProgress(Math.round(100.0f
									* current / total));
						}
					});
		}
	}

	/**
	 * One instance per grid cell, cached in the cell's tag.
	 */
	static class ViewHolder {
		ImageView imageView;
		ProgressBar progressBar;
	}
}
