/*
 * Holds update constants: the package name and external-storage paths for a full new APK and a
 * diff patch.
 */
package com.android.dongsport.utils;

import android.os.Environment;

import java.io.File;

/**
 * 
 * 常量类中
 * 
 */
public class PatchConstants {

	public static final String TEST_PACKAGENAME = "com.android.dongsport";
	/**
	 * Evaluated once, when the class loads.
	 */
	public static final String PATH = Environment.getExternalStorageDirectory()
			+ File.separator;
	/** 最新版apk的路径 */
	public static final String NEW_APK_PATH = PATH + "dongsport.apk";
	/** 最新版apk和当前版本apk的差分包的路径 */
	public static final String PATCH_PATH = PATH + "dongsport.patch";

}
