/*
 * Creates a new venue address for an activity. The user picks a sport through SportSelectActivity,
 * picks province, city and area through AreaSelectActivity, and types a name and detailed address.
 * Area choices return through onActivityResult, keyed by result codes 1 to 3, and choosing a
 * higher level clears the levels below it. On submit the fields are checked and sent as URL query
 * parameters. A successful reply saves the venue to shared preferences and to
 * CreateActivesActivity's statics, then returns VeneuFragment2.flag as the result.
 */
package com.android.dongsport.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.base.BaseActivity;
import com.android.dongsport.fragment.VeneuFragment2;
import com.android.dongsport.net.RequestVo;
import com.android.dongsport.parser.MapStatusAndVenueIdParse;
import com.android.dongsport.utils.ActivityUtils;
import com.android.dongsport.utils.SharePreferenceUtil;

import java.util.Map;

/**
 * @text 创建运动约赛时创建地址
 * 
 */
public class CreateYueVenueActiity extends BaseActivity {

	private TextView tv_title;// 标题
	private TextView tv_myload_regist;// 提交按钮

	private EditText tv_create__yueveneue_title;// 运动地址的标题
	private EditText tv_create__yueveneue_addressname;// 运动地址地址详细选择
	private TextView tv_create__yueveneue_sportname;// 运动类型
	private TextView tv_create__yueveneue_proname;// 省份名称
	private TextView tv_create__yueveneue_scityname;// 城市名称
	private TextView tv_create__yueveneue_areaname;// 区域名称
	/**
	 * The names start empty so onResume can display them before anything is picked; the ids stay
	 * null until a pick arrives.
	 */
	private String proName = "";
	private String proId;// 省Id
	private String cityName = "";
	private String cityId;// 市Id
	private String areaName = "";
	private String areaId;// 地区ID
	Bundle extras;

	/**
	 * Public and static; init resets both to empty, and onResume shows sportName. A sport written
	 * here by another screen while this one is paused therefore appears on return and is copied
	 * into CreateActivesActivity on success.
	 */
	public static String sportId;// 运动类型ID
	public static String sportName;// 运动类型-名称

	private RequestVo vo;// 网络请求的类
	private DataCallback<Map<String, String>> callBack;// 网络请求的回调
	private SharePreferenceUtil spUtils;// 写入共享参数的文件

