/*
 * Lets the user pick a venue for a sport on a 2D AMap map. It locates the device once, centres the
 * map there and loads nearby venues as markers. Tapping a marker's info window writes that venue's
 * id and name into CreateYueActivity's static fields and closes with result 101011. param and
 * requestVo form one shared request that every load reuses: a location fix or the end of a camera
 * move rewrites lat, lon and pageNo (plus distance for camera moves) and resends it to
 * dataCallback. That callback replaces the venue markers, and focusLatLng keeps the last tapped
 * marker's info window open across reloads.
 */
package com.android.dongsport.activity.yuesport.create;

import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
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
import com.android.dongsport.base.BaseActivity;
import com.android.dongsport.domain.preorder.venue.VenueData;
import com.android.dongsport.domain.preorder.venue.VenueList;
import com.android.dongsport.net.RequestVo;
import com.android.dongsport.parser.VenueListParse;
import com.android.dongsport.utils.ConstantsDongSport;
import com.android.dongsport.utils.ImageLoadUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YueVenueAMapActivity extends BaseActivity implements AMapLocationListener, LocationSource, AMap.OnCameraChangeListener, AMap.OnMarkerClickListener,
		AMap.OnInfoWindowClickListener, AMap.InfoWindowAdapter {
	private TextView tv_amap_close;
	private TextView tv_amap_sporttype;
	private MapView mapView;
	private LocationManagerProxy locationManager;
	private AMap aMap;
	private UiSettings uiSettings;
	private OnLocationChangedListener mListener;
	private Marker my;
	private RequestVo requestVo;
	private Map<String, String> param = null;
	private DataCallback<VenueList> dataCallback;
	private LatLng focusLatLng;
	private LatLng centerLatLng;
	private ArrayList<VenueData> itemList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 初始化地图控制器对象
		mapView = (MapView) findViewById(R.id.amap);
		// MapView needs the activity's lifecycle forwarded, starting here with the saved state.
		// onResume, onPause, onSaveInstanceState and onDestroy below pass on the rest.
		mapView.onCreate(savedInstanceState);

		aMap = mapView.getMap();
		if (aMap != null) {
			setUpMap();
			if (locationManager == null) {
				locationManager = LocationManagerProxy.getInstance(this);
				// 间隔为-1时只定位一次
				locationManager.requestLocationData("lbs", -1, 1000, this);
			}
			// The request and callback are built only when a map exists. The location and camera
			// callbacks use param, requestVo and dataCallback, so they depend on this step.
			initRequestVoForSelf();
			initDataCallbackForSelf();
		}
	}

	/**
	 * 设置一些amap的属性
	 */
	private void setUpMap() {
		uiSettings = aMap.getUiSettings();
		uiSettings.setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
		uiSettings.setScaleControlsEnabled(true);// 设置默认比例尺是否显示
		// 自定义系统定位蓝点
		MyLocationStyle myLocationStyle = new MyLocationStyle();
		// 自定义定位蓝点图标
		myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.location_marker));
		// 自定义精度范围的圆形边框颜色
		myLocationStyle.strokeColor(Color.TRANSPARENT);
		// 设置圆形的填充颜色
		myLocationStyle.radiusFillColor(0);
		// 将自定义的 myLocationStyle 对象添加到地图上
		aMap.setMyLocationStyle(myLocationStyle);
		// Enabling the location layer with this class as LocationSource is what makes the map call
		// activate and deactivate.
		aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位
		aMap.setLocationSource(this);// 设置定位监听
		aMap.setOnMarkerClickListener(this);// 设置点击marker事件监听器
		aMap.setOnInfoWindowClickListener(this);// 设置点击infoWindow事件监听器
		aMap.setInfoWindowAdapter(this);// 设置自定义InfoWindow样式
		aMap.setOnCameraChangeListener(this);
	}

	// 事件监听
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_amap_close:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void setMyContentView() {
		this.setContentView(R.layout.amap_venue_activity2);
	}

	@Override
	protected void init() {
		tv_amap_close = (TextView) findViewById(R.id.tv_amap_close);
		tv_amap_sporttype = (TextView) findViewById(R.id.tv_amap_sporttype);
		tv_amap_sporttype.setText(this.getIntent().getExtras().getString("sportName"));
	}

	@Override
	protected void initListener() {
		tv_amap_close.setOnClickListener(this);
		tv_amap_sporttype.setOnClickListener(this);
	}

	@Override
	protected void initRequestVo() {
	}

	@Override
	protected void initDataCallback() {
	}

	protected void initRequestVoForSelf() {
		String url_vo = "http://api.playground-hub.example/v1/venue/list" + ConstantsDongSport.SERVER_URL_add;
		VenueListParse parse = new VenueListParse();
		param = new HashMap<String, String>();
		// The sportType extra is optional, and without it the request has no sport filter.
		// centerLatLng may still be null here, in which case lat and lon are first added by a
		// location fix or a camera move.
		String sportType=this.getIntent().getExtras().getString("sportType");
		if(sportType!=null)
		param.put("sportType", sportType);
		if (centerLatLng != null) {
			param.put("lat", String.valueOf(centerLatLng.latitude));
			param.put("lon", String.valueOf(centerLatLng.longitude));
		}
		param.put("pageNum", "100");
		param.put("pageNo", "1");

		requestVo = new RequestVo(url_vo, getApplicationContext(), param, parse);
	}

	protected void initDataCallbackForSelf() {
		dataCallback = new DataCallback<VenueList>() {
			@Override
			public void processData(VenueList paramObject) {
				itemList = paramObject.getResDatas();
				if (aMap == null) {
					return;
				} else if ("1".equals(param.get("pageNo"))) {
					List<Marker> mapScreenMarkers = aMap.getMapScreenMarkers();
					// Only markers carrying an object are removed. That keeps the "我的位置" marker.
					clearMarkers(mapScreenMarkers);
				}
				if (itemList == null || itemList.isEmpty()) {
					Toast.makeText(getApplicationContext(), "亲，没有更多数据了！", Toast.LENGTH_SHORT).show();
				} else {
					Marker addMarker;
					for (int i = 0; i < itemList.size(); i++) {
						VenueData recommendData = itemList.get(i);
						String lat = recommendData.getLat();
						String lon = recommendData.getLon();

						// Venues that lack either coordinate are skipped rather than placed.
						if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lon))
							continue;

						LatLng latlng = new LatLng(Double.valueOf(lat), Double.valueOf(lon));
						MarkerOptions options = new MarkerOptions();
						options.title(recommendData.getVenueName());
						options.snippet(recommendData.getSignImg());
						options.position(latlng);
						// period carries the numeric venue id so that onInfoWindowClick can read
						// it back with getPeriod.
						options.period(Integer.parseInt(recommendData.getVenueId()));// 此处用于保存场馆id标识
						options.icon(BitmapDescriptorFactory.fromResource(R.drawable.sport_location));
						addMarker = aMap.addMarker(options);
						// Every venue marker gets a non-null object, either the place text or an
						// empty string. clearMarkers and onInfoWindowClick use that to tell venues
						// apart from the own-position marker.
						addMarker.setObject(recommendData.getPlace() == null ? "" : recommendData.getPlace());
						// A new venue less than 1 from the last tapped position, by
						// calculateLineDistance, reopens its info window after a reload.
						if (focusLatLng != null && AMapUtils.calculateLineDistance(focusLatLng, latlng) < 1) {
							addMarker.showInfoWindow();
						}
					}
				}
				aMap.invalidate();
			}
		};
	}

	@Override
	public void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
		stopLocation();
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		// The tapped position is remembered so that the same venue's info window reopens after the
		// next reload.
		focusLatLng = marker.getPosition();
		marker.showInfoWindow();
		return true;
	}

	public void test(View v) {
		// Asks for one more location fix with the same arguments as onCreate. That fix then leads
		// to a fresh venue request.
		locationManager.requestLocationData("lbs", -1, 1000, this);
	}

	public void onCameraChange(CameraPosition position) {

	}

	// 地图停止移动获取当前地图的中心点经纬度
	public void onCameraChangeFinish(CameraPosition position) {
		float scaleFactor = aMap.getScalePerPixel();
		DisplayMetrics outMetrics = new DisplayMetrics();   
		getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
		int mapWidth=outMetrics.widthPixels;
		// distance is half the screen width converted to map distance through the scale per pixel.
		// For example, 1080 pixels at 0.5 per pixel gives 1080 * 0.5 / 2 = 270, cast down to an
		// int.
		int distance = (int) ((mapWidth * scaleFactor) / 2f);
		if (position.target != null) {
			centerLatLng = position.target;
			param.put("lat", String.valueOf(position.target.latitude));
			param.put("lon", String.valueOf(position.target.longitude));
		}
		param.put("distance", String.valueOf(distance));
		// The map centre, radius and first page are written into the shared param, which requestVo
		// is given again before the reload.
		param.put("pageNo", "1");
		requestVo.setRequestDataMap(param);
		getDataForServer(requestVo, dataCallback);
	}

	public void onLocationChanged(Location location) {

	}

	public void onProviderDisabled(String provider) {

	}

	public void onProviderEnabled(String provider) {

	}

	public void onStatusChanged(String provider, int status, Bundle extras) {

	}

	public void onLocationChanged(AMapLocation aLocation) {
		if (aLocation != null) {
			centerLatLng = new LatLng(aLocation.getLatitude(), aLocation.getLongitude());
			aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(centerLatLng, 16f));
			// With the location layer active, the fix goes to its listener and any hand-placed
			// own-position marker is removed. Otherwise a plain marker with no object stands in,
			// so clearMarkers leaves it alone.
			if (mListener != null) {
				if (my != null) {
					my.remove();
					my.destroy();
					my = null;
				}
				mListener.onLocationChanged(aLocation);
			} else {
				MarkerOptions options = new MarkerOptions();
				options.title("我的位置");
				options.position(centerLatLng);
				options.icon(BitmapDescriptorFactory.fromResource(R.drawable.location_marker));
				my = aMap.addMarker(options);
			}
			if (centerLatLng != null) {
				param.put("lat", String.valueOf(centerLatLng.latitude));
				param.put("lon", String.valueOf(centerLatLng.longitude));
			}
			// Unlike a camera move, this reload keeps whatever distance an earlier camera move
			// left in param.
			param.put("pageNo", "1");
			requestVo.setRequestDataMap(param);
			getDataForServer(requestVo, dataCallback);
		}
	}

	/**
	 * 停止定位
	 */
	private void stopLocation() {
		if (locationManager != null) {
			locationManager.removeUpdates(this);
			locationManager.destroy();
		}
		// Nulling the manager lets activate create a fresh one after deactivate has destroyed it.
		locationManager = null;
	}

	/**
	 * 清空marker
	 * 
	 * @param markers
	 */
	public void clearMarkers(final List<Marker> markers) {
		if (markers != null) {
			for (Marker clearMarker : markers) {
				if (clearMarker.getObject() != null) {

					clearMarker.remove();
					clearMarker.destroy();
				}
			}
		}
	}

	@Override
	public void activate(OnLocationChangedListener listener) {
		mListener = listener;
		if (locationManager == null) {
			locationManager = LocationManagerProxy.getInstance(this);
		}
		locationManager.requestLocationData("lbs", -1, 1000, this);
	}

	@Override
	public void deactivate() {
		mListener = null;
		stopLocation();
	}

	@Override
	public View getInfoContents(Marker marker) {
		View inflate = getLayoutInflater().inflate(R.layout.marker_info_contents, null);
		TextView title = (TextView) inflate.findViewById(R.id.title);
		title.setText(marker.getTitle());
		return inflate;
	}

	@Override
	public View getInfoWindow(Marker marker) {
		View inflate = getLayoutInflater().inflate(R.layout.yuevenue_marker_amap, null);
		TextView title = (TextView) inflate.findViewById(R.id.title);
		TextView tv_adress = (TextView) inflate.findViewById(R.id.tv_adress);
		ImageView iv_marker_info_venueImg = (ImageView) inflate.findViewById(R.id.iv_marker_info_venueImg);
		title.setText(marker.getTitle());
		// The snippet holds the venue's sign image address and the object holds its place text,
		// both set when the marker was added.
		ImageLoader.getInstance().displayImage(marker.getSnippet(), iv_marker_info_venueImg, ImageLoadUtils.getDisplayNoRudioImageOptions(this));
		tv_adress.setText(marker.getObject()+"");
		return inflate;
	}

	@Override
	public void onInfoWindowClick(Marker marker) {
		// The object check limits selection to venue markers. The venue id comes back from period
		// as a string.
		if (marker != null && !(marker.getObject() == null)) {
			CreateYueActivity.venueId = marker.getPeriod()+"";
			CreateYueActivity.venueName = marker.getTitle();
			setResult(101011);
			finish();
		}
	}

}
