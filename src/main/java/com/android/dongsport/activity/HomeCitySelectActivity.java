/*
 * Shows a fixed list of cities from the cityname and cityid resource arrays and saves the picked
 * city's name and id in shared preferences. Each list position matches the same index in both
 * arrays. After a pick, the "data" extra decides which screen opens next. When no extra matches,
 * the screen stays open.
 */
package com.android.dongsport.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.base.BaseActivity;
import com.android.dongsport.utils.ActivityUtils;
import com.android.dongsport.utils.SharePreferenceUtil;

public class HomeCitySelectActivity extends BaseActivity {

	private ImageView tv_ciitysearchback;
	private TextView tv_searchyitle;
	private ListView lv_city_select;
	private String cityName[];
	private String cityId[];
	private SharePreferenceUtil spUtil;

	/**
	 * finish() runs before the default back handling.
	 */
	@Override
	public void onBackPressed() {
		finish();
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_ciitysearchback:
			finish();
			break;
		}
	}

	@Override
	protected void setMyContentView() {
		setContentView(R.layout.home_cityselect);
	}

	@Override
	protected void initRequestVo() {
	}

	@Override
	protected void initDataCallback() {
	}

	@Override
	protected void init() {
		spUtil = DongSportApp.getInstance().getSpUtil();
		tv_ciitysearchback = (ImageView) findViewById(R.id.tv_ciitysearchback);
		tv_searchyitle = (TextView) findViewById(R.id.tv_searchyitle);
		tv_searchyitle.setText("城市选择");
		cityName = getResources().getStringArray(R.array.cityname);
		cityId = getResources().getStringArray(R.array.cityid);
		lv_city_select = (ListView) findViewById(R.id.lv_city_select);
		lv_city_select.setAdapter(new ArrayAdapter<String>(context,
				R.layout.city_select_item, cityName));
		lv_city_select.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The name and id at the same position are stored together, so the two arrays must
				// stay the same length and order.
				spUtil.setCityName(cityName[position]);
				spUtil.setCityID(cityId[position]);
				// The "data" extra is compared only when the intent has extras at all.
				if (getIntent().getExtras()!=null
						&&getIntent().getStringExtra("data").equals(
						"SportActivity")) {
					// The chosen screen is started and this one is finished, so going back does
					// not return to the city list.
					ActivityUtils.startActivityAndFinish(
							HomeCitySelectActivity.this, SportActivity.class);
				} else if (getIntent().getExtras()!=null
						&&getIntent().getStringExtra("data").equals(
						"YueActiveActivity")) {
					ActivityUtils.startActivityAndFinish(
							HomeCitySelectActivity.this,
							YueActiveActivity.class);
				}
			}
		});
	}

	@Override
	protected void initListener() {
		tv_ciitysearchback.setOnClickListener(this);
	}
}
