/*
 * Shows sports venues as price markers on an AMap 2D map around the user's position, with tabs to
 * filter by distance and sport type and to load further pages. A one-shot location fix arrives in
 * onLocationChanged(AMapLocation), which writes lat/lon into the shared param map and requests the
 * venue list through requestVo. dataCallback then draws one marker per venue with coordinates and
 * fits the camera to them. The tab clicks change distance, sportType or pageNo in that same map
 * and send the request again. Tapping a marker opens VenueDetailActivity with the venue id stored
 * on the marker.
 */
package com.android.dongsport.activity;

import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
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
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.android.dongsport.R;
import com.android.dongsport.adapter.SportTypeListAdapter;
import com.android.dongsport.base.BaseActivity;
import com.android.dongsport.domain.SportAllSort;
import com.android.dongsport.domain.SportSort;
import com.android.dongsport.domain.VenueData;
import com.android.dongsport.domain.VenueList;
import com.android.dongsport.net.RequestVo;
import com.android.dongsport.parser.SportAllSortParse;
import com.android.dongsport.parser.VenueListParse;
import com.android.dongsport.utils.ActivityUtils;
import com.android.dongsport.utils.ConstantsDongSport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 场馆地图浏览
 */
public class VenueMapActivity extends BaseActivity implements
        AMapLocationListener, LocationSource, AMap.OnMarkerClickListener {
    private MapView mapView;
    private AMap aMap;
    private UiSettings uiSettings;
    /**
     * Own-position marker, drawn by hand only while no LocationSource listener is active; it is
     * removed once the map's own location layer takes over.
     */
    private Marker my;
    /**
     * Venues of the page most recently returned by the venue request.
     */
    private ArrayList<VenueData> itemList;
    /**
     * Set by activate and cleared by deactivate; onLocationChanged uses it to choose between the
     * map's location dot and the manual marker.
     */
    private OnLocationChangedListener mListener;
    /**
     * Null means no location request is running; onCreate and activate both check this so that a
     * second request is not started.
     */
    private LocationManagerProxy locationManager;
    private DataCallback<VenueList> dataCallback;

    //运动列表
    private DataCallback<?> sportDataCallback;
    private RequestVo sportVo;
    private ArrayList<SportSort> sportList;

    //tab
    private TextView tv_amap_venue_close;   //关闭
    private TextView tv_amap_venue_distance;//距离
    private TextView tv_amap_venue_sporttype;//运动类型
    private TextView tv_amap_venue_loadmore;//加载更多

    //中心区域背景
    private RelativeLayout rl_amap_bk;
    //距离列表
    private LinearLayout ll_amap_venue_distance;
    private TextView tv_amap_venue_distance_0;//附近
    private TextView tv_amap_venue_distance_1;//1公里
    private TextView tv_amap_venue_distance_3;//3公里
    private TextView tv_amap_venue_distance_5;//5公里
    //运动类型
    private ListView lv_amap_venue_sport;

    /**
     * Bounds of the venues on the latest page only, not of all markers shown.
     */
    private LatLngBounds bounds;

    //已添加的场馆marker
    private List<Marker> venueMarkers = new ArrayList<Marker>();

    /**
     * Query map for the venue request, created in initRequestVoForSelf and then changed in place
     * by the location callback, the tab clicks and the sport list.
     */
    private Map<String, String> param = null;

    /**
     * Last location fix; it stays null until the first callback.
     */
    private LatLng latLng;

    private RequestVo requestVo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mapView = (MapView) findViewById(R.id.map);
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        if (aMap != null) {
            setUpMap();
            // The interval of -1 asks for a single fix, so the venue request is sent once per fix
            // rather than continuously.
            if (locationManager == null) {
                locationManager = LocationManagerProxy.getInstance(this);
                //间隔为-1，只定位一次
                locationManager.requestLocationData(
                        "lbs", -1, 1000, this);
            }
            //初始化url与数据回调
            initRequestVoForSelf();
            initDataCallbackForSelf();
        }
    }

    private void setUpMap() {
        uiSettings = aMap.getUiSettings();
        uiSettings.setMyLocationButtonEnabled(true);//设置定位按钮显示
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory
                .fromResource(R.drawable.location_marker));// 设置小蓝点的图标
        // A colour of 0 is fully transparent ARGB, so the accuracy circle around the location icon
        // is not drawn.
        myLocationStyle.radiusFillColor(0);// 设置圆形的填充颜色
        myLocationStyle.strokeColor(0);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);// 显示定位层并可触发定位
        // 设置定位监听
        aMap.setLocationSource(this);
        // 设置点击marker事件监听器
        aMap.setOnMarkerClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_amap_venue_close:
                this.finish();
                break;
            case R.id.tv_amap_venue_distance:
                //显示半透明背景
                rl_amap_bk.setVisibility(View.VISIBLE);
                //显示距离列表
                ll_amap_venue_distance.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_amap_venue_sporttype:
                //运动列表
                getDataForServer(sportVo, sportDataCallback);
                break;
            case R.id.tv_amap_venue_loadmore:
                //加载更多
                int pageNo = Integer.parseInt(param.get("pageNo"));
                pageNo += 1;
                param.put("pageNo", pageNo + "");
                getDataForServer(requestVo, dataCallback);
                break;
            case R.id.rl_amap_bk:
                //隐藏控件
                if (ll_amap_venue_distance.isShown()) {
                    ll_amap_venue_distance.setVisibility(View.GONE);//距离
                }
                if (lv_amap_venue_sport.isShown()) {
                    lv_amap_venue_sport.setVisibility(View.GONE);//运动类型
                }
                //隐藏背景
                rl_amap_bk.setVisibility(View.GONE);
                break;
            case R.id.tv_amap_venue_distance_0://附近
                //设置距离
                tv_amap_venue_distance.setText("附近");
                ll_amap_venue_distance.setVisibility(View.GONE);
                //隐藏背景
                rl_amap_bk.setVisibility(View.GONE);
                //搜索附近场馆
                param.put("distance", "0");
                param.put("pageNo", "1");
                requestVo.setRequestDataMap(param);
                getDataForServer(requestVo, dataCallback);
                break;
            case R.id.tv_amap_venue_distance_1://1公里
                //设置距离
                tv_amap_venue_distance.setText("附近1公里");
                ll_amap_venue_distance.setVisibility(View.GONE);
                //隐藏背景
                rl_amap_bk.setVisibility(View.GONE);
                //搜索
                param.put("distance", "1000");
                param.put("pageNo", "1");
                requestVo.setRequestDataMap(param);
                getDataForServer(requestVo, dataCallback);
                break;
            case R.id.tv_amap_venue_distance_3://3公里
                //设置距离
                tv_amap_venue_distance.setText("附近3公里");
                ll_amap_venue_distance.setVisibility(View.GONE);
                //隐藏背景
                rl_amap_bk.setVisibility(View.GONE);
                //搜索
                param.put("distance", "3000");
                param.put("pageNo", "1");
                requestVo.setRequestDataMap(param);
                getDataForServer(requestVo, dataCallback);
                break;
            case R.id.tv_amap_venue_distance_5://5公里
                //设置距离
                tv_amap_venue_distance.setText("附近5公里");
                ll_amap_venue_distance.setVisibility(View.GONE);
                //隐藏背景
                rl_amap_bk.setVisibility(View.GONE);
                //搜索
                param.put("distance", "5000");
                param.put("pageNo", "1");
                requestVo.setRequestDataMap(param);
                getDataForServer(requestVo, dataCallback);
                break;
        }
    }

    @Override
    protected void setMyContentView() {
        setContentView(R.layout.amap_venue_activity);
    }

    @Override
    protected void initRequestVo() {
        sportVo = new RequestVo(
                "http://api.venue-service.example/v1/sport/list" + ConstantsDongSport.SERVER_URL_add + "&cond=0"
                , context, null, new SportAllSortParse());
    }

    @Override
    protected void initDataCallback() {
        // Builds the sport popup from the server's sport types and shows it over the dimmed
        // background; an empty or null response leaves the popup hidden.
        sportDataCallback = new DataCallback<SportAllSort>() {

            @Override
            public void processData(SportAllSort data) {
                if (data != null && data.getResDatas() != null
                        && data.getResDatas().size() > 0) {
                    //展示运动选择列表
                    //显示半透明背景
                    rl_amap_bk.setVisibility(View.VISIBLE);
                    //显示运动列表
                    lv_amap_venue_sport.setVisibility(View.VISIBLE);

                    sportList = new ArrayList<SportSort>();
                    // The first entry has an empty id, so choosing it sends an empty sportType.
                    // List positions match sportList indexes, which puts this entry at position 0.
                    sportList.add(new SportSort("运动", ""));
                    for (int i = 0; i < data.getResDatas().size(); i++) {
                        sportList.add(new SportSort(data.getResDatas().get(i).getStName(), data.getResDatas().get(i).getStCode()));
                    }
                    // A new adapter is set on each fetch, so the popup always shows the latest
                    // list from the server.
                    lv_amap_venue_sport.setAdapter(new SportTypeListAdapter(context, sportList));
                }
            }
        };
    }

    @Override
    protected void init() {
        //tab
        tv_amap_venue_close = (TextView) findViewById(R.id.tv_amap_venue_close);
        tv_amap_venue_distance = (TextView) findViewById(R.id.tv_amap_venue_distance);
        tv_amap_venue_sporttype = (TextView) findViewById(R.id.tv_amap_venue_sporttype);
        tv_amap_venue_loadmore = (TextView) findViewById(R.id.tv_amap_venue_loadmore);

        //中心区域背景
        rl_amap_bk = (RelativeLayout) findViewById(R.id.rl_amap_bk);
        //距离列表
        ll_amap_venue_distance = (LinearLayout) findViewById(R.id.ll_amap_venue_distance);
        tv_amap_venue_distance_0 = (TextView) findViewById(R.id.tv_amap_venue_distance_0);//附近
        tv_amap_venue_distance_1 = (TextView) findViewById(R.id.tv_amap_venue_distance_1);//1公里
        tv_amap_venue_distance_3 = (TextView) findViewById(R.id.tv_amap_venue_distance_3);//3公里
        tv_amap_venue_distance_5 = (TextView) findViewById(R.id.tv_amap_venue_distance_5);//5公里
        //运动类型
        lv_amap_venue_sport = (ListView) findViewById(R.id.lv_amap_venue_sport);
    }

    @Override
    protected void initListener() {
        tv_amap_venue_close.setOnClickListener(this);
        tv_amap_venue_distance.setOnClickListener(this);
        tv_amap_venue_sporttype.setOnClickListener(this);
        tv_amap_venue_loadmore.setOnClickListener(this);

        rl_amap_bk.setOnClickListener(this);
        tv_amap_venue_distance_0.setOnClickListener(this);
        tv_amap_venue_distance_1.setOnClickListener(this);
        tv_amap_venue_distance_3.setOnClickListener(this);
        tv_amap_venue_distance_5.setOnClickListener(this);
        //运动列表点击响应
        lv_amap_venue_sport.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, final View view,
                                    int position, long id) {
                // The clicked position indexes sportList directly, because the adapter was built
                // from that same list.
                String sportType = sportList.get(position).getId();
                String sportTypeName = sportList.get(position).getName();
                //装填查询条件
                param.put("sportType", sportType);
                param.put("pageNo", "1");
                requestVo.setRequestDataMap(param);
                //隐藏lv 和 半透明背景
                lv_amap_venue_sport.setVisibility(View.GONE);
                rl_amap_bk.setVisibility(View.GONE);
                //修改title
                tv_amap_venue_sporttype.setText(sportTypeName);
                //重新获取数据
                getDataForServer(requestVo, dataCallback);
            }
        });
    }

    protected void initRequestVoForSelf() {
        // A search keyword goes into the URL itself, percent-encoded by Uri.encode, while the
        // other filters go into the param map.
        String url = "http://api.venue-service.example/v1/venue/list" + ConstantsDongSport.SERVER_URL_add;
        VenueListParse parse = new VenueListParse();
        param = new HashMap<String, String>();
        //先获取前个页面传递的信息
        Intent intent = getIntent();
        // Every filter passed in by the previous screen is optional; a missing extra simply leaves
        // that key out of the query.
        String sportType = intent.getStringExtra("com.android.dongsport.sportType");//运动类型
        String search = intent.getStringExtra("search");    //搜索
        String sqid = intent.getStringExtra("sqid");    //热门商圈
        String orderBy = intent.getStringExtra("orderBy");  //排序
        if (search != null) {
            url += ("&keyword=" + Uri.encode(search));
        }
        if (sportType != null) {
            param.put("sportType", sportType);
        }
        if (sqid != null) {
            param.put("sqid", sqid);
        }
        if (orderBy != null) {
            param.put("orderBy", orderBy);
        }
        // Lat and lon are added here only if a fix has already arrived; otherwise
        // onLocationChanged adds them later.
        if (latLng != null) {
            //添加 经纬度，搜索附近
            param.put("lat", String.valueOf(latLng.latitude));
            param.put("lon", String.valueOf(latLng.longitude));
        }
        // pageNum stays at 10 for every request, while pageNo is the value the tabs and load more
        // change.
        param.put("pageNum", "10");
        param.put("pageNo", "1");
        requestVo = new RequestVo(url, getApplicationContext(), param, parse);
    }

    protected void initDataCallbackForSelf() {
        dataCallback = new DataCallback<VenueList>() {
            @Override
            public void processData(VenueList vl) {
                itemList = vl.getResDatas();
                //当pageNo==1时清空mapPoint
                if ("1".equals(param.get("pageNo")) && aMap != null) {
                    clearMarkers(venueMarkers);
                    venueMarkers.clear();
                }

                if (itemList != null && itemList.size() > 0) {
                    LatLngBounds.Builder builder = LatLngBounds.builder();
                    for (int i = 0; i < itemList.size(); i++) {
                        VenueData venueData = itemList.get(i);
                        String lat1 = venueData.getLat();
                        String lon1 = venueData.getLon();
                        // Venues with an empty lat or lon get no marker and do not count toward
                        // the camera bounds.
                        if (!TextUtils.isEmpty(lat1) && !TextUtils.isEmpty(lon1)) {
                            LatLng latLng = new LatLng(Double.valueOf(lat1), Double.valueOf(lon1));
                            MarkerOptions markerOptions = new MarkerOptions();
                            markerOptions.position(latLng);
                            // The marker icon is rendered from an inflated view that shows the
                            // name and price; a sale price of 80, for example, is shown as "¥80".
                            markerOptions.icon(BitmapDescriptorFactory.fromView(getMarkerView(venueData.getVenueName(), "¥" + venueData.getSalePrice())));
                            Marker marker = aMap.addMarker(markerOptions);
                            venueMarkers.add(marker);
                            // The venue id stored here is read back by onMarkerClick and checked
                            // by clearMarkers.
                            marker.setObject(venueData.getVenueId());

                            builder.include(latLng);//添加地理位置坐标  
                        }
                    }
                    // 设置中心点以及缩放级别,四周留出10个像素的补白    
                    bounds = builder.build();
                    // The camera fits the venues on this page, with 10 pixels of padding around
                    // them.
                    aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 10));
                } else {
                    // On an empty page the markers already on the map stay, unless pageNo was "1",
                    // and a toast says there is no more data.
                    aMap.invalidate();// 刷新地图
                    Toast.makeText(getApplicationContext(), "亲，没有更多数据了！", Toast.LENGTH_SHORT).show();
                }
            }
        };
    }

    @Override
    public void onResume() {
        super.onResume();
        // The MapView needs each activity lifecycle call forwarded to it, which is why onResume,
        // onPause, onSaveInstanceState and onDestroy all pass theirs on.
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
        // Location updates are also stopped here, so a pending fix cannot trigger a request after
        // the screen is gone.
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
        // The own-position marker carries no object, so tapping it does nothing. Returning true
        // consumes every marker tap, so the map's default handling does not run.
        if (marker != null && marker.getObject() != null) {
            String venueName = (String) marker.getObject();
            // The venue id is passed under the key "VenueId"; the local name venueName holds that
            // id, not a name.
            ActivityUtils.startActivityForStringData(this, "VenueId", VenueDetailActivity.class, venueName);
        }
        return true;
    }

    /**
     * 定位成功后回调函数
     */
    @Override
    public void onLocationChanged(AMapLocation aLocation) {
        if (aLocation != null) {
            //转换为 LatLng
            latLng = new LatLng(aLocation.getLatitude(), aLocation.getLongitude());

            // When the map has activated this LocationSource, the fix goes to its listener, which
            // draws the location dot, and any manual marker is dropped; otherwise a marker is
            // added by hand.
            if (mListener != null) {
                //显示我当前位置
                if (my != null) {
                    my.remove();
                    my.destroy();
                    my = null;
                }

                mListener.onLocationChanged(aLocation);// 显示系统小蓝点
            } else {
                //显示我当前位置
                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.title("我的位置");
                markerOptions.position(latLng);
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.location_marker));
                my = aMap.addMarker(markerOptions);
            }

            //根据 我 的位置经纬度，发送消息给服务器，获取附近场馆详细信息
            if (latLng != null) {
                param.put("lat", String.valueOf(latLng.latitude));
                param.put("lon", String.valueOf(latLng.longitude));
            }
            param.put("pageNo", "1");
            requestVo.setRequestDataMap(param);
            getDataForServer(requestVo, dataCallback);
        }
    }

    // 停止定位
    private void stopLocation() {
        if (locationManager != null) {
            // Updates are removed before the proxy is destroyed. Setting the field to null lets
            // activate or onCreate start a new request later.
            locationManager.removeUpdates(this);
            locationManager.destroy();
        }
        locationManager = null;
    }

    /**
     * Inflates the marker layout and fills in the title and price; dataCallback turns the returned
     * view into a marker bitmap.
     */
    public View getMarkerView(String venueName, String salePrice) {
        View view = getLayoutInflater().inflate(R.layout.marker, null);
        TextView marker_title = (TextView) view.findViewById(R.id.marker_title);
        TextView marker_text = (TextView) view.findViewById(R.id.marker_text);
        marker_title.setText(venueName);
        marker_text.setText(salePrice);
        return view;
    }

    //清空绘制在地图上的点坐标
    public void clearMarkers(List<Marker> mapScreenMarkers) {
        // A null list is ignored, and only markers that carry a venue id are removed and
        // destroyed; the caller empties the list afterwards.
        if (mapScreenMarkers != null) {
            for (Marker marker : mapScreenMarkers) {
                if (marker.getObject() != null) {
                    marker.remove();
                    marker.destroy();
                }
            }
        }
    }

    @Override
    public void activate(OnLocationChangedListener listener) {
        // The map calls this to start its location layer. Location is requested only if no request
        // is already running.
        mListener = listener;
        if (locationManager == null) {
            locationManager = LocationManagerProxy.getInstance(this);
            locationManager.requestLocationData(
                    "lbs", -1, 1000, this);
        }
    }

    @Override
    public void deactivate() {
        // After deactivate, later fixes come only after activate starts a new request.
        mListener = null;
        stopLocation();
    }


}
