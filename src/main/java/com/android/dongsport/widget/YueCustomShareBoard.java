package com.android.dongsport.widget;

import android.app.Activity;

import java.util.Map;

/**
 * 约运动分享 of the older meet-up page (ScanMySelfActivity): the meet-up share board.
 */
public class YueCustomShareBoard extends YueDetailShareBoard {

	public YueCustomShareBoard(Activity activity, Map<String, String> map) {
		super(activity, map, 0);
	}
}
