/*
 * Shows one venue or order location on an AMap map, using only data passed in the intent. The
 * intent gives a focus lat/lon, a venueId, a "type" string and a serialized detail object under
 * the "venuedetail" key. That object is read as a VenueDetail when type is "venuedetail" and as an
 * OrderDetailData otherwise. The camera centres on the intent coordinates, and one marker is
 * placed at the detail object's own coordinates. Its info window opens when its id matches
 * venueId. Tapping the window sets RESULT_OK, opens the venue detail screen and finishes this one.
 */
package com.android.dongsport.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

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
import com.android.dongsport.domain.OrderDetailData;
import com.android.dongsport.domain.VenueDetail;
import com.android.dongsport.utils.ActivityUtils;

public class VenueAMapNearbyActivity extends BaseActivity implements AMap.OnMarkerClickListener,
AMap.OnInfoWindowClickListener, AMap.InfoWindowAdapter{
	private TextView tv_amap_venue_nearby_close;
	private VenueDetail venueDetaildata;
	private OrderDetailData orderDetailData;
	/**
	 * Id from the intent; the marker's window opens at start only when the detail id equals it.
	 */
	private String venueId;
	private MapView mapView;
	private AMap aMap;
	/**
	 * Camera centre, taken from the intent extras rather than from the detail object.
	 */
	private LatLng focusLatLng;
	private UiSettings uiSettings;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mapView = (MapView) findViewById(R.id.amap_venue_nearby);// 获取地图组件
		mapView.onCreate(savedInstanceState);
		aMap = mapView.getMap();
		// initRequestVoForSelf must run before initMarker, which reads the fields it fills.
		if (aMap != null) {
			setUpMap();
			initRequestVoForSelf();
			initMarker();
		}
	}
	
	private void setUpMap() {
		uiSettings = aMap.getUiSettings();
		// There is no location source here, so the my-location button is turned off.
		uiSettings.setMyLocationButtonEnabled(false);
		uiSettings.setScaleControlsEnabled(true);
		aMap.setOnMarkerClickListener(this);
		aMap.setOnInfoWindowClickListener(this);
		aMap.setInfoWindowAdapter(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_amap_venue_nearby_close:
			finish();
			break;
		}
	}

	@Override
	protected void setMyContentView() {
		setContentView(R.layout.amap_venue_nearby_activity);
	}

	/**
	 * Nothing is loaded from the server; all data arrives through the intent.
	 */
	@Override
	protected void initRequestVo() {
	}

	@Override
	protected void initDataCallback() {
	}

	protected void initRequestVoForSelf() {
		Intent intent = getIntent();
		venueId = intent.getStringExtra("venueId");
		String lat = intent.getStringExtra("lat");
		String lon = intent.getStringExtra("lon");
		// Both detail types come under the same extra key, and type decides which cast is used.
		if(intent.getStringExtra("type").equals("venuedetail"))
			venueDetaildata = (VenueDetail) intent.getSerializableExtra("venuedetail");
		else
			orderDetailData = (OrderDetailData) intent.getSerializableExtra("venuedetail");
		// The lat/lon strings from the intent are parsed with Double.valueOf.
		focusLatLng = new LatLng(Double.valueOf(lat),Double.valueOf(lon));
	}

	private void initMarker() {
		// The camera uses the intent point, and the marker uses the detail object's coordinates,
		// so the two can differ.
		aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(focusLatLng, 15));
		if(getIntent().getStringExtra("type").equals("venuedetail")) {
			String lat = venueDetaildata.getLat();
			String lon = venueDetaildata.getLon();
			// Without coordinates no marker is drawn. The camera has already moved, and the
			// invalidate at the end is skipped.
			if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lon)) {
				return;
			}
			LatLng latLng = new LatLng(Double.valueOf(lat), Double.valueOf(lon));
			MarkerOptions markerOption = new MarkerOptions();
			markerOption.title(venueDetaildata.getVenueName());
			markerOption.snippet("¥" + venueDetaildata.getSalePrice());
			markerOption.position(latLng);
			markerOption.icon(BitmapDescriptorFactory
					.fromResource(R.drawable.sport_location));
			Marker markerX = aMap.addMarker(markerOption);
			markerX.setObject(venueDetaildata.getVenueId());
			// The icon is set to the same drawable again; the only visible change is the opened
			// info window.
			if (venueId != null && venueId.equals(venueDetaildata.getVenueId())) {
				markerX.setIcon(BitmapDescriptorFactory
						.fromResource(R.drawable.sport_location));
				markerX.showInfoWindow();
			}
		}else {
			String lat = orderDetailData.getLat();
			String lon = orderDetailData.getLon();
			if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lon)) {
				return;
			}
			LatLng latLng = new LatLng(Double.valueOf(lat), Double.valueOf(lon));
			MarkerOptions markerOption = new MarkerOptions();
			markerOption.title(orderDetailData.getInfoTitle());
			markerOption.snippet("¥" + orderDetailData.getPrice());
			markerOption.position(latLng);
			markerOption.icon(BitmapDescriptorFactory
					.fromResource(R.drawable.sport_location));
			Marker markerX = aMap.addMarker(markerOption);
			// The order's infoId is stored as the marker object, so a window tap passes it on as
			// the venue id.
			markerX.setObject(orderDetailData.getInfoId());
			if (venueId != null && venueId.equals(orderDetailData.getInfoId())) {
				markerX.setIcon(BitmapDescriptorFactory
						.fromResource(R.drawable.sport_location));
				markerX.showInfoWindow();
			}
		}
		aMap.invalidate();
	}

	@Override
	protected void init() {
		tv_amap_venue_nearby_close = (TextView) findViewById(R.id.tv_amap_venue_nearby_close);
	}

	@Override
	protected void initListener() {
		tv_amap_venue_nearby_close.setOnClickListener(this);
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
	}
	
	@Override
	public boolean onMarkerClick(Marker marker) {
		// Returning true marks the click as handled and just opens this marker's window.
		marker.showInfoWindow();
		return true;
	}

	@Override
	public View getInfoContents(Marker marker) {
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
		if (marker != null && marker.getObject() != null) {
			String venueId = (String) marker.getObject();
			// RESULT_OK is set before this screen finishes and hands over to the venue detail
			// screen.
			setResult(RESULT_OK);
			ActivityUtils.startActivityAndFinishForStringData(this,
					"VenueId", VenueDetailActivity.class,
					venueId);
		}
	}
}
