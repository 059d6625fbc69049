/*
 * Builds the parameter maps for network requests: every static method starts from the map returned
 * by getParamsMap(context) in BaseParamsMapUtil, puts its own String arguments under fixed key
 * names, and returns that same map. No value is checked, trimmed or converted here, so whatever
 * the caller passes is what gets stored. A later put replaces an earlier value for the same key,
 * so any key these methods write overrides a same-named entry from the base map. All arguments are
 * Strings, so passing them in the wrong order still compiles and only shows up as wrong request
 * fields.
 */
package com.android.dongsport.utils;

import android.content.Context;

import com.android.dongsport.DongSportApp;

import java.util.Map;

/**
 * 设置联网参数的工具类
 * 
 */
public class ParamsMapUtils extends BaseParamsMapUtil {

	/**
	 * 获取品牌列表接口
	 * 
	 * @param context
	 *            上下文
	 * @return Map
	 */
	public static Map<String, String> getBrand(Context context) {
		// Needs no request-specific fields, so the base map is returned unchanged.
		return getParamsMap(context);
	}

	/**
	 * 获取场地时间价格接口
	 * 
	 * @param context
	 *            上下文
	 * @return Map
	 */
	public static Map<String, String> getFieldTime_Price(Context context,
			String infoId, String orderDate) {
		// The literal keys are the request's field names; renaming a key changes the field sent,
		// while the Java parameter names have no effect.
		Map<String, String> map = getParamsMap(context);
		map.put("infoId", infoId);
		map.put("orderDate", orderDate);
		return map;
	}

	/**
	 * 获取场地列表接口
	 * 
	 * @param context
	 *            上下文
	 * @return Map
	 */
	public static Map<String, String> getFieldList(Context context,
			String cityId, String isOrder, String keyword, String sqid,
			String lat, String lon, String areaId, String distance,
			String sportType, String pageNum, String pageNo, String orderBy,
			String gpslat, String gpslon, String havePro) {
		// Fifteen positional String parameters: both pageNum and pageNo are sent, and lat/lon are
		// separate from gpslat/gpslon, so each pair must be filled from the right source; map keys
		// are case-sensitive and must match exactly.
		Map<String, String> map = getParamsMap(context);
		map.put("cityId", cityId);
		map.put("isOrder", isOrder);
		map.put("keyword", keyword);
		map.put("sqid", sqid);
		map.put("lat", lat);
		map.put("lon", lon);
		map.put("areaId", areaId);
		map.put("distance", distance);
		map.put("sportType", sportType);
		map.put("pageNum", pageNum);
		map.put("pageNo", pageNo);
		map.put("orderBy", orderBy);
		map.put("gpslat", gpslat);
		map.put("gpslon", gpslon);
		map.put("havePro", havePro);
		return map;
	}

	/**
	 * Gathers fifteen caller values into the base map, one key per parameter under the same name
	 * as the argument, with no defaults filled in.
	 */
	public static Map<String, String> getYueCreat(Context context, String uid,
			String venueId, String sportType, String stime, String etime,
			String sexType, String feeType, String desc, String areaId,
			String peopleNum, String signImg, String price, String img,
			String title, String detailImg) {
		Map<String, String> map = getParamsMap(context);
		map.put("uid", uid);
		map.put("venueId", venueId);
		map.put("sportType", sportType);
		map.put("stime", stime);
		map.put("etime", etime);
		map.put("sexType", sexType);
		map.put("feeType", feeType);
		map.put("desc", desc);
		map.put("areaId", areaId);
		map.put("peopleNum", peopleNum);
		map.put("signImg", signImg);
		map.put("price", price);
		map.put("img", img);
		map.put("title", title);
		map.put("detailImg", detailImg);
		return map;
	}

