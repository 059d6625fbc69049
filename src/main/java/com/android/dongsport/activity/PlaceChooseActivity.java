/*
 * Lets the user pick an address on an AMap map and returns it to the caller. onCreate sets up the
 * map, asks LocationManagerProxy for location data and caches the last known fix; each fix
 * delivered to onLocationChanged(AMapLocation) saves the coordinates through SharePreferenceUtil,
 * drops draggable markers and centers the camera. Dragging a marker moves locationMarker and
 * starts a reverse geocode whose address becomes its snippet. The custom info window shows the
 * snippet and a button that returns lat, lon and address with result code 1; getInfoWindow copies
 * the marker's data into shared fields that the button reads when tapped.
 */
package com.android.dongsport.activity;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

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
import com.android.dongsport.utils.SharePreferenceUtil;

/**
 * 定位页
 * */
public class PlaceChooseActivity extends BaseActivity implements AMapLocationListener, LocationSource,
        AMap.OnMarkerClickListener, AMap.InfoWindowAdapter, AMap.OnInfoWindowClickListener, AMap.OnMarkerDragListener,GeocodeSearch.OnGeocodeSearchListener {

    private MapView mapView;
    private AMap aMap;
    private UiSettings uiSettings;

    /**
     * onCreate requests location data only while this is null; stopLocation releases it and sets
     * it back to null.
     */
    private LocationManagerProxy locationManager;
    private AMapLocation aMapLocation;
    private Marker locationMarker;
    private LatLng locationLatLng;
    private SharePreferenceUtil spUtil;

    /**
     * address, lat and lon are overwritten each time an info window is built, so the set-address
     * button returns the values of the most recently built window.
     */
    private String address;
    private double lat,lon;

    /**
     * The plain Location callbacks do nothing; fixes are handled in the AMapLocation overload
     * further down.
     */
    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {

    }

    @Override
    public View getInfoWindow(final Marker marker) {
        View infoWindow = getLayoutInflater().inflate(
                R.layout.marker_info_window, null);
        TextView tv_info = ((TextView) infoWindow.findViewById(R.id.title));
        address =marker.getSnippet();
        tv_info.setText(address);
        TextView tv_set_adress = (TextView) infoWindow.findViewById(R.id.tv_adress);
        tv_set_adress.setText("设为地址");
        lat = marker.getPosition().latitude;
        lon = marker.getPosition().longitude;
        tv_set_adress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                // Coordinates travel as strings and the result code is 1, so the caller has to
                // check for 1 and parse the extras back to doubles.
                data.putExtra("lat", Double.toString(lat));
                data.putExtra("lon", Double.toString(lon));
                data.putExtra("address", address);
                setResult(1, data);
                finish();

            }
        });
        return infoWindow;
    }

    @Override
    public View getInfoContents(Marker marker) {//Info 内容的view，不定制就null
        return null;
    }

    @Override
    public void onMarkerDragStart(Marker marker) {

    }

    @Override
    public void onMarkerDrag(Marker marker) {

    }

    @Override
    public void onMarkerDragEnd(Marker marker) {
        // The dragged marker's final position is copied to locationMarker, the marker that
        // receives the geocoded address.
        locationMarker.setPosition(marker.getPosition());
        geocoderSearch = new GeocodeSearch(this);

        geocoderSearch.setOnGeocodeSearchListener(this);
        // Reverse geocodes the drop point with a search radius of 200; the answer arrives later in
        // onRegeocodeSearched, so the window shown just below still holds the old snippet until
        // then.
        RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(marker.getPosition().latitude,marker.getPosition().longitude), 200,
                GeocodeSearch.AMAP);
        geocoderSearch.getFromLocationAsyn(query);//逆地理编码请求
        locationMarker.showInfoWindow();
        aMap.invalidate();//刷新地图
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        // A failed or empty lookup returns early and the previous snippet stays.
        if (regeocodeResult == null || regeocodeResult.getRegeocodeAddress() == null) {
            return;
        }
        locationMarker.setSnippet(regeocodeResult.getRegeocodeAddress().getFormatAddress());
        // Showing the window again rebuilds it through getInfoWindow, so the set-address button
        // now returns the new address and position.
        locationMarker.showInfoWindow();
        aMap.invalidate();//刷新地图
    }

    /**
     * The listener handed in by the map is ignored; positions reach this screen only through
     * LocationManagerProxy.
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {

    }

    @Override
    public void deactivate() {

    }

    @Override
    protected void setMyContentView() {
        setContentView(R.layout.placechoose_activity);

    }

    @Override
    protected void initRequestVo() {

    }

    @Override
    protected void initDataCallback() {

    }

    @Override
    protected void init() {

    }

    @Override
    protected void initListener() {
        findViewById(R.id.tv_no_right_myclose).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.tv_no_right_myclose:
                finish();
                break;
        }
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

    /**
     * 销毁定位
     */
    private void stopLocation() {
        // removeUpdates runs before destroy, and the field is cleared afterwards so a repeated
        // call does nothing.
        if (locationManager != null) {
            locationManager.removeUpdates(this);
            locationManager.destroy();
        }
        locationManager = null;
    }

    /**
     * 进入页面主方法
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The map view gets onCreate with the saved state before getMap; the lifecycle overrides
        // above forward resume, pause, save and destroy to it.
        mapView = (MapView) findViewById(R.id.amap_placechoose);
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        if (aMap != null) {
            setUpMap();

            if (locationManager == null) {
                //设置定位监听
                locationManager = LocationManagerProxy.getInstance(this);
                locationManager.requestLocationData(
                        "lbs", -1, 1000, this);
                // The cached fix, if any, is written to preferences by initself at once, before a
                // fresh fix arrives; initself also sets spUtil, which onLocationChanged relies on.
                aMapLocation = locationManager.getLastKnownLocation("lbs");
                initself();
            }

        } else {
		/*
		 * 未获取到地图时关闭页面
		 */
            finish();

        }
    }

    private void initself() {
        mapView = (MapView) findViewById(R.id.amap_placechoose);
        aMap = mapView.getMap();
        ((TextView) findViewById(R.id.tv_no_right_title)).setText("选择地址");
        spUtil = DongSportApp.getInstance().getSpUtil();
        if (aMapLocation != null) {
            spUtil.setGpsLon(aMapLocation.getLongitude() + "");
            spUtil.setGpsLat(aMapLocation.getLatitude() + "");
        }

    }

    /**
     * 设置一些amap的属性
     */
    private void setUpMap() {
        uiSettings = aMap.getUiSettings();//实例化UiSettings类对象（地图信息）

        uiSettings.setMyLocationButtonEnabled(true); // 设置默认定位按钮是否显示
        uiSettings.setScaleControlsEnabled(true);   // 显示比例尺

        MyLocationStyle locationStyle = new MyLocationStyle();
        locationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.location_marker));
        // Zero fill and stroke colors make the accuracy circle around the location icon fully
        // transparent.
        locationStyle.radiusFillColor(0);
        locationStyle.strokeColor(0);
        aMap.setMyLocationStyle(locationStyle);

        aMap.setMyLocationEnabled(true);

        aMap.setLocationSource(this);// 设置定位监听

        aMap.setOnMarkerClickListener(this);// 设置点击marker事件监听器
        aMap.setOnMarkerDragListener(this);// 设置拖动marker事件监听器
        aMap.setOnInfoWindowClickListener(this);// 设置点击infoWindow事件监听器
        aMap.setInfoWindowAdapter(this);// 设置自定义InfoWindow样式
    }
    private GeocodeSearch geocoderSearch;
    /**
     * 当前位置标记
     */
    private void addMarker(LatLng latlng,String str) {
        // Adds two markers from the same options at the same point: the first becomes
        // locationMarker and the second opens its info window at once. Each call adds a new pair
        // while the earlier markers stay on the map.
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latlng);
        markerOptions.snippet(str);
        markerOptions.icon(BitmapDescriptorFactory
                .fromResource(R.drawable.sport_location));
        locationMarker = aMap.addMarker(markerOptions);//定位点
        locationMarker.setDraggable(true);
        Marker marker = aMap.addMarker(markerOptions);
        marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.sport_location));//搜索位置点
        marker.setDraggable(true);
        marker.showInfoWindow();//设置默认显示一个infowinfow
        aMap.invalidate();//刷新地图

    }

    /**
     * 定位成功后回调函数
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            Double geoLat = amapLocation.getLatitude();
            Double geoLng = amapLocation.getLongitude();
            spUtil.setGpsLon(geoLng + "");
            spUtil.setGpsLat(geoLat + "");
            locationLatLng = new LatLng(geoLat, geoLng);
            Bundle bundle = amapLocation.getExtras();
            // The snippet defaults to empty and takes the "desc" extra of the fix when a bundle
            // exists; this is the text the info window first shows.
            String snipet = "";
            if (bundle != null) {
                snipet = bundle.getString("desc");
            }
            addMarker(locationLatLng,snipet);
            locationMarker.showInfoWindow();

            // Centers the camera on the fix at zoom level 15.
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(locationLatLng, 15));
        }
    }
}
