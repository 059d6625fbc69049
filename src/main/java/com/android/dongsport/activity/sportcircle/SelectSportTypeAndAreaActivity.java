/*
 * Collects search filters and opens the group search screen with them. The filters are a sport
 * type, an area within the saved city, an entered-or-not choice and an optional keyword. The grid
 * clicks, the radio group and the search box each write one key into a shared Bundle. The complete
 * button or the keyboard action sends that Bundle to ChatGroupSearchActivity. init must run first,
 * because it creates the Bundle, builds the grid data and stores the default sporttype, area and
 * entered values.
 */
package com.android.dongsport.activity.sportcircle;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.adapter.sportcircle.SelectGVAdapter;
import com.android.dongsport.base.BaseActivity;
import com.android.dongsport.domain.sportcircle.AreaSelect;
import com.android.dongsport.utils.ActivityUtils;
import com.android.dongsport.utils.AreaSelectUtils;

import java.util.ArrayList;

public class SelectSportTypeAndAreaActivity extends BaseActivity {

	private EditText et_selectSport_head_search;
	private ImageView iv_search_delete;
	private GridView gd_select_sporttype, gd_select_area;
	private SelectGVAdapter adapter, adapter2;
	/**
	 * Sport names and ids are parallel arrays indexed by grid position. The area names sit one
	 * slot ahead of the area list, because slot 0 holds the no-limit entry.
	 */
	private String resource[], resource2[],resourceid[];
	private ArrayList<AreaSelect> area;
	/**
	 * Holds the current filter set; every listener updates it in place, and the whole Bundle is
	 * passed to the search screen.
	 */
	private Bundle bundle;
	private String keyword;
	private RadioGroup rg_yuesearch_sporrttype_serelect;
	private boolean isEntered = false;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_selectSport_head_back:
			finish();
			break;
		case R.id.tv_select_typeandarea_complete:// 搜索
			// The trimmed text is written back to the box and stored as the keyword; an empty box
			// drops any keyword saved earlier.
			if (!TextUtils.isEmpty(et_selectSport_head_search.getText()
					.toString())) {
				keyword = et_selectSport_head_search.getText().toString()
						.trim();
				et_selectSport_head_search.setText(keyword);
				bundle.putString("keyword", keyword);
			} else {
				bundle.remove("keyword");
			}
			ActivityUtils.startActivityForExtras(SelectSportTypeAndAreaActivity.this,
					ChatGroupSearchActivity.class, bundle);
			break;
		default:
			break;
		}
	}

	@Override
	protected void setMyContentView() {
		setContentView(R.layout.select_sporttype_area);
	}

	@Override
	protected void initRequestVo() {
	}

	@Override
	protected void initDataCallback() {
	}

	@Override
	protected void init() {
		bundle = new Bundle();
		area = AreaSelectUtils.getAreabyParentid(this,
				DongSportApp.getInstance().getSpUtil().getCityID());
		// With 3 areas, this makes [不限, a0, a1, a2], so grid position p maps to area.get(p - 1).
		resource2 = new String[area.size() + 1];
		for (int i = 0; i < (area.size() + 1); i++) {
			if (i == 0) {
				resource2[0] = "不限";
			} else {
				resource2[i] = area.get(i - 1).getN();
			}
		}
		resource = context.getResources().getStringArray(R.array.sporttype);
		resourceid = context.getResources().getStringArray(R.array.sporttypeid);
		adapter = new SelectGVAdapter(context, resource);
		et_selectSport_head_search = (EditText) findViewById(R.id.et_selectSport_head_search);
		iv_search_delete = (ImageView) findViewById(R.id.iv_search_delete);
		gd_select_sporttype = (GridView) findViewById(R.id.gd_select_sporttype);
		gd_select_sporttype.setAdapter(adapter);

		gd_select_area = (GridView) findViewById(R.id.gd_select_area);
		adapter2 = new SelectGVAdapter(context, resource2);
		gd_select_area.setAdapter(adapter2);

		// Defaults match the grids' first entries: the first sport id and an empty area for no
		// limit.
		bundle.putString("sporttype", resourceid[0]);
		bundle.putString("area", "");

		rg_yuesearch_sporrttype_serelect = (RadioGroup) findViewById(R.id.rg_yuesearch_sporrttype_serelect);
		rg_yuesearch_sporrttype_serelect
				.check(R.id.rb_yuesearch_sporrttype_buxian);

		// entered is stored directly, so the Bundle holds a value even if the radio listener never
		// fires.
		bundle.putBoolean("entered", isEntered);
	}

	@Override
	protected void initListener() {

		findViewById(R.id.tv_select_typeandarea_complete)
				.setOnClickListener(this);
		findViewById(R.id.iv_selectSport_head_back).setOnClickListener(this);
		et_selectSport_head_search
				.addTextChangedListener(new TextWatcher() {
					@Override
					public void onTextChanged(CharSequence s, int start,
							int before, int count) {

					}

					@Override
					public void beforeTextChanged(CharSequence s, int start,
							int count, int after) {

					}

					@Override
					public void afterTextChanged(Editable s) {
						// The clear icon shows only while the box holds text.
						if (TextUtils
								.isEmpty(et_selectSport_head_search.getText()
										.toString())) {
							iv_search_delete.setVisibility(View.GONE);
						} else {
							iv_search_delete.setVisibility(View.VISIBLE);
						}
					}
				});

		et_selectSport_head_search
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {

					@Override
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						// Any editor action runs the same search as the complete button, and
						// returning true consumes the event.
						if (!TextUtils
								.isEmpty(et_selectSport_head_search.getText()
										.toString())) {
							keyword = et_selectSport_head_search.getText()
									.toString().trim();
							et_selectSport_head_search.setText(keyword);
							bundle.putString("keyword", keyword);
						} else {
							bundle.remove("keyword");
						}
						ActivityUtils.startActivityForExtras(
								SelectSportTypeAndAreaActivity.this,
								ChatGroupSearchActivity.class, bundle);
						return true;
					}

				});

		iv_search_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				et_selectSport_head_search.setText("");
			}
		});

		gd_select_sporttype
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// 重复点击选择
						for (int i = 0; i < parent.getChildCount(); i++) {
							View child = parent.getChildAt(i);
							child.setSelected(false);
							child.findViewById(R.id.tv_select_sporttype)
									.setSelected(false);
						}
						if (position != 0) {
							view.setSelected(true);
						} else {
							view.setSelected(true);
						}
						// The grid position indexes the id array parallel to the displayed names.
						bundle.putString("sporttype",
								resourceid[position]);
					}
				});

		gd_select_area
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// Stays empty for the no-limit entry at position 0.
						String areaid = "";
						for (int i = 0; i < parent.getChildCount(); i++) {
							parent.getChildAt(i).setSelected(false);
						}
						if (position != 0) {
							// getChildAt(0) is the no-limit cell only while the grid is scrolled
							// to its start.
							parent.getChildAt(0)
									.findViewById(R.id.tv_select_sporttype)
									.setSelected(false);
							view.setSelected(true);
							areaid = area.get(position - 1).getI();
						} else {
							view.setSelected(true);
						}
						bundle.putString("area", areaid);
					}
				});

		rg_yuesearch_sporrttype_serelect
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group,
							int checkedId) {
						// The selected radio button sets whether the entered filter is true or
						// false; other ids leave the Bundle unchanged.
						switch (checkedId) {
						case R.id.rb_yuesearch_sporrttype_buxian:// 不限
							isEntered = false;
							bundle.putBoolean("entered", isEntered);
							break;
						case R.id.rb_yuesearch_sporrttype_entered:// 付费
							isEntered = true;
							bundle.putBoolean("entered", isEntered);
							break;
						}

					}
				});

	}

}