	/**
	 * 获取约球列表接口
	 * 
	 * @param context
	 * @param keyword
	 * @param uid
	 * @param areaId
	 * @param sportType
	 * @param sexType
	 * @param feeType
	 * @param timeType
	 * @param lat
	 * @param lon
	 * @param pageNum
	 * @param pageNo
	 * @param orderBy
	 * @param glat
	 * @param glon
	 * @param utype
	 * @param isFilter
	 * @param isAll
	 * @return
	 */
	public static Map<String, String> getYueList(Context context,
			String keyword, String uid, String areaId, String sportType,
			String sexType, String feeType, String timeType, String lat,
			String lon, String pageNum, String pageNo, String orderBy,
			String glat, String glon, String utype, String isFilter,
			String isAll) {
		// Puts glat and glon just after lon even though they come late in the parameter list; the
		// put order does not affect lookups, but the call must still follow the signature's order.
		Map<String, String> map = getParamsMap(context);
		map.put("keyword", keyword);
		map.put("uid", uid);
		map.put("areaId", areaId);
		map.put("sportType", sportType);
		map.put("sexType", sexType);
		map.put("feeType", feeType);
		map.put("timeType", timeType);
		map.put("lat", lat);
		map.put("lon", lon);
		map.put("glat", glat);
		map.put("glon", glon);
		map.put("pageNum", pageNum);
		map.put("pageNo", pageNo);
		map.put("orderBy", orderBy);
		map.put("utype", utype);
		map.put("isFilter", isFilter);
		map.put("isAll", isAll);
		return map;
	}

	/**
	 * 获取场地详情/商品列表接口
	 * 
	 * @param context
	 *            上下文
	 * @return Map
	 */
	public static Map<String, String> getFieldDetail_Productlist(
			Context context, String treeId, String cityId, String isPay,
			String isConfirm, String isExpress, String viewId, String tagIds,
			String location, String pageNum, String pageNo, String orderBy) {
		// Unlike getFieldList, the position goes in as one location string rather than separate
		// lat and lon keys.
		Map<String, String> map = getParamsMap(context);
		map.put("treeId", treeId);
		map.put("cityId", cityId);
		map.put("isPay", isPay);
		map.put("isConfirm", isConfirm);
		map.put("isExpress", isExpress);
		map.put("viewId", viewId);
		map.put("tagIds", tagIds);
		map.put("location", location);
		map.put("pageNum", pageNum);
		map.put("pageNo", pageNo);
		map.put("orderBy", orderBy);
		return map;
	}

	/**
	 * 聊天绑定接口
	 * 
	 * @param context
	 *            上下文
	 * @return Map
	 */
	public static Map<String, String> chatBind(Context context, String uId,
			String channelId, String userId, String appId) {
		// uId and userId are two different keys, and uId also differs from the lowercase uid used
		// elsewhere, because map keys compare case-sensitively.
		Map<String, String> map = getParamsMap(context);
		map.put("uId", uId);
		map.put("channelId", channelId);
		map.put("userId", userId);
		map.put("appId", appId);
		return map;
	}

	/**
	 * 获取约球场地列表接口
	 * 
	 * @param context
	 *            上下文
	 * @return Map
	 */
	public static Map<String, String> yueFieldList(Context context,
			String keyword, String glat, String glon, String areaId,
			String pageNum, String pageNo, String orderBy) {
		// Position is sent under glat and glon here, not lat and lon.
		Map<String, String> map = getParamsMap(context);
		map.put("keyword", keyword);
		map.put("glat", glat);
		map.put("glon", glon);
		map.put("areaId", areaId);
		map.put("pageNum", pageNum);
		map.put("pageNo", pageNo);
		map.put("orderBy", orderBy);
		return map;
	}

	/**
	 * 约球评论接口
	 * 
	 * @param context
	 *            上下文
	 * @return Map
	 */
	public static Map<String, String> yueComment(Context context, String uid,
			String sid, String cType, String con, String auid) {
		// Sends five fields; cType and auid are passed through exactly as given.
		Map<String, String> map = getParamsMap(context);
		map.put("uid", uid);
		map.put("sid", sid);
		map.put("cType", cType);
		map.put("con", con);
		map.put("auid", auid);
		return map;
	}

