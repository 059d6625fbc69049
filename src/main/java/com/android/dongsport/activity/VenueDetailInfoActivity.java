/*
 * Shows a venue's phone, address, opening hours, feature text, introduction and a grid of
 * facilities, all taken from a VenueDetail passed in the launching Intent. init fills the views,
 * adds a default facility when there are none, and sizes the grid to its row count. initListener
 * reads venueDetail, so it depends on init having run first. It wires the close and phone buttons
 * and opens the nearby-map page from the address icon. The grid adapter reads the shared
 * equipments list and gives each cell a left icon, found by name among the drawable resources
 * through reflection.
 */
package com.android.dongsport.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.dongsport.R;
import com.android.dongsport.base.BaseActivity;
import com.android.dongsport.base.MyOnClickListener;
import com.android.dongsport.domain.Equipment;
import com.android.dongsport.domain.VenueDetail;
import com.android.dongsport.utils.DensityUtil;
import com.android.dongsport.utils.DialogUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * 场馆详情介绍
 */
public class VenueDetailInfoActivity extends BaseActivity {

	private TextView tv_no_right_title;// 标题栏
	private VenueDetail venueDetail;
	private TextView tv_venuedetailinfo_phone;// 电话
	private TextView tv_venuedetailinfo_address;// 地址
	private TextView tv_venuedetailinfo_time;// 时间
	private TextView tv_venuedetailinfo_feature;// 场馆特色
	private TextView tv_venuedetailinfo_intro;// 场馆简介
	private ArrayList<Equipment> equipments;
	private GridView gv_venuedetail;
	private Drawable nav_up;
	/**
	 * Rows needed at four items per row, rounded up.
	 */
	private int line;// GridView布局要的行数
	// 打开地图页的请求码
	private final int RESULT_OK_MAP = 200;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_no_right_myclose:// 叉字，关闭返回
			finish();
			break;
		case R.id.im_venuedetailinfo_phone:// 电话(先写一个400电话)
			DialogUtils.getPhoneDialog(context, venueDetail.getTel400());
			break;
		}
	}

	@Override
	protected void setMyContentView() {
		setContentView(R.layout.venuedetail_info);
	}

	@Override
	protected void initRequestVo() {

	}

	@Override
	protected void initDataCallback() {
		
	}
	
	@Override
	protected void init() {
		venueDetail = (VenueDetail) getIntent().getSerializableExtra(
				"Serializable");
		tv_no_right_title = (TextView) findViewById(R.id.tv_no_right_title);
		tv_no_right_title.setText("场馆详情");
		tv_venuedetailinfo_phone = (TextView) findViewById(R.id.tv_venuedetailinfo_phone);
		// Without an extension only the main number shows; otherwise the extension follows 转.
		if (TextUtils.isEmpty(venueDetail.getTel400())) {
			tv_venuedetailinfo_phone.setText("400-1234567");
		}else{
			tv_venuedetailinfo_phone.setText("400-1234567转"+venueDetail.getTel400());
		}
		tv_venuedetailinfo_address = (TextView) findViewById(R.id.tv_venuedetailinfo_address);
		tv_venuedetailinfo_address.setText(venueDetail.getPlace());
		tv_venuedetailinfo_time = (TextView) findViewById(R.id.tv_venuedetailinfo_time);
		// Hours come only from the first channel, as whole hours, so 9 and 21 give 9:00-21:00; the
		// channel list must have at least one entry.
		tv_venuedetailinfo_time.setText(venueDetail.getVenueChannelModel().get(0).getStime()+":00"
				+ "-" + venueDetail.getVenueChannelModel().get(0).getEtime()+":00");
		tv_venuedetailinfo_feature = (TextView) findViewById(R.id.tv_venuedetailinfo_feature);
		tv_venuedetailinfo_feature.setText(venueDetail.getFeature());
		tv_venuedetailinfo_intro = (TextView) findViewById(R.id.tv_venuedetailinfo_intro);
		tv_venuedetailinfo_intro.setText(venueDetail.getContent());
		gv_venuedetail=(GridView) findViewById(R.id.gv_venuedetail);
		equipments=venueDetail.getEquipment();
		if (equipments!=null&&equipments.size()>0) {
			
		}else{
			// With no facilities, a single rest-area entry is added so the grid is never empty;
			// its id doubles as the drawable name looked up for its icon.
			if (equipments == null) {
				equipments = new ArrayList<Equipment>();
			}
			equipments.add(new Equipment("xiuxiqu", "休息区"));
		}
		//为适配GridView的高，动态设置GridView的高度
		if (equipments.size()%4==0) {
			line=equipments.size()/4;
		}else{
			line=equipments.size()/4+1;
		}
		LinearLayout.LayoutParams mlayout=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				DensityUtil.dip2px(context, (line*25+(line-1)*10+32)));
		gv_venuedetail.setLayoutParams(mlayout);

		gv_venuedetail.setAdapter(new MyGridViewAdapter());
	}

	/**
	 * Finds the static field named imageName in R.drawable and uses its int id to load the icon.
	 * Any exception, such as no drawable with that name, is swallowed and leaves the text without
	 * an icon.
	 */
	private void getImageByReflect2(String imageName,TextView tv) {// 反射二
		Field field;
		try {
			field = R.drawable.class.getField(imageName);// 反射器
			// The field is static, so the object passed to getInt is ignored.
			int resourceId = field.getInt(field);
			nav_up = getResources().getDrawable(resourceId);
			// setCompoundDrawables does not size the drawable itself, so bounds are set to its own
			// minimum size or it would not show.
			nav_up.setBounds(0, 0, nav_up.getMinimumWidth(),
					nav_up.getMinimumHeight());
			tv.setCompoundDrawables(nav_up, null, null, null); // 设置左图标
		} catch (Exception e) {
		}
	}
	
	@Override
	protected void initListener() {
		findViewById(R.id.tv_no_right_myclose).setOnClickListener(this);
		findViewById(R.id.im_venuedetailinfo_phone).setOnClickListener(this);
		// Built once here and handed to the listener, which passes it unchanged as the map page's
		// extras.
		Bundle bundle = new Bundle();
		bundle.putString("venueId", venueDetail.getVenueId());
		bundle.putString("lat", venueDetail.getLat());
		bundle.putString("lon", venueDetail.getLon());
		bundle.putSerializable("venuedetail", venueDetail);// 将场馆实体类传过去
		bundle.putString("type", "venuedetail");
		findViewById(R.id.im_venuedetailinfo_address).setOnClickListener(new MyOnClickListener(bundle) {
			
			@Override
			public void onClick(View v) {
				Bundle param = (Bundle) this.param;
				Intent intent = new Intent(VenueDetailInfoActivity.this, VenueAMapNearbyActivity.class);
				intent.putExtras(param);
				startActivityForResult(intent, RESULT_OK_MAP);
			}
		});
		
	}
	// GridView的适配器
	public class MyGridViewAdapter extends BaseAdapter {

		private LayoutInflater inflater;

		@Override
		public int getCount() {
			
			return equipments.size();
		}

		@Override
		public Object getItem(int position) {
			
			return equipments.get(position);
		}

		@Override
		public long getItemId(int position) {
			
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Each cell is a freshly inflated TextView holding the facility name, with its icon
			// looked up by equipment id.
			inflater = LayoutInflater.from(VenueDetailInfoActivity.this);
			TextView addView=(TextView) inflater.inflate(R.layout.fvenuedetail_shebei_item, null);
			addView.setText(equipments.get(position).getEquipmentName());
			getImageByReflect2(equipments.get(position).getEquipmentId(), addView);
			return addView;
		}

	}

}
