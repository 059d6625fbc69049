/*
 * Shows the device's photo albums in a grid and opens ImageGridActivity with the images of the
 * album that is tapped. onCreate must initialise the shared AlbumHelper first, then load the album
 * list, then build the grid, because the adapter is created from that list. If the launching
 * intent carries data "CreateYueActivity", an album tap or a title tap also passes the caller's
 * "num" extra on and uses request code 5. Otherwise an album tap uses request code 6, and a title
 * tap simply closes the screen. Result codes that come back are handled in onActivityResult.
 */
package com.android.dongsport.CustPhotoSelect;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.android.dongsport.R;
import com.android.dongsport.utils.ActivityUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class QueryPhotoActivity extends Activity {
	List<ImageBucket> dataList;
	GridView gridView; 
	ImageBucketAdapter adapter;
	AlbumHelper helper;

	public static final String EXTRA_IMAGE_LIST = "imagelist";

	/**
	 * Static, so it is shared by every instance and is replaced each time initData runs.
	 */
	public static Bitmap bimap ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_bucket);

		// The helper has to be initialised with the application context before any album query in
		// initData or obtainAllPhotoPhth.
		helper = AlbumHelper.getHelper();
		helper.init(getApplicationContext());

		// Must run before initView, which builds the adapter from dataList; in the other order the
		// adapter would receive null.
		initData();
		initView();
	}

	private void initData() {
		dataList =  helper.getImagesBucketList(false);
		// Decoded from a drawable resource each time the screen is created.
		bimap=BitmapFactory.decodeResource(
				getResources(),
				R.drawable.icon_addpic_unfocused);
	}

	private void initView() {

		gridView = (GridView) findViewById(R.id.gridview);
		adapter = new ImageBucketAdapter(QueryPhotoActivity.this,dataList);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				Intent intent = new Intent(QueryPhotoActivity.this, ImageGridActivity.class);
				// The cast only succeeds if the bucket's list really is Serializable; otherwise it
				// throws ClassCastException before the launch.
				intent.putExtra(EXTRA_IMAGE_LIST,(Serializable)dataList.get(position).imageList);
				// hasExtra is checked before getStringExtra so that equals is never called on a
				// missing extra.
				if(QueryPhotoActivity.this.getIntent()!=null && QueryPhotoActivity.this.getIntent().hasExtra("data") &&QueryPhotoActivity.this.getIntent().getStringExtra("data").equals("CreateYueActivity")){
					intent.putExtra("data", "CreateYueActivity");
					// Bundle.getInt returns 0 when the caller gave no "num".
					intent.putExtra("num",QueryPhotoActivity.this.getIntent().getExtras().getInt("num"));
					startActivityForResult(intent, 5);
					// Finishing right after the launch means the grid takes this screen's place
					// instead of sitting on top of it.
					finish();
				}else{
				startActivityForResult(intent, 6);
				finish();
				}
			}
		});
		findViewById(R.id.tv_queryPhoto_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		findViewById(R.id.image_bucket_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		findViewById(R.id.tv_image_bucket_title).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Collects the images of all albums, not just one, for the title-tap path.
				List<ImageItem> dataList1 = obtainAllPhotoPhth();
				Bundle extras = new Bundle();
				extras.putSerializable("imagelist",(Serializable) dataList1);
				if (getIntent() != null && getIntent().hasExtra("data") && getIntent().getStringExtra("data").equals("CreateYueActivity")) {
					extras.putString("data", "CreateYueActivity");
					extras.putInt("num", getIntent().getExtras().getInt("num"));
					ActivityUtils.startActivityForResultAndExttras(QueryPhotoActivity.this, ImageGridActivity.class, extras,5);
					finish();
					// The same animation resource is used for entering and exiting.
					overridePendingTransition(R.anim.my_yd_guiji, R.anim.my_yd_guiji);
				} else {
					finish();
					overridePendingTransition(R.anim.my_yd_guiji, R.anim.my_yd_guiji);
				}

			}
		});
	}
	
	/**
	 * Concatenates the imageList of each bucket, in the order the helper returns them, into one
	 * new list.
	 */
	private List<ImageItem> obtainAllPhotoPhth() {
		List<ImageBucket> dataList1 =  helper.getImagesBucketList(false);
		List<ImageItem> dataList2 = new ArrayList<ImageItem>();
		for (int i = 0; i < dataList1.size(); i++) {
			dataList2.addAll(dataList1.get(i).imageList); 
		}
		return dataList2;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Switches on resultCode, not requestCode: 5 closes this screen and 6 passes 6 upward
		// without closing.
		switch (resultCode) {
		case 5:
			finish();
			break;
		case 6:
			setResult(6);
			break;
		default:
			break;
		}
	}
}
