/*
 * Shows a venue's detail page built only from objects passed in the launching Intent; the request
 * and data-callback hooks are empty, so nothing is fetched here. init reads the extras, fills the
 * static views and inflates rows for the venue's circle, existing meetups and other sports.
 * initListener then wires the close, phone, expand and map controls, and onClick handles the first
 * three. The venueDetail and equipments fields are shared: init assigns them, and the listeners
 * and MyGridViewAdapter read them afterwards. The isExpand field carries the introduction's
 * collapsed or expanded state between clicks.
 */
package com.android.dongsport.activity.preorder.venue;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.activity.loginandregist.QuickLoadActivity;
import com.android.dongsport.activity.sportcircle.CircleDynamicActivity;
import com.android.dongsport.activity.yuesport.YueDetailActivity;
import com.android.dongsport.activity.yuesport.create.CreateYueActivity;
import com.android.dongsport.base.BaseFragmentActivity;
import com.android.dongsport.base.MyOnClickListener;
import com.android.dongsport.domain.Sports;
import com.android.dongsport.domain.preorder.venue.Equipment;
import com.android.dongsport.domain.preorder.venue.ImTag;
import com.android.dongsport.domain.preorder.venue.VenueChannelModel;
import com.android.dongsport.domain.preorder.venue.VenueDetail;
import com.android.dongsport.fragment.VenueDetailInfoImgsFragment;
import com.android.dongsport.utils.ActivityUtils;
import com.android.dongsport.utils.DialogUtils;
import com.android.dongsport.utils.ImageLoadUtils;
import com.android.dongsport.utils.NameUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class VenueDetailInfoActivity extends BaseFragmentActivity{
	private TextView tv_venuedetailinfo_feature;//特色服务
	private TextView tv_venuedetailinfo_intro;//简介
	private TextView tv_venuedetailinfo_intro2;//简介展开 
	private TextView tv_venuedetailinfo_expand;//展开
	private TextView tv_venuedetailinfo_address;//地址
	private TextView tv_venuedetailinfo_phone;//电话
	private TextView tv_venuedetailinfo_time;//时间
	/**
	 * Assigned in init from the "Serializable" extra; every later handler dereferences it without
	 * a null check.
	 */
	private VenueDetail venueDetail;
	private TextView tv_venuedetailinfo_transWay;//交通指导
	
	private GridView gv_venuedetail;//设备
	/**
	 * Never null once init has run, because init substitutes a one-item list when the venue has no
	 * equipment; the grid adapter depends on this.
	 */
	private ArrayList<Equipment> equipments;
	private TextView tv_no_right_title;
	private ArrayList<VenueChannelModel> venueChannelModel;
	private LinearLayout ll_venuedetail_info_other;//其他项目
	private ImageView iv_venuedetailinfo_circle;//圈子图片
	private ImTag imTag;
	private String[] imgs;
	private Drawable nav_up;
	/**
	 * Passed as the request code when the map screen is started for a result, not compared against
	 * a result code.
	 */
	private final int RESULT_OK_MAP = 200;
	
	@Override
	protected void setMyContentView() {
		setContentView(R.layout.venuedetail_info);
	}

	@Override
	protected void initView() {
		
	}
	/**
	 * Toggled only by the expand control in onClick; it starts collapsed, matching the short intro
	 * view being visible.
	 */
	private int isExpand = 1;//收起的状态为1 展开的状态为2
	@Override
	protected void init() {
		tv_venuedetailinfo_expand = (TextView) findViewById(R.id.tv_venuedetailinfo_expand);
		tv_venuedetailinfo_transWay = (TextView) findViewById(R.id.tv_venuedetailinfo_transWay);
		iv_venuedetailinfo_circle = (ImageView) findViewById(R.id.iv_venuedetailinfo_circle);
		
		// getExtras() must be non-null here. A missing "orderTime" hides both the minimum-duration
		// row and its divider instead of leaving an empty label.
		if (getIntent().getExtras().getString("orderTime")!=null) {
			String orderTime= getIntent().getExtras().getString("orderTime");
			((TextView) findViewById(R.id.tv_venuedetail_info_startordertiem)).setText("起订时长"+orderTime+"小时");
		}else{
			findViewById(R.id.rl_venueinfo_ordertime).setVisibility(View.GONE);
			findViewById(R.id.view_venuedetail_1).setVisibility(View.GONE);
		}
		//判断是否有圈子
		if (getIntent().getSerializableExtra("imTag")!=null&&((ArrayList<ImTag>) getIntent().getSerializableExtra("imTag")).size()>0) {
			imTag = ((ArrayList<ImTag>) getIntent().getSerializableExtra("imTag")).get(0);
			findViewById(R.id.rl_venuedetailinfo_circle).setVisibility(View.VISIBLE);
			findViewById(R.id.view_venuedetailinfo_view2).setVisibility(View.VISIBLE);
			
			((TextView) findViewById(R.id.tv_venuedetailinfo_circlename)).setText(imTag.getTagName());

			((TextView) findViewById(R.id.tv_venuedetailinfo_circlepeoplenum)).setText( imTag.getUserNum()+"人");
			((TextView) findViewById(R.id.tv_venuedetailinfo_circledynamicnum)).setText(imTag.getNewsNum()+"动态");
			
			ImageLoader.getInstance().displayImage(imTag.getSignImg(), iv_venuedetailinfo_circle,ImageLoadUtils.getDisplayNoRudioImageOptions(context));
			findViewById(R.id.rl_venuedetailinfo_circle).setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Bundle extras = new Bundle();
					extras.putString("groupId", imTag.getId());
					extras.putString("venueImg", imTag.getSignImg());
					// Opens the circle screen, passing the group id and its image under the keys
					// that screen reads.
					ActivityUtils.startActivityForExtras(VenueDetailInfoActivity.this, CircleDynamicActivity.class, extras);
				}
			});
		}else{
			findViewById(R.id.rl_venuedetailinfo_circle).setVisibility(View.GONE);
			// Both circle rows and the divider are hidden when the list is absent or empty, so no
			// blank section remains.
			findViewById(R.id.rl_venuedetailinfo_circle1).setVisibility(View.GONE);
			findViewById(R.id.view_venuedetailinfo_view2).setVisibility(View.GONE);
		}
		//判断是否发起过约约
		if (getIntent().getSerializableExtra("sports")!=null&&((ArrayList<Sports>) getIntent().getSerializableExtra("sports")).size()>0) {
			findViewById(R.id.ll_venuedetailinfo_emptyyue).setVisibility(View.GONE);
			findViewById(R.id.hsv_venuedetailinfo_yue).setVisibility(View.VISIBLE);
			// Each meetup in the "sports" extra becomes one inflated row appended to the
			// horizontal container, in list order.
			for(int i=0;i<((ArrayList<Sports>) getIntent().getSerializableExtra("sports")).size();i++){
				final Sports sports = ((ArrayList<Sports>) getIntent().getSerializableExtra("sports")).get(i);
				View view = View.inflate(context, R.layout.fielddetail_yue_item, null);
				ImageView iv_fielddetail_yueitem_headimg = (ImageView) view.findViewById(R.id.iv_fielddetail_yueitem_headimg);
				ImageLoader.getInstance().displayImage(sports.getLogo(), iv_fielddetail_yueitem_headimg);//设置LOGO
				((TextView) view.findViewById(R.id.tv_fielddetail_yueitem_name)).setText(NameUtils.getName(sports.getNickName(), sports.getId()));//发起人
				TextView vi_fielddetail_yueitem_feetype  =(TextView) view.findViewById(R.id.vi_fielddetail_yueitem_feetype);
				// Fee type codes "1", "2" and "0" map to three labels; any other value leaves the
				// layout's default text.
				if("1".equals(sports.getFeeType())){
					vi_fielddetail_yueitem_feetype.setText("我请客");
				}else if("2".equals(sports.getFeeType())){
					vi_fielddetail_yueitem_feetype.setText("TA请客");
				}else if("0".equals(sports.getFeeType())){
					vi_fielddetail_yueitem_feetype.setText("AA制");
				}
				((TextView) view.findViewById(R.id.vi_fielddetail_yueitem_time)).setText(Integer.parseInt( sports.getStime().substring(5,7))+"/"+Integer.parseInt( sports.getStime().substring(8,10))+"  "+sports.getStime().substring(11,16)+"-"+sports.getEtime().substring(11,16));
				// The meetup id is stored in the listener's param at creation, so each row opens
				// its own detail screen rather than the loop's last one.
				view.setOnClickListener(new MyOnClickListener(sports.getId()) {
					@Override
					public void onClick(View v) {
						super.onClick(v);
						String id = (String) param;
						ActivityUtils.startActivityForData(VenueDetailInfoActivity.this,
								YueDetailActivity.class, id);
					}
				});
				((LinearLayout) findViewById(R.id.ll_venuedetailinfo_yue)).addView(view);
				
			}
			
		}else{
			findViewById(R.id.hsv_venuedetailinfo_yue).setVisibility(View.GONE);
			findViewById(R.id.ll_venuedetailinfo_emptyyue).setVisibility(View.VISIBLE);
			// Shown only when there are no meetups; tapping it either sends a signed-out user to
			// login or starts creating a meetup here.
			findViewById(R.id.ll_venuedetailinfo_emptyyue).setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if (TextUtils.isEmpty(DongSportApp.getInstance().getSpUtil().getMyUserId())) {
						ActivityUtils.startActivityForData(VenueDetailInfoActivity.this, QuickLoadActivity.class, "");
					}else{
						//从球场详情跳转到约球创建页面的时候方法
						//赋予默认约
						CreateYueActivity.sportName=venueDetail.getSportName();
						CreateYueActivity.sportId=venueDetail.getSportType();
						CreateYueActivity.venueName=venueDetail.getVenueName();
						CreateYueActivity.venueId=venueDetail.getViewId();
						ActivityUtils.startActivityUpForDataAndId(VenueDetailInfoActivity.this,CreateYueActivity.class,"venue","");
							
					}
				}
			});
		}
		venueDetail = (VenueDetail) getIntent().getSerializableExtra("Serializable");
		venueChannelModel = (ArrayList<VenueChannelModel>) getIntent().getSerializableExtra("channelMode1");
		
		
		tv_venuedetailinfo_transWay.setText(venueDetail.getTrafficDesc()+"");
		// More than one channel is required because setOtherProgram skips index 0, so a
		// single-entry list would produce an empty section.
		if (venueChannelModel != null && venueChannelModel.size()>1) {
			setOtherProgram(venueChannelModel);
		}else{
			findViewById(R.id.tv_venuedetailinfo_other).setVisibility(View.GONE);
			((LinearLayout) findViewById(R.id.ll_venuedetail_info_other)).setVisibility(View.GONE);
		}
		tv_no_right_title = (TextView) findViewById(R.id.tv_no_right_title); 
		tv_no_right_title.setText("场馆详情");
		tv_venuedetailinfo_phone = (TextView) findViewById(R.id.tv_venuedetailinfo_phone);
		// A fixed hotline is always shown, and the venue's extension is appended after "转" only
		// when the venue has one.
		if (TextUtils.isEmpty(venueDetail.getTel400())) {
			tv_venuedetailinfo_phone.setText("400-0000000");
		} else {
			tv_venuedetailinfo_phone.setText("400-0000000"+"转"+venueDetail.getTel400());
		}
		tv_venuedetailinfo_address = (TextView) findViewById(R.id.tv_venuedetailinfo_address);
		tv_venuedetailinfo_address.setText(venueDetail.getPlace());
		tv_venuedetailinfo_time = (TextView) findViewById(R.id.tv_venuedetailinfo_time);
		// Opening hours come from the first channel of the venue's own channel list, with ":00"
		// appended to each hour; for example, a start of 8 and an end of 22 read "8:00-22:00".
		// That list must be non-empty.
		tv_venuedetailinfo_time.setText(venueDetail.getVenueChannelModel().get(0).getStime() + ":00-" + venueDetail.getVenueChannelModel().get(0).getEtime()+":00");
		tv_venuedetailinfo_feature = (TextView) findViewById(R.id.tv_venuedetailinfo_feature);
		tv_venuedetailinfo_feature.setText(venueDetail.getFeature());//从服务端获取
		tv_venuedetailinfo_intro = (TextView) findViewById(R.id.tv_venuedetailinfo_intro);
		tv_venuedetailinfo_intro2 = (TextView) findViewById(R.id.tv_venuedetailinfo_intro2);
		tv_venuedetailinfo_intro.setText(venueDetail.getContent());
		// With no introduction text, the heading, both text views, the expand control and the
		// dividers are all hidden. Otherwise the collapsed view is shown and intro2 keeps its
		// layout state until the first expand.
		if (TextUtils.isEmpty(venueDetail.getContent())) {
			tv_venuedetailinfo_intro.setVisibility(View.GONE);
			tv_venuedetailinfo_intro2.setVisibility(View.GONE);
			findViewById(R.id.tv_venuedetail_intro).setVisibility(View.GONE);
			findViewById(R.id.tv_venuedetailinfo_expand).setVisibility(View.GONE);
			findViewById(R.id.vi_venuedetail_intro).setVisibility(View.GONE);
			findViewById(R.id.view_venuedetailinfo_view1).setVisibility(View.GONE);
		}else{
			tv_venuedetailinfo_intro.setVisibility(View.VISIBLE);
			findViewById(R.id.tv_venuedetail_intro).setVisibility(View.VISIBLE);
			findViewById(R.id.tv_venuedetailinfo_expand).setVisibility(View.VISIBLE);
			findViewById(R.id.vi_venuedetail_intro).setVisibility(View.VISIBLE);
			findViewById(R.id.view_venuedetailinfo_view1).setVisibility(View.VISIBLE);
		}
		
		gv_venuedetail = (GridView) findViewById(R.id.gv_venuedetail);
		equipments = venueDetail.getEquipment();
		// A null list is replaced and an empty one is filled with a single rest-area placeholder,
		// so the grid always has at least one cell. An empty list returned by venueDetail is
		// changed in place.
		if (equipments==null||equipments.isEmpty()) {
			if (equipments == null) {
				equipments = new ArrayList<Equipment>();
			}
			equipments.add(new Equipment("xiuxiqu", "休息区"));
		}
		gv_venuedetail.setAdapter(new MyGridViewAdapter());
		((TextView) findViewById(R.id.tv_venuedetail_info_venueName)).setText(venueDetail.getVenueName());
	}
	/**
	 * Builds one tappable row per channel from index 1 on; the first channel is not listed.
	 */
	private void setOtherProgram(final ArrayList<VenueChannelModel> venueChannelModel) {
		
		ll_venuedetail_info_other = (LinearLayout) findViewById(R.id.ll_venuedetail_info_other);
		for (int i = 1; i<venueChannelModel.size(); i++) {
			
			View inflate = LayoutInflater.from(this).inflate(R.layout.venue_detail_info_qita_item, null);
			((TextView) inflate.findViewById(R.id.tv_venuedetail_info_item_pName)).setText(venueChannelModel.get(i).getSportName());
			final int finalI = i;
			inflate.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Bundle extras = new Bundle();
					// finalI fixes the loop index for the listener, so each row opens the venue
					// detail screen for its own channel's vid.
					extras.putString("venueId", venueChannelModel.get(finalI).getVid());
					ActivityUtils.startActivityForExtras(VenueDetailInfoActivity.this, VenueDetailActivity.class,
							extras );
					// This screen closes after launching the other venue, so going back skips it.
					finish();
				}
			});
			
			ll_venuedetail_info_other.addView(inflate);
		}
	}
	
	@Override
	protected void initListener() {
		// These three controls use the activity's own onClick; the map button gets a separate
		// listener below.
		tv_venuedetailinfo_expand.setOnClickListener(this);
		findViewById(R.id.tv_no_right_myclose).setOnClickListener(this);
		findViewById(R.id.im_venuedetailinfo_phone).setOnClickListener(this);
		// The bundle is built once, when listeners are set, from venueDetail; this method
		// therefore needs init to have assigned that field first. Later changes to the field do
		// not reach the map.
		Bundle bundle = new Bundle();
		bundle.putString("venueId", venueDetail.getVenueId());
		bundle.putString("lat", venueDetail.getLatitude());
		bundle.putString("lon", venueDetail.getLongitude());
		bundle.putSerializable("venuedetail", venueDetail);
		bundle.putString("type", "venuedetail");
		findViewById(R.id.im_venuedetailinfo_address).setOnClickListener(new MyOnClickListener(bundle) {
			@Override
			public void onClick(View v) {
				Bundle bundle = (Bundle) param;
				Intent intent = new Intent(VenueDetailInfoActivity.this,VenueAMapNearbyActivity.class);
				intent.putExtras(bundle);
				// Started for a result so the map screen can report back under RESULT_OK_MAP.
				startActivityForResult(intent, RESULT_OK_MAP);
				
			}
		});
	}
	


	

	/***
	 * 设备的布局适配器
	 * 
	 */
	public class MyGridViewAdapter extends BaseAdapter {
		private LayoutInflater	inflater;

		@Override
		public int getCount() {
			// Reads the activity's equipments field directly, so the grid shows whatever init left
			// there, always at least one item.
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
			// A new cell is inflated on every call and convertView is ignored, so cells are not
			// reused.
			inflater = LayoutInflater.from(VenueDetailInfoActivity.this);
			TextView item = (TextView) inflater.inflate( R.layout.fvenuedetail_shebei_item, null);
			item.setText((equipments.get(position).getEquipmentName()));
			return item;
		}

	}

	/** 此类为FragmentPagerAdapter */
	class MyAdapter extends FragmentPagerAdapter {

		public MyAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// Each page receives the whole image array and its own index, and the fragment chooses
			// its images from them.
			return new VenueDetailInfoImgsFragment(imgs, position);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return Integer.toString(position);
		}

		@Override
		public int getCount() {
			// Pages hold six images each, rounded up: 12 images give 12/6 = 2 pages, while 13 give
			// 13/6 + 1 = 3.
			if (imgs.length % 6 == 0) {
				return imgs.length / 6;
			} else {
				return imgs.length / 6 + 1;
			}
		}

	}
	@Override
	protected void initDataCallback() {

	}

	@Override
	protected void initRequestVo() {

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_venuedetailinfo_expand:
			// Expanding swaps the collapsed view for intro2 and copies the content into it, and
			// collapsing reverses the swap. The control's label always names the next action.
			if (isExpand==1) {
				isExpand =2;
				((TextView) findViewById(R.id.tv_venuedetailinfo_expand)).setText("收起");
				tv_venuedetailinfo_intro.setVisibility(View.GONE);
				tv_venuedetailinfo_intro2.setVisibility(View.VISIBLE);
				tv_venuedetailinfo_intro2.setText(venueDetail.getContent());
				
			}else{
				isExpand =1;
				((TextView) findViewById(R.id.tv_venuedetailinfo_expand)).setText("展开");
				tv_venuedetailinfo_intro.setVisibility(View.VISIBLE);
				tv_venuedetailinfo_intro2.setVisibility(View.GONE);
				tv_venuedetailinfo_intro.setText(venueDetail.getContent());
				
			}
			break;
		case R.id.tv_no_right_myclose:
			finish();
			break;
		case R.id.im_venuedetailinfo_phone:
			// Passes only the venue's extension, which may be empty; the dialog utility decides
			// what number to dial.
			DialogUtils.getPhoneDialog(context, venueDetail.getTel400());
			break;

		default:
			break;
		}
	}
	
}
