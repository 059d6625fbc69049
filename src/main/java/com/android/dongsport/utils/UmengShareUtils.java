package com.android.dongsport.utils;

import android.app.Activity;
import android.view.Gravity;
import android.widget.PopupWindow;

import com.android.dongsport.widget.AddFriendsShareBoard;
import com.android.dongsport.widget.BannerCustomShareBoard;
import com.android.dongsport.widget.CircleDynamicShareBoard;
import com.android.dongsport.widget.CustomShareBoard;
import com.android.dongsport.widget.PanoramaGLShareBoard;
import com.android.dongsport.widget.YueCustomShareBoard;
import com.android.dongsport.widget.YueDetailShareBoard;

import java.io.File;
import java.util.Map;

/**
 * 友盟分享: opens the share board of each kind at the bottom of the screen and hands it back, so
 * that the screen can close it on back.
 */
public class UmengShareUtils {

	public static CustomShareBoard postShare(Activity activity, Map<String, String> map) {
		return show(activity, new CustomShareBoard(activity, map));
	}

	public static BannerCustomShareBoard postBannerShare(Activity activity, Map<String, String> map) {
		return show(activity, new BannerCustomShareBoard(activity, map));
	}

	public static PanoramaGLShareBoard postPanoramaGLShare(Activity activity, Map<String, String> map) {
		return show(activity, new PanoramaGLShareBoard(activity, map));
	}

	/** The invitation's content, set on the share service; the caller shares it with performShare. */
	public static AddFriendsShareBoard postAddFriendsShare(Activity activity) {
		return new AddFriendsShareBoard(activity);
	}

	public static CircleDynamicShareBoard postCircleDynamicShare(Activity activity, Map<String, String> map, File file) {
		return show(activity, new CircleDynamicShareBoard(activity, map, file));
	}

	public static YueDetailShareBoard postYueShare(Activity activity, Map<String, String> map, int type) {
		return show(activity, new YueDetailShareBoard(activity, map, type));
	}

	public static YueCustomShareBoard postYueShare(Activity activity, Map<String, String> map) {
		return show(activity, new YueCustomShareBoard(activity, map));
	}

	private static <T extends PopupWindow> T show(Activity activity, T board) {
		board.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
		return board;
	}
}
