package com.android.dongsport.utils;

import android.content.Context;

import com.android.dongsport.R;
import com.android.dongsport.domain.SportType;
import com.android.dongsport.domain.sportcircle.AreaSelect;
import com.android.dongsport.domain.yuesport.nearsearch.SportTypeAndName;

import java.util.ArrayList;
import java.util.List;

/**
 * 地区和运动类型表 (res/values/legacy_arrays.xml): the areas under a parent, and the sports with
 * their codes, names and picture keys (index 0 of the sport tables is "any" and is left out).
 */
public class AreaSelectUtils {

	/** The areas whose parent is parentId (a city's districts, the country's cities). */
	public static ArrayList<AreaSelect> getAreabyParentid(Context context, String parentId) {
		String[] ids = context.getResources().getStringArray(R.array.areaid);
		String[] names = context.getResources().getStringArray(R.array.areaname);
		String[] parents = context.getResources().getStringArray(R.array.areaparent);
		ArrayList<AreaSelect> list = new ArrayList<AreaSelect>();
		for (int i = 0; i < ids.length; i++) {
			if (parents[i].equals(parentId)) {
				AreaSelect area = new AreaSelect();
				area.setI(ids[i]);
				area.setN(names[i]);
				list.add(area);
			}
		}
		return list;
	}

	/** Every sport: code (c), name (n) and pinyin key (p, for sorting). */
	public static ArrayList<SportType> getSport(Context context) {
		String[] names = context.getResources().getStringArray(R.array.sporttype);
		String[] codes = context.getResources().getStringArray(R.array.sporttypeid);
		String[] keys = context.getResources().getStringArray(R.array.sporttypeimg);
		ArrayList<SportType> list = new ArrayList<SportType>();
		for (int i = 1; i < names.length; i++) {
			SportType sport = new SportType();
			sport.setC(codes[i]);
			sport.setN(names[i]);
			sport.setP(keys[i]);
			list.add(sport);
		}
		return list;
	}

	public static List<SportType> getSportType(Context context) {
		return getSport(context);
	}

	/** The names of the sports (30) for the radar's word clouds. */
	public static ArrayList<SportTypeAndName> getSport30(Context context) {
		ArrayList<SportTypeAndName> list = new ArrayList<SportTypeAndName>();
		for (SportType sport : getSport(context)) {
			SportTypeAndName name = new SportTypeAndName();
			name.setN(sport.getN());
			list.add(name);
		}
		return list;
	}

	/** The code of the sport named name, "" when none. */
	public static String getSportCodeFoeName(Context context, String name) {
		return find(context, R.array.sporttype, name, R.array.sporttypeid);
	}

	/** The name of the sport of code, "" when none. */
	public static String getSportIdType(Context context, String code) {
		return find(context, R.array.sporttypeid, code, R.array.sporttype);
	}

	/** The picture key of the sport of code (KEY, lan_KEY, xiao_KEY, KEY_yue are drawables). */
	public static String getSportFromId(Context context, String code) {
		return find(context, R.array.sporttypeid, code, R.array.sporttypeimg);
	}

	public static String getSportTypeImg(Context context, String code) {
		return getSportFromId(context, code);
	}

	/** The picture key of the sport named name. */
	public static String getSportFromName(Context context, String name) {
		return find(context, R.array.sporttype, name, R.array.sporttypeimg);
	}

	/** The entry of table to beside the first entry of table from that is value (index 0 "any" left out). */
	private static String find(Context context, int from, String value, int to) {
		String[] keys = context.getResources().getStringArray(from);
		for (int i = 1; i < keys.length; i++) {
			if (keys[i].equals(value)) {
				return context.getResources().getStringArray(to)[i];
			}
		}
		return "";
	}
}
