package com.android.dongsport.CustPhotoSelect;

/**
 * The pictures of one folder of QueryPhotoListActivity to pick from: the picture grid, its picks
 * going back as "imagelist" with result 4105.
 */
public class PhotoListDetailActivity extends ImageGridActivity {

	@Override
	protected int resultCode() {
		return 4105;
	}
}
