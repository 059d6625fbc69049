/*
 * Shows the sport types from AreaSelectUtils as a pinyin-sorted list, with a letter side bar for
 * jumping through it. Tapping a row stores its code and name in CreateYueActivity's static fields
 * and opens CreateYueActivity for a result. When that screen returns result code 1, this screen
 * passes the same code back to its own caller and closes.
 */
package com.android.dongsport.activity.yuesport.create;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.dongsport.R;
import com.android.dongsport.adapter.yuesport.creat.SortAdapter;
import com.android.dongsport.base.BaseActivity;
import com.android.dongsport.domain.SportType;
import com.android.dongsport.utils.ActivityUtils;
import com.android.dongsport.utils.AreaSelectUtils;
import com.android.dongsport.utils.PinyinComparator;
import com.android.dongsport.view.SideBar;

import java.util.Collections;
import java.util.List;

public class SportSelectActivity extends BaseActivity {
	private SideBar sideBar;
	private TextView dialog;
	private SortAdapter adapter;
	private ListView sortListView;
	private PinyinComparator pinyinComparator;
	private List<SportType> sports;
	private TextView tv_no_right_title;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_no_right_myclose:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void setMyContentView() {
		setContentView(R.layout.sport_select_activity);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 1 from the CreateYueActivity started with request 1 closes this picker too
		// and forwards that code to whatever opened it.
		if (resultCode == 1) {
			setResult(1);
			finish();
		}
	}

	@Override
	protected void init() {
		tv_no_right_title = (TextView) findViewById(R.id.tv_no_right_title);
		tv_no_right_title.setText("更多运动");
		sideBar = (SideBar) findViewById(R.id.sidrbar);
		pinyinComparator = new PinyinComparator();
		sports = AreaSelectUtils.getSportType(this);
		sortListView = (ListView) findViewById(R.id.country_lvcountry);
		sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position indexes sports directly. The rows match because the adapter is built on
				// this same list after it is sorted below.
				CreateYueActivity.sportId = ((SportType) sports.get(position)).getC();
				CreateYueActivity.sportName = ((SportType) sports.get(position)).getN();

				ActivityUtils.startActivityUpForResult(SportSelectActivity.this, CreateYueActivity.class, 1);
			}

		});

		dialog = (TextView) findViewById(R.id.dialog);
		sideBar.setTextView(dialog);
		sideBar.setOnTouchingLetterChangedListener(new LetterListViewListener());
		// Sorting in place before the adapter is created keeps the rows, the click positions and
		// the side-bar lookups in one order.
		Collections.sort(sports, pinyinComparator);
		adapter = new SortAdapter(context, sports);
		sortListView.setAdapter(adapter);
	}

	@Override
	protected void initListener() {
		findViewById(R.id.tv_no_right_myclose).setOnClickListener(this);
	}

	@Override
	protected void initRequestVo() {
	}

	@Override
	protected void initDataCallback() {
	}

	private class LetterListViewListener implements SideBar.OnTouchingLetterChangedListener {
		@Override
		public void onTouchingLetterChanged(String s) {
			// Only the first character of the touched letter is used. A result of -1 means no row
			// starts with it, so the list stays where it is.
			int position = adapter.getPositionUpdareForSection(s.charAt(0));
			if (position != -1)
				sortListView.setSelection(position);
		}

	}
}
