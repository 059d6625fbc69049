/*
 * Shows sports venues on an AMap map around the user's location or the current view, and lets the
 * user filter them by sport type. A network location fix centres the camera, and each finished
 * camera move resends the venue request with the centre point and a search radius. Location,
 * camera and sport-type handlers all write into the shared param map and set pageNo to "1" before
 * calling getDataForServer. Each venue response removes the old markers and adds new ones, each
 * carrying its venue id, which the info-window click passes to the venue detail screen. The
 * sport-type list is fetched on each tap and shown in an overlay list.
 */
package com.android.dongsport.activity;

import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.android.dongsport.R;
import com.android.dongsport.activity.preorder.venue.VenueDetailActivity;
import com.android.dongsport.adapter.preorder.venue.SportTypeListAdapter;
import com.android.dongsport.base.BaseActivity;
import com.android.dongsport.domain.DataInSAS;
import com.android.dongsport.domain.preorder.venue.SportAllSort;
import com.android.dongsport.domain.preorder.venue.SportSort;
import com.android.dongsport.domain.preorder.venue.VenueData;
import com.android.dongsport.domain.preorder.venue.VenueList;
import com.android.dongsport.net.RequestVo;
import com.android.dongsport.parser.SportAllSortParse;
import com.android.dongsport.parser.VenueListParse;
import com.android.dongsport.utils.ActivityUtils;
import com.android.dongsport.utils.ConstantsDongSport;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity is its own location source for the map, so AMap drives location updates through
 * activate and deactivate.
 */
