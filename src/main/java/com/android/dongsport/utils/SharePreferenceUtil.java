/*
 * Wraps one SharedPreferences store and its editor with typed setters and getters, one preference
 * key per value. The values cover a venue booking, login and profile data, location, and
 * notification switches. Every setter writes through the shared editor and calls commit(), which
 * writes synchronously and whose boolean result is dropped, so the matching getter can read a
 * value as soon as its setter returns. Getters never write, except getCityID and getCityName,
 * which store a default when their key is empty. Most getters return an empty string for a key
 * that was never written; the exceptions are noted at each method.
 */
package com.android.dongsport.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.android.dongsport.DongSportApp;

/**
 * Share工具类
 */
public class SharePreferenceUtil
{   
	
    /**
     * The context argument is not used. The store and editor come from DongSportApp.mApp in the
     * field initializers at the end of the class, which run before this body, so DongSportApp.mApp
     * and its sp and edit fields must be set before any instance is created.
     */
    public SharePreferenceUtil(Context context){}

	public void setDownOrderPersonName(String DownOrderPersonName)
    {
        editor.putString("downOrderPersonName", DownOrderPersonName);
        editor.commit();
    }

    public String getDownOrderPersonName()
    {
        return sp.getString("downOrderPersonName", "");
    }

	public void setDownOrderPersonPhone(String DownOrderPersonPhone)
    {
        editor.putString("downOrderPersonPhone", DownOrderPersonPhone);
        editor.commit();
    }

    public String getDownOrderPersonPhone()
    {
        return sp.getString("downOrderPersonPhone", "");
    }

	public void setVenuePrice(String VenuePrice)
	{
		editor.putString("venuePrice", VenuePrice);
		editor.commit();
	}

	public String getVenuePrice()
	{
		return sp.getString("venuePrice", "");
	}

	/*
		VenueImg
	*/
	public void setVenueImg(String venueImg)
	{
		editor.putString("venueImg", venueImg);
		editor.commit();
	}

	public String getVenueImg()
	{
		return sp.getString("venueImg", "");
	}

	/*
		isCoupon
	*/
	public void setIsCoupon(String IsCoupon)
	{
		editor.putString("isCoupon", IsCoupon);
		editor.commit();
	}

	public String getIsCoupon()
	{
		return sp.getString("isCoupon", "");
	}

	/*
		VenueQDName
	*/
	public void setVenueQdName(String VenueQDName)
	{
		editor.putString("venueQdName", VenueQDName);
		editor.commit();
	}

	public String getVenueQdName()
	{
		return sp.getString("venueQdName", "");
	}

	/*
		TicketInfo
	*/
	public void setTopTicketInfo(String topTicketInfo)
	{
		editor.putString("topTicketInfo", topTicketInfo);
		editor.commit();
	}

	public String getTopTicketInfo()
	{
		return sp.getString("topTicketInfo", "");
	}

	/*
		isShowRedPacket
	*/
	public void setIsShowRedPacket(String isShowRedPacket)
    {
        // The value is kept under the key "currentTime", and getIsShowRedPacket reads that same
        // key back.
        editor.putString("currentTime", isShowRedPacket);
        editor.commit();
    }

    public String getIsShowRedPacket()
    {
        return sp.getString("currentTime", "");
    }

    /*
        RedPacketUid
    */
    public void setRedPacketUid(String isShowRedPacket)
    {
        editor.putString("redPacketUid", isShowRedPacket);
        editor.commit();
    }

    public String getRedPacketUid()
    {
        return sp.getString("redPacketUid", "");
    }

	/*
		VenueMarkPrice
	*/
	public void setVenueMarkPrice(String VenueMarkPrice)
    {
        editor.putString("venueMarkPrice", VenueMarkPrice);
        editor.commit();
    }

    public String getVenueMarkPrice()
    {
        return sp.getString("venueMarkPrice", "");
    }

	/*
		VenueScore
	*/
	public void setVenueScore(String VenueScore)
    {
        editor.putString("venueScore", VenueScore);
        editor.commit();
    }

    public String getVenueScore()
    {
        // Unlike the other venue getters, an unset score reads as "1" rather than as an empty
        // string.
        return sp.getString("venueScore", "1");
    }

