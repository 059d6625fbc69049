/*
 * Builds the app's home screen: a paged grid of sport types, a self-scrolling banner carousel, and
 * a list of nearby venues, with tab buttons that open the other main screens. Stored city and GPS
 * values are read from shared preferences and go into the home-data request; its callback fills
 * the venue list and banner pager, and only then fires the silent version check. Banner
 * auto-scroll is a Handler loop that runs every three seconds. It is stopped in onStop and
 * restarted in onRestart. The screen also requests the user's chat groups and pushes any it gets
 * to the IM client, and a double back press exits the app.
 */
package com.android.dongsport.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.location.LocationProviderProxy;
import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.WelcomeActivity;
import com.android.dongsport.activity.preorder.WebViewActivity;
import com.android.dongsport.activity.preorder.venue.FieldListActivity;
import com.android.dongsport.activity.preorder.venue.VenueDetailActivity;
import com.android.dongsport.activity.yuesport.YueActiveActivity;
import com.android.dongsport.base.BaseActivity;
import com.android.dongsport.domain.BannarData;
import com.android.dongsport.domain.preorder.Home;
import com.android.dongsport.domain.SportType;
import com.android.dongsport.domain.preorder.Updata;
import com.android.dongsport.domain.preorder.venue.VenueData;
import com.android.dongsport.net.RequestVo;
import com.android.dongsport.parser.HomeParse;
import com.android.dongsport.parser.UpdataParse;
import com.android.dongsport.rong.app.DemoContext;
import com.android.dongsport.rong.model.Groups;
import com.android.dongsport.utils.ActivityUtils;
import com.android.dongsport.utils.AreaSelectUtils;
import com.android.dongsport.utils.ConstantsDongSport;
import com.android.dongsport.utils.DownloadeManager;
import com.android.dongsport.utils.ImageLoadUtils;
import com.android.dongsport.utils.ImageUtil;
import com.android.dongsport.utils.LogUtils;
import com.android.dongsport.utils.ScoreToFloatUtils;
import com.android.dongsport.utils.SharePreferenceUtil;
import com.android.dongsport.utils.ZhugeSDKUtils;
import com.mato.sdk.proxy.Proxy;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sea_monster.exception.BaseException;
import com.sea_monster.network.AbstractHttpRequest;
import com.sea_monster.network.ApiCallback;
import com.zhuge.analysis.stat.ZhugeSDK;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Group;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as its own banner page listener, location listener and IM API callback, so those callbacks
 * below all belong to this one screen.
 */
public class SportActivity extends BaseActivity implements ViewPager.OnPageChangeListener,AMapLocationListener,ApiCallback{
	protected static final String TAG = "SportActivity";
	int n = 0;
	private ArrayList<View> imageViewList;
	private TextView tv_home1,tv_home2,tv_home3,tv_home4,tv_home5,tv_home6,tv_home7,tv_home8;
	private LinearLayout ll_sportactivity,ll_sport_point_group,ll_sport_point_imggroup;
	private ViewPager vp_sport;
	/**
	 * Dot indices for the sport-type pager: currentPosition picks the dot lit at start, and
	 * prePosition remembers the lit dot so it can be turned off when the page changes.
	 */
	private int currentPosition = 0;
	private int prePosition = 0;
	/**
	 * Same pair for the banner carousel: headprePosition is the lit dot, and headcurrentPosition
	 * is the very large start page computed in initData.
	 */
	private int headprePosition = 0;
	private int headcurrentPosition = 0;
	private ViewPagerImagesAdapter adapter;
	private ImageView iv_item;
	private TextView tv_item_filedname;
	private TextView tv_item_diatance;
	private Drawable nav_up;
	private TextView iv_map;
	private String verCode;// 版本号
	/**
	 * Package location used by the update dialog's download button; it is separate from the
	 * version-check request built in initRequestVo.
	 */
	private String downloadurl = "http://www.appserver.example:8080/apk/myapp.apk";// 下载地址
	private RatingBar rb_fielditem_Score;
	private TextView order;
	private TextView message_unread;
	private RequestVo homeVo;
	private RequestVo updateVo;
	private DataCallback<Home> homeCallBack;
	private DataCallback<?> updateCallback;
	private Home homedata;
	private ArrayList<BannarData> bannarDatas = new ArrayList<BannarData>();
	private ArrayList<VenueData> venuedates = new ArrayList<VenueData>();
	private TextView tv_fielditem_Scorenum;
	private TextView tv_fielditem_price;
	private SharePreferenceUtil spUtil;
	private ImageView sport_activity_sportlist;
	private LocationManagerProxy locationManager;
	private AMapLocation aMapLocation;

