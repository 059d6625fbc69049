/*
 * Shows an animated search screen before opening nearby sport results. init reads the
 * comma-separated "sportType" extra, takes the last known AMap location or asks for location
 * settings when none exists, then calls showWaveAnimation, which posts timed messages to mHandler.
 * The handler grows three rings, flashes random sport icons in eight slots, and finally calls
 * lastView, whose head animation opens YueSearchResult when the location has a nonzero latitude.
 * address comes from the location or an asynchronous reverse geocode, while PlaceChooseActivity
 * can replace lat, lon and address and replay the sequence. onStop cancels the icon loop and the
 * pending jump.
 */
package com.android.dongsport.activity.yuesport.nearsearch;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.activity.PlaceChooseActivity;
import com.android.dongsport.base.BaseActivity;
import com.android.dongsport.utils.ActivityUtils;
import com.android.dongsport.utils.AreaSelectUtils;
import com.android.dongsport.utils.ImageLoadUtils;
import com.android.dongsport.utils.SharePreferenceUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.L;
import com.umeng.socialize.utils.Log;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Random;

/**
 * 附近运动搜索
 */
public class YueNearSearchActivity extends BaseActivity implements AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener {
    private ImageView mWave1;
    private ImageView mWave2;
    private ImageView mWave3;
    private ImageView iv_yuenearsearch_head;
    private ImageView iv_yuenearcsearch_1;
    private ImageView iv_yuenearcsearch_2;
    private ImageView iv_yuenearcsearch_3;
    private ImageView iv_yuenearcsearch_4;
    private ImageView iv_yuenearcsearch_5;
    private ImageView iv_yuenearcsearch_6;
    private ImageView iv_yuenearcsearch_7;
    private ImageView iv_yuenearcsearch_8;
    /**
     * imageViews holds the eight icon slots in layout order, indexed 0 to 7 by the random pick in
     * initAnimationSet3; sportViews holds the slots currently shown, which the WAVE0 message hides
     * and empties.
     */
    private ArrayList<ImageView> imageViews = new ArrayList<ImageView>();
    private ArrayList<ImageView> sportViews = new ArrayList<ImageView>();
    /**
     * Message codes for mHandler: WAVE1 to WAVE3 start the three rings, WAVE0 is the
     * self-repeating icon refresh, and WAVE4 ends the search through lastView.
     */
    private static final int MSG_WAVE0_ANIMATION = 0;
    private static final int MSG_WAVE1_ANIMATION = 1;
    private static final int MSG_WAVE2_ANIMATION = 2;
    private static final int MSG_WAVE3_ANIMATION = 3;
    private static final int MSG_WAVE4_ANIMATION = 4;
    /**
     * Base spacing in milliseconds: rings start 400 ms apart and each ring pulse lasts OFFSET * 3
     * = 1200 ms.
     */
    private static final int OFFSET = 400;
    /**
     * Repeat count for the ring and icon animations, so each plays 1 + 2 = 3 times; one ring
     * therefore runs 3 × 1200 = 3600 ms.
     */
    private static final int repeatNum = 2;

    private AnimationSet mAnimationSet1;
    private AnimationSet mAnimationSet2;
    private AnimationSet mAnimationSet3;
    private AnimationSet mAnimationSet4;
    /**
     * randomNum is reused, first as a slot index and then as an index into sports.
     */
    private int randomNum;
    private Random random;
    /**
     * Sport names split from the "sportType" extra; each revealed icon shows one of them chosen at
     * random.
     */
    private String[] sports;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_no_right_myclose:
                finish();
                break;
            case R.id.tv_yuenearsearch_edit:// 重新选择位置
                // Request code 1; onActivityResult reacts to the result code, not to this request
                // code.
                ActivityUtils.startActivityForResult(this, PlaceChooseActivity.class, 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result code of 1 counts as a chosen place: the returned lat, lon and address
        // replace the current values and the wave sequence is posted again.
        if (resultCode == 1) {
            lat = data.getStringExtra("lat");
            lon = data.getStringExtra("lon");
            address = data.getStringExtra("address");
            showWaveAnimation();
        }
    }

