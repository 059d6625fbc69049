/*
 * Fetches the sport type list with cond=0, shows the names under the title "运动主题" and opens
 * FieldListActivity for the tapped type. Parsed DataInSAS entries become SportSort name and code
 * pairs in list, and the adapter is attached once data arrives. init starts the request with vo
 * and callback, so initRequestVo and initDataCallback must have run before it.
 */
package com.android.dongsport.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.dongsport.R;
import com.android.dongsport.activity.preorder.venue.FieldListActivity;
import com.android.dongsport.base.BaseActivity;
import com.android.dongsport.domain.DataInSAS;
import com.android.dongsport.domain.preorder.venue.SportSort;
import com.android.dongsport.net.RequestVo;
import com.android.dongsport.parser.SportAllSortParse;
import com.android.dongsport.utils.ActivityUtils;
import com.android.dongsport.utils.ConstantsDongSport;

import java.util.ArrayList;

public class SportAllSort1 extends BaseActivity {
	private RequestVo vo;
	private DataCallback<?> callback;
	private ListView lv_sportallsort;
	private ArrayList<SportSort> list = new ArrayList<SportSort>();
	private ImageView im_sporrt_sort_back;
	private TextView tv_searchyitle;
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.im_sporrt_sort_back:
			finish();
			break;
		}
	}
	@Override
	protected void setMyContentView() {
		setContentView(R.layout.sportallsorrt_activity);
		
	}
	@Override
	protected void initRequestVo() {	
			vo=new RequestVo("http://api.venuebooking.example/v1/sport/list"+ConstantsDongSport.SERVER_URL_add+"&cond=0", context, null, new SportAllSortParse());
	}

	@Override
	protected void initDataCallback() {
		 callback=new DataCallback<com.android.dongsport.domain.preorder.venue.SportAllSort>() {

			@Override
			public void processData(com.android.dongsport.domain.preorder.venue.SportAllSort paramObject) {
				for (int i = 0; i < paramObject.getResDatas().size(); i++) {
					// Rows are added to whatever list already holds, and a fresh adapter then
					// covers all of them.
					list.add(new SportSort(((DataInSAS) paramObject.getResDatas().get(i)).getStName(), ((DataInSAS) paramObject.getResDatas().get(i)).getStCode()));
				}
				lv_sportallsort.setAdapter(new MyAdapter());
			}
		};
	}		
	

	@Override
	protected void init() {
		im_sporrt_sort_back = (ImageView) findViewById(R.id.im_sporrt_sort_back);
		tv_searchyitle = (TextView) findViewById(R.id.tv_searchyitle);
		tv_searchyitle.setText("运动主题");
		lv_sportallsort = (ListView) findViewById(R.id.lv_sportallsort);
		getDataForServer(vo, callback);	
		lv_sportallsort.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The type code is trimmed before it is passed under the key
				// com.android.dongsport.sportType, so surrounding spaces in the server value do
				// not reach FieldListActivity.
				ActivityUtils.startActivityForStringData(SportAllSort1.this, "com.android.dongsport.sportType", FieldListActivity.class, list.get(position).getId().trim());
			}
		});
	}

	@Override
	protected void initListener() {
		im_sporrt_sort_back.setOnClickListener(this);
		
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	class MyAdapter extends BaseAdapter{

		@Override	
		public int getCount() {	
			return list.size();	
		}

		@Override
		public Object getItem(int position) {
			// Both getItem and getItemId give back the position; rows take their text from list in
			// getView.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Caches the name TextView on each row view through its tag, so recycled rows skip
		 * findViewById.
		 */
		class ViewHolder{
			TextView tv;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null; 
			// A recycled view already carries the holder attached when it was first inflated
			// below.
			if(convertView!=null){
				holder = (ViewHolder) convertView.getTag();
			}
			else {
				convertView = View.inflate(context, R.layout.sportallsort_item, null);
				holder = new ViewHolder();
				holder.tv = (TextView) convertView.findViewById(R.id.tv_sportallsortname);
				convertView.setTag(holder);
			}
			holder.tv.setText(list.get(position).getName());
			return convertView;
		}
		
	}
}
