/*
 * Reads this app's own package info for its version code and name, and tests a string for null or
 * zero length.
 */
package com.android.commonlibrary.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class StringUtil {

    /** versionCode of the installed app. */
    public static int getVersion(Context context) {
        return getPackageInfo(context).versionCode;
    }

    /** versionName of the installed app, e.g. "6.0.2". */
    public static String getVersionName(Context context) {
        return getPackageInfo(context).versionName;
    }

    /**
     * Whitespace counts as content, so " " gives false.
     */
    public static boolean isNullOrEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * Looks up the running package by its own name with no flags; NameNotFoundException is
     * rethrown unchecked so callers need no try block.
     */
    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
