/*
 * Shows a swipeable full-screen gallery of the picture URLs passed as the "picList" string array.
 * It opens at the "imagepositioin" index and keeps an "n/total" counter in step with the selected
 * page.
 */
package com.android.dongsport.activity.preorder.venue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.android.dongsport.R;
import com.android.dongsport.adapter.preorder.venue.VuenuedetailViewPagerAdapter;
import com.android.dongsport.base.BaseActivity;
import com.android.dongsport.view.VenuedetailViewPager;

public class VenueBigPicsActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
	private VenuedetailViewPager vp_bitimg_look;
	private TextView tv_venuedetail_look;

	
	private VuenuedetailViewPagerAdapter vpAdapter;
	
 
	private int position;
	private String[] picList;

	@Override
	protected void setMyContentView() {
		setContentView(R.layout.bitimg_look_activity);

	}

	@Override
	protected void init() {
		picList = (String[]) getIntent().getSerializableExtra("picList");
		position = getIntent().getExtras().getInt("imagepositioin");
		vp_bitimg_look = (VenuedetailViewPager) findViewById(R.id.vp_bitimg_look);
		tv_venuedetail_look=(TextView) findViewById(R.id.tv_venuedetail_look);
		tv_venuedetail_look.setVisibility(View.VISIBLE);
		
		vp_bitimg_look.setOnPageChangeListener(this);
		
		
		findViewById(R.id.tv_bitimg_look).setVisibility(View.GONE);
		// The counter is one-based: index 0 of a 5-picture list reads "1/5".
		tv_venuedetail_look.setText((position+1)+"/"+picList.length);
			
		vpAdapter = new  VuenuedetailViewPagerAdapter(picList, this);
		// The next setAdapter call replaces this adapter, so the pager ends up with vpAdapter.
		vp_bitimg_look.setAdapter(vp_bitimg_look.new ViewPagerAdapter(picList));
		vp_bitimg_look.setAdapter(vpAdapter);
		// Set after the adapter so the index exists; the counter was already written for this
		// starting page.
		vp_bitimg_look.setCurrentItem(position);
	}

	@Override
	protected void initRequestVo() {
		
	}

	@Override
	protected void initListener() {

	}

	@Override
	protected void initDataCallback() {

		
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void onPageSelected(int position) {
		// The parameter shadows the field, which only keeps the starting index.
		tv_venuedetail_look.setText((position+1)+"/"+picList.length);
	}

	@Override
	public void onPageScrollStateChanged(int state) {}
	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {}

}
