/*
 * Lists the device's photo albums as rows, using the lifecycle hooks of BaseActivity.
 * setMyContentView sets the layout and initialises the shared AlbumHelper, which init then queries
 * to fill the list. Tapping a row opens PhotoListDetailActivity with request code 110011; if that
 * screen returns 4105, this screen passes 4105 upward and closes. Cancel and the back key report
 * 111111, while the select-type view closes without setting a result.
 */
package com.android.dongsport.CustPhotoSelect;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.dongsport.R;
import com.android.dongsport.base.BaseActivity;

import java.io.Serializable;
import java.util.List;

public class QueryPhotoListActivity extends BaseActivity{
	public static final String EXTRA_IMAGE_LIST = "imagelist";
	/**
	 * Static, so every instance shares it and init overwrites it each time.
	 */
	public static Bitmap bimap ;
	   private ListView photoList;
	List<ImageBucket> dataList;
	 AlbumHelper helper;
	QueryPhotoListAdapter adapter;

	@Override
	protected void setMyContentView() {
		setContentView(R.layout.activity_query_photo_list);
		 // Initialised here so the helper is ready when init queries the album list.
		 helper = AlbumHelper.getHelper();
	        helper.init(getApplicationContext());	
	}

	@Override
	protected void init() {
		dataList =  helper.getImagesBucketList(false);
		bimap=BitmapFactory.decodeResource(
				getResources(),
				R.drawable.icon_addpic_unfocused);
		photoList = (ListView) findViewById(R.id.lv_queryphoto_list);
		adapter=new QueryPhotoListAdapter(this, dataList);
		photoList.setAdapter(adapter);
		photoList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(QueryPhotoListActivity.this, PhotoListDetailActivity.class);
				intent.putExtra(EXTRA_IMAGE_LIST,(Serializable)dataList.get(position).imageList);
				// This request code is the only one onActivityResult acts on.
				startActivityForResult(intent, 110011);
			}
		});
	}

	@Override
	protected void initListener() {
		// Both views use the activity itself as their listener, so taps are routed to onClick.
		findViewById(R.id.tv_queryphoto_list_cancel).setOnClickListener(this);
		findViewById(R.id.tv_queryphoto_list_selecttype).setOnClickListener(this);
	}

	@Override
	protected void initRequestVo() {
		
	}

	@Override
	protected void initDataCallback() {
		
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_queryphoto_list_cancel:
			// Reports the same code as onBackPressed, so the caller sees cancel and back alike.
			setResult(111111);
			finish();
			break;
		case R.id.tv_queryphoto_list_selecttype:
			finish();
			// Leaves the result unset before closing, unlike cancel.
			overridePendingTransition(R.anim.my_yd_guiji, R.anim.my_yd_guiji);
			break;

		default:
			break;
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the pair request 110011 with result 4105 is relayed; any other combination leaves
		// this screen open.
		switch (requestCode) {
		case 110011:
			if(resultCode==4105){
				setResult(4105);
				finish();
			}
			break;

		default:
			break;
		}
	}
	@Override
	public void onBackPressed() {
		setResult(111111);
		finish();
	}
}
