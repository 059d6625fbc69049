/*
 * Turns chat message JSON text into Message and RecentItem objects using fastjson, and builds
 * outgoing message JSON strings using org.json's JSONStringer. One builder takes every field from
 * the caller, one writes single-letter keys, one writes a three-key form, and one fills the
 * sender's identity from the app's SharePreferenceUtil. Each builder catches JSONException and
 * then returns an empty string.
 */
package com.android.dongsport.utils;

import com.alibaba.fastjson.JSONObject;
import com.android.dongsport.DongSportApp;
import com.android.dongsport.domain.Message;
import com.android.dongsport.domain.RecentItem;
import com.nostra13.universalimageloader.utils.L;

import org.json.JSONException;
import org.json.JSONStringer;

public class JsonUtil {
	
	// ======================================== json键值 ============================================
	public static final String USER_ID_KEY = "user_id";			// 用户yunid
	public static final String CHANNEL_ID_KEY = "channel_id";		// 平台id
	public static final String NICK_KEY = "nick";					// 昵称
	public static final String HEAD_ID_KEY = "head_id";				// 头像id
	public static final String TIME_SAMP_KEY = "time_samp";		// 时间戳
	public static final String MESSAGE_KEY = "message";			// 留言message
	public static final String TAG_KEY = "tag";					// 标签
	
	public static Message getMessage(String message) {
		Message mee = new Message();
		// The empty Message made above is discarded; the caller gets whatever fastjson builds from
		// the text.
		mee = JSONObject.parseObject(message, Message.class);
		return mee;
	}
	
	public static RecentItem getRecentItem(String recentItem) {
		RecentItem item = new RecentItem();
		// As in getMessage, the object returned is the one fastjson creates, not the one built
		// above.
		item = JSONObject.parseObject(recentItem, RecentItem.class);
		return item;
	}
	
	public static String createJsonMsg(String yunId, String channelId, String nick, 
									  String headIcon,String time, String message, String tag) {
		String jsonMsg = "";
		try {
			JSONStringer stringer = new JSONStringer();
			// Keys are written in a fixed order (user_id, channel_id, nick, head_id, time_samp,
			// message, tag), and the time is written as a JSON string.
			jsonMsg =  stringer.object().key(USER_ID_KEY).value(yunId).key(CHANNEL_ID_KEY).value(channelId)
									    .key(NICK_KEY).value(nick).key(HEAD_ID_KEY).value(headIcon)
									    .key(TIME_SAMP_KEY).value(time).key(MESSAGE_KEY).value(message)
									    .key(TAG_KEY).value(tag).endObject().toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonMsg;
	}
	
	public static String createJsonMsg(String uid, String fuid, String t, String fn, 
									   String fi, String version, String fm, String u) {
		String jsonMsg = "";
		try {
			JSONStringer stringer = new JSONStringer();
			// Parameter names do not match the keys: uid goes under "f", fuid under "t", t under
			// "m", fn under "s", fi under "n", version under "i", fm under "g", and u under "y".
			jsonMsg =  stringer.object().key("f").value(uid).key("t").value(fuid)
									    .key("m").value(t).key("s").value(fn)
									    .key("n").value(fi).key("i").value(version).key("g").value(fm)
									    .key("y").value(u).endObject().toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonMsg;
	}
	
	public static String createNewJsonMsg(String f, String t, String m) {
		String jsonMsg = "";
		try {
			JSONStringer stringer = new JSONStringer();
			jsonMsg =  stringer.object().key("f").value(f).key("t").value(t)
									    .key("m").value(m).endObject().toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonMsg;
	}
	
	/**
	 * 创建接收的json消息格式
	 * @param time
	 * @param message
	 * @param tag
	 * @return
	 */
	public static String createJsonMsg(long time, String message, String tag) {
		String jsonMsg = "";
		// The sender fields are read from shared preferences each time this runs, so they reflect
		// the values saved at that moment.
		SharePreferenceUtil spUtil = DongSportApp.getInstance().getSpUtil();
		try {
			JSONStringer stringer = new JSONStringer();
			jsonMsg =  stringer.object().key(USER_ID_KEY).value(spUtil.getYunUserId()).key(CHANNEL_ID_KEY).value(spUtil.getChannelId())
									    .key(NICK_KEY).value(spUtil.getNick()).key(HEAD_ID_KEY).value(spUtil.getHeadIcon())
									    .key(TIME_SAMP_KEY).value(time).key(MESSAGE_KEY).value(message)
									    .key(TAG_KEY).value(tag).endObject().toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonMsg; 
	}
	
	/**
	 * 将json格式的字符串转换为JSONObject
	 * @param json
	 * @return
	 */
	private static org.json.JSONObject getJSONObject(String json) {
		org.json.JSONObject object = null;
		try {
			object = new org.json.JSONObject(json);
		} catch (JSONException e) {
			// On a parse error the error is only logged and null is returned, so callers must
			// check for null.
			L.e("Parse bind json infos error: " + e);
		}
		return object;
	}
}