	@Override
	public void onClick(View v) {

		// The four bottom tabs and "more" replace this screen through startActivityAndFinish,
		// while search and the venue map open on top of it; the city picker is started with the
		// caller tag "SportActivity".
		switch (v.getId()) {
		case R.id.sport_circle:
			ActivityUtils.startActivityAndFinish(SportActivity.this,
					com.android.dongsport.activity.ChatGroupActivity.class);
			break;

		case R.id.yueyundong:
			ActivityUtils.startActivityAndFinish(SportActivity.this, YueActiveActivity.class);
			break;
		case R.id.me:
			ActivityUtils.startActivityAndFinish(SportActivity.this,
					com.android.dongsport.activity.MyActivity.class);
			break;
		case R.id.tv_sport_more:
			ActivityUtils.startActivityAndFinish(SportActivity.this, SportListActivity.class);
			break;
		case R.id.iv_map:
			ActivityUtils.startActivityForData(SportActivity.this,
					com.android.dongsport.activity.preorder.HomeCitySelectActivity.class, "SportActivity");
			break;
		case R.id.sport_activity_sportlist:
			ActivityUtils.startActivity(SportActivity.this,
					com.android.dongsport.activity.VenueAMapActivity.class);
			break;
		case R.id.tv_sport_activity_search:
			ActivityUtils.startActivity(SportActivity.this,
					com.android.dongsport.activity.HomeSearchActivity.class);
			break;
		default:
			break;
		}

	};
	/**
	 * Restarts banner auto-scroll, which onStop cancelled, but only if banners were ever built,
	 * and shows the current city again because the city picker may have changed it.
	 */
	@Override
	protected void onRestart(){
		if(imageheadViewList!=null&&imageheadViewList.size()>0){
			startScroll();
		}
		iv_map.setText(spUtil.getCityName());
		super.onRestart();
	};
	/**
	 * Each message moves the banner one page forward and schedules the next move, so one
	 * startScroll call keeps the carousel turning until onStop clears the queue.
	 */
	private Handler handler = new Handler(){
		
		@Override
		public void handleMessage(Message msg) {
			viewpager_sport_activity.setCurrentItem(viewpager_sport_activity.getCurrentItem()+1);
			startScroll();
			super.handleMessage(msg);
		};
	};
	private ViewPager viewpager_sport_activity;
	/**
	 * A RunnableTask posted here runs after 3000 ms and sends an empty message to the handler
	 * above, which starts the next cycle.
	 */
	private void startScroll() {
		handler.postDelayed(new RunnableTask(), 3*1000);
	}

	private class RunnableTask implements Runnable {

