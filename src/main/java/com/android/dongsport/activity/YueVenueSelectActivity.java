/*
 * Shows one venue and lets the user pick a sport there for a new activity. The venue arrives as a
 * serializable "YueVenueSearch" extra. initRequestVo builds a sport-type request for that venue,
 * initDataCallback builds the handler, and init sends the request. So both earlier methods must
 * run before init. Choices are written straight into CreateActivesActivity's static fields. OK
 * also persists the venue in shared preferences. Close and back clear the sport choice.
 */
package com.android.dongsport.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.adapter.YueVenueSelectGVAdapter;
import com.android.dongsport.base.BaseActivity;
import com.android.dongsport.domain.BaseArrayDemain;
import com.android.dongsport.domain.YueVenueSearch;
import com.android.dongsport.domain.YueVenueSportType;
import com.android.dongsport.fragment.VeneuFragment2;
import com.android.dongsport.net.RequestVo;
import com.android.dongsport.parser.YueVenueSportTypeParse;
import com.android.dongsport.utils.SharePreferenceUtil;

import java.util.ArrayList;

public class YueVenueSelectActivity extends BaseActivity {

	private GridView gv_meneu_select;
	private ArrayList<YueVenueSportType> list;
	private RequestVo vo;
	private DataCallback<BaseArrayDemain<YueVenueSportType>> callBack;
	private TextView tv_venue_search_veneutitle;
	private TextView tv_venue_search_veneudistance;
	private TextView tv_venue_search_veneuaddress;
	private YueVenueSearch yue;
	private SharePreferenceUtil spUtils;

	@Override
	protected void setMyContentView() {
		setContentView(R.layout.menu_activity_fr3);
		
	}

	@Override
	protected void initRequestVo() {
		// Requires the "YueVenueSearch" extra, and its venue ID becomes the query parameter of the
		// request. init reads the same extra again on its own.
		yue = (YueVenueSearch) getIntent().getExtras().getSerializable("YueVenueSearch");
		vo = new RequestVo("http://api.sportsapp.example/api/venue/sporttype.jsp?venueId="+yue.getV_id(), context, null, new YueVenueSportTypeParse());
	}

	@Override
	protected void initDataCallback() {
		callBack = new DataCallback<BaseArrayDemain<YueVenueSportType>>() {
			@Override
			public void processData(BaseArrayDemain<YueVenueSportType> data) {
				// Only a non-null reply with status "0" and at least one sport type is used.
				// Otherwise the grid stays empty and the static sport fields keep whatever they
				// held.
				if (data !=null && data.getStatus().equals("0") && data.getResData().size() > 0) {
					list = data.getResData();
					YueVenueSelectGVAdapter adapter = new YueVenueSelectGVAdapter(YueVenueSelectActivity.this, list);
					// The first sport is preselected as the default, so OK without tapping any
					// cell still leaves a sport type set.
					CreateActivesActivity.sportType = list.get(0).getSt_code();
					CreateActivesActivity.sportName = list.get(0).getSt_name();
					gv_meneu_select.setAdapter(adapter);
					gv_meneu_select.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
							CreateActivesActivity.sportType = list.get(position).getSt_code();
							CreateActivesActivity.sportName = list.get(position).getSt_name();
							// Picking any item clears the highlight on every visible child
							// before marking the tapped one.
							for (int i = 0; i < parent.getChildCount(); i++) {
								View child = parent.getChildAt(i);
								child.setSelected(false);
								child.findViewById(R.id.tv_select_sporttype).setSelected(false);
							}
							view.setSelected(true);
						}
					});
				}
			}
		};
	}

	@Override
	protected void init() {
		spUtils = DongSportApp.getInstance().getSpUtil();
		yue = (YueVenueSearch) getIntent().getExtras().getSerializable("YueVenueSearch");
		gv_meneu_select = (GridView) findViewById(R.id.gv_meneu_select);
		tv_venue_search_veneutitle = (TextView) findViewById(R.id.tv_venue_search_veneutitle);
		tv_venue_search_veneutitle.setText(yue.getV_name());
		tv_venue_search_veneudistance = (TextView) findViewById(R.id.tv_venue_search_veneudistance);
		tv_venue_search_veneudistance.setText(yue.getDistance());
		tv_venue_search_veneuaddress = (TextView) findViewById(R.id.tv_venue_search_veneuaddress);
		tv_venue_search_veneuaddress.setText(yue.getV_place());
		// vo and callBack must already be assigned here, or the request is sent without them.
		getDataForServer(vo, callBack);
	}

	@Override
	protected void initListener() {
		findViewById(R.id.tv_no_right_myclose).setOnClickListener(this);
		findViewById(R.id.tv_meneu_select_ok).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_no_right_myclose:
			// Clearing both fields tells CreateActivesActivity that no sport was chosen.
			CreateActivesActivity.sportType = "";
			CreateActivesActivity.sportName = "";
			finish();
			break;
		case R.id.tv_meneu_select_ok:
			// Only the venue is persisted. The sport choice lives only in CreateActivesActivity's
			// static fields.
			spUtils.setYueVeneuId(yue.getV_id());
			spUtils.setYueVeneuDistance(yue.getDistance());
			spUtils.setYueVeneuAddress(yue.getV_place());
			spUtils.setYueVeneuName(yue.getV_name());
			CreateActivesActivity.venueId = yue.getV_id();
			CreateActivesActivity.venueName = yue.getV_name();
			setResult(VeneuFragment2.flag);
			finish();
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onBackPressed() {
		// Back clears the sport choice in the same way as the close button.
		CreateActivesActivity.sportType = "";
		CreateActivesActivity.sportName = "";
		finish();
		super.onBackPressed();
	}
}
