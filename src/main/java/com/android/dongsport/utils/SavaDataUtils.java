/*
 * Keeps a three-part user record as one line in info.dat under the app's private files directory,
 * reads it back as a map with keys uid, type and comeid, deletes it, and checks whether external
 * storage is mounted. Writing joins the values with "##" and reading splits on it, so a value that
 * itself contains "##" shifts the later fields.
 */
package com.android.dongsport.utils;

import android.os.Environment;

import com.android.dongsport.DongSportApp;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

public class SavaDataUtils {
	

    /**
	 * 保存用户信息到本地
	 * 
	 * @param usernameString
	 *            uid
	 * @param passwordString
	 *            type
	 * @param headImageUrl
	 *            comeid
	 * @return true表示成功
	 */
	public static boolean saveUserInfo(String usernameString,
			String passwordString, String headImageUrl) {
		try {
			// 应用私有目录下的文件对象
			File file = new File(DongSportApp.getInstance().getFilesDir(),
					"/info.dat");
			// 输出流包装文件
			FileOutputStream outputStream = new FileOutputStream(file);
			try {
				// Overwrites the file with one line and no newline, e.g. "12##1##7"; a null
				// argument is written as the text null.
				outputStream.write((usernameString + "##" + passwordString + "##" + headImageUrl)
						.getBytes());
			} finally {
				outputStream.close();
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 读取用户信息
	 * 
	 * @return map
	 */
	public static Map<String, String> readUserInfo() {
		try {
			// 从应用私有目录取出文件
			File file = new File(DongSportApp.getInstance().getFilesDir(),
					"info.dat");
			Map<String, String> map = new HashMap<String, String>();
			// A missing file also has length 0, so no saved record yields three empty strings
			// rather than null.
			if (file.length()==0) {
				// file is empty
				map.put("uid", "");
				map.put("type", "");
				map.put("comeid", "");
			}else {
				FileInputStream fis = new FileInputStream(file);
				BufferedReader br = new BufferedReader(new InputStreamReader(fis));
				String line;
				try {
					line = br.readLine();
				} finally {
					br.close();
				}
				
				// Fewer than three parts, e.g. "12##1", keeps only the first as uid and sets type
				// and comeid to "-".
				if (line.split("##").length>2){
					map.put("uid", line.split("##")[0]);
					map.put("type", line.split("##")[1]);
					map.put("comeid", line.split("##")[2]);
				}else {
					map.put("uid", line.split("##")[0]);
					map.put("type", "-");
					map.put("comeid", "-");
				}
			}
			return map;
		} catch (Exception e) {
			e.printStackTrace();
			// Read failures return null, so callers must handle null as well as the empty-value
			// map.
			return null;
		}
	}

	/**
	 * 删除用户信息
	 */
	public static void deleteUserInfo() {
		try {
			// 从应用私有目录取出文件
			File file = new File(DongSportApp.getInstance().getFilesDir(),
					"info.dat");
			file.delete();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 检查是否存在SDCard
	 * 
	 * @return true-存在
	 */
	public static boolean hasSDCard() {
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			return true;
		} else {
			return false;
		}
	}
	
}