		@Override
		public void run() {
			handler.obtainMessage().sendToTarget();
		}
	}
	/**
	 * Removes every pending runnable and message on this handler, which ends the auto-scroll loop
	 * while the screen is hidden.
	 */
	@Override
	protected void onStop(){
		handler.removeCallbacksAndMessages(null);
		super.onStop();
	};
	@Override
	protected void setMyContentView() {
		setContentView(R.layout.sport_activity);
	}
	private long exitTime = 0;// 点击两次退出程序窗口的时间间隔
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {

			// The first back press, or any press more than 2000 ms after the last one, only shows
			// a hint and stamps the time; a second press within 2000 ms disconnects the IM client
			// and exits the whole app.
			if (System.currentTimeMillis() - exitTime > 2000) {
				Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
				exitTime = System.currentTimeMillis();
			} else {
				if (RongIM.getInstance() != null)
					RongIM.getInstance().disconnect(true);
				DongSportApp.mApp.exit();
			}
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void initRequestVo(){
		// Sets spUtil here because the request URL below needs the stored city ID and coordinates.
		spUtil=DongSportApp.getInstance().getSpUtil();
		//判断城市有没有定位到，如果没有定位到默认为北京
		if (TextUtils.isEmpty(spUtil.getCityName())) 
		{	
			spUtil.setCityName("北京");
			spUtil.setCityID("10011");
		}
		// Version-check request. Toast and dialog are turned off so the check stays silent; it is
		// sent only from the home callback after home data arrives.
		updateVo = new RequestVo("http://www.appserver.example:8080/apk/ver.json", context, null,
		new UpdataParse());
		updateVo.setShowToast(false);
		updateVo.setShowDialog(false);
		// City ID and GPS values are copied into the URL now, so a later change in preferences
		// does not affect this request object.
		String url = "http://api.appserver.example/v2/home/index"+ConstantsDongSport.SERVER_URL_add+"&areaId="
				+spUtil.getCityID()+"&gpslat="+spUtil.getGpsLat()+"&gpslon="+spUtil.getGpsLon();
		HomeParse homeParser = new HomeParse();
		homeVo = new RequestVo(url, getApplicationContext(), null, homeParser);
		homeVo.setSaveLocal(true);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result for request code 0, whatever its resultCode, sends the user to
		// WelcomeActivity. This activity is not finished.
		if (requestCode == 0) {
			Intent mainIntent = new Intent(SportActivity.this, WelcomeActivity.class);
			startActivity(mainIntent);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	/**
	 * Asks whether to update. Cancelling and "later" do nothing; the positive button starts
	 * DownloadeManager's download dialog, which saves the package at the root of external storage.
	 */
	protected void showAlertDialog() {

		AlertDialog.Builder builder = new AlertDialog.Builder(SportActivity.this);

		builder.setTitle("更新提醒");

		String desc = "" + "更新到新版本";
		builder.setMessage(desc);

		builder.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {

			}
		});

		builder.setNegativeButton("下次再说", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		});
		builder.setPositiveButton("立刻更新", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				String savePath = Environment.getExternalStorageDirectory() + "/";
				DownloadeManager downloadeManager = new DownloadeManager(context, "动网.apk",
				downloadurl, savePath);
				downloadeManager.showDownloadDialog();
			}
		});

		builder.show();

	}

	private ArrayList<ImageView> imageheadViewList;
	/**
	 * Adds one dot per real banner to the dot group, with only the first dot lacking a left
	 * margin. Dots start disabled; the caller enables the starting one.
	 */
	private void initData() {
		for (int i = 0; i < bannarDatas.size(); i++) {
			View v = new View(this);
			v.setBackgroundResource(R.drawable.point);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(17, 17);
			if (i != 0) {
				params.leftMargin = 11;
			}
			v.setLayoutParams(params);
			v.setEnabled(false);
			ll_sport_point_imggroup.addView(v);
		}
		// Picks a start page near the middle of the huge adapter range that is an exact multiple
		// of the banner count, so it maps to banner 0. With 2 banners, 1073741823 % 2 = 1 and the
		// start is 1073741822; with 3, the remainder is 0 and the start is 1073741823.
		int m = (Integer.MAX_VALUE / 2) % bannarDatas.size();
		headcurrentPosition = (Integer.MAX_VALUE / 2) - m;
	}
	@Override
	protected void initDataCallback() {
		// Runs with the parsed home data: it builds the venue rows first, then the banner
		// carousel. A null result only shows a failure toast.
		homeCallBack = new DataCallback<Home>() {
			private BannarData bannarData;
			private ImageView iv;

			@Override
			public void processData(Home data) {
				if (data != null) {
					// The version check is chained here, so it never runs when home data fails to
					// load.
					getDataForServer(updateVo, updateCallback);
					// 初始化滚动广告条
					imageheadViewList = new ArrayList<ImageView>();
					ll_sportactivity = (LinearLayout) findViewById(R.id.ll_sportactivity);
					venuedates = data.getVenueData();
					// Each venue gets its own inflated row added to the container. Repeated
					// callbacks append more rows and never clear old ones.
					for (int i = 0; i < venuedates.size(); i++) {
						View view = View.inflate(context, R.layout.home_listview_item, null);
						iv_item = (ImageView) view.findViewById(R.id.iv_item);
						// 设置场馆图片
						ImageLoader.getInstance().displayImage(venuedates.get(i).getSignImg(),
								iv_item, ImageLoadUtils.getfieldDisplayNoRudioImageOptions(context));
						tv_item_filedname = (TextView) view.findViewById(R.id.tv_item_filedname);
						tv_item_filedname.setText(venuedates.get(i).getVenueName());
						tv_item_diatance = (TextView) view.findViewById(R.id.tv_item_diatance);
						tv_item_diatance.setText(venuedates.get(i).getDistance());
						rb_fielditem_Score = (RatingBar) view.findViewById(R.id.rb_fielditem_Score);
						rb_fielditem_Score.setRating(ScoreToFloatUtils.stringToFloatSport(venuedates.get(i).getScore()));
						tv_fielditem_Scorenum = (TextView) view.findViewById(R.id.tv_fielditem_Scorenum);
						tv_fielditem_Scorenum.setText(ScoreToFloatUtils.getScoreShow(venuedates.get(i).getScore()));
						// 如果价格为0或者为空不显示
						tv_fielditem_price = (TextView) view.findViewById(R.id.tv_fielditem_price);
						if(TextUtils.isEmpty(venuedates.get(i).getSalePrice())||venuedates.get(i).getSalePrice().equals("0")){
							tv_fielditem_price.setVisibility(View.INVISIBLE);
						}else{
						tv_fielditem_price.setText("¥" + venuedates.get(i).getSalePrice());
						tv_fielditem_price.setVisibility(View.VISIBLE);
						}
						// A sale flag of "1" shows the discount badge; any other value hides it
						// with GONE.
						if (venuedates.get(i).getIsSale().equals("1")) {
							view.findViewById(R.id.iv_fielditem_hui).setVisibility(View.VISIBLE);
						} else {
							view.findViewById(R.id.iv_fielditem_hui).setVisibility(View.GONE);
						}
						view.setOnClickListener(new MyOnClickListener(view, venuedates.get(i).getVenueId()));
						ll_sportactivity.addView(view, new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.MATCH_PARENT,
								LinearLayout.LayoutParams.WRAP_CONTENT));
					}

					homedata = data;
					bannarDatas = homedata.getBannarData();
					// With no banners, the method returns here: no pager adapter, dots,
					// auto-scroll or banner page listener is set up, though the venue rows above
					// stay.
					if (bannarDatas.isEmpty()) {
						return;
					}
					//bannar滚动
					viewpager_sport_activity = (ViewPager) findViewById(R.id.viewpager_sport_activity);
					ll_sport_point_imggroup = (LinearLayout) findViewById(R.id.ll_sport_point_imggroup);
					for (int i = 0; i < bannarDatas.size(); i++) {
						bannarData = bannarDatas.get(i);
						iv = new ImageView(SportActivity.this);
						// loadImageDefault may return a cached bitmap right away; otherwise the
						// callback sets the image later on the same view.
						Bitmap bitmap = ImageUtil.loadImageDefault(SportActivity.this, iv, getCacheDir(),
								bannarData.getMaxImg(), new ImageUtil.ImageCallback() {

									@Override
									public void loadImage(View iv, Bitmap bitmap, String imagePath) {
										((ImageView) iv).setImageBitmap(bitmap);
									}
								});
						if (bitmap != null) {
							iv.setImageBitmap(bitmap);
						}
						iv.setScaleType(ImageView.ScaleType.FIT_XY);
						imageheadViewList.add(iv);			
					}
					// 广告图少于4张时再补充添加，保证循环滚动有足够的页面
					if(bannarDatas.size()<4){
						// Adds repeat views in banner order: 1 banner gets 2 extra (3 views), 2
						// get 2 (4 views), 3 get 3 (6 views). ViewPager keeps neighbouring pages
						// attached, so this keeps one ImageView from being needed at two positions
						// at once.
						for (int i = 0; i < bannarDatas.size() * (bannarDatas.size() == 1 ? 2 : 1); i++) {
							bannarData = bannarDatas.get(i % bannarDatas.size());
							iv = new ImageView(SportActivity.this);
							Bitmap bitmap = ImageUtil.loadImageDefault(SportActivity.this, iv, getCacheDir(),
									bannarData.getMaxImg(), new ImageUtil.ImageCallback() {

										@Override
										public void loadImage(View iv, Bitmap bitmap, String imagePath) {
											((ImageView) iv).setImageBitmap(bitmap);
										}
									});
							if (bitmap != null) {
								iv.setImageBitmap(bitmap);
							}
							iv.setScaleType(ImageView.ScaleType.FIT_XY);
							imageheadViewList.add(iv);			
						}
					}
					// initData must run before setCurrentItem because it computes
					// headcurrentPosition and creates the dots used on the next lines.
					initData();
					viewpager_sport_activity.setCurrentItem(headcurrentPosition);// 以集合的长度的倍数为起点开始播放
					// A later home result reuses the existing adapter and only refreshes it, so
					// the pager is not given a second adapter.
					if (adapter == null) {
						adapter = new ViewPagerImagesAdapter();
						viewpager_sport_activity.setAdapter(adapter);
					} else {
						adapter.notifyDataSetChanged();
					}
					startScroll();
					// Lights the dot for the start page; since that page is a multiple of the
					// banner count, this is dot 0.
					ll_sport_point_imggroup.getChildAt(headcurrentPosition % (bannarDatas.size())).setEnabled(true);
					viewpager_sport_activity.setOnPageChangeListener(SportActivity.this);
				} else {
					LogUtils.toast(context, "服务器数据获取失败");
				}

			}

		};

		updateCallback = new DataCallback<Updata>() {
			@Override
			public void processData(Updata data) {

				// An empty version string skips the check. Otherwise the server value is compared
				// as trimmed text with the installed versionCode, and any difference, older or
				// newer, opens the update dialog.
				verCode = data.getVerCode();
				try {
					if (!TextUtils.isEmpty(verCode)) {
						PackageInfo packageInfo = getPackageManager().getPackageInfo(
								getPackageName(), 0);
						String clientVersionCode = packageInfo.versionCode + "";
						if (verCode.trim().equals(clientVersionCode.trim())) {

						} else {
							showAlertDialog();
						}
					}
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}

			}
		};
	}
	@Override
	public void onPause() {
		locationManager.destroy();
		super.onPause();
	}
	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Looks up a drawable ID in R.drawable by field name and sets it as the TextView's top icon.
	 * An unknown name only prints the exception and leaves the view without an icon.
	 */
	private void getImageByReflect(String imageName, TextView tv) {
		@SuppressWarnings("rawtypes")
		Class drawable = R.drawable.class;
		Field field;
		try {
			field = drawable.getField(imageName.trim());
			// The R.drawable fields are static, so the object passed to getInt is ignored.
			int r_id = field.getInt(field);
			nav_up = getResources().getDrawable(r_id);
			// Bounds are set by hand because setCompoundDrawables draws a drawable using only the
			// bounds it already has.
			nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
			tv.setCompoundDrawables(null, nav_up, null, null);
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}
	@Override
	protected void init() {
		Proxy.supportWebview(getApplication());
		Proxy.start(getApplication());
		if(!TextUtils.isEmpty(spUtil.getMyUserId())){
			ZhugeSDKUtils.identifyUser(getApplicationContext(), spUtil.getMyUserId(), spUtil.getNick());
		}
		spUtil=DongSportApp.getInstance().getSpUtil();
		locationManager = LocationManagerProxy.getInstance(this);
		locationManager.requestLocationData(LocationProviderProxy.AMapNetwork, -1, 1000, this);
		// The last known network fix is read once, before the loop, so every pass below copies the
		// same value.
		aMapLocation = locationManager.getLastKnownLocation(LocationProviderProxy.AMapNetwork);
		//坐标为空或为零时，用最近一次的定位结果补上，最多尝试三次
		for(int i = 0; i<3&&(TextUtils.isEmpty(spUtil.getGpsLon())||spUtil.getGpsLon().equals("0.0")||TextUtils.isEmpty(spUtil.getGpsLat())||spUtil.getGpsLat().equals("0.0")); i++){
			try {
				Thread.sleep(80);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			if(aMapLocation!=null){
				spUtil.setGpsLon(""+aMapLocation.getLongitude());
				spUtil.setGpsLat(""+aMapLocation.getLatitude());
			}
		}
		if(DemoContext.getInstance()!= null){
			// Group fetch result arrives in onComplete and is matched against this request object.
			mGetMyGroupsRequest = DemoContext.getInstance().getDemoApi().getMyGroups(this);
		}
		//初始化运动类型分页
		imageViewList = new ArrayList<View>();
		ArrayList<SportType>  sport = AreaSelectUtils.getSport(this);
		// Three pages of eight sport entries each, so the sport list must hold at least 24 items.
		// Slot k on page i reads entry i*8+k; for example tv_home3 on the second page uses entry
		// 10. Each click carries that entry's code to the venue list.
		for(int i = 0; i<3; i++){
			View view = View.inflate(context, R.layout.sport_viewpager_item1, null);
			tv_home1 = (TextView) view.findViewById(R.id.tv_home1);
			getImageByReflect(sport.get(i*8+0).getP(),tv_home1);
			tv_home1.setText(sport.get(i*8+0).getN());
			tv_home1.setOnClickListener(new MyOnClickListen(tv_home1,sport.get(i*8+0).getC()));
			tv_home2 = (TextView) view.findViewById(R.id.tv_home2);
			getImageByReflect(sport.get(i*8+1).getP(),tv_home2);
			tv_home2.setText(sport.get(i*8+1).getN());
			tv_home2.setOnClickListener(new MyOnClickListen(tv_home2,sport.get(i*8+1).getC()));
			tv_home3 = (TextView) view.findViewById(R.id.tv_home3);
			getImageByReflect(sport.get(i*8+2).getP(),tv_home3);
			tv_home3.setText(sport.get(i*8+2).getN());
			tv_home3.setOnClickListener(new MyOnClickListen(tv_home3,sport.get(i*8+2).getC()));
			tv_home4 = (TextView) view.findViewById(R.id.tv_home4);
			getImageByReflect(sport.get(i*8+3).getP(),tv_home4);
			tv_home4.setText(sport.get(i*8+3).getN());
			tv_home4.setOnClickListener(new MyOnClickListen(tv_home4,sport.get(i*8+3).getC()));
			tv_home5 = (TextView) view.findViewById(R.id.tv_home5);
			getImageByReflect(sport.get(i*8+4).getP(),tv_home5);
			tv_home5.setText(sport.get(i*8+4).getN());
			tv_home5.setOnClickListener(new MyOnClickListen(tv_home5,sport.get(i*8+4).getC()));
			tv_home6 = (TextView) view.findViewById(R.id.tv_home6);
			getImageByReflect(sport.get(i*8+5).getP(),tv_home6);
			tv_home6.setText(sport.get(i*8+5).getN());
			tv_home6.setOnClickListener(new MyOnClickListen(tv_home6,sport.get(i*8+5).getC()));
			tv_home7 = (TextView) view.findViewById(R.id.tv_home7);
			getImageByReflect(sport.get(i*8+6).getP(),tv_home7);
			tv_home7.setText(sport.get(i*8+6).getN());
			tv_home7.setOnClickListener(new MyOnClickListen(tv_home7,sport.get(i*8+6).getC()));
			tv_home8 = (TextView) view.findViewById(R.id.tv_home8);
			getImageByReflect(sport.get(i*8+7).getP(),tv_home8);
			tv_home8.setText(sport.get(i*8+7).getN());
			tv_home8.setOnClickListener(new MyOnClickListen(tv_home8,sport.get(i*8+7).getC()));
			imageViewList.add(view);
		}
		ll_sport_point_group = (LinearLayout) findViewById(R.id.ll_sport_point_group);
		// One dot per sport page, three in all; only the dot at currentPosition starts enabled.
		for (int i = 0; i < imageViewList.size(); i++) {
			View v = new View(this);
			v.setBackgroundResource(R.drawable.point_baner);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(16, 16);
			if (i != 0) {
				params.leftMargin = 12;
			}
			v.setLayoutParams(params);
			v.setEnabled(false);
			ll_sport_point_group.addView(v);
		}
		ll_sport_point_group.getChildAt(currentPosition).setEnabled(true);

		vp_sport = (ViewPager) findViewById(R.id.vp_sport);
		vp_sport.setAdapter(new ViewPagerAdapter());
		vp_sport.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
			}
		});
		vp_sport.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) {
				// Both branches give the page index itself, since this pager has exactly as many
				// pages as dots; the previous dot is disabled before the new one is lit.
				int newPosition = 0;
				if (arg0 == 0) {
					newPosition = 0;
				} else {
					newPosition = arg0;
				}

				ll_sport_point_group.getChildAt(prePosition).setEnabled(false);

				ll_sport_point_group.getChildAt(newPosition).setEnabled(true);
				prePosition = newPosition;

			}
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}
			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
		iv_map = (TextView) findViewById(R.id.iv_map);// 设置城市名称
		// Shows the stored city, or stores and shows the default city when none is saved.
		if (TextUtils.isEmpty(spUtil.getCityName())) {
			iv_map.setText("北京");
			spUtil.setCityName("北京");
			spUtil.setCityID("10011");
		} else {
			iv_map.setText(spUtil.getCityName());
		}
		order = (TextView) findViewById(R.id.order);
		message_unread = (TextView) findViewById(R.id.message_unread);
		order.setSelected(true);
		sport_activity_sportlist = (ImageView) findViewById(R.id.sport_activity_sportlist);
		// Home data is requested last, after every view its callback touches has been found or
		// created here.
		getDataForServer(homeVo, homeCallBack);

	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		/**
		 *退出时让SDK把数据全部写入本地。
		 */
		ZhugeSDK.getInstance().flush(getApplicationContext());
	}

	/**
	 * Banner page listener: maps the endless page index back to a dot. Page 0 and any multiple of
	 * the banner count both give dot 0; for example page 1073741825 with 3 banners gives
	 * 1073741825 % 3 = 2.
	 */
	@Override
	public void onPageSelected(int arg0) {
		// position重复播放需要减除集合个数的余数
		int newPosition = 0;
		if (arg0 == 0) {
			newPosition = 0;
		} else {
			newPosition = arg0 % bannarDatas.size();
		}
		ll_sport_point_imggroup.getChildAt(headprePosition).setEnabled(false);
		ll_sport_point_imggroup.getChildAt(newPosition).setEnabled(true);
		headprePosition = newPosition;
	}
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}
	@Override
	protected void initListener() {
		iv_map.setOnClickListener(this);
		findViewById(R.id.order).setOnClickListener(this);
		findViewById(R.id.sport_circle).setOnClickListener(this);
		findViewById(R.id.me).setOnClickListener(this);
		findViewById(R.id.yueyundong).setOnClickListener(this);
		sport_activity_sportlist.setOnClickListener(this);
		findViewById(R.id.tv_sport_activity_search).setOnClickListener(this);
		findViewById(R.id.tv_sport_more).setOnClickListener(this);
	}
	/**
	 * 
	 * @declaration 点击场馆数据跳转场馆详情
	 */
	class MyOnClickListener implements View.OnClickListener {

		private String id;

		/**
		 * Only the venue ID is kept; a click opens venue details with it under the key "venueId".
		 */
		public MyOnClickListener(View view, String string) {
			this.id = string;
		}

		@Override
		public void onClick(View v) {
			ActivityUtils.startActivityForStringData(SportActivity.this, "venueId",
					VenueDetailActivity.class, id);

		}
	}

	class MyOnClickListen implements View.OnClickListener {

		private String  sportType;

		public MyOnClickListen(TextView tv,String  sportType) {
			
			this.sportType = sportType;
		}

		@Override
		public void onClick(View v) {
			ActivityUtils.startActivityForStringData(SportActivity.this,"com.android.dongsport.sportType", FieldListActivity.class,
					sportType);
		}
	}

	/**
	 * Finite pager over the three prebuilt sport-type pages; views are added and removed as the
	 * pager asks, and never recreated.
	 */
	class ViewPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return imageViewList.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View iv = imageViewList.get(position);
			((ViewPager) container).addView(iv);
			return iv;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
		}

	}

	/**
	 * 手动设置对应的id
	 * 
	 */
	class SportId {
		int biqiu = R.drawable.biqiu;
		int gaoerfuqiu = R.drawable.gaoerfuqiu;
		int huwai = R.drawable.huwai;
		int yujia = R.drawable.yujia;
		int yumaoqiu = R.drawable.yumaoqiu;
		int youyong = R.drawable.youyong;
		int pingpangqiu = R.drawable.pingpangqiu;
		int taiqiu = R.drawable.taiqiu;
		int lanqiu = R.drawable.lanqiu;
		int baolingqiu = R.drawable.baolingqiu;
		int wenquan = R.drawable.wenquan;
		int zuqiu = R.drawable.zuqiu;
		int huaxue = R.drawable.huaxue;
		int wangqiu = R.drawable.wangqiu;
		int panyan = R.drawable.panyan;
		int youyangjianshen = R.drawable.youyangjianshen;
		int taiquandao = R.drawable.taiquandao;
		int jiewu = R.drawable.jiewu;

	}

	/**
	 * Banner click target. Only the URL and title go into the bundle for the web view screen.
	 */
	class OnClickListener1 implements View.OnClickListener {
		ImageView iv;
		String url;
		String infoType;
		String infoTitle;

		public OnClickListener1(String infoTitle,String url, String infoType) {
			this.url = url;
			this.infoType = infoType;
			this.infoTitle = infoTitle;
		}

		@Override
		public void onClick(View v) {
			Bundle b = new Bundle();
			b.putString("url", url);
			b.putString("infoTitle", infoTitle);
			ActivityUtils.startActivityForExtras(SportActivity.this, WebViewActivity.class, b);
		}
	}

	/**
	 * Reports Integer.MAX_VALUE pages so the carousel seems endless. Pages map to the views with
	 * position modulo the view-list size, and to banner data with position modulo the banner
	 * count.
	 */
	class ViewPagerImagesAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return Integer.MAX_VALUE;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {

			// The view and data indices agree because the padded view list repeats the banners in
			// order: with 3 banners and 6 views, page 7 gives view 1 and banner 1.
			ImageView iv = imageheadViewList.get(position % imageheadViewList.size());
			viewpager_sport_activity.addView(iv);
			String url;
			String infoType;
			String infoTitle;
			if (bannarDatas.size()>4) {
				url = bannarDatas.get(position % bannarDatas.size()).getInfoUrl();
				infoType = bannarDatas.get(position % bannarDatas.size()).getInfoType();
				infoTitle = bannarDatas.get(position % bannarDatas.size()).getInfoTitle();
			} else {
				 url = bannarDatas.get(position % bannarDatas.size()).getInfoUrl();
				 infoType = bannarDatas.get(position % bannarDatas.size()).getInfoType();
				 infoTitle = bannarDatas.get(position % bannarDatas.size()).getInfoTitle();
			}
			iv.setOnClickListener(new OnClickListener1(infoTitle,url, infoType));
			return iv;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes the view for that position's modulo slot; the shared ImageViews are
			// detached, not discarded, so they can be added again later.
			viewpager_sport_activity.removeView(imageheadViewList.get(position
					% imageheadViewList.size()));
		}
	}
	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}
	@Override
	public void onLocationChanged(Location location) {
		
	}
	@Override
	public void onProviderDisabled(String provider) {
		
	}
	@Override
	public void onProviderEnabled(String provider) {
		
	}
	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		
	}
	@Override
	public void onLocationChanged(AMapLocation location) {
		
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void onComplete(AbstractHttpRequest request, Object result) {
		// Only the group-list request started in init is handled; any other completed request is
		// ignored.
		if(mGetMyGroupsRequest!=null&&mGetMyGroupsRequest.equals(request)){
			getMyGroupApiSuccess(result);
		}
	}
	private AbstractHttpRequest<Groups> mGetMyGroupsRequest;
	
	/**
	 * On code 200, turns each returned group into an IM Group, attaching a portrait Uri only when
	 * one is present. It stores them in an ID-keyed map on DemoContext and syncs them with the IM
	 * client when at least one exists.
	 */
	private void getMyGroupApiSuccess(Object result) {

		if (result instanceof Groups) {
			Groups groups = (Groups) result;
			if (groups.getCode() == 200) {

				List<Group> grouplist = new ArrayList<Group>();
				Uri uri;
				if (groups.getResult() != null) {
					for (int i = 0; i < groups.getResult().size(); i++) {
						String id=groups.getResult().get(i).getId();
						String name=groups.getResult().get(i).getName();
						if(groups.getResult().get(i).getPortrait()!=null){
							uri = Uri.parse(groups.getResult().get(i).getPortrait());
							grouplist.add(new Group(id, name, uri));
						}else{
							grouplist.add(new Group(id, name, null));
						}
					}
					HashMap<String, Group> groupM = new HashMap<String, Group>();
					for (int i = 0; i < grouplist.size(); i++) {
						// Indices line up because grouplist got exactly one entry per result item,
						// in the same order. A repeated group ID keeps the last entry in the map.
						groupM.put(groups.getResult().get(i).getId(), grouplist.get(i));
						Log.e("login", "------get Group id---------" + groups.getResult().get(i).getId());
					}
					if (DemoContext.getInstance() != null)
						DemoContext.getInstance().setGroupMap(groupM);

					// An empty group list is stored but not synced.
					if(grouplist.size()>0){
						RongIM.getInstance().getRongIMClient().syncGroup(grouplist, new RongIMClient.OperationCallback() {
							@Override
							public void onSuccess() {
								Log.e(TAG, "---syncGroup-onSuccess---");
							}

							@Override
							public void onError(RongIMClient.ErrorCode errorCode) {
								Log.e(TAG, "---syncGroup-onError---");
							}
						});
					}
	
				}

			}
		}

	}
	@Override
	public void onFailure(AbstractHttpRequest request, BaseException exception) {

	}


}