	@Override
	public void onResume() {
		// Refreshes every label from the fields, picking up whatever the sport and area pickers
		// set while this screen was paused.
		tv_create__yueveneue_sportname.setText(sportName);
		tv_create__yueveneue_proname.setText(proName);
		tv_create__yueveneue_scityname.setText(cityName);
		tv_create__yueveneue_areaname.setText(areaName);
		super.onResume();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The switch is on resultCode, not requestCode: 1 means a province was picked, 2 a city
		// and 3 an area.
		switch (resultCode) {
		case 1:
			if (data != null) {
				proName = data.getStringExtra("proName");
				proId = data.getStringExtra("proId");
				// For the four municipalities the province also serves as the city: its name and
				// id fill the city fields, so the area step is open at once. For any other
				// province, city and area are cleared so a stale lower pick can't stay paired with
				// the new province.
				if (proName.equals("北京") || proName.equals("天津") || proName.equals("重庆") || proName.equals("上海")) {
					cityName = data.getStringExtra("proName");
					cityId = data.getStringExtra("proId");
					areaName = "";
					areaId = "";
				} else {
					cityName = "";
					cityId = "";
					areaName = "";
					areaId = "";
				}
			}
			break;
		case 2:
			if (data != null) {
				// A new city clears the area chosen under the previous city.
				cityName = data.getStringExtra("proName");
				cityId = data.getStringExtra("proId");
				areaName = "";
				areaId = "";
			}
			break;
		case 3:
			if (data != null) {
				areaName = data.getStringExtra("proName");
				areaId = data.getStringExtra("proId");
			}
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_myclose:
			finish();
			break;
		case R.id.rl_create__yueveneue_sport:// 点击后选择运动种类
			ActivityUtils.startActivity(this, SportSelectActivity.class);
			break;
		case R.id.rl_create__yueveneue_pro:// 点击后选择省
			// The extras tell AreaSelectActivity which level to list ("1", "2" or "3") and the
			// parent id, which is empty for the province list.
			extras = new Bundle();
			extras.putString("data", "1");
			extras.putString("id", "");
			ActivityUtils.startActivityForResultAndExttras(this, AreaSelectActivity.class, extras, 1);
			break;
		case R.id.rl_create__yueveneue_city:
			if (TextUtils.isEmpty(proId)) {
				Toast.makeText(context, "请先选择省份", Toast.LENGTH_SHORT).show();
				return;
			}
			// Municipalities have no separate city step, because onActivityResult has already
			// filled the city from the province.
			if (proName.equals("北京") || proName.equals("天津") || proName.equals("重庆") || proName.equals("上海")) {
				Toast.makeText(context, proName + "没有城市选择，请直接选择下一级", Toast.LENGTH_SHORT).show();
				return;
			}
			extras = new Bundle();
			extras.putString("data", "2");
			extras.putString("id", proId);
			ActivityUtils.startActivityForResultAndExttras(this, AreaSelectActivity.class, extras, 2);
			break;
		case R.id.rl_create__yueveneue_area:
			if (TextUtils.isEmpty(cityId)) {
				Toast.makeText(context, "请先选择城市", Toast.LENGTH_SHORT).show();
				return;
			}
			extras = new Bundle();
			extras.putString("data", "3");
			extras.putString("id", cityId);
			ActivityUtils.startActivityForResultAndExttras(this, AreaSelectActivity.class, extras, 3);
			break;
		case R.id.tv_myload_regist:// 提交创建新场馆地址
			// Checks run in this order: sport, venue name, area, detailed address. Each failure
			// shows a toast and returns before the request is built.
			if (TextUtils.isEmpty(sportId)) {
				Toast.makeText(context, "请先选择场馆运动类型", Toast.LENGTH_SHORT).show();
				return;
			}
			if (TextUtils.isEmpty(tv_create__yueveneue_title.getText().toString().trim())) {
				Toast.makeText(context, "请输入场馆的名称", Toast.LENGTH_SHORT).show();
				return;
			}
			if (TextUtils.isEmpty(areaId)) {
				Toast.makeText(context, "请先选择场馆所在地区", Toast.LENGTH_SHORT).show();
				return;
			}
			if (TextUtils.isEmpty(tv_create__yueveneue_addressname.getText().toString().trim())) {
				Toast.makeText(context, "请输入场馆的详细地址", Toast.LENGTH_SHORT).show();
				return;
			}
			// All parameters go in the URL query, the typed text percent-encoded, and no params map is passed.
			vo = new RequestVo("http://www.venue-app.example/api/venue/add.jsp?name="
					+ Uri.encode(tv_create__yueveneue_title.getText().toString().trim()) + "&place="
					+ Uri.encode(tv_create__yueveneue_addressname.getText().toString().trim()) + "&sport=" + sportId + "&areaId="
					+ areaId, context, null, new MapStatusAndVenueIdParse());
			callBack = new DataCallback<Map<String, String>>() {
				@Override
				public void processData(Map<String, String> data) {
					// The reply counts as success when the status is "0" or when a venueId is
					// present. The new id, name and address are stored in shared preferences, and
					// the stored distance is set to empty.
					if (data.get("status").equals("0") || !TextUtils.isEmpty(data.get("venueId"))) {
						spUtils.setYueVeneuId(data.get("venueId"));
						spUtils.setYueVeneuDistance("");
						spUtils.setYueVeneuAddress(tv_create__yueveneue_addressname.getText().toString().trim());
						spUtils.setYueVeneuName(tv_create__yueveneue_title.getText().toString().trim());
						// Filling CreateActivesActivity's statics means its onResume shows the new
						// venue and sport as soon as the user returns there.
						CreateActivesActivity.venueId = data.get("venueId");
						CreateActivesActivity.venueName = tv_create__yueveneue_title.getText().toString().trim();
						CreateActivesActivity.sportType = sportId;
						CreateActivesActivity.sportName = sportName;
						// The caller receives VeneuFragment2.flag as the result code.
						setResult(VeneuFragment2.flag);
						finish();
					}
				}
			};
			getDataForServer(vo, callBack);
		}
	}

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
	protected void init() {
		// spUtils has to be set here, because the submit callback writes through it.
		spUtils = DongSportApp.getInstance().getSpUtil();
		// Resets the shared sport statics every time the screen opens, so a sport chosen on an
		// earlier visit is not carried over.
		sportName = "";
		sportId = "";
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("创建场馆地址");
		tv_myload_regist = (TextView) findViewById(R.id.tv_myload_regist);
		tv_myload_regist.setText("提交");

		tv_create__yueveneue_title = (EditText) findViewById(R.id.tv_create__yueveneue_title);
		// The venue name is prefilled from the caller's "data" extra.
		tv_create__yueveneue_title.setText(getIntent().getExtras().getString("data"));
		tv_create__yueveneue_addressname = (EditText) findViewById(R.id.tv_create__yueveneue_addressname);
		tv_create__yueveneue_sportname = (TextView) findViewById(R.id.tv_create__yueveneue_sportname);
		tv_create__yueveneue_proname = (TextView) findViewById(R.id.tv_create__yueveneue_proname);
		tv_create__yueveneue_scityname = (TextView) findViewById(R.id.tv_create__yueveneue_scityname);
		tv_create__yueveneue_areaname = (TextView) findViewById(R.id.tv_create__yueveneue_areaname);
	}

	@Override
	protected void initListener() {
		tv_myload_regist.setOnClickListener(this);
		findViewById(R.id.tv_myclose).setOnClickListener(this);
		findViewById(R.id.rl_create__yueveneue_sport).setOnClickListener(this);
		findViewById(R.id.rl_create__yueveneue_pro).setOnClickListener(this);
		findViewById(R.id.rl_create__yueveneue_city).setOnClickListener(this);
		findViewById(R.id.rl_create__yueveneue_area).setOnClickListener(this);
	}
}