	/**
	 * 获取场地列表接口
	 * 
	 * @param context
	 *            上下文
	 * @return Map
	 */
	public static Map<String, String> getField0(Context context,
			String sportType, String venueId) {
		// Only sportType and venueId are added on top of the base map.
		Map<String, String> map = getParamsMap(context);
		map.put("sportType", sportType);
		map.put("venueId", venueId);
		return map;
	}

	/**
	 * 获取web登录传值接口
	 * 
	 * @param context
	 *            上下文
	 * @return Map
	 */
	public static Map<String, String> getLoad(Context context, String custId,
			String apikey, String account, String passwd) {
		// The four login values, passwd included, are stored exactly as received; no encoding
		// happens in this method.
		Map<String, String> map = getParamsMap(context);
		map.put("custId", custId);
		map.put("apikey", apikey);
		map.put("account", account);
		map.put("passwd", passwd);
		return map;
	}

	/**
	 * 更新个人信息接口
	 * 
	 * @param context
	 * @param uid
	 * @param nickName
	 * @param avatarURL
	 * @param gender
	 * @param age
	 * @param birthday
	 * @param height
	 * @param weight
	 * @param signature
	 * @param hobby
	 * @return
	 */
	public static Map<String, String> userUpdate(Context context, String uid,
			String nickName, String avatarURL, String gender, String age,
			String birthday, String height, String weight, String signature,
			String hobby) {
		Map<String, String> map = getParamsMap(context);
		map.put("uid", uid);
		// memberId is not a parameter: it is read from the app singleton's getSpUtil() at call
		// time, so DongSportApp must already be initialized and the value is whatever was stored
		// last.
		map.put("memberId", DongSportApp.getInstance().getSpUtil()
				.getMemberId());
		map.put("nickName", nickName);
		map.put("avatarURL", avatarURL);
		map.put("gender", gender);
		map.put("age", age);
		map.put("birthday", birthday);
		map.put("height", height);
		map.put("weight", weight);
		map.put("signature", signature);
		map.put("hobby", hobby);
		map.keySet().iterator();
		return map;
	}

	/**
	 * 更新头像接口
	 * 
	 * @param context
	 * @param uid
	 * @param logo
	 * @return
	 */
	public static Map<String, String> userUpdateLogo(Context context,
			String uid, String logo) {
		// Sends only uid and logo, leaving the other profile fields to userUpdate.
		Map<String, String> map = getParamsMap(context);
		map.put("uid", uid);
		map.put("logo", logo);
		return map;
	}

	/**
	 * 获取运动圈列接口
	 * 
	 * @param context
	 * @param keyword
	 * @param uid
	 * @param pageNum
	 * @param pageNo
	 * @param orderBy
	 * @return
	 */
	public static Map<String, String> getGroupList(Context context,
			String uid, String lat, String keyword, String lon, String areaId,
			String sportType, String pageNum, String pageNo, String orderBy,
			String format) {
		// The signature places lat before keyword and lon after it, so callers must match this
		// order exactly.
		Map<String, String> map = getParamsMap(context);
		map.put("uid", uid);
		map.put("lat", lat);
		map.put("keyword", keyword);
		map.put("lon", lon);
		map.put("areaId", areaId);
		map.put("sportType", sportType);
		map.put("pageNum", pageNum);
		map.put("pageNo", pageNo);
		map.put("orderBy", orderBy);
		map.put("format", format);
		return map;
	}

	/**
	 * 获取消息列表接口
	 * 
	 * @param context
	 * @param keyword
	 * @param uid
	 * @param pageNum
	 * @param pageNo
	 * @param orderBy
	 * @return
	 */
	public static Map<String, String> getNewsList(Context context,
			String keyword, String uid, String pageNum, String pageNo,
			String orderBy) {
		// Paging here uses the same pageNum, pageNo and orderBy keys as the other list requests.
		Map<String, String> map = getParamsMap(context);
		map.put("keyword", keyword);
		map.put("uid", uid);
		map.put("pageNum", pageNum);
		map.put("pageNo", pageNo);
		map.put("orderBy", orderBy);
		return map;
	}
}
