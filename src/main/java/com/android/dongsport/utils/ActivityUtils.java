/*
 * Thin helpers that build an explicit Intent for a target Activity class, attach extras under
 * fixed key strings, and start it from the given activity. The AndFinish variants start the new
 * screen first and only then finish the caller. The Up variants override the enter transition
 * right after starting. Each receiving screen must read back exactly the key strings written here.
 */
package com.android.dongsport.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.android.dongsport.R;

import java.io.Serializable;

/**
 * Starts screens with the extras they read: "data" (a string), "ID", "user", a Bundle, or a
 * named string. "AndFinish" closes the caller, "ForResult" waits for its answer, "Up" slides the
 * new screen in from the bottom.
 */
public class ActivityUtils {

	public static void startActivity(Activity activity, Class<?> cls) {
		activity.startActivity(new Intent(activity, cls));
	}

	public static void startActivityAndFinish(Activity activity, Class<?> cls) {
		startActivity(activity, cls);
		// finish comes after the start, so the caller leaves the back stack and Back from the new
		// screen does not return to it.
		activity.finish();
	}

	public static void startActivityForData(Activity activity, Class<?> cls, String data) {
		activity.startActivity(new Intent(activity, cls).putExtra("data", data));
	}

	public static void startActivityAndFinishForData(Activity activity, Class<?> cls, String data) {
		startActivityForData(activity, cls, data);
		activity.finish();
	}

	public static void startActivityForDataAndId(Activity activity, Class<?> cls, String data, String id) {
		activity.startActivity(new Intent(activity, cls).putExtra("data", data).putExtra("ID", id));
	}

	public static void startActivityAndFinishForDataAndId(Activity activity, Class<?> cls, String data, String id) {
		startActivityForDataAndId(activity, cls, data, id);
		activity.finish();
	}

	public static void startActivityUpForDataAndId(Activity activity, Class<?> cls, String data, String id) {
		startActivityForDataAndId(activity, cls, data, id);
		// overridePendingTransition must follow the start call directly to apply to this launch;
		// an exit animation of 0 gives the caller none.
		activity.overridePendingTransition(R.anim.dialog_bottom_in, 0);
	}

	/**
	 * Also adds time and vid alongside data and ID, and always closes the caller.
	 */
	public static void startActivityAndFinishForDataAndIdAndTimeAndVid(Activity activity, Class<?> cls,
			String data, String id, String time, String vid) {
		activity.startActivity(new Intent(activity, cls).putExtra("data", data).putExtra("ID", id)
				.putExtra("time", time).putExtra("vid", vid));
		activity.finish();
	}

	/**
	 * The key is chosen by the caller, so the receiver must read the same key; for example, key
	 * "url" is read with getStringExtra("url").
	 */
	public static void startActivityForStringData(Activity activity, String key, Class<?> cls, String value) {
		activity.startActivity(new Intent(activity, cls).putExtra(key, value));
	}

	public static void startActivityAndFinishForStringData(Activity activity, String key, Class<?> cls, String value) {
		startActivityForStringData(activity, key, cls, value);
		activity.finish();
	}

	/**
	 * putExtras copies each entry of the bundle into the intent, so the receiver reads them under
	 * their own keys.
	 */
	public static void startActivityForExtras(Activity activity, Class<?> cls, Bundle extras) {
		activity.startActivity(new Intent(activity, cls).putExtras(extras));
	}

	public static void startActivityAndFinishForExtras(Activity activity, Class<?> cls, Bundle extras) {
		startActivityForExtras(activity, cls, extras);
		activity.finish();
	}

	/**
	 * Written under the key "Serializable"; the receiver casts
	 * getSerializableExtra("Serializable") to the type it expects.
	 */
	public static void startActivityForSerializable(Activity activity, Class<?> cls, Serializable data) {
		activity.startActivity(new Intent(activity, cls).putExtra("Serializable", data));
	}

	/** user: a domain.User. */
	public static void startActivityForUser(Activity activity, Class<?> cls, Serializable user) {
		activity.startActivity(new Intent(activity, cls).putExtra("user", user));
	}

	/** A group chat: the group as a user, its id and its member count. */
	public static void startActivityForUserAndIdAndNum(Activity activity, Class<?> cls, Serializable user,
			String groupId, String groupNum) {
		// These extra keys are lower-case groupid and groupnum, unlike ID in the other helpers,
		// and the member count is passed as a string.
		activity.startActivity(new Intent(activity, cls).putExtra("user", user)
				.putExtra("groupid", groupId).putExtra("groupnum", groupNum));
	}

	/**
	 * The answer comes back in the caller's onActivityResult with this requestCode; a result is
	 * only delivered when the code is 0 or more.
	 */
	public static void startActivityForResult(Activity activity, Class<?> cls, int requestCode) {
		activity.startActivityForResult(new Intent(activity, cls), requestCode);
	}

	public static void startActivityUpForResult(Activity activity, Class<?> cls, int requestCode) {
		startActivityForResult(activity, cls, requestCode);
		activity.overridePendingTransition(R.anim.dialog_bottom_in, 0);
	}

	/**
	 * Same as startActivityForResult, then closes the caller.
	 */
	public static void startActivityAndFinishForResult(Activity activity, Class<?> cls, int requestCode) {
		startActivityForResult(activity, cls, requestCode);
		activity.finish();
	}

	public static void startActivityForResultAndData(Activity activity, Class<?> cls, String data, int requestCode) {
		activity.startActivityForResult(new Intent(activity, cls).putExtra("data", data), requestCode);
	}

	public static void startActivityForResultAndExttras(Activity activity, Class<?> cls, Bundle extras, int requestCode) {
		activity.startActivityForResult(new Intent(activity, cls).putExtras(extras), requestCode);
	}

	/**
	 * Goes through startActivityForResultAndExttras, so the same bundle and request code apply
	 * before the caller is closed.
	 */
	public static void startActivityAndFinishForResultAndExtras(Activity activity, Class<?> cls, Bundle extras,
			int requestCode) {
		startActivityForResultAndExttras(activity, cls, extras, requestCode);
		activity.finish();
	}
}
