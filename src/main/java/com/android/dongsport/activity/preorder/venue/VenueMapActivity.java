/*
 * Shows sports venues as price-labelled markers on an AMap 2D map near the user, with filters for
 * distance and sport type and paging through results. Each location fix writes lat/lon into the
 * shared param map and requests page one of the venue list. The venue callback clears the old
 * markers when pageNo is "1", adds one marker per venue that has coordinates, and fits the camera
 * to them. The distance options, sport list, load-more button and location callback all change
 * param before they send requestVo. Each venue marker carries its venue id, so tapping it opens
 * the detail screen.
 */
package com.android.dongsport.activity.preorder.venue;

import android.content.Intent;
import android.graphics.Color;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VenueMapActivity extends BaseActivity implements
		AMapLocationListener, LocationSource, AMap.OnMarkerClickListener{
	private AMap aMap;
	private MapView mapView;
	private UiSettings uiSettings;
	
	private TextView tv_amap_venue_close, tv_amap_venue_distance, tv_amap_venue_sporttype, tv_amap_venue_loadmore;
	private RelativeLayout rl_amap_bk;
	private LinearLayout ll_amap_venue_distance;
	private TextView tv_amap_venue_distance_0, tv_amap_venue_distance_1, tv_amap_venue_distance_3, tv_amap_venue_distance_5;
	private ListView lv_amap_venue_sport;
	
	/** The data callback. */
	private DataCallback<?> sportDataCallback;
	/** The data callback. */
	private DataCallback<VenueList> dataCallback;
	/** The list. */
	private ArrayList<SportSort> sportList;
	/**
	 * The map of url params.
	 */
	private Map<String, String> param = null;

	private LatLngBounds bounds;
	private RequestVo sportVo, requestVo;
	private ArrayList<VenueData> itemList;

	private LatLng latLng;
	private OnLocationChangedListener mListener;
	private LocationManagerProxy locationManager;
	private Marker my;
	private List<Marker> venueMarkers = new ArrayList<Marker>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The map view is looked up right after this call, so the layout must already be set by
		// the time super.onCreate returns.
		super.onCreate(savedInstanceState);
		mapView = (MapView) findViewById(R.id.map);
		// The MapView needs the activity lifecycle forwarded to it, starting here and continuing
		// in onResume, onPause, onSaveInstanceState and onDestroy, before getMap is used.
		mapView.onCreate(savedInstanceState);// 此方法必须重写
		aMap = mapView.getMap();
		// When no map is available, neither location nor the venue request objects are set up, so
		// param, requestVo and dataCallback stay null.
		if (aMap != null) {
			setUpMap();
			if (locationManager == null) {
				locationManager = LocationManagerProxy.getInstance(this);
				// Fixes are delivered to this activity through onLocationChanged(AMapLocation);
				// activate uses the same null guard, so only one manager is created.
				locationManager.requestLocationData("lbs", -1, 1000, this);
			}
			// latLng is still null here unless a fix has already arrived, so lat/lon usually enter
			// param only later, in onLocationChanged.
			initRequestVoForSelf();
			initDataCallbackForSelf();
		}
	}

	/**
	 * 设置一些amap的属性
	 */
	private void setUpMap() {
		// 自定义系统定位小蓝点
		uiSettings = aMap.getUiSettings(); // 定义一个UiSettings对象
		uiSettings.setMyLocationButtonEnabled(true); // 显示默认的定位按钮
		MyLocationStyle myLocationStyle = new MyLocationStyle();
		myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.location_marker));// 设置小蓝点的图标
		myLocationStyle.radiusFillColor(Color.TRANSPARENT);// 精度圈填充和边框都设为透明
		myLocationStyle.strokeColor(Color.TRANSPARENT);
		aMap.setMyLocationStyle(myLocationStyle);
		// With this activity set as the location source, the map calls activate, which sets
		// mListener; from then on fixes drive the map's own location dot instead of the manual "my
		// position" marker.
		aMap.setMyLocationEnabled(true);
		// 设置定位监听
		aMap.setLocationSource(this);
		// Marker taps are routed to onMarkerClick.
		aMap.setOnMarkerClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_amap_venue_close:
			finish();
			break;
		case R.id.tv_amap_venue_distance:
			rl_amap_bk.setVisibility(View.VISIBLE);
			ll_amap_venue_distance.setVisibility(View.VISIBLE);
			break;
		// The sport type list is fetched again on every tap; the popup appears only once a
		// non-empty response reaches sportDataCallback.
		case R.id.tv_amap_venue_sporttype:
			getDataForServer(sportVo, sportDataCallback);
			break;
		// Tapping the dimmed background closes whichever popup is open, then hides the background
		// itself.
		case R.id.rl_amap_bk:
			if(ll_amap_venue_distance.isShown()){
				ll_amap_venue_distance.setVisibility(View.GONE);
			}
			if(lv_amap_venue_sport.isShown()){
				lv_amap_venue_sport.setVisibility(View.GONE);
			}
			rl_amap_bk.setVisibility(View.GONE);
			break;
		case R.id.tv_amap_venue_loadmore:
			// Raises the current page by one, e.g. "1" becomes 2; because pageNo is no longer "1",
			// the callback adds the new markers to the existing ones instead of replacing them.
			int pageNo = Integer.parseInt(param.get("pageNo")) + 1;
			param.put("pageNo", String.valueOf(pageNo));
			getDataForServer(requestVo, dataCallback);
			break;
		// Each distance option stores a radius in metres ("0" for plain nearby, "1000", "3000",
		// "5000") and resets pageNo to "1", so the response replaces the markers already on the
		// map.
		case R.id.tv_amap_venue_distance_0:
			tv_amap_venue_distance.setText("附近");
			ll_amap_venue_distance.setVisibility(View.GONE);
			rl_amap_bk.setVisibility(View.GONE);
			param.put("distance", "0");
			param.put("pageNo", "1");
			requestVo.setRequestDataMap(param);
			getDataForServer(requestVo, dataCallback);
			break;
		case R.id.tv_amap_venue_distance_1:
			tv_amap_venue_distance.setText("附近1公里");
			ll_amap_venue_distance.setVisibility(View.GONE);
			rl_amap_bk.setVisibility(View.GONE);
			param.put("distance", "1000");
			param.put("pageNo", "1");
			requestVo.setRequestDataMap(param);
			getDataForServer(requestVo, dataCallback);
			break;
		case R.id.tv_amap_venue_distance_3:
			tv_amap_venue_distance.setText("附近3公里");
			ll_amap_venue_distance.setVisibility(View.GONE);
			rl_amap_bk.setVisibility(View.GONE);
			param.put("distance", "3000");
			param.put("pageNo", "1");
			requestVo.setRequestDataMap(param);
			getDataForServer(requestVo, dataCallback);
			break;
		case R.id.tv_amap_venue_distance_5:
			tv_amap_venue_distance.setText("附近5公里");
			ll_amap_venue_distance.setVisibility(View.GONE);
			rl_amap_bk.setVisibility(View.GONE);
			param.put("distance", "5000");
			param.put("pageNo", "1");
			requestVo.setRequestDataMap(param);
			getDataForServer(requestVo, dataCallback);
			break;
		default:
			break;
		}
	}

	@Override
	protected void setMyContentView() {
		setContentView(R.layout.amap_venue_activity);
	}

	@Override
	protected void initRequestVo() {
		// The sport type request uses a fixed cond=0 filter and is parsed into a SportAllSort.
		String url = "http://api.venuehub.example/v1/sport/list"
				+ ConstantsDongSport.SERVER_URL_add + "&cond=0";
		sportVo = new RequestVo(url, context, null,
				new SportAllSortParse());
	}

	@Override
	protected void initDataCallback() {
		// A null or empty response leaves the popup hidden and keeps the previous sportList.
		sportDataCallback = new DataCallback<SportAllSort>() {
			@Override
			public void processData(SportAllSort paramObject) {
				if (paramObject != null && paramObject.getResDatas() != null
						&& paramObject.getResDatas().size() > 0) {
					rl_amap_bk.setVisibility(View.VISIBLE);
					lv_amap_venue_sport.setVisibility(View.VISIBLE);
					sportList = new ArrayList<SportSort>();
					// A leading "运动" entry with an empty code lets the user clear the sport
					// filter; list rows map one-to-one onto sportList, so three sport types give
					// four rows.
					sportList.add(new SportSort("运动",""));
					for (int i = 0; i < paramObject.getResDatas().size(); i++) {
						sportList.add(new SportSort(((DataInSAS) paramObject.getResDatas()
								.get(i)).getStName(), ((DataInSAS) paramObject.getResDatas()
								.get(i)).getStCode()));
					}
					lv_amap_venue_sport.setAdapter(new SportTypeListAdapter(
							context, sportList));
				}
			}
		};
	}

	@Override
	protected void init() {
		tv_amap_venue_close = (TextView) findViewById(R.id.tv_amap_venue_close);
		tv_amap_venue_distance = (TextView) findViewById(R.id.tv_amap_venue_distance);
		tv_amap_venue_sporttype = (TextView) findViewById(R.id.tv_amap_venue_sporttype);
		tv_amap_venue_loadmore = (TextView) findViewById(R.id.tv_amap_venue_loadmore);
		rl_amap_bk = (RelativeLayout) findViewById(R.id.rl_amap_bk);
		ll_amap_venue_distance = (LinearLayout) findViewById(R.id.ll_amap_venue_distance);
		tv_amap_venue_distance_0 = (TextView) findViewById(R.id.tv_amap_venue_distance_0);
		tv_amap_venue_distance_1 = (TextView) findViewById(R.id.tv_amap_venue_distance_1);
		tv_amap_venue_distance_3 = (TextView) findViewById(R.id.tv_amap_venue_distance_3);
		tv_amap_venue_distance_5 = (TextView) findViewById(R.id.tv_amap_venue_distance_5);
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
		lv_amap_venue_sport.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View view,
					int position, long rowId) {
				// position indexes sportList directly, so choosing row 0 sends an empty sportType.
				String sportType = sportList.get(position).getId();
				String sportTypeName = sportList.get(position).getName();
				param.put("sportType", sportType);
				// Resets paging so the filtered result replaces the current markers.
				param.put("pageNo", "1");
				requestVo.setRequestDataMap(param);
				lv_amap_venue_sport.setVisibility(View.GONE);
				rl_amap_bk.setVisibility(View.GONE);
				tv_amap_venue_sporttype.setText(sportTypeName);
				getDataForServer(requestVo, dataCallback);
			}
		});
	}
	
	/**
	 * Builds the venue list request from the intent's optional filters, with a fixed page size and
	 * paging starting at page one.
	 */
	protected void initRequestVoForSelf() {
		String url = "http://api.venuehub.example/v1/venue/list" + ConstantsDongSport.SERVER_URL_add;
		VenueListParse parse = new VenueListParse();
		param = new HashMap<String, String>();
		Intent intent = getIntent();
		String sportType = intent
				.getStringExtra("com.android.dongsport.sportType");
		String search = intent
				.getStringExtra("search");
		String sqid = intent
				.getStringExtra("sqid");
		String orderBy = intent
				.getStringExtra("orderBy");
		// The search keyword goes into the URL itself rather than param, so it stays in force for
		// every page and filter change.
		if (search != null) {
			url += "&keyword=" + Uri.encode(search);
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
		if(latLng != null){
			param.put("lat", String.valueOf(latLng.latitude));
			param.put("lon", String.valueOf(latLng.longitude));
		}
		// Only pageNo changes later; load-more raises it and the filters reset it to "1".
		param.put("pageNum", "10");
		param.put("pageNo", "1");
		requestVo = new RequestVo(url, getApplicationContext(), param, parse);
	}
	
	protected void initDataCallbackForSelf() {
		dataCallback = new DataCallback<VenueList>() {
			@Override
			public void processData(VenueList paramObject) {
				itemList = paramObject.getResDatas();
				// A first-page response replaces all venue markers, while later pages add to them.
				if ("1".equals(param.get("pageNo"))) {
					if(aMap != null){
						VenueMapActivity.this.clearMarkers(venueMarkers);
						venueMarkers.clear();
					}
				}
				// An empty page shows a toast; markers from earlier pages stay unless this was
				// page one, which has already cleared them.
				if (itemList == null || itemList.isEmpty()) {
					aMap.invalidate();
					Toast.makeText(VenueMapActivity.this.getApplicationContext(), "亲，没有更多数据了！", Toast.LENGTH_SHORT).show();
				} else {
					LatLngBounds.Builder builder = LatLngBounds.builder();
					boolean hasPoint = false;
					// This adds a marker to the map.
					for (int i = 0; i < itemList.size(); i++) {
						VenueData data = itemList.get(i);
						String latitude = data.getLat();
						String longitude = data.getLon();
						// Venues missing either coordinate get no marker and are left out of the
						// camera bounds.
						if(!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)){
							LatLng position = new LatLng(Double.valueOf(latitude), Double.valueOf(longitude));
		            		MarkerOptions options = new MarkerOptions();
		            		options.position(position);
		            		// The icon is rendered from an inflated view holding the venue name
		            		// and its price, e.g. a price of 80 shows "¥80".
		            		options.icon(BitmapDescriptorFactory.fromView(getMarkerView(data.getVenueName(), "¥"+data.getSalePrice())));
		            		Marker marker = aMap.addMarker(options);
		            		// The venue id stored here is what onMarkerClick casts to String and
		            		// forwards, and it also marks the marker for removal in clearMarkers.
		            		marker.setObject(data.getVenueId());
		            		venueMarkers.add(marker);
		            		builder.include(position);
		            		hasPoint = true;
		    			}
					}
					// The camera moves only when at least one marker was added, and it fits only
					// this page's points with 10 px of padding, so page two frames page two's
					// venues.
					if (hasPoint) {
						bounds = builder.build();
						aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds,10));
					}
				}
			}
		};
	}
	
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
		// Besides forwarding destroy to the map, location updates are stopped so the manager no
		// longer calls back into this finished activity.
		mapView.onDestroy();
		stopLocation();
	}

	@Override
	public boolean onMarkerClick(final Marker marker) {
		// Only venue markers carry an object, so tapping the manual "my position" marker does
		// nothing.
		if(marker != null && marker.getObject() != null){
			ActivityUtils.startActivityForStringData(this, "venueId", VenueDetailActivity.class, (String) marker.getObject());
		}
		// Returning true consumes the tap, so the map does not run its default marker handling.
		return true;
	}

	/**
	 * Required by the listener interface; fixes arrive through the AMapLocation overload below.
	 */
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
	public void onLocationChanged(AMapLocation location) {
		// A fix with latitude and longitude both 0 is treated as no fix and ignored.
		if (location != null && (location.getLatitude() != 0 || location.getLongitude() != 0)) {
			latLng = new LatLng(location.getLatitude(), location.getLongitude());
			// Once the map's location layer is active, any manual marker is dropped and the fix
			// goes to the map; before that, a manual marker stands in for the location dot.
			if (mListener != null) {
				if (my != null) {
					my.remove();
					my.destroy();
					my = null;
				}
				mListener.onLocationChanged(location);
			} else {
				MarkerOptions option = new MarkerOptions();
				option.title("我的位置");
				option.position(latLng);
				option.icon(BitmapDescriptorFactory.fromResource(R.drawable.location_marker));
				my = aMap.addMarker(option);
			}
			if(latLng != null){
				param.put("lat", String.valueOf(latLng.latitude));
				param.put("lon", String.valueOf(latLng.longitude));
			}
			// Every fix reloads page one at the new position, replacing the venue markers.
			param.put("pageNo", "1");
			requestVo.setRequestDataMap(param);
			getDataForServer(requestVo, dataCallback);
		}
	}
	
	/**
	 * Can be called more than once, from deactivate and onDestroy; after the first call the
	 * manager is null and nothing further happens.
	 */
	private  void stopLocation(){
		if (locationManager != null) {
			locationManager.removeUpdates(this);
			locationManager.destroy();
		}
		locationManager = null;
	}

	/**
	 * @param title 场馆名
	 * @param text 价格
	 * @return 标记视图
	 */
	public View getMarkerView(String title, String text) {
		// Inflated with no parent so the view stays detached; it is only used as the source of a
		// marker bitmap.
		View view = getLayoutInflater().inflate(R.layout.marker, null);
		TextView tv1 = (TextView) view.findViewById(R.id.marker_title);
		TextView tv2 = (TextView) view.findViewById(R.id.marker_text);
		tv1.setText(title);
		tv2.setText(text);
		return view;
	}
	
	/**
	 * Removes only markers that carry an object, which skips the manual "my position" marker; a
	 * null list is ignored.
	 */
	public void clearMarkers(List<Marker> markers){
		if(markers != null){
			for (Marker marker : markers) {
				if(marker.getObject() != null){
					marker.remove();
					marker.destroy();
				}
			}
		}
	}

	@Override
	public void activate(OnLocationChangedListener paramOnLocationChangedListener) {
		// The listener is saved first, so the next fix is handed to the map rather than drawn as a
		// manual marker.
		mListener = paramOnLocationChangedListener;
		if (locationManager == null) {
			locationManager = LocationManagerProxy.getInstance(this);
			locationManager.requestLocationData("lbs", -1, 1000, this);
		}
	}

	@Override
	public void deactivate() {
		// Clearing mListener and stopping updates pairs with activate; a later activate creates a
		// new manager.
		mListener = null;
		stopLocation();
	}

}
