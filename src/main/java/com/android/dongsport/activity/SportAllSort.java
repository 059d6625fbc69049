/*
 * Fetches the sport type list with cond=1 and shows each type's name in a list. initRequestVo
 * builds the request with SportAllSortParse, initDataCallback turns each parsed DataInSAS entry
 * into a SportSort of name and code, and init starts the request, so vo and callback must exist
 * before init runs. The adapter is attached only once the data arrives.
 */
package com.android.dongsport.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.dongsport.R;
import com.android.dongsport.base.BaseActivity;
import com.android.dongsport.domain.DataInSAS;
import com.android.dongsport.domain.preorder.venue.SportSort;
import com.android.dongsport.net.RequestVo;
import com.android.dongsport.parser.SportAllSortParse;
import com.android.dongsport.utils.ConstantsDongSport;

import java.util.ArrayList;

public class SportAllSort extends BaseActivity {

	private RequestVo vo;
	private DataCallback<?> callback;
	private ListView lv_sportallsort;
	private ArrayList<SportSort> list = new ArrayList<SportSort>();
	@Override
	public void onClick(View view) {
		
	}

	@Override
	protected void setMyContentView() {
		setContentView(R.layout.sportallsorrt_activity);
		
	}
	@Override
	protected void initRequestVo() {	
			vo=new RequestVo("http://api.venuebooking.example/v1/sport/list"+ConstantsDongSport.SERVER_URL_add+"&cond=1", context, null, new SportAllSortParse());
	}

	@Override
	protected void initDataCallback() {
		// The domain class shares this activity's simple name, so it is written fully qualified.
		callback=new DataCallback<com.android.dongsport.domain.preorder.venue.SportAllSort>() {

			@Override
			public void processData(com.android.dongsport.domain.preorder.venue.SportAllSort paramObject) {
				// Entries are appended to list without clearing it first, then a new adapter is
				// set over the whole list.
				for (int i = 0; i < paramObject.getResDatas().size(); i++) {
					list.add(new SportSort(((DataInSAS) paramObject.getResDatas().get(i)).getStName(), ((DataInSAS) paramObject.getResDatas().get(i)).getStCode()));
				}
				lv_sportallsort.setAdapter(new MyAdapter());
			}
		};
	}		
	

	@Override
	protected void init() {
		lv_sportallsort = (ListView) findViewById(R.id.lv_sportallsort);
		getDataForServer(vo, callback);	
		lv_sportallsort.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Bundle sportdata = new Bundle();
				sportdata.putString("sportType",list.get(position).getId().trim());
				sportdata.putString("sportName", list.get(position).getName());
			}
		});
	}

	@Override
	protected void initListener() {
		
	}
	
	class MyAdapter extends BaseAdapter{

		@Override	
		public int getCount() {	
			return list.size();	
		}

		/**
		 * getItem and getItemId both return the position; getView reads the row text straight from
		 * list.
		 */
		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled row is reused as it is; only its name text is set again.
			if(convertView==null){
				convertView = View.inflate(context, R.layout.sportallsort_item, null);
			}
			TextView tv = (TextView) convertView.findViewById(R.id.tv_sportallsortname);
			tv.setText(list.get(position).getName());
			return convertView;
		}
		
	}

}