public class VenueAMapActivity extends BaseActivity implements
		AMapLocationListener, LocationSource, AMap.OnCameraChangeListener,
		AMap.OnMarkerClickListener, AMap.OnInfoWindowClickListener, AMap.InfoWindowAdapter {
	private AMap aMap;
	/**
	 * Last map centre, from a location fix or a camera move; it becomes the lat/lon of venue
	 * requests.
	 */
	private LatLng centerLatLng;
	/**
	 * Position of the last tapped marker, used to reopen that marker's info window after the
	 * markers are reloaded.
	 */
	private LatLng focusLatLng;
	private MapView mapView;
	/**
	 * Fallback "my position" marker, used only while the map has not handed over a location
	 * listener.
	 */
	private Marker my;
	private List<Marker> venueMarkers = new ArrayList<Marker>();
	private UiSettings uiSettings;
	private RequestVo requestVo;
	private DataCallback<VenueList> dataCallback;
	private ArrayList<VenueData> itemList;
	/**
	 * Query map shared by every venue request; it is null until initRequestVoForSelf runs.
	 */
	private Map<String, String> param = null;
	private TextView tv_amap_close;
	private TextView tv_amap_sporttype;
	private RelativeLayout rl_amap_shade;
	/**
	 * Entries shown in the sport-type overlay; list positions match indexes here.
	 */
	private ArrayList<SportSort> sportList;
	private ListView lv_amap_venue_sporttype;
	private RequestVo sportVo;
	private DataCallback<?> sportDataCallback;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The map view must get onCreate with the saved state before its map is used.
		mapView = (MapView) findViewById(R.id.amap);// 获取地图组件
		mapView.onCreate(savedInstanceState);
		aMap = mapView.getMap();
		if (aMap != null) {
			setUpMap();
			// activate() can also create the manager, so one is only built here if none exists
			// yet.
			if (locationManager == null) {// 初始化定位，只采用网络定位
				locationManager = LocationManagerProxy.getInstance(this);
				locationManager.requestLocationData("lbs", -1, 1000, this);
			}
			// This builds param and requestVo, which the location and camera callbacks write into,
			// so it must run before any fix arrives; it runs only when the map exists.
			initRequestVoForSelf();
			initDataCallbackForSelf();
		}
	}

	/**
	 * 设置amap监听、地图式样等
	 */
	private void setUpMap() {
		uiSettings = aMap.getUiSettings();
		uiSettings.setMyLocationButtonEnabled(true);
		uiSettings.setScaleControlsEnabled(true);
		MyLocationStyle myLocationStyle = new MyLocationStyle();
		myLocationStyle.myLocationIcon(BitmapDescriptorFactory
				.fromResource(R.drawable.location_marker));
		// Transparent fill and stroke hide the accuracy circle, so only the icon marks the user.
		myLocationStyle.radiusFillColor(Color.TRANSPARENT);
		myLocationStyle.strokeColor(Color.TRANSPARENT);
		aMap.setMyLocationStyle(myLocationStyle);

		// With location enabled and this activity as source, the map calls activate(), which
		// starts updates and stores the map's listener.
		aMap.setMyLocationEnabled(true);
		aMap.setLocationSource(this);
		aMap.setOnMarkerClickListener(this);
		aMap.setOnInfoWindowClickListener(this);
		aMap.setInfoWindowAdapter(this);
		aMap.setOnCameraChangeListener(this);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_amap_close:
			finish();
			break;
		case R.id.rl_amap_shade:
			if(lv_amap_venue_sporttype.isShown())
				lv_amap_venue_sporttype.setVisibility(View.GONE);
			rl_amap_shade.setVisibility(View.GONE);
			break;
		case R.id.tv_amap_sporttype:
			// The list is fetched again on every tap; the overlay opens only if the response has
			// entries.
			getDataForServer(sportVo, sportDataCallback);
			break;
		default:
			break;
		}
	}

	@Override
	protected void setMyContentView() {
		setContentView(R.layout.amap_venue_activity2);
	}

	@Override
	protected void initRequestVo() {
		// The sport-type request has no parameter map; its only filter is cond=0 in the URL.
		String addressUrlAdd = "http://api.venuefinder.example/v1/sport/list"
				+ ConstantsDongSport.SERVER_URL_add;
		sportVo = new RequestVo(
				addressUrlAdd + "&cond=0",context, null,
				new SportAllSortParse());
	}

	@Override
	protected void initDataCallback() {
		sportDataCallback = new DataCallback<SportAllSort>() {
			@Override
			public void processData(SportAllSort paramObject) {
				// A null or empty response leaves the overlay hidden and the old list in place.
				if (paramObject != null && paramObject.getResDatas() != null
						&& paramObject.getResDatas().size() > 0) {
					rl_amap_shade.setVisibility(View.VISIBLE);
					lv_amap_venue_sporttype.setVisibility(View.VISIBLE);
					sportList = new ArrayList();
					// Position 0 has an empty code, so choosing it sends an empty sportType.
					sportList.add(new SportSort("运动", ""));
					for (int i = 0; i < paramObject.getResDatas().size(); i++) {
						sportList.add(new SportSort(((DataInSAS) paramObject.getResDatas()
								.get(i)).getStName(), ((DataInSAS) paramObject.getResDatas()
								.get(i)).getStCode()));
					}
					lv_amap_venue_sporttype
							.setAdapter(new SportTypeListAdapter(context,
									sportList));
				}
			}
		};
	}
	
	@Override
	protected void init() {
		tv_amap_close = (TextView) findViewById(R.id.tv_amap_close);
		tv_amap_sporttype = (TextView) findViewById(R.id.tv_amap_sporttype);
		rl_amap_shade = (RelativeLayout) findViewById(R.id.rl_amap_shade);
		lv_amap_venue_sporttype = (ListView) findViewById(R.id.lv_amap_venue_sporttype);
	}

	@Override
	protected void initListener() {
		tv_amap_close.setOnClickListener(this);
		tv_amap_sporttype.setOnClickListener(this);
		rl_amap_shade.setOnClickListener(this);
		lv_amap_venue_sporttype.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				String sportType = sportList.get(position).getId();
				String sportTypeName = sportList.get(position).getName();
				// The filter goes into the shared param, so later location and camera reloads keep
				// it.
				param.put("sportType", sportType);
				param.put("pageNo", "1");
				requestVo.setRequestDataMap(param);
				lv_amap_venue_sporttype.setVisibility(View.GONE);
				rl_amap_shade.setVisibility(View.GONE);
				tv_amap_sporttype.setText(sportTypeName);
				getDataForServer(requestVo, dataCallback);
			}
		});
	}

	/**
	 * The search keyword is URL-encoded as UTF-8 and added to the URL itself, so it stays on every
	 * later request; for example "a b" becomes "a+b". If UTF-8 encoding is unsupported, the raw
	 * text is appended instead.
	 */
	protected void initRequestVoForSelf() {
		String venueUrlAdd = "http://api.venuefinder.example/v1/venue/list"
				+ ConstantsDongSport.SERVER_URL_add;
		VenueListParse paser = new VenueListParse();
		param = new HashMap<String, String>();
		Intent intent = getIntent();
		String sportType = intent.getStringExtra("com.android.dongsport.sportType");
		String search = intent.getStringExtra("search");
		if (search != null) {
			try {
				venueUrlAdd += "&keyword=" + URLEncoder.encode(search, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				venueUrlAdd += "&keyword=" + search;
			}
		}
		if (sportType != null) {
			param.put("sportType", sportType);
		}
		// onCreate runs this before any fix, so centerLatLng is normally still null and lat/lon
		// are filled in later by the location and camera callbacks.
		if (centerLatLng != null) {
			param.put("lat", String.valueOf(centerLatLng.latitude));
			param.put("lon", String.valueOf(centerLatLng.longitude));
		}
		param.put("pageNum", "100");
		param.put("pageNo", "1");
		requestVo = new RequestVo(venueUrlAdd, getApplicationContext(),
				param, paser);
	}

	protected void initDataCallbackForSelf() {
		dataCallback = new DataCallback<VenueList>() {

			@Override
			public void processData(final VenueList venueList) {
				// Each response replaces itemList; no pages are appended.
				itemList = venueList.getResDatas();
				if (aMap != null) {
					// Every request path in this class sets pageNo to "1", so each response
					// replaces the venue markers, including those now off screen.
					if ("1".equals(param.get("pageNo"))) {
						clearMarkers(venueMarkers);
						venueMarkers.clear();
					}
					if (itemList != null && itemList.size() > 0) {
						for (int i = 0; i < itemList.size(); i++) {
							VenueData entity = (VenueData) itemList.get(i);
							String lat = entity.getLat();
							String lon = entity.getLon();
							// Venues without coordinates are skipped, not drawn at a default
							// point.
							if (TextUtils.isEmpty(lat)
									|| TextUtils.isEmpty(lon)) {
								continue;
							}
							LatLng latLng = new LatLng(Double.valueOf(lat),
									Double.valueOf(lon));
							MarkerOptions markerOption = new MarkerOptions();
							markerOption.title(entity.getVenueName());
							markerOption.snippet("¥" + entity.getSalePrice());
							markerOption.position(latLng);
							markerOption
									.icon(BitmapDescriptorFactory
											.fromResource(R.drawable.sport_location));
							Marker markerX = aMap.addMarker(markerOption);
							// The venue id on the marker is read back by onInfoWindowClick;
							// clearMarkers also removes only markers with an object set.
							markerX.setObject(entity.getVenueId());
							venueMarkers.add(markerX);
							// A new marker within 1 metre of the last tapped position is taken as
							// the same venue, so its info window reopens after the reload.
							if (focusLatLng != null
									&& AMapUtils
											.calculateLineDistance(
													focusLatLng, latLng) < 1)
								markerX.showInfoWindow();
						}
					} else {
						// An empty or null list only shows a toast; the old markers were already
						// cleared above.
						Toast.makeText(getApplicationContext(), "亲，没有更多数据了！",
								Toast.LENGTH_SHORT).show();
					}
					aMap.invalidate();
				}
			}
		};

	}

	/**
	 * 方法必须重写
	 */
	@Override
	public void onResume() {
		super.onResume();
		mapView.onResume();
	}

	/**
	 * 方法必须重写
	 */
	@Override
	public void onPause() {
		super.onPause();
		mapView.onPause();
	}

	/**
	 * 方法必须重写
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
		// Location updates are stopped after the map is destroyed, and the manager is released.
		stopLocation();
	}

	@Override
	public void onLocationChanged(Location location) {

	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {

	}

	@Override
	public void onProviderEnabled(String provider) {

	}

	@Override
	public void onProviderDisabled(String provider) {

	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		// Returning true marks the click as handled. Only this info window opens, and the position
		// is kept for reloads.
		focusLatLng = marker.getPosition();
		marker.showInfoWindow();
		return true;
	}

	public void test(View view) {
		locationManager.requestLocationData(
				"lbs", -1, 1000, this);
	}

	@Override
	public void onLocationChanged(AMapLocation aLocation) {
		if (aLocation != null) {
			centerLatLng = new LatLng(aLocation.getLatitude(),
					aLocation.getLongitude());
			// Each fix recentres the camera at zoom 16.
			aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(centerLatLng, 16));
			// Once the map has given a listener, it draws the location dot, and the fallback
			// marker is removed.
			if (mListener != null) {
				if (my != null) {
					my.remove();// 从地图上移除该标记，如果要重新显示该标记，需要重新addMarker()。
					my.destroy();// 确保调用remove方法比较好，否则容易造成内存泄漏。
					my = null;
				}
				mListener.onLocationChanged(aLocation);// 显示系统小蓝点
			} else {
				// Without a map listener, a plain marker shows the position instead.
				MarkerOptions markerOption = new MarkerOptions();
				markerOption.title("我的位置");
				markerOption.position(centerLatLng);
				markerOption.icon(BitmapDescriptorFactory
						.fromResource(R.drawable.location_marker));
				my = aMap.addMarker(markerOption);
			}
			if (centerLatLng != null) {
				param.put("lat", String.valueOf(centerLatLng.latitude));
				param.put("lon", String.valueOf(centerLatLng.longitude));
			}
			// Each fix reloads venues around it from the first page.
			param.put("pageNo", "1");
			requestVo.setRequestDataMap(param);
			getDataForServer(requestVo, dataCallback);
		}
	}

	/**
	 * Updates are removed before the manager is destroyed. The field is cleared so activate()
	 * builds a new one.
	 */
	private void stopLocation() {
		if (locationManager != null) {
			// 移除定位请求
			locationManager.removeUpdates(this);
			// 销毁定位
			locationManager.destroy();
		}
		locationManager = null;
	}

	/**
	 * 清除所有图标
	 */
	public void clearMarkers(List<Marker> list) {
		if (list != null) {
			for (Marker marker : list) {
				if (marker.getObject() != null) {
					marker.remove();
					marker.destroy();
				}
			}
		}
	}

	private OnLocationChangedListener mListener;
	private LocationManagerProxy locationManager;

	@SuppressWarnings("deprecation")
	@Override
	public void activate(OnLocationChangedListener listener) {
		// The listener is stored before updates start, so the first fix already goes to the map's
		// dot.
		mListener = listener;
		if (locationManager == null) {
			locationManager = LocationManagerProxy.getInstance(this);
		}
		locationManager.requestLocationData(
				"lbs", -1, 1000, this);
	}

	@Override
	public void deactivate() {
		// Clearing the listener makes later fixes fall back to the plain marker.
		mListener = null;
		stopLocation();
	}

	@Override
	public View getInfoContents(Marker marker) {
		// Only the marker title is set on the inflated view.
		View infoContent = getLayoutInflater().inflate(
				R.layout.marker_info_contents, null);
		TextView marker_title = (TextView) infoContent
				.findViewById(R.id.title);
		marker_title.setText(marker.getTitle());
		return infoContent;
	}

	@Override
	public View getInfoWindow(Marker marker) {
		View infoWindow = getLayoutInflater().inflate(
				R.layout.marker_info_window, null);

		TextView marker_title = (TextView) infoWindow
				.findViewById(R.id.title);
		marker_title.setText(marker.getTitle());
		return infoWindow;
	}

	@Override
	public void onInfoWindowClick(Marker marker) {
		// The fallback position marker has no object, so tapping its window does nothing.
		if (marker != null && marker.getObject() != null) {
			ActivityUtils.startActivityForStringData(this,
					"venueId", VenueDetailActivity.class,
					(String) marker.getObject());
		}
	}

	@Override
	public void onCameraChange(CameraPosition cameraPosition) {

	}

	@Override
	public void onCameraChangeFinish(CameraPosition cameraPosition) {
		// The search radius is half the screen width in metres; for example 2.5 m per pixel × 1080
		// px / 2 gives 1350.
		float scalePerPixel = aMap.getScalePerPixel();//地图中一个像素点表示的实际距离单位：米
		DisplayMetrics dm = new DisplayMetrics();  
		getWindowManager().getDefaultDisplay().getMetrics(dm);  
		int width = dm.widthPixels;
		int scale = (int) (scalePerPixel*width/2);
		// With no target, the previous lat/lon stay in param and only distance changes.
		if(cameraPosition.target!=null) {
			centerLatLng = cameraPosition.target;
			param.put("lat", String.valueOf(cameraPosition.target.latitude));
			param.put("lon", String.valueOf(cameraPosition.target.longitude));
		}
		param.put("distance", String.valueOf(scale));
		param.put("pageNo", "1");
		requestVo.setRequestDataMap(param);
		getDataForServer(requestVo, dataCallback);
	}
}
