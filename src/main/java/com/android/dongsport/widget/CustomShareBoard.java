package com.android.dongsport.widget;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * @Document 场馆、门票详情分享 (map: type, type_code, id, imgUrl, name): the banner board, sharing the
 * picture of what is shared under its name.
 */
public class CustomShareBoard extends BannerCustomShareBoard {

	public CustomShareBoard(Activity activity,Map<String,String> map) {
		super(activity, linkAndTitle(map));
	}

	private static Map<String,String> linkAndTitle(Map<String,String> map) {
		Map<String,String> shared = new HashMap<String,String>(map);
		shared.put("target", map.get("imgUrl"));
		shared.put("title", map.get("name"));
		return shared;
	}
}
