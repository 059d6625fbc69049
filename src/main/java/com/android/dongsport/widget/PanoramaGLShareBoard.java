package com.android.dongsport.widget;

import android.app.Activity;

import java.util.Map;

/**
 * @Document 全景图分享 (map: id, imgUrl, name): the same board as the venue and ticket one.
 */
public class PanoramaGLShareBoard extends CustomShareBoard {

	public PanoramaGLShareBoard(Activity activity,Map<String,String> map) {
		super(activity, map);
	}
}