	/*
		VenueName
	*/
	public void setVenueName(String VenueName)
    {
        editor.putString("venueName", VenueName);
        editor.commit();
    }

    public String getVenueName()
    {
        return sp.getString("venueName", "");
    }

	/*
		VenueId
	*/
	public void setVenueId(String venueId)
    {
        editor.putString("venueId", venueId);
        editor.commit();
    }

    public String getVenueId()
    {
        return sp.getString("venueId", "");
    }

	/*
		SportType
	*/
	public void setSportType(String sportType)
    {
        editor.putString("sportType", sportType);
        editor.commit();
    }

    public String getSportType()
    {
        return sp.getString("sportType", "");
    }

	/*
		VenueDistance
	*/
	public void setVenueDistance(String VenueDistance)
    {
        editor.putString("venueDistance", VenueDistance);
        editor.commit();
    }

    public String getVenueDistance()
    {
        return sp.getString("venueDistance", "");
    }

	/*
		minPrice
	*/
	public void setMinPrice(String minPrice)
    {
        editor.putString("minPrice", minPrice);
        editor.commit();
    }

    public String getMinPrice()
    {
        return sp.getString("minPrice", "");
    }

	/*
		isSale
	*/
	public void setVenueIsSale(String VenueIsSale)
    {
        editor.putString("venueIsSale", VenueIsSale);
        editor.commit();
    }

    public String getVenueIsSale()
    {
        return sp.getString("venueIsSale", "");
    }
	
    /**个推绑定标示*/
    public void setBindGTFlag(boolean gtflag)
    {
        editor.putBoolean("gtFlag", gtflag);
        editor.commit();
    }

    public boolean getBindGTFlag()
    {
        // Reads false until setBindGTFlag has stored a value.
        return sp.getBoolean("gtFlag", false);
    }
    
    /**个推appid*/
    public void setAppId(String appId)
    {
        editor.putString("appid", appId);
        editor.commit();
    }

    public String getAppId()
    {
        return sp.getString("appid", "");
    }
    
    /** OrderId */
    public void setOrderId(String orderId)
    {
        // The key is "OrderId" with a capital O; preference keys are case-sensitive, so "orderId"
        // would be a separate entry.
        editor.putString("OrderId", orderId);
        editor.commit();
    }

    public String getOrderId()
    {
        return sp.getString("OrderId", "");
    }
    
    /** userId */
    public void setYunUserId(String userid)
    {
        editor.putString("userId", userid);
        editor.commit();
    }

    public String getYunUserId()
    {
        return sp.getString("userId", "");
    }
    
    
    public void setLeiDaEnter(String lei)
    {
    	editor.putString("LEIDA", lei);
        editor.commit();
    }

    public String getLeiDaEnter()
    {
        return sp.getString("LEIDA", "");
    }
    
    
    
    public void setMyUserId(String userid)
    {
        editor.putString("myUserId", userid);
        editor.commit();
    }

    public String getMyUserId()
    {
        return sp.getString("myUserId", "");
    }
    
    
	/** token */
	public void setToken(String token)
	{
		editor.putString("TOKEN", token);
		editor.commit();
	}

	public String getToken()
	{
		return sp.getString("TOKEN", "");
	}
    
	/** PHONE */
	public void setPhone(String token)
	{
		editor.putString("PHONE", token);
		editor.commit();
	}

	public String getPhone()
	{
		return sp.getString("PHONE", "");
	}
    
	/** memberId */
    public void setMemberId(String memberId)
    {
        editor.putString("memberId", memberId);
        editor.commit();
    }

    public String getMemberId()
    {
        return sp.getString("memberId", "");
    }
    
    /** nick和headicon */
    public boolean hasNickAndhead()
    {
        // True only when the id stored by setMyUserId, the head icon and the nick are all
        // non-empty. TextUtils.isEmpty counts null as empty, and the "userId" key used by
        // getYunUserId plays no part.
        return !TextUtils.isEmpty(getMyUserId()) && !TextUtils.isEmpty(getHeadIcon()) && !TextUtils.isEmpty(getNick());
    }
    
    

    /** Channel */
    public void setChannelId(String channelId)
    {
        editor.putString("ChannelId", channelId);
        editor.commit();
    }

