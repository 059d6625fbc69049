/*
 * Shows one page of at most six venue images from a shared URL array in a grid, and opens a
 * full-screen viewer at the tapped image's index in the whole array. The constructor takes the
 * array and a zero-based page number. The adapter maps grid position p to imgs[pageNo * 6 + p],
 * and the click handler sends that same index.
 */
package com.android.dongsport.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.android.dongsport.R;
import com.android.dongsport.activity.preorder.venue.VenueBigPicsActivity;
import com.android.dongsport.base.BaseFragment;
import com.android.dongsport.utils.ActivityUtils;
import com.android.dongsport.utils.DensityUtil;
import com.android.dongsport.utils.ImageLoadUtils;
import com.android.dongsport.view.MyGridView;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * The fragment takes its data through a constructor with arguments, so the lint check for this is
 * suppressed.
 */
@SuppressLint("ValidFragment")
public class VenueDetailInfoImgsFragment extends BaseFragment {

    private String[] imgs;
    private MyGridView mgv_venueinfo_imgs;
    /**
     * Zero-based page index; page n covers the array slots from n*6 to n*6+5.
     */
    private int pageNo;

    public VenueDetailInfoImgsFragment(String[] imgs, int pageNo) {
        this.imgs = imgs;
        this.pageNo = pageNo;
    }

    @Override
    protected void initRequestVo() {

    }

    @Override
    protected void initDataCallback() {

    }

    @Override
    protected void init() {
        mgv_venueinfo_imgs = (MyGridView) rootView.findViewById(R.id.mgv_venueinfo_imgs);
        mgv_venueinfo_imgs.setAdapter(new MyAdapter());
        mgv_venueinfo_imgs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bd = new Bundle();
                // Index into the whole array: for example, page 1, position 2 gives 1*6+2 = 8.
                bd.putInt("imagepositioin", pageNo * 6 + position);
                // The viewer gets the full array, so it can move past this page's six images.
                bd.putSerializable("picList", imgs);
                ActivityUtils.startActivityForExtras(getActivity(), VenueBigPicsActivity.class, bd);
            }
        });
    }

    @Override
    protected void setListeners() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected int setMyContentView() {
        return R.layout.venueinfo_imgs;
    }

    // 每页最多显示6张图片
    private class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // s counts full pages of six. With 14 images, s is 2, so pages 0 and 1 return 6 and
            // page 2 returns 14-12 = 2; with 12 images, page 2 returns 0.
            int s = imgs.length / 6;
            if (s > pageNo) {
                return 6;
            } else {
                return imgs.length - pageNo * 6;
            }
        }

        @Override
        public Object getItem(int position) {
            // Uses the same pageNo*6 offset as getView and the click handler.
            return imgs[pageNo * 6 + position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new view is built on every call instead of reusing convertView, with the image
            // stretched to fill the full width and a fixed height of 100dp.
            ImageView im = new ImageView(context);
            im.setScaleType(ImageView.ScaleType.FIT_XY);
            im.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 100.0F)));
            ImageLoader.getInstance().displayImage(imgs[pageNo * 6 + position], im,
                    ImageLoadUtils.getfieldDisplayNoRudioImageOptions(context));
            return im;
        }

    }
}
