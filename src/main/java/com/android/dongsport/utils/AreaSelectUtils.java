/*
 * Builds domain lists from parallel string arrays in resources, where entry i of each array
 * describes the same area or sport. Area lookups filter the areaparent array by a parent id, and
 * the venue menu nests two levels of that filter. The sport helpers map between code, name and
 * image name by shared index. Every call rereads the arrays from resources; nothing is cached.
 */
package com.android.dongsport.utils;

import android.content.Context;

import com.android.dongsport.R;
import com.android.dongsport.domain.CData;
import com.android.dongsport.domain.DataInFLSer3;
import com.android.dongsport.domain.SportType;
import com.android.dongsport.domain.my.ResData;
import com.android.dongsport.domain.preorder.venue.FieldListSer2;
import com.android.dongsport.domain.sportcircle.AreaSelect;
import com.android.dongsport.domain.yuesport.nearsearch.SportTypeAndName;

import java.util.ArrayList;

/**
 * 本地的地区表和运动项目表 (res/values/legacy_arrays.xml).
 * 运动项目: sport_code 编码, sport_name 名称, sport_img 拼音 (排序用, 也是图片名).
 */
public class AreaSelectUtils {

	private static String[] array(Context context, int id) {
		return context.getResources().getStringArray(id);
	}

	/** parentId 的下级地区 ("100" 为全国, 其下是城市, 城市下是区县) */
	public static ArrayList<AreaSelect> getAreabyParentid(Context context, String parentId) {
		// The three arrays must have the same length, or the loop indexes past the end of a
		// shorter one. An unknown parentId gives an empty list.
		String[] ids = array(context, R.array.areaid);
		String[] names = array(context, R.array.areaname);
		String[] parents = array(context, R.array.areaparent);
		ArrayList<AreaSelect> areas = new ArrayList<AreaSelect>();
		for (int i = 0; i < ids.length; i++) {
			// Calling equals on the array entry means a null parentId matches nothing instead of
			// throwing.
			if (parents[i].equals(parentId)) {
				AreaSelect area = new AreaSelect();
				area.setI(ids[i]);
				area.setN(names[i]);
				areas.add(area);
			}
		}
		return areas;
	}

	/** 场馆列表的地区菜单: 城市的区县, 每个区县带它的下级商圈 */
	public static FieldListSer2 getFieldListOrder1(Context context, String cityId) {
		String[] ids = array(context, R.array.areaid);
		String[] names = array(context, R.array.areaname);
		String[] parents = array(context, R.array.areaparent);
		String[] lats = array(context, R.array.arealat);
		String[] lons = array(context, R.array.arealon);
		ArrayList<ResData> resDatas = new ArrayList<ResData>();
		// For each district under cityId, the whole table is scanned again for entries whose
		// parent is that district: a nested pass of districts times all entries.
		for (AreaSelect area : getAreabyParentid(context, cityId)) {
			ArrayList<CData> cData = new ArrayList<CData>();
			for (int i = 0; i < ids.length; i++) {
				if (parents[i].equals(area.getI())) {
					// Each child area carries its own latitude and longitude from arealat and
					// arealon; the three middle fields are left empty.
					cData.add(new CData(ids[i], names[i], "", "", "", lats[i], lons[i]));
				}
			}
			resDatas.add(new ResData(area.getI(), area.getN(), "", "", cData));
		}
		// The first field is the district count as text, so 5 districts give "5"; the other fields
		// are fixed.
		return new FieldListSer2(String.valueOf(resDatas.size()), "1", "", resDatas);
	}

	/** 场馆列表的排序菜单 */
	public static ArrayList<DataInFLSer3> getFieldListOrder3(Context context) {
		// Sort entries keep the order of the fieldsortid array.
		String[] ids = array(context, R.array.fieldsortid);
		String[] names = array(context, R.array.fieldsortname);
		ArrayList<DataInFLSer3> sorts = new ArrayList<DataInFLSer3>();
		for (int i = 0; i < ids.length; i++) {
			DataInFLSer3 sort = new DataInFLSer3();
			sort.setSortId(ids[i]);
			sort.setSortName(names[i]);
			sorts.add(sort);
		}
		return sorts;
	}

	/** 全部运动项目 */
	public static ArrayList<SportType> getSportType(Context context) {
		// The three sport arrays must stay aligned index by index, because entry i of each forms
		// one SportType.
		String[] ids = array(context, R.array.sport_code);
		String[] names = array(context, R.array.sport_name);
		String[] imgs = array(context, R.array.sport_img);
		ArrayList<SportType> sports = new ArrayList<SportType>();
		for (int i = 0; i < ids.length; i++) {
			SportType sport = new SportType();
			sport.setC(ids[i]);
			sport.setN(names[i]);
			sport.setP(imgs[i]);
			sports.add(sport);
		}
		return sports;
	}

	/** 首页的运动项目 */
	public static ArrayList<SportType> getSport(Context context) {
		// Returns the same full list as getSportType.
		return getSportType(context);
	}

	/** 运动项目名称 (附近的约运动) */
	public static ArrayList<SportTypeAndName> getSport30(Context context) {
		ArrayList<SportTypeAndName> sports = new ArrayList<SportTypeAndName>();
		// Only the names are copied; codes and image names are dropped.
		for (SportType type : getSportType(context)) {
			SportTypeAndName sport = new SportTypeAndName();
			sport.setN(type.getN());
			sports.add(sport);
		}
		return sports;
	}

	/**
	 * Linear scan that returns the first match, so a duplicated name or code resolves to its
	 * earliest index; returns -1 when absent.
	 */
	private static int indexOf(String[] values, String value) {
		for (int i = 0; i < values.length; i++) {
			if (values[i].equals(value)) {
				return i;
			}
		}
		return -1;
	}

	/** 编码 → 名称, 未知编码为 "其他" */
	public static String getSportIdType(Context context, String code) {
		// The index found in sport_code is used directly in sport_name, so a code at index 3
		// returns the fourth name.
		int i = indexOf(array(context, R.array.sport_code), code);
		return i == -1 ? "其他" : array(context, R.array.sport_name)[i];
	}

	/** 编码 → 拼音 (图片名 lan_拼音、xiao_拼音), 未知编码为 "qita" */
	public static String getSportFromId(Context context, String code) {
		int i = indexOf(array(context, R.array.sport_code), code);
		return i == -1 ? "qita" : array(context, R.array.sport_img)[i];
	}

	/** 名称 → 拼音 (图片名 拼音_yue), 未知名称为 "qita_" */
	public static String getSportFromName(Context context, String name) {
		// An unknown name gives "qita_" with a trailing underscore, unlike the "qita" fallback of
		// the code lookups.
		int i = indexOf(array(context, R.array.sport_name), name);
		return i == -1 ? "qita_" : array(context, R.array.sport_img)[i];
	}

	/** 名称 → 编码, 未知名称为 "" */
	public static String getSportCodeFoeName(Context context, String name) {
		int i = indexOf(array(context, R.array.sport_name), name);
		return i == -1 ? "" : array(context, R.array.sport_code)[i];
	}

	/** 编码 → 运动图标的图片名, 未知编码为 "qita" */
	public static String getSportTypeImg(Context context, String code) {
		// Delegates to getSportFromId, so icons share its fallback for unknown codes.
		return getSportFromId(context, code);
	}
}