    public String getChannelId()
    {
        return sp.getString("ChannelId", "");
    }

    /** SportName */
    public void setSportName(String sportName)
    {
        editor.putString("SportName", sportName);
        editor.commit();
    }

    public String getSportName()
    {
        return sp.getString("SportName", "");
    }

    /** GpsLat */
    public void setGpsLat(String GpsLat)
    {
        editor.putString("GpsLat", GpsLat);
        editor.commit();
    }
    
    

    public String getGpsLat()
    {
        return sp.getString("GpsLat", "");
    }

    /** GpsLon */
    public void setGpsLon(String GpsLon)
    {
        editor.putString("GpsLon", GpsLon);
        editor.commit();
    }

    public String getGpsLon()
    {
        return sp.getString("GpsLon", "");
    }

    /** CityID */
    public void setCityID(String deptId)
    {
        editor.putString("CityID", deptId);
        editor.commit();
    }

    public String getCityID()
    {
    	// Reads the raw stored value first. An empty or missing city id makes this getter persist
    	// "10011" through setCityID, so the key then holds that value and later calls take the
    	// final return.
    	if (TextUtils.isEmpty(sp.getString("CityID", "")))
		{
    		setCityID("10011");
			return "10011";
		}
        return sp.getString("CityID", "");
    }

    /** CityName */
    public void setCityName(String CityName)
    {
        editor.putString("CityName", CityName);
        editor.commit();
    }

    public String getCityName()
    {
    	
    	// Same seeding as getCityID: a missing or empty name is replaced with "北京", committed and
    	// returned, so this getter never returns an empty string.
    	if (TextUtils.isEmpty(sp.getString("CityName", "")))
		{
    		setCityName("北京");
			return "北京";
		}
        return sp.getString("CityName", "");
    }

    /** ThirdLoginType */
    public void setThirdLoginType(String ThirdLoginType)
    {
        editor.putString("ThirdLoginType", ThirdLoginType);
        editor.commit();
    }

    public String getThirdLoginType()
    {
        return sp.getString("ThirdLoginType", "");
    }

    /** ThirdLoginId */
    public void setThirdLoginId(String ThirdLoginId)
    {
        editor.putString("ThirdLoginId", ThirdLoginId);
        editor.commit();
    }

    public String getThirdLoginId()
    {
        return sp.getString("ThirdLoginId", "");
    }
    
    /** Nick */
    public void setNick(String Nick)
    {
        editor.putString("nick", Nick);
        editor.commit();
    }

    public String getNick()
    {
        return sp.getString("nick", "");
    }

    public String getHeadIcon() {
        return sp.getString("headIcon", "");
    }

    public void setHeadIcon(String imgUrl) {
        editor.putString("headIcon", imgUrl);
        editor.commit();
    }

    /** Sex */
    public void setSex(String Sex)
    {
        editor.putString("SEX", Sex);
        editor.commit();
    }

    public String getSex()
    {
        return sp.getString("SEX", "");
    }

    /** wallpaper */
    public String getWallpaper() {
        return sp.getString("wallpaper", "");
    }

    public void setWallpaper(String path) {
        editor.putString("wallpaper", path);
        editor.commit();
    }
    /** 添加一个用户标签 */
    public void setTag(String tag)
    {
        editor.putString("tag", tag);
        editor.commit();
    }

    public String getTag()
    {
        return sp.getString("tag", "");
    }
    
    /** 消息通知 */
    public boolean getMsgNotify()
    {
        // Notification reads as off until set, while sound and head display below default to true.
        return sp.getBoolean(MESSAGE_NOTIFY_KEY, false);
    }
    /** 消息通知*/
    public void setMsgNotify(boolean isChecked) {
        editor.putBoolean(MESSAGE_NOTIFY_KEY, isChecked);
        editor.commit();

    }
    /** 声音 */
    public boolean getMsgSound()
    {
        return sp.getBoolean(MESSAGE_SOUND_KEY, true);
    }
    /** 声音 */
    public void setMsgSound(boolean isChecked) {
        editor.putBoolean(MESSAGE_SOUND_KEY, isChecked);
        editor.commit();
    }
    public boolean getShowHead()
    {
        return sp.getBoolean(SHOW_HEAD_KEY, true);
    }
    /** 显示头像*/
    public void setShowHead(boolean isChecked) {
        editor.putBoolean(SHOW_HEAD_KEY, isChecked);
        editor.commit();
    }

