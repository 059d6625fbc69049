/*
 * Shows one venue, scenic spot or order location on a 2D AMap map and lets the user navigate there
 * with an external map app. onCreate wires up the MapView and then reads the intent. The intent's
 * "type" extra picks which of four serializable detail objects supplies the address, coordinates,
 * title and id. onCreate then centres the camera and adds a single marker. Tapping the marker
 * shows a custom info window with the address and venue name. Tapping that window opens a bottom
 * popup offering Baidu Map or AMap navigation, and each is launched by an intent URI only when its
 * package is installed.
 */
package com.android.dongsport.activity.preorder.venue;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.android.dongsport.R;
import com.android.dongsport.base.BaseActivity;
import com.android.dongsport.domain.my.myorder.OrderDetailData;
import com.android.dongsport.domain.my.vipcard.VipOrderDetail;
import com.android.dongsport.domain.preorder.scenic.ViewDetail;
import com.android.dongsport.domain.preorder.venue.VenueDetail;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

/**
 * 场馆地址
 */
public class VenueAMapNearbyActivity extends BaseActivity implements
		AMap.OnMarkerClickListener, AMap.OnInfoWindowClickListener,
		AMap.InfoWindowAdapter {
	private TextView tv_amap_venue_nearby_close;

	private AMap aMap;
	private MapView mapView;

	/**
	 * Camera centre parsed from the "lat"/"lon" extras; it can differ from the marker position,
	 * which comes from the detail object.
	 */
	private LatLng focusLatLng;

	private Intent intent;
	private String venueName;
	private String venueId;
	private VenueDetail venueDetaildata;

	private VipOrderDetail vipOrderDetail;
	private OrderDetailData orderDetailData;
	private ViewDetail viewDetail;
	/**
	 * lat and lon hold the marker coordinates as strings; initMarker sets them and the navigation
	 * URIs reuse them, and they keep whatever was read, possibly empty, when initMarker returns
	 * early.
	 */
	private String lat;
	private String lon;
	/**
	 * Text for both info window variants; it comes from the detail object, not from the marker
	 * being shown.
	 */
	private String address;

	private UiSettings uiSettings;

	@Override
	protected void setMyContentView() {
		setContentView(R.layout.amap_venue_nearby_activity);
	}

	@Override
	protected void init() {
		tv_amap_venue_nearby_close = (TextView) findViewById(R.id.tv_amap_venue_nearby_close);
	}

	@Override
	protected void initRequestVo() {
	}

	/**
	 * 读取传入的场馆信息、地址和中心坐标
	 */
	protected void initRequestVoForSelf() {
		intent = getIntent();
		venueId = intent.getStringExtra("venueId");
		String venueLat = intent.getStringExtra("lat");
		String venueLon = intent.getStringExtra("lon");
		venueName = intent.getStringExtra("venuename");
		// Any type other than the three named ones, including a missing extra, falls to the
		// OrderDetailData branch; the "viporderdetail" and default branches read the same
		// "venuedetail" key as the first branch but cast it to other classes.
		String type = intent.getStringExtra("type");
		if ("venuedetail".equals(type)) {
			venueDetaildata = (VenueDetail) intent
					.getSerializableExtra("venuedetail");
			address = venueDetaildata.getPlace();
		} else if ("viporderdetail".equals(type)) {
			vipOrderDetail = (VipOrderDetail) intent
					.getSerializableExtra("venuedetail");
			address = vipOrderDetail.getOrder().getMaddress();
		} else if ("viewdetail".equals(type)) {
			viewDetail = (ViewDetail) intent.getSerializableExtra("viewdetail");
			address = viewDetail.getPlace();
		} else {
			orderDetailData = (OrderDetailData) intent
					.getSerializableExtra("venuedetail");
			address = orderDetailData.getAddress();
		}
		// Double.valueOf throws NullPointerException if a coordinate extra is missing and
		// NumberFormatException if it is not numeric, e.g. "39.9" parses but "" does not.
		focusLatLng = new LatLng(Double.valueOf(venueLat),
				Double.valueOf(venueLon));
	}

	/**
	 * 设置一些amap的属性
	 */
	private void setUpMap() {
		// Runs before the marker is added, so the click listeners and this adapter are already in
		// place when initMarker opens a window.
		uiSettings = aMap.getUiSettings();
		uiSettings.setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示，非必需设置。
		uiSettings.setScaleControlsEnabled(true);// 设置返回比例控件
		aMap.setOnMarkerClickListener(this);// 设置marker事件监听器
		aMap.setOnInfoWindowClickListener(this);// 设置marker弹出界面事件监听器
		// 显示自定义信息窗体
		aMap.setInfoWindowAdapter(this);
	}

	/**
	 * 设置标记位置属性
	 */
	private void initMarker() {
		// The camera moves before the coordinate check, so with empty marker coordinates the map
		// still centres on the extras at zoom 15 but shows no marker.
		aMap.moveCamera(CameraUpdateFactory
				.newLatLngZoom(focusLatLng, 15));
		// Each branch builds the marker the same way from a different detail type; only the
		// venuedetail and default branches add a price snippet such as "¥80".
		if ("venuedetail".equals(getIntent().getStringExtra("type"))) {
			lat = venueDetaildata.getLatitude();
			lon = venueDetaildata.getLongitude();
			if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lon))
				return;
			LatLng latLng = new LatLng(Double.valueOf(lat),
					Double.valueOf(lon));
			MarkerOptions markerOption = new MarkerOptions();
			markerOption.title(venueDetaildata.getVenueName());
			markerOption.snippet("¥" + venueDetaildata.getSalePrice());
			markerOption.position(latLng);
			markerOption.icon(BitmapDescriptorFactory
					.fromResource(R.drawable.sport_location));
			Marker addMarker = aMap.addMarker(markerOption);
			// The id stored as the marker object is what onInfoWindowClick checks for null before
			// offering navigation.
			addMarker.setObject(venueDetaildata.getVenueId());
			// The info window opens by itself only when the venueId extra matches this record's
			// id.
			if (venueId != null && venueId.equals(venueDetaildata.getVenueId())) {
				addMarker.setIcon(BitmapDescriptorFactory
						.fromResource(R.drawable.sport_location));// 选中的
				addMarker.showInfoWindow();
			}
		} else if ("viporderdetail".equals(intent
				.getStringExtra("type"))) {
			// Re-reads the same extra that initRequestVoForSelf already cast.
			vipOrderDetail = (VipOrderDetail) intent
					.getSerializableExtra("venuedetail");
			lat = vipOrderDetail.getOrder().getMlatitude();
			lon = vipOrderDetail.getOrder().getMlongitude();
			if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lon))
				return;
			LatLng latLng = new LatLng(Double.valueOf(lat),
					Double.valueOf(lon));
			MarkerOptions markerOption = new MarkerOptions();
			markerOption.title(vipOrderDetail.getOrder().getMvname());
			markerOption.position(latLng);
			markerOption.icon(BitmapDescriptorFactory
					.fromResource(R.drawable.sport_location));
			Marker addMarker = aMap.addMarker(markerOption);
			addMarker.setObject(vipOrderDetail.getOrder().getMinfoid());
			if (venueId != null
					&& venueId.equals(vipOrderDetail.getOrder().getMinfoid())) {
				addMarker.setIcon(BitmapDescriptorFactory
						.fromResource(R.drawable.sport_location));// 选中的
				addMarker.showInfoWindow();
			}
		} else if ("viewdetail".equals(intent
				.getStringExtra("type"))) {
			viewDetail = (ViewDetail) intent
					.getSerializableExtra("viewdetail");
			lat = viewDetail.getLatitude();
			lon = viewDetail.getLongitude();
			if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lon))
				return;
			LatLng latLng = new LatLng(Double.valueOf(lat),
					Double.valueOf(lon));
			MarkerOptions markerOption = new MarkerOptions();
			markerOption.title(viewDetail.getViewName());
			markerOption.position(latLng);
			markerOption.icon(BitmapDescriptorFactory
					.fromResource(R.drawable.sport_location));
			Marker addMarker = aMap.addMarker(markerOption);
			addMarker.setObject(viewDetail.getViewId());
			if (venueId != null
					&& venueId.equals(viewDetail.getViewId())) {
				addMarker.setIcon(BitmapDescriptorFactory
						.fromResource(R.drawable.sport_location));// 选中的
				addMarker.showInfoWindow();
			}
		} else {
			lat = orderDetailData.getLat();
			lon = orderDetailData.getLon();
			if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lon))
				return;
			LatLng latLng = new LatLng(Double.valueOf(lat),
					Double.valueOf(lon));
			MarkerOptions markerOption = new MarkerOptions();
			markerOption.title(orderDetailData.getInfoTitle());
			markerOption.snippet("¥" + orderDetailData.getPrice());
			markerOption.position(latLng);
			markerOption.icon(BitmapDescriptorFactory
					.fromResource(R.drawable.sport_location));
			Marker addMarker = aMap.addMarker(markerOption);
			addMarker.setObject(orderDetailData.getInfoId());
			if (venueId != null
					&& venueId.equals(orderDetailData.getInfoId())) {
				addMarker.setIcon(BitmapDescriptorFactory
						.fromResource(R.drawable.sport_location));// 选中的
				addMarker.showInfoWindow();
			}
		}
		// Not reached on any of the early returns above.
		aMap.invalidate();
	}

	/**
	 * Bound through initListener; only the close view has an action.
	 */
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_amap_venue_nearby_close:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * 方法必须重写 刷新地图(热点)
	 */
	@Override
	public void onResume() {
		super.onResume();
		// mapView is assigned in onCreate, which runs before resume, pause, save and destroy.
		mapView.onResume();
	}

	/**
	 * 方法必须重写 停止刷新地图
	 */
	@Override
	public void onPause() {
		super.onPause();
		mapView.onPause();
	}

	/**
	 * 方法必须重写 保存地图当前的状态
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	/**
	 * 方法必须重写
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Relies on the content view having been set by the time super.onCreate returns.
		mapView = (MapView) findViewById(R.id.amap_venue_nearby);
		mapView.onCreate(savedInstanceState);// 此方法必须重写
		aMap = mapView.getMap();
		// Order matters: listeners first, then the intent data that initMarker reads. If getMap
		// returns null, none of these run and address, lat and lon stay null.
		if (aMap != null) {
			setUpMap();
			initRequestVoForSelf();
			initMarker();
		}
	}

	@Override
	protected void initListener() {
		tv_amap_venue_nearby_close.setOnClickListener(this);
	}

	@Override
	protected void initDataCallback() {
	}

	@Override
	public boolean onMarkerClick(Marker arg0) {
		arg0.showInfoWindow();
		return true;// 返回true表示已处理，不执行默认行为
	}

	/**
	 * 自定义infowinfow弹出窗口(不获取焦点的弹出窗)
	 */
	@Override
	public View getInfoContents(Marker marker) {
		// Inflated anew on each call and shows only the address.
		View infoContent = getLayoutInflater().inflate(
				R.layout.marker_info_contents, null);
		TextView tv_title_mark = (TextView) infoContent
				.findViewById(R.id.title);
		tv_title_mark.setText(address);
		return infoContent;
	}

	/**
	 * 自定义infowinfow弹出窗口(获取焦点的弹出窗)
	 */
	@Override
	public View getInfoWindow(Marker marker) {
		// Shows the address and the venueName extra, whichever marker asks.
		View infoWindow = getLayoutInflater().inflate(
				R.layout.marker_info_window_daohang, null);
		TextView tv_title_mark = (TextView) infoWindow
				.findViewById(R.id.title);
		TextView tv_venuename = (TextView) infoWindow
				.findViewById(R.id.venuename);
		tv_title_mark.setText(address);
		tv_venuename.setText(venueName);
		return infoWindow;
	}

	@Override
	public void onInfoWindowClick(Marker marker) {
		// A marker with no object gets no popup; markers from initMarker carry their record id
		// unless that id is null.
		if (marker == null || marker.getObject() == null)
			return;
		showPopupWindow();
	}

	/**
	 * 自定义菜单PopupWindow
	 */
	private void showPopupWindow() {
		// Each call inflates a new popup. The rl_bk backdrop shown below is hidden again on each
		// close path: both map buttons, cancel and a tap on the backdrop.
		View view = LayoutInflater.from(this).inflate(R.layout.mapselectpop,
				null);
		final PopupWindow popupWindow = new PopupWindow(view,
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

		// 需要设置一下此参数，点击外边可消失
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setFocusable(false);
		popupWindow.setOutsideTouchable(true);

		// 展示时，界面选择背景色
		findViewById(R.id.rl_bk).setVisibility(View.VISIBLE);

		TextView baidu = (TextView) view.findViewById(R.id.tv_baidu);
		TextView gaode = (TextView) view.findViewById(R.id.tv_gaode);
		TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
		baidu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				findViewById(R.id.rl_bk).setVisibility(View.GONE);
				// Navigation is only attempted when isAvilible finds the package; otherwise a
				// toast says the app is missing.
				boolean installed = isAvilible("com.baidu.BaiduMap");
				if (installed) {
					Intent intent;
					try {
						// With lat "39.9" and lon "116.4", the URI reads
						// "destination=latlng:39.9,116.4|name:" followed by the address, driving
						// mode and a fixed region; Intent.getIntent parses this intent: URI into
						// an Intent aimed at the named package.
						String URL = "intent://map/direction?"
								+ "destination=latlng:" + lat + "," + lon
								+ "|name:" + address
								+ "&mode=driving&region=北京"
								+ "#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end";
						intent = Intent.getIntent(URL);
						startActivity(intent);
					} catch (URISyntaxException e) {
						// A malformed URI is only logged, and no activity starts.
						Log.e("intent", e.getMessage());
					}
				} else {
					Toast.makeText(VenueAMapNearbyActivity.this,
							"您尚未安装百度地图", Toast.LENGTH_SHORT).show();
				}
			}
		});

		gaode.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				findViewById(R.id.rl_bk).setVisibility(View.GONE);
				boolean installed = isAvilible("com.autonavi.minimap");
				if (installed) {
					Intent intent;
					try {
						String URL = "androidamap://navi?" + "sourceApplication="
								+ "+" + "&poiname=" + address + "&lat=" + lat
								+ "&lon=" + lon + "&dev=" + 0;
						intent = Intent.getIntent(URL);
						startActivity(intent);

					} catch (URISyntaxException e) {
						e.printStackTrace();
					}
				} else {
					Toast.makeText(VenueAMapNearbyActivity.this,
							"您尚未安装高德地图", Toast.LENGTH_SHORT).show();
				}
			}
		});
		tv_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				findViewById(R.id.rl_bk).setVisibility(View.GONE);
			}
		});

		// 设置好参数之后再show
		popupWindow.showAtLocation((View) findViewById(R.id.amap_venue_nearby),
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

		// Registered after showing; a tap on the backdrop closes the popup the same way cancel
		// does.
		findViewById(R.id.rl_bk).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				findViewById(R.id.rl_bk).setVisibility(View.GONE);
			}
		});
	}

	/**
	 * Collects every installed package name and checks membership, so the cost grows with the
	 * number of installed apps; a null package list gives false.
	 */
	public boolean isAvilible(String packageName) {
		final PackageManager packageManager = getPackageManager();// 获取packagemanager
		List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
		List<String> pName = new ArrayList<String>();// 用于存储所有已安装程序的包名
		// 从pinfo中将包名字逐一取出，压入pName list中
		if (pinfo != null) {
			for (int i = 0; i < pinfo.size(); i++) {
				String pn = pinfo.get(i).packageName;
				pName.add(pn);
			}
		}
		return pName.contains(packageName);// 判断pName中是否有目标程序的包名，有TRUE，没有FALSE
	}

}
