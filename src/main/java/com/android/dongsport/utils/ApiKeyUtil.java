/*
 * Looks up one string in the application's manifest meta-data. Returns null when there is no
 * meta-data bundle, when the key is absent, or when the package cannot be found.
 */
package com.android.dongsport.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * 读 AndroidManifest 里 application 的 meta-data.
 */
public class ApiKeyUtil {

	public static String getMetaValue(Context context, String metaKey) {
		try {
			ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			// getString also yields null when the key holds a value that is not a string, such as
			// an integer.
			return ai.metaData == null ? null : ai.metaData.getString(metaKey);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
}
