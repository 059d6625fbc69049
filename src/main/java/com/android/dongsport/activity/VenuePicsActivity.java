/*
 * Shows a grid of picture URLs passed in the intent and opens a full-size viewer at the tapped
 * one. init reads the title and the "pics" String array, then attaches ImageAdapter. The adapter
 * inflates or reuses a cell per URL and loads it with ImageLoader while a progress bar tracks the
 * download. A click passes the position and the same array on to VenueBigPicsActivity.
 */
package com.android.dongsport.activity;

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
    private TextView tv_no_right_title;
    /**
     * Set from the intent in init before the adapter is attached. The adapter sizes the grid by
     * this array and indexes it by position.
     */
    private String[] picList;
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_no_right_myclose:
                finish();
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
        tv_no_right_title = (TextView) findViewById(R.id.tv_no_right_title);
        tv_no_right_title.setText(getIntent().getStringExtra("venueName"));
        picList = (String[]) getIntent().getSerializableExtra("pics");
        gv_venuedetail_pics = (GridView) findViewById(R.id.gv_venuedetail_pics);
        gv_venuedetail_pics.setAdapter(new ImageAdapter());
        gv_venuedetail_pics.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // The receiving activity has to read these exact keys, including the spelling
                // "imagepositioin".
                bundle.putInt("imagepositioin",position);
                bundle.putSerializable("picList",picList);
                ActivityUtils.startActivityForExtras(VenuePicsActivity.this,VenueBigPicsActivity.class,bundle);
            }
        });
    }

    @Override
    protected void initListener() {
        findViewById(R.id.tv_no_right_myclose).setOnClickListener(this);
    }

    /**
     * Caches a cell's image and progress views so recycled cells skip findViewById.
     */
    static class ViewHolder {
        ImageView imageView;
        ProgressBar progressBar;
    }
    public class ImageAdapter extends BaseAdapter {

        private LayoutInflater inflater = LayoutInflater.from(VenuePicsActivity.this);

        ImageAdapter() {
        }

        @Override
        public int getCount() {
            return picList.length;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the item id.
            return position;
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            final ViewHolder holder;
            // A new cell is inflated and tagged only when the grid has none to recycle; otherwise
            // the holder is read back from the tag.
            if (view == null) {
                view = inflater.inflate(R.layout.venuedetail_pic, parent, false);
                holder = new ViewHolder();
                assert view != null;
                holder.imageView = (ImageView) view.findViewById(R.id.iv_venuedetail_pic);
                holder.progressBar = (ProgressBar) view.findViewById(R.id.pb_venuedetail_pic);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            // Every call starts a load for this position's URL, even on a recycled cell. The
            // listeners capture this holder, so progress goes to the cell being shown.
            ImageLoader.getInstance().displayImage(picList[position],holder.imageView, ImageLoadUtils.getfieldDisplayNoRudioImageOptions(context), new SimpleImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    // Resetting to 0 clears any progress left from the cell's earlier image.
                    holder.progressBar.setProgress(0);
                    holder.progressBar.setVisibility(View.VISIBLE);
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    holder.progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    holder.progressBar.setVisibility(View.GONE);
                }
            }, new ImageLoadingProgressListener() {
                @Override
                public void onProgressUpdate(String imageUri, View view, int current, int total) {
                    // Converts bytes to a percentage: 512 of 2048 gives round(25.0) = 25.
                    holder.progressBar.setProgress(Math.round(100.0f * current / total));
                }
            });
            return view;
        }

    }

}