    @Override
    protected void setMyContentView() {
        setContentView(R.layout.yuenearsearch_acativity);
    }

    @Override
    protected void initRequestVo() {
    }

    @Override
    protected void init() {
        // The starting intent must carry a "sportType" extra; lastView later forwards these same
        // extras to YueSearchResult.
        Bundle mBundle = getIntent().getExtras();
        String s = (String) mBundle.get("sportType");
        sports = s.split(",");

        locationManager = LocationManagerProxy.getInstance(this);
        // Updates would arrive in onLocationChanged(AMapLocation), which does nothing, so the
        // screen works only from the last known location read below.
        locationManager.requestLocationData(
                "lbs", -1, 1000, this);// （方式，时间，精度，监听）
        geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(this);
        locationManager.setGpsEnable(true);
        aMapLocation = locationManager.getLastKnownLocation("lbs");
        // A new Location reports latitude 0.0, so the checks here, in onRestart and in lastView
        // all treat it as having no position.
        if (aMapLocation == null) aMapLocation = new AMapLocation(new Location("lbs"));// 还没有定位过：按没有位置处理
        sUtil = DongSportApp.getInstance().getSpUtil();
        ((TextView) findViewById(R.id.tv_no_right_title)).setText(aMapLocation.getDistrict());
        // A latitude that prints as "0.0" means no fix and leads to the settings dialog; with a
        // fix the coordinates are saved to shared preferences as strings.
        if (!"0.0".equals(aMapLocation.getLatitude() + "") && !TextUtils.isEmpty(aMapLocation.getLatitude() + "")) {
            sUtil.setGpsLon(aMapLocation.getLongitude() + "");
            sUtil.setGpsLat(aMapLocation.getLatitude() + "");
            address = aMapLocation.getAddress();
            // With no address text on the location, the reverse geocode fills address later in
            // onRegeocodeSearched; if lastView runs first, address is forwarded while still null.
            if (!TextUtils.isEmpty(address)) {
                Log.e("address", address);
            } else {
                getAddress(new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude()));
            }
        } else {
            // OK opens the system location settings with request code 0, and on return onRestart
            // closes the screen if init found no fix; Cancel closes it at once.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("请打开GPS");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(
                            Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(intent, 0);
                }
            });
            builder.setNeutralButton("取消", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    YueNearSearchActivity.this.finish();
                }
            });
            builder.show();
        }

        random = new Random();
        iv_yuenearsearch_head = (ImageView) findViewById(R.id.iv_yuenearsearch_head);
        iv_yuenearcsearch_1 = (ImageView) findViewById(R.id.iv_yuenearcsearch_1);
        iv_yuenearcsearch_2 = (ImageView) findViewById(R.id.iv_yuenearcsearch_2);
        iv_yuenearcsearch_3 = (ImageView) findViewById(R.id.iv_yuenearcsearch_3);
        iv_yuenearcsearch_4 = (ImageView) findViewById(R.id.iv_yuenearcsearch_4);
        iv_yuenearcsearch_5 = (ImageView) findViewById(R.id.iv_yuenearcsearch_5);
        iv_yuenearcsearch_6 = (ImageView) findViewById(R.id.iv_yuenearcsearch_6);
        iv_yuenearcsearch_7 = (ImageView) findViewById(R.id.iv_yuenearcsearch_7);
        iv_yuenearcsearch_8 = (ImageView) findViewById(R.id.iv_yuenearcsearch_8);
        // The order of these adds fixes which slot each random index 0 to 7 reveals.
        imageViews.add(iv_yuenearcsearch_1);
        imageViews.add(iv_yuenearcsearch_2);
        imageViews.add(iv_yuenearcsearch_3);
        imageViews.add(iv_yuenearcsearch_4);
        imageViews.add(iv_yuenearcsearch_5);
        imageViews.add(iv_yuenearcsearch_6);
        imageViews.add(iv_yuenearcsearch_7);
        imageViews.add(iv_yuenearcsearch_8);


        mWave1 = (ImageView) findViewById(R.id.wave1);
        mWave2 = (ImageView) findViewById(R.id.wave2);
        mWave3 = (ImageView) findViewById(R.id.wave3);
        // Each ring view gets its own set instance, all built alike as a 1200 ms scale-and-fade
        // pulse.
        mAnimationSet1 = initAnimationSet();
        mAnimationSet2 = initAnimationSet();
        mAnimationSet3 = initAnimationSet();


        ImageLoader.getInstance().displayImage(sUtil.getHeadIcon(),
                iv_yuenearsearch_head, ImageLoadUtils.getDisplayNoRudioImageOptions(context));
        // The animation starts right after setup, even while the settings dialog is open; lastView
        // navigates only when a fix exists.
        showWaveAnimation();

    }

    /**
     * Builds a ring pulse: scales from 1× to 7× around the view centre while fading from 1.0 to
     * 0.1 alpha, both over 1200 ms and played three times; true makes the two share one
     * interpolator.
     */
    private AnimationSet initAnimationSet() {
        AnimationSet mAnimationSet = new AnimationSet(true);

        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 7.0f, 1.0f, 7.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f); // 中心点坐标
        scaleAnimation.setDuration(OFFSET * 3);
        scaleAnimation.setRepeatCount(repeatNum); // 重复次数

        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.1f);
        alphaAnimation.setDuration(OFFSET * 3);
        alphaAnimation.setRepeatCount(repeatNum); // 重复次数

        mAnimationSet.addAnimation(scaleAnimation);
        mAnimationSet.addAnimation(alphaAnimation);
        return mAnimationSet;
    }

    /**
     * Reveals one more sport icon: draws random slot indexes until one is not VISIBLE, records it
     * in sportViews, loads the icon for a random sport and makes the slot visible. A hidden slot
     * must exist or the loop never ends; in one run of showWaveAnimation, WAVE1 at 0 ms shows one
     * icon, WAVE0 at 400 ms hides it and shows another, and WAVE3 at 800 ms adds a second.
     */
    private AnimationSet initAnimationSet3() {

        randomNum = random.nextInt(8);
        ImageView imageView = imageViews.get(randomNum);
        while (imageView.getVisibility() == View.VISIBLE) {
            randomNum = random.nextInt(8);
            imageView = imageViews.get(randomNum);
        }
        sportViews.add(imageView);
        randomNum = random.nextInt(sports.length);

        // The mapped name plus "_yue" must match a field of R.drawable; otherwise
        // getImageByReflect shows qita__yue instead.
        String mSports = AreaSelectUtils.getSportFromName(this, sports[randomNum]) + "_yue";
        getImageByReflect(mSports, imageView);

        AnimationSet mAnimationSet = new AnimationSet(true);
        // Marking the slot visible here is what makes later picks in the loop above skip it.
        imageView.setVisibility(View.VISIBLE);

        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.1f);
        alphaAnimation.setDuration(OFFSET * 2);
        alphaAnimation.setRepeatCount(repeatNum); // 重复次数

        mAnimationSet.addAnimation(alphaAnimation);
        return mAnimationSet;
    }

    private Drawable nav_up;

    /**
     * Finds the drawable id by reading the static int field of R.drawable named imageName trimmed;
     * getInt ignores its argument for a static field. Any lookup failure, including a missing
     * field, shows qita__yue instead and logs the message. The loaded drawable is kept in nav_up
     * with bounds set to its minimum size.
     */
    private void getImageByReflect(String imageName, ImageView imageView) {
        try {
            Class res = R.drawable.class;
            Field field = res.getField(imageName.trim());
            int drawableId = field.getInt(field);
            nav_up = getResources().getDrawable(drawableId);
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
            imageView.setImageDrawable(nav_up);
        } catch (Resources.NotFoundException e) {
            imageView.setImageDrawable(getResources().getDrawable(R.drawable.qita__yue));
            L.i("getPackageInfo err = " + e.getMessage());
        } catch (IllegalArgumentException e) {
            imageView.setImageDrawable(getResources().getDrawable(R.drawable.qita__yue));
            L.i("getPackageInfo err = " + e.getMessage());
        } catch (NoSuchFieldException e) {
            imageView.setImageDrawable(getResources().getDrawable(R.drawable.qita__yue));
            L.i("getPackageInfo err = " + e.getMessage());
        } catch (IllegalAccessException e) {
            imageView.setImageDrawable(getResources().getDrawable(R.drawable.qita__yue));
            L.i("getPackageInfo err = " + e.getMessage());
        }

    }

    /**
     * Exit effect for the head image: scales from 1× to 2× and fades to 0.1 alpha in 100 ms, once;
     * lastView waits for its end before navigating.
     */
    private AnimationSet initAnimationSet2() {
        AnimationSet mAnimationSet = new AnimationSet(true);

        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 2.0f, 1.0f, 2.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f); // 中心点坐标
        scaleAnimation.setDuration(100);
        scaleAnimation.setRepeatCount(0); // 重复次数

        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.1f);
        alphaAnimation.setDuration(100);
        alphaAnimation.setRepeatCount(0); // 重复次数

        mAnimationSet.addAnimation(scaleAnimation);
        mAnimationSet.addAnimation(alphaAnimation);
        return mAnimationSet;
    }

    /**
     * Created with the activity on the main thread, so every message and all view changes it makes
     * run on the UI thread in the order of their delays.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_WAVE0_ANIMATION:
                    // Walks backwards so remove(i) does not shift entries not yet visited;
                    // afterwards sportViews is empty and every earlier icon is hidden.
                    for (int i = sportViews.size() - 1; i >= 0; i--) {
                        ImageView imageView = sportViews.get(i);
                        imageView.clearAnimation();
                        sportViews.get(i).setVisibility(View.INVISIBLE);
                        sportViews.remove(i);
                    }
                    initAnimationSet3();
                    // Reposts itself every 1200 ms, one ring pulse, until lastView or
                    // clearWaveAnimation removes the pending WAVE0 message.
                    mHandler.sendEmptyMessageDelayed(MSG_WAVE0_ANIMATION, 1200);
                    break;
                case MSG_WAVE1_ANIMATION:
                    initAnimationSet3();
                    mWave1.startAnimation(mAnimationSet1);
                    break;
                case MSG_WAVE2_ANIMATION:
                    mWave2.startAnimation(mAnimationSet2);
                    break;
                case MSG_WAVE3_ANIMATION:
                    initAnimationSet3();
                    mWave3.startAnimation(mAnimationSet3);

                    break;
                case MSG_WAVE4_ANIMATION:
                    lastView();

                    break;
            }
        }
    };

    /**
     * Ends the search: hides two rings and the icon row, stops the icon loop and plays the head
     * exit animation; mWave1 is left visible.
     */
    void lastView() {
        mWave3.setVisibility(View.GONE);
        mWave2.setVisibility(View.GONE);
        findViewById(R.id.ll_yuenearsearch_sports).setVisibility(View.GONE);
        mWave3.setVisibility(View.GONE);
        // Without this removal the WAVE0 loop would keep reposting itself after the results screen
        // opens.
        mHandler.removeMessages(MSG_WAVE0_ANIMATION);
        mAnimationSet4 = initAnimationSet2();
        iv_yuenearsearch_head.startAnimation(mAnimationSet4);
        mAnimationSet4.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Navigates only when init found a nonzero latitude; lat and lon are the fields
                // set by onActivityResult, and stay empty strings when no place was chosen, since
                // GPS coordinates went only to shared preferences.
                if (!"0.0".equals(aMapLocation.getLatitude() + "") && !TextUtils.isEmpty(aMapLocation.getLatitude() + "")) {
                    initAnimationSet2();
                    Bundle mBundle = getIntent().getExtras();
                    mBundle.putString("lon", lon);
                    mBundle.putString("lat", lat);
                    mBundle.putString("address", address);
                    // Forwards the starting extras, including sportType, with lon, lat and address
                    // added, and finishes this activity.
                    ActivityUtils.startActivityAndFinishForExtras(YueNearSearchActivity.this, YueSearchResult.class, mBundle);
                }
            }
        });
    }

    /**
     * Schedules one run relative to now: WAVE1 at 0 ms, WAVE2 and the first WAVE0 at 400 ms, WAVE3
     * at 800 ms and WAVE4 at 3000 ms, so results open after about 3000 + 100 ms. Calling it again,
     * as onActivityResult does, adds a second set of messages to any still pending.
     */
    private void showWaveAnimation() {
        mHandler.sendEmptyMessageDelayed(MSG_WAVE1_ANIMATION, 0);
        mHandler.sendEmptyMessageDelayed(MSG_WAVE2_ANIMATION,
                OFFSET);
        mHandler.sendEmptyMessageDelayed(MSG_WAVE3_ANIMATION,
                OFFSET * 2);
        mHandler.sendEmptyMessageDelayed(MSG_WAVE0_ANIMATION,
                OFFSET);
        mHandler.sendEmptyMessageDelayed(MSG_WAVE4_ANIMATION,
                3000);

    }

    /**
     * Cancels the icon loop and the pending lastView call and stops running animations; queued
     * WAVE1 to WAVE3 messages are not removed and can still start rings.
     */
    private void clearWaveAnimation() {
        mHandler.removeMessages(MSG_WAVE0_ANIMATION);
        mHandler.removeMessages(MSG_WAVE4_ANIMATION);
        mWave1.clearAnimation();
        mWave2.clearAnimation();
        mWave3.clearAnimation();
        iv_yuenearsearch_head.clearAnimation();
        for (int i = 0; i < sportViews.size(); i++) {

            sportViews.get(i).clearAnimation();
        }
    }

    @Override
    protected void initListener() {
        findViewById(R.id.tv_no_right_myclose).setOnClickListener(this);
        findViewById(R.id.tv_yuenearsearch_edit).setOnClickListener(this);

    }

    private LocationManagerProxy locationManager; // 定位管理类
    private SharePreferenceUtil sUtil;
    private AMapLocation aMapLocation;
    private String lat = "";
    private String lon = "";
    private String address;
    private GeocodeSearch geocoderSearch;

    @Override
    protected void initDataCallback() {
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
    protected void onRestart() {
        // aMapLocation is set only in init, so this closes the screen on return from any activity,
        // such as the settings screen, whenever init found no fix.
        if ("0.0".equals(aMapLocation.getLatitude() + "") || TextUtils.isEmpty(aMapLocation.getLatitude() + "")) {
            finish();
        }
        super.onRestart();
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
    }

    public void getAddress(final LatLonPoint latLonPoint) {
        // 200 is the search radius in metres; the answer arrives later in onRegeocodeSearched.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200,
                GeocodeSearch.AMAP);// 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        geocoderSearch.getFromLocationAsyn(query);// 设置异步逆地理编码请求
    }

    @Override
    protected void onStop() {
        // Removing the queued WAVE4 message here means leaving before 3000 ms prevents lastView
        // and the jump to results.
        clearWaveAnimation();
        super.onStop();
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // A failed or empty lookup leaves address unchanged.
        if (result == null || result.getRegeocodeAddress() == null) {
            return;
        }
        address = result.getRegeocodeAddress().getFormatAddress();
        Log.e("address", address);
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
    }

}
