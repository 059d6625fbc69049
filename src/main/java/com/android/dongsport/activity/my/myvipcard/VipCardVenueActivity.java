/*
 * Lets the user pick a venue by name. init and every text change call searchVenue, which asks for
 * the first 50 venues matching the trimmed keyword. The callback replaces venues and shows their
 * names in a plain list. Tapping a row reads the venue at the same position in venues, so the
 * adapter and venues are always rebuilt together. The choice returns with result code 1, not
 * RESULT_OK.
 */
package com.android.dongsport.activity.my.myvipcard;

import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.android.dongsport.R;
import com.android.dongsport.base.BaseActivity;
import com.android.dongsport.domain.preorder.venue.VenueData;
import com.android.dongsport.domain.preorder.venue.VenueList;
import com.android.dongsport.net.RequestVo;
import com.android.dongsport.parser.VenueListParse;
import com.android.dongsport.utils.ConstantsDongSport;

import java.util.ArrayList;

/**
 * 选择会员卡的场馆: 按名称搜索场馆, 点选后以结果码 1 返回 "VenueName" 和 "VenueId".
 */
public class VipCardVenueActivity extends BaseActivity implements TextWatcher {

	private EditText et_vipcard_venue_search;
	private ListView lv_vipcard_venue;
	/**
	 * Holds the last reply's venues in row order; list positions index straight into it.
	 */
	private ArrayList<VenueData> venues = new ArrayList<VenueData>();
	private DataCallback<VenueList> venueCallback;

	@Override
	protected void setMyContentView() {
		setContentView(R.layout.activity_vip_card_venue);
	}

	@Override
	protected void initRequestVo() {
	}

	@Override
	protected void initDataCallback() {
		venueCallback = new DataCallback<VenueList>() {
			@Override
			public void processData(VenueList data) {
				// A null reply, or one with null results, leaves both the shown list and venues
				// unchanged.
				if (data != null && data.getResDatas() != null) {
					venues = data.getResDatas();
					ArrayList<String> names = new ArrayList<String>();
					for (VenueData venue : venues) {
						names.add(venue.getVenueName());
					}
					lv_vipcard_venue.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, names));
				}
			}
		};
	}

	@Override
	protected void init() {
		et_vipcard_venue_search = (EditText) findViewById(R.id.et_vipcard_venue_search);
		lv_vipcard_venue = (ListView) findViewById(R.id.lv_vipcard_venue);
		// Loads the list once, with an empty keyword, before any typing.
		searchVenue("");
	}

	private void searchVenue(String keyword) {
		// Uri.encode escapes the keyword, so "a b" is sent as "a%20b". Only page 1, at 50 per
		// page, is ever requested.
		String url = "http://api.venue-booking.example/v1/venue/list" + ConstantsDongSport.SERVER_URL_add + "&keyword="
				+ Uri.encode(keyword) + "&pageNo=1&pageNum=50";
		getDataForServer(new RequestVo(url, context, null, new VenueListParse()), venueCallback);
	}

	@Override
	protected void initListener() {
		findViewById(R.id.tv_vipcard_venue_back).setOnClickListener(this);
		et_vipcard_venue_search.addTextChangedListener(this);
		lv_vipcard_venue.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent();
				intent.putExtra("VenueName", venues.get(position).getVenueName());
				intent.putExtra("VenueId", venues.get(position).getVenueId());
				// Callers must test for result code 1; VenueName and VenueId carry the chosen
				// venue.
				setResult(1, intent);
				finish();
			}
		});
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.tv_vipcard_venue_back) {
			finish();
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Every edit, deletions included, sends a new request with the trimmed text.
		searchVenue(s.toString().trim());
	}
}
