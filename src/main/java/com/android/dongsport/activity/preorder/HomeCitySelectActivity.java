/*
 * Lets the user pick a city from a list in the app's resources and saves the chosen name and id to
 * shared preferences. It then opens the screen named in the "data" extra. For "SportActivity", it
 * starts SportActivity with "HomeCitySelectActivity" as data and finishes; for
 * "YueActiveActivity", it starts that activity and finishes. Any other caller stays on this screen
 * after saving.
 */
package com.android.dongsport.activity.preorder;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.activity.SportActivity;
import com.android.dongsport.activity.yuesport.YueActiveActivity;
import com.android.dongsport.base.BaseActivity;
import com.android.dongsport.utils.ActivityUtils;
import com.android.dongsport.utils.SharePreferenceUtil;

public class HomeCitySelectActivity extends BaseActivity {

	private ImageView tv_ciitysearchback;
	private TextView tv_searchyitle;
	/**
	 * Parallel to cityId: the same position in both arrays describes one city, so the two resource
	 * arrays must match in order and length.
	 */
	private String cityName[];
	private String cityId[];
	private ListView lv_city_select;
	private SharePreferenceUtil spUtil;

	@Override
	public void onBackPressed() {
		// finish is called before the default back handling, which also finishes the activity.
		finish();
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_ciitysearchback:
			finish();
			break;

		default:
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
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
				R.layout.city_select_item, cityName);
		lv_city_select.setAdapter(adapter);
		lv_city_select.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// The choice is saved before any navigation, so it is kept even when no
						// matching "data" extra is present.
						spUtil.setCityName(cityName[position]);
						spUtil.setCityID(cityId[position]);
						// With no extras, or with any other data value, nothing is started and the
						// list stays on screen.
						if (getIntent().getExtras() != null
								&& "SportActivity".equals(getIntent()
										.getStringExtra("data"))) {
							ActivityUtils
									.startActivityAndFinishForData(
											HomeCitySelectActivity.this,
											SportActivity.class,
											"HomeCitySelectActivity");
						} else if (getIntent().getExtras() != null
								&& "YueActiveActivity".equals(getIntent()
										.getStringExtra("data"))) {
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
