/*
 * Lets the user register a new venue by name and address, with a 2D map to help fill in the
 * address. onCreate sets up the map and asks the location proxy for a single fix. The fix is saved
 * as the app's GPS coordinates and drawn as a draggable pin labelled with the location
 * description. Dragging the pin starts a reverse geocode whose formatted address becomes the pin's
 * label, and tapping the info window copies that label into the address field. Submit checks both
 * fields and sends them to the server; a returned venueId is stored with the name in
 * CreateYueActivity's static fields and the screen finishes with result 1.
 */
package com.android.dongsport.activity.yuesport.create;

import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.base.BaseActivity;
import com.android.dongsport.net.RequestVo;
import com.android.dongsport.parser.MapStatusAndVenueIdParse;
import com.android.dongsport.utils.SharePreferenceUtil;

import java.util.Map;

public class CreateYueVenueActiity extends BaseActivity implements
		AMap.OnMarkerClickListener, AMap.OnInfoWindowClickListener, AMapLocationListener,
		LocationSource, AMap.InfoWindowAdapter, AMap.OnMarkerDragListener,
		GeocodeSearch.OnGeocodeSearchListener {

	private MapView mapView;
	private AMap aMap;
	/**
	 * Created in onCreate, then released and set to null by stopLocation from onDestroy.
	 */
	private LocationManagerProxy locationManager;
	private UiSettings uiSettings;
	/**
	 * Last cached fix read at start; null when none is known.
	 */
	private AMapLocation aMapLocation;
	private TextView tv_title, tv_myload_regist;
	private EditText tv_create__yueveneue_title,tv_create__yueveneue_addressname;
	/**
	 * Position of the latest fix, where the pin is placed.
	 */
	private LatLng locationLatLng;
	/**
	 * The draggable pin; set by addMarker and null until the first fix arrives.
	 */
	private Marker locationMarker;
	/**
	 * Label of the marker whose info window was built last, read by the window's click listener.
	 */
	private String address;
	private SharePreferenceUtil spUtil;
	private GeocodeSearch geocoderSearch;
	private DataCallback<Map<String, String>> callBack;
	private RequestVo vo;
	@Override
	protected void setMyContentView() {
		setContentView(R.layout.create_yuevenue_activity);
	}
	@Override
	protected void initRequestVo() {

	}
	@Override
	protected void initDataCallback() {

	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_myclose: {
			this.finish();
			break;
		}
		case R.id.tv_myload_regist: {// 提交
			// The name is checked first, then the address; each empty case shows a toast and sends
			// no request.
			if (TextUtils.isEmpty(tv_create__yueveneue_title.getText().toString().trim())) {
				Toast.makeText(context, "请输入场馆的名称", Toast.LENGTH_SHORT).show();
			}else if(TextUtils.isEmpty(tv_create__yueveneue_addressname.getText()
							.toString().trim())){
				Toast.makeText(context, "请输入场馆的详细地址", Toast.LENGTH_SHORT).show();
			}else{
				// Both fields are trimmed and URL-encoded; sport and areaId are sent empty.
				String url = "http://www.venues.example/api/venue/add.jsp?name="
						+ Uri.encode(tv_create__yueveneue_title.getText().toString().trim())
						+ "&place="
						+ Uri.encode(tv_create__yueveneue_addressname.getText().toString().trim())
						+ "&sport=" + "&areaId=";
				vo = new RequestVo(url, context, null,
						new MapStatusAndVenueIdParse());
				// The callback is built for each submit; if the parsed map has no venueId, the
				// screen stays open.
				callBack = new DataCallback<Map<String, String>>() {

					@Override
					public void processData(Map<String, String> paramObject) {
						if (!TextUtils.isEmpty(paramObject.get("venueId"))) {
							CreateYueActivity.venueId = paramObject.get("venueId");
							CreateYueActivity.venueName = tv_create__yueveneue_title.getText().toString().trim();
							// Result 1 is what YueVenueSelectActivity waits for before passing the
							// choice on and closing as well.
							setResult(1);
							finish();
						}
					}
				};
				getDataForServer(vo, callBack);
			}
			break;
		}
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		// MapView needs the activity's lifecycle calls forwarded to it; each override here
		// forwards one.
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
		// Stops location updates and frees the proxy after the map view is destroyed.
		stopLocation();
	}
	private void stopLocation() {
		// The null check covers the case where the map was missing and no proxy was created; the
		// field is cleared either way.
		if (locationManager != null) {
			locationManager.removeUpdates(this);
			locationManager.destroy();
		}
		locationManager = null;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 获取地图控件引用
		mapView = (MapView) findViewById(R.id.amap_create__yueveneue);
		// 在activity执行onCreate时执行mMapView.onCreate(savedInstanceState)，实现地图生命周期管理
		mapView.onCreate(savedInstanceState);
		// 初始化地图控制器对象
		aMap = mapView.getMap();
		// Without a map the screen finishes and initself never runs.
		if (aMap != null) {
			setUpMap();
			if (locationManager == null) {
				locationManager = LocationManagerProxy.getInstance(this);
				// 此方法为每隔固定时间会发起一次定位请求，为了减少电量消耗或网络流量消耗，
				// 注意设置合适的定位时间的间隔，并且在合适时间调用removeUpdates()方法来取消定位请求
				// 在定位结束后，在合适的生命周期调用destroy()方法
				// 其中如果间隔时间为-1，则定位只定一次,
				// 在单次定位情况下，定位无论成功与否，都无需调用removeUpdates()方法移除请求，定位sdk内部会移除
				locationManager.requestLocationData("lbs",-1L, 1000.0F, this);
			}
			// Read before initself so a cached fix can be stored at once; it may be null.
			aMapLocation = locationManager.getLastKnownLocation("lbs");
			initself();
		} else {
			finish();
		}
	}
	/**
	 * Wires the title bar and form fields, and saves any cached fix as the app's GPS coordinates
	 * in string form.
	 */
	private void initself() {
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("创建场馆地址");
		tv_myload_regist = (TextView) findViewById(R.id.tv_myload_regist);
		tv_myload_regist.setText("提交");
		tv_myload_regist.setOnClickListener(this);

		tv_create__yueveneue_title = (EditText) findViewById(R.id.tv_create__yueveneue_title);
		tv_create__yueveneue_addressname = (EditText) findViewById(R.id.tv_create__yueveneue_addressname);
		spUtil = DongSportApp.getInstance().getSpUtil();
		// 没有缓存的定位时不写入坐标
		if (aMapLocation != null) {
			spUtil.setGpsLon(aMapLocation.getLongitude()+"");
			spUtil.setGpsLat(aMapLocation.getLatitude() + "");
		}
	}
	// 在地图上添加marker
	private void addMarker(LatLng latlng, String aDesc) {
		// Each call adds a new pin and points locationMarker at it; earlier pins stay on the map.
		MarkerOptions markerOptions = new MarkerOptions();
		markerOptions.position(latlng);
		markerOptions.snippet(aDesc);
		markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.sport_location));
		locationMarker = aMap.addMarker(markerOptions);
		locationMarker.setDraggable(true);
		Marker marker = locationMarker;
		marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.sport_location));
		marker.setDraggable(true);
		// Showing the info window makes the map call getInfoWindow, which builds the view from the
		// snippet.
		marker.showInfoWindow();
		aMap.invalidate();
	}
	private void setUpMap() {
		uiSettings = aMap.getUiSettings();
		uiSettings.setMyLocationButtonEnabled(true); // 设置默认定位按钮是否显示
		uiSettings.setScaleControlsEnabled(true);
		MyLocationStyle myLocationStyle = new MyLocationStyle();
		myLocationStyle.myLocationIcon(BitmapDescriptorFactory
				.fromResource(R.drawable.location_marker));
		// Zero colours leave the accuracy circle with no visible fill or border.
		myLocationStyle.radiusFillColor(0);
		myLocationStyle.strokeColor(0);
		aMap.setMyLocationStyle(myLocationStyle);
		aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
		// This activity is the location source, but activate and deactivate only log. Positions
		// reach the map through the proxy callback and addMarker instead.
		aMap.setLocationSource(this);// 设置定位监听
		aMap.setOnMarkerClickListener(this);// 设置点击marker事件监听器
		aMap.setOnMarkerDragListener(this);
		aMap.setOnInfoWindowClickListener(this);// 设置点击infoWindow事件监听器
		aMap.setInfoWindowAdapter(this);// 设置自定义InfoWindow样式
	}
	@Override
	protected void initListener() {
		findViewById(R.id.tv_myclose).setOnClickListener(this);
	}
	@Override
	protected void init() {

	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		Log.e("CreateYueVenueActiity", "onMarkerClick");
		// Returning false lets the map run its default marker-click handling.
		return false;
	}

	@Override
	public void onLocationChanged(Location location) {
		Log.e("CreateYueVenueActiity", "onLocationChanged");

	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		Log.e("CreateYueVenueActiity", "onStatusChanged");

	}

	@Override
	public void onProviderEnabled(String provider) {
		Log.e("CreateYueVenueActiity", "onProviderEnabled");

	}

	@Override
	public void onProviderDisabled(String provider) {
		Log.e("CreateYueVenueActiity", "onProviderDisabled");

	}

	@Override
	public void onInfoWindowClick(Marker marker) {
		tv_create__yueveneue_addressname.setText(marker.getSnippet());
	}

	@Override
	public void onLocationChanged(AMapLocation location) {
		// A fix is stored as the app's GPS coordinates, pinned with its 'desc' extra as the label
		// and centred at zoom 15; a null fix is only logged.
		if (location != null) {
			Double geoLat = location.getLatitude();
			Double geoLng = location.getLongitude();
			spUtil.setGpsLon(geoLng + "");
			spUtil.setGpsLat(geoLat + "");
			locationLatLng = new LatLng(geoLat, geoLng);
			String address = "";
			Bundle locBundle = location.getExtras();
			if (locBundle != null) {
				// An absent 'desc' key makes getString return null, which replaces the empty
				// default.
				address = locBundle.getString("desc");
			}
			addMarker(locationLatLng, address);
			locationMarker.showInfoWindow();
			aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(locationLatLng,
					15f));
		}
		Log.e("CreateYueVenueActiity", "onLocationChanged");
	}

	@Override
	public void activate(LocationSource.OnLocationChangedListener listener) {
		Log.e("CreateYueVenueActiity", "activate");

	}

	@Override
	public void deactivate() {
		Log.e("CreateYueVenueActiity", "deactivate");

	}

	@Override
	public View getInfoContents(Marker marker) {
		Log.e("CreateYueVenueActiity", "getInfoContents");
		// The map asks for contents only when getInfoWindow returns null, and getInfoWindow always
		// returns a view here.
		return null;
	}

	/**
	 * Builds a new view on each call and copies the marker's snippet into the address field, which
	 * the click listener below reads.
	 */
	@Override
	public View getInfoWindow(Marker marker) {
		// 自定义InfoWindow样式
		View InfoWindows = getLayoutInflater().inflate(
				R.layout.marker_info_window, null);
		TextView title = (TextView) InfoWindows.findViewById(R.id.title);
		// The window is drawn as an image, so this listener never fires; a tap on the window
		// reaches onInfoWindowClick, which copies the tapped marker's label.
		address = marker.getSnippet();
		title.setText(address);
		TextView adress = (TextView) InfoWindows.findViewById(R.id.tv_adress);
		adress.setText("设为地址");
		adress.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				tv_create__yueveneue_addressname.setText(address);
			}
		});
		return InfoWindows;
	}

	@Override
	public void onMarkerDrag(Marker marker) {

	}

	@Override
	public void onMarkerDragEnd(Marker marker) {
		Log.e("CreateYueVenueActiity", marker.getPosition().toString()
				+ "onMarkerDragEnd");
		// The only pin is locationMarker, so the geocode result below lands on the dragged pin.
		locationMarker.setPosition(marker.getPosition());
		// A new GeocodeSearch is made for each drag. The search radius is 200 metres and the
		// answer comes back in onRegeocodeSearched.
		geocoderSearch = new GeocodeSearch(this);
		geocoderSearch.setOnGeocodeSearchListener(this);
		RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(marker
				.getPosition().latitude, marker.getPosition().longitude), 200,
				"autonavi");
		geocoderSearch.getFromLocationAsyn(query);
		// Shown now with the old label; onRegeocodeSearched shows it again once the new address
		// arrives.
		locationMarker.showInfoWindow();
		aMap.invalidate();
	}

	@Override
	public void onMarkerDragStart(Marker marker) {
		Log.e("CreateYueVenueActiity", "onMarkerDragStart");

	}

	@Override
	public void onGeocodeSearched(GeocodeResult result, int code) {

	}

	@Override
	public void onRegeocodeSearched(RegeocodeResult result, int code) {
		// A null result or address leaves the pin's label unchanged.
		if (result == null || result.getRegeocodeAddress() == null) {
			return;
		}
		Log.e("onRegeocodeSearched", result.getRegeocodeAddress()
				.getFormatAddress());
		// The new snippet and the reopened window redraw the label, which onInfoWindowClick then
		// copies into the address field.
		locationMarker.setSnippet(result.getRegeocodeAddress()
				.getFormatAddress());
		locationMarker.showInfoWindow();
		aMap.invalidate();
	}
	
}
