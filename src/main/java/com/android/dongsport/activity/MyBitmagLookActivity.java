/*
 * Full-screen album viewer: it reads the photo list and starting index from the intent extras,
 * pages through the photos in an AlbumViewPager and keeps a "current/total" counter in step as
 * pages change.
 */
package com.android.dongsport.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.android.dongsport.R;
import com.android.dongsport.adapter.BitImgViewPagerAdapter;
import com.android.dongsport.base.BaseActivity;
import com.android.dongsport.domain.UserAlbum;
import com.android.dongsport.view.AlbumViewPager;

import java.util.ArrayList;

/**
 * 我的个人相册照片预览
 * 
 */

public class MyBitmagLookActivity extends BaseActivity implements
		ViewPager.OnPageChangeListener {

	private int position;
	private ArrayList<UserAlbum> albumData;
	private BitImgViewPagerAdapter vpAdapter;
	private TextView tv_bitimg_look;
	private AlbumViewPager vp_bitimg_look;
	@SuppressWarnings("unused")
	private String tag = "MyBitmagLookActivity";

	@Override
	protected void setMyContentView() {
		setContentView(R.layout.bitimg_look_activity);
	}

	@Override
	protected void initRequestVo() {

	}

	@Override
	protected void initDataCallback() {

	}

	@Override
	protected void init() {
		// Both extra keys must match what the launcher puts, and albumData must be present because
		// its size is read just below.
		albumData = (ArrayList<UserAlbum>) getIntent().getSerializableExtra(
				"albumData");
		position = getIntent().getExtras().getInt("imagepositioin");
		vp_bitimg_look = (AlbumViewPager) findViewById(R.id.vp_mybitimg_look);
		vp_bitimg_look.setVisibility(View.VISIBLE);
		// The layout holds a second pager; it is hidden so that only the AlbumViewPager shows.
		findViewById(R.id.vp_bitimg_look).setVisibility(View.GONE);
		vp_bitimg_look.setOnPageChangeListener(this);
		tv_bitimg_look = (TextView) findViewById(R.id.tv_bitimg_look);
		// The counter is 1-based: starting index 0 in a 5-photo album shows "1/5".
		tv_bitimg_look.setText(position + 1 + "/" + albumData.size());
		vpAdapter = new BitImgViewPagerAdapter(albumData, this);
		// The pager is fed by its own inner adapter built over the same album list.
		vp_bitimg_look.setAdapter(vp_bitimg_look.new ViewPagerAdapter(albumData));
		vp_bitimg_look.setCurrentItem(position);
	}

	@Override
	protected void initListener() {

	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@SuppressWarnings("static-access")
	@Override
	public void onPageSelected(int arg0) {
		// Same 1-based format as at start, e.g. selecting page 2 of 5 shows "3/5".
		tv_bitimg_look.setText(arg0 + 1 + "/" + albumData.size());
	}

}
