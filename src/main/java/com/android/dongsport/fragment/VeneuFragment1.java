/*
 * Fetches the first page of venues for the saved city and GPS position and lists each as its venue
 * name followed by its sport names. On a tap, it copies the chosen venue into static fields of
 * CreateActivesActivity and then finishes the host activity. initRequestVo builds the request and
 * initDataCallback builds the callback; init needs both when it calls getDataForServer. keyword()
 * is the one hook that changes the query, and the subclass overrides it to send the text typed
 * into the search box.
 */
package com.android.dongsport.fragment;

import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.activity.CreateActivesActivity;
import com.android.dongsport.base.BaseFragment;
import com.android.dongsport.domain.preorder.venue.VenueData;
import com.android.dongsport.domain.preorder.venue.VenueList;
import com.android.dongsport.net.RequestVo;
import com.android.dongsport.parser.VenueListParse;
import com.android.dongsport.utils.AreaSelectUtils;
import com.android.dongsport.utils.ConstantsDongSport;

import java.util.ArrayList;

/**
 * 场馆选择 (MenuSearchActivity, empty search): the venues of the city nearest first. A tap hands
 * the venue and its sport to CreateActivesActivity and closes the search.
 */
public class VeneuFragment1 extends BaseFragment {
	private ListView lv_veneu_fragment;
	private RequestVo vo;
	private DataCallback<VenueList> callBack;
	/**
	 * Kept in the same order as the names handed to the adapter, so a row position indexes its
	 * venue directly; each result replaces it wholesale.
	 */
	private ArrayList<VenueData> venues = new ArrayList<VenueData>();

	/** The words searched for; none here. */
	protected String keyword() {
		return "";
	}

	@Override
	protected int setMyContentView() {
		return R.layout.veneu_fragment;
	}

	@Override
	protected void initRequestVo() {
		// GPS position and city are read once, when the request is built, so later changes need a
		// new request. keyword() is Uri-encoded, so a space becomes %20 and stays inside one query
		// value. Only page 1, with pageNum 20, is requested.
		vo = new RequestVo("http://api.venues.example/v1/venue/list" + ConstantsDongSport.SERVER_URL_add + "&gpslat="
				+ DongSportApp.getInstance().getSpUtil().getGpsLat() + "&gpslon=" + DongSportApp.getInstance().getSpUtil().getGpsLon()
				+ "&cityId=" + DongSportApp.getInstance().getSpUtil().getCityID() + "&keyword=" + Uri.encode(keyword()) + "&pageNo=1&pageNum=20",
				context, null, new VenueListParse());
		vo.setShowDialog(false);
	}

	@Override
	protected void initDataCallback() {
		callBack = new DataCallback<VenueList>() {
			@Override
			public void processData(VenueList result) {
				// getActivity() is null once the fragment has left its activity, and the adapter
				// needs it, so a late result is dropped instead of crashing.
				if (result != null && result.getResDatas() != null && getActivity() != null) {
					venues = result.getResDatas();
					ArrayList<String> names = new ArrayList<String>();
					for (VenueData venue : venues) {
						names.add(venue.getVenueName() + "  " + venue.getSportName());
					}
					lv_veneu_fragment.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.area_select_item, names));
				}
			}
		};
	}

	@Override
	protected void init() {
		lv_veneu_fragment = (ListView) rootView.findViewById(R.id.lv_veneu_fragment);
		getDataForServer(vo, callBack);
	}

	@Override
	protected void setListeners() {
		lv_veneu_fragment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				VenueData venue = venues.get(position);
				CreateActivesActivity.venueId = venue.getVenueId();
				CreateActivesActivity.venueName = venue.getVenueName();
				// Keeps the first comma-separated sport, so "badminton,tennis" gives "badminton".
				// A name without commas is kept whole, and a null one becomes empty.
				CreateActivesActivity.sportName = venue.getSportName() == null ? "" : venue.getSportName().split(",")[0];
				// Looks the code up from the name just set, so this must follow the line above.
				CreateActivesActivity.sportType = AreaSelectUtils.getSportCodeFoeName(context, CreateActivesActivity.sportName);
				getActivity().finish();
			}
		});
	}

	@Override
	public void onClick(View v) {
	}
}
