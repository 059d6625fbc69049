/*
 * Fills a vertical list with twenty placeholder rows named "运动0" to "运动19". Clicking a row saves
 * that row's name as the sport name through SpUtil, then opens FieldListActivity with sportName
 * and finishes this screen. The back image simply finishes.
 */
package com.android.dongsport.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.activity.preorder.venue.FieldListActivity;
import com.android.dongsport.base.BaseActivity;
import com.android.dongsport.utils.ActivityUtils;

import java.util.ArrayList;

public class SportListActivity extends BaseActivity {

	private ArrayList<String> sportNameList = new ArrayList<String>();
	private ImageView im_sportlistback;
	private LinearLayout ll_sportlist;
	private TextView tv_sportlist_name;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.im_sportlistback:
			finish();
			break;
		default:
			break;
		}

	}

	@Override
	protected void setMyContentView() {
		setContentView(R.layout.sportlist_activity);
	}

	@Override
	protected void initRequestVo() {

	}

	@Override
	protected void init() {
		for (int i = 0; i < 20; i++) {
			sportNameList.add("运动" + i);
		}
		im_sportlistback = (ImageView) findViewById(R.id.im_sportlistback);
		ll_sportlist = (LinearLayout) findViewById(R.id.ll_sportlist);
		for (int i = 0; i < sportNameList.size(); i++) {
			View view = View.inflate(context, R.layout.sportlist_item, null);
			// The field is overwritten on every pass and ends up holding the last row's text view.
			tv_sportlist_name = (TextView) view.findViewById(R.id.tv_sportlist_name);
			tv_sportlist_name.setText(sportNameList.get(i));
			ll_sportlist.addView(view);
			view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Reads the name from the clicked row v rather than the field, so each row
					// reports its own text.
					DongSportApp.getInstance().getSpUtil().setSportName(((TextView) v.findViewById(R.id.tv_sportlist_name)).getText().toString().trim());
					ActivityUtils.startActivityAndFinishForData(SportListActivity.this, FieldListActivity.class, sportName);
				}
			});
		}

	}

	@Override
	protected void initListener() {
		im_sportlistback.setOnClickListener(this);
	}

	@Override
	protected void initDataCallback() {

	}
}