    public boolean getIsNewAndIsBind() {
        // Reads false until setIsNewAndIsBind has stored a value.
        return sp.getBoolean(IsNewAndIsBind, false);
    }

    public void setIsNewAndIsBind(boolean flag) {
        editor.putBoolean(IsNewAndIsBind, flag);
        editor.commit();
    }

    public void isSetHead(boolean issetHead) {
        // Despite its is-prefix, this is the setter for "isSet"; getIsSetHead reads the same key
        // and defaults to false.
        editor.putBoolean("isSet", issetHead);
        editor.commit();
    }

    public boolean getIsSetHead() {
        return sp.getBoolean("isSet", false);
    }
    
    public void isShowField(boolean isshow) {
        editor.putBoolean("isShowField", isshow);
        editor.commit();
    }

    public boolean getIsShowField() {
        return sp.getBoolean("isShowField", false);
    }

    /**
     * 效果值，范围0~11，超出范围时取1
     *
     * @param effect
     */
    public void setFaceEffect(int effect) {
        // Any value outside 0 to 11 is replaced by 1 before storing. For example, 12 or -3 is
        // stored as 1, while 0 and 11 are kept. 1 is also what getFaceEffect returns before
        // anything was stored.
        if (effect < 0 || effect > 11) {
            effect = 1;
        }
        editor.putInt("face_effects", effect);
        editor.commit();
    }

    public int getFaceEffect() {
        return sp.getInt("face_effects", 1);
    }

    /** Msg disturb */
    public void setMsgDisturb(String key,boolean Disturb)
    {
        // The caller supplies the key, and it lands in the same store as every fixed key in this
        // class, so it must differ from all of them or it replaces that setting. getMsgDisturb
        // returns false for a key never written.
        editor.putBoolean(key, Disturb);
        editor.commit();
    }

    public boolean getMsgDisturb(String key)
    {
        return sp.getBoolean(key, false);
    }

    public void setAreaName(String areaName)
    {
        editor.putString("AreaName", areaName);
        editor.commit();
    }


    public String getAreaName()
    {
        // When no area name was saved, this falls back to the raw "CityID" string. It reads the
        // preference directly rather than through getCityID, so no default id is seeded and the
        // result can still be empty.
        return sp.getString("AreaName", sp.getString("CityID",""));
    }

    /** 用户注册类型 */
    public void setProduceType(String produceType)
    {
        editor.putString("produceType", produceType);
        editor.commit();
    }

    /** 用户注册类型 */
    public String getProduceType()
    {
        // An unset registration type reads as "0" instead of an empty string.
        return sp.getString("produceType", "0");
    }

    /** 约运动场馆: the venue picked for a new meet-up */
    public void setYueVeneuName(String name)
    {
        editor.putString("yueVeneuName", name);
        editor.commit();
    }

    public void setYueVeneuId(String id)
    {
        editor.putString("yueVeneuId", id);
        editor.commit();
    }

    public void setYueVeneuAddress(String address)
    {
        editor.putString("yueVeneuAddress", address);
        editor.commit();
    }

    public void setYueVeneuDistance(String distance)
    {
        editor.putString("yueVeneuDistance", distance);
        editor.commit();
    }

    /**
     * Key names shared by the head-display, notification, sound and IsNewAndIsBind accessors
     * above; other code can use the same strings.
     */
    public static final String SHOW_HEAD_KEY = "show_head";
    public static final String MESSAGE_NOTIFY_KEY = "message_notify";
    public static final String MESSAGE_SOUND_KEY = "message_sound";
    public static final String IsNewAndIsBind = "IsNewAndIsBind";
    /**
     * These initializers run for each new instance, so every instance holds the same store and
     * editor objects taken from DongSportApp.mApp. Puts made through that shared editor by any
     * holder are written by whichever commit() comes next.
     */
    private SharedPreferences sp = DongSportApp.mApp.sp;
    private SharedPreferences.Editor editor = DongSportApp.mApp.edit;
}
