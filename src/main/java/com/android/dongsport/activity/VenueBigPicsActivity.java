/*
 * Shows a venue's pictures full-screen in a pager, starting at a given picture, with a counter
 * such as 3/8. init reads the picture array and start index from the launching Intent, registers
 * this activity as the page listener, sets the counter, then attaches the adapter and jumps to the
 * start page. onPageSelected keeps the counter in step as the user swipes. The other BaseActivity
 * hooks are left empty.
 */
package com.android.dongsport.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.android.dongsport.R;
import com.android.dongsport.adapter.VuenuedetailViewPagerAdapter;
import com.android.dongsport.base.BaseActivity;
import com.android.dongsport.view.VenuedetailViewPager;

/**
 * 场馆详情大图
 */
public class VenueBigPicsActivity extends BaseActivity implements
		ViewPager.OnPageChangeListener {

	private int position;// 页码
	private VenuedetailViewPager vp_bitimg_look;
	private String[] picList;
	/** 自定义图片适配器 */
	private VuenuedetailViewPagerAdapter vpAdapter;
	private TextView tv_venuedetail_look;
	
	@Override
	public void onClick(View v) {

	}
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
		// 初始化两个参数
		picList=(String[]) getIntent().getSerializableExtra("picList");
		position = this.getIntent().getExtras().getInt("imagepositioin");
		vp_bitimg_look = (VenuedetailViewPager) findViewById(R.id.vp_bitimg_look);
		tv_venuedetail_look=(TextView) findViewById(R.id.tv_venuedetail_look);
		tv_venuedetail_look.setVisibility(View.VISIBLE);
		vp_bitimg_look.setOnPageChangeListener(this);
		findViewById(R.id.tv_bitimg_look).setVisibility(View.GONE);
		// The index is zero-based and the counter one-based: position 2 with 5 pictures shows 3/5.
		tv_venuedetail_look.setText((position+1)+"/"+picList.length);
		vpAdapter = new VuenuedetailViewPagerAdapter(picList,this);
		vp_bitimg_look.setAdapter(vp_bitimg_look.new ViewPagerAdapter(picList));// 设置适配器
		vp_bitimg_look.setAdapter(vpAdapter);// 设置适配器
		// Must come after setAdapter, since the pager has no pages before an adapter is attached.
		vp_bitimg_look.setCurrentItem(position);// 显示哪页

	}

	@Override
	protected void initListener() {
		
	}
	
	@Override
	public void onPageScrollStateChanged(int arg0) {}
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {}
	@Override
	public void onPageSelected(int arg0) {
		// Same one-based rule as in init, using the newly selected page index.
		tv_venuedetail_look.setText((arg0+1)+"/"+picList.length);
	}

}
