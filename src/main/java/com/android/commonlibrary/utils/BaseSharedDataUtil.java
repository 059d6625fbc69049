/*
 * Keeps login-related and other settings in one preference store named loginUserSharedPref,
 * through static setter and getter pairs. Every accessor first calls getSharedPrefUtil, which
 * creates a single SharedPrefUtil on the first call and reuses it afterwards. Once that helper
 * exists, the Context passed to later calls no longer affects which store is used. Setters write a
 * value under a fixed key and call apply(). Getters read the same key, falling back to an empty
 * string, or to false for the privacy flag. getAppMetaData does not use the store; it reads
 * manifest meta-data instead.
 */
package com.android.commonlibrary.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

/**
 * Not instantiable; its only state is the static cached helper and the key constants.
 */
public class BaseSharedDataUtil {
    /**
     * Keys under which values are saved; renaming one leaves values saved under the old string
     * unreachable through these accessors.
     */
    private final static String TOKEN = "token";
    private static final String LOGIN_USER_PREF = "loginUserSharedPref";
    private final static String H5KEY = "h5key";
    private final static String URE = "ure";

    /**
     * Created lazily by getSharedPrefUtil and then shared by every accessor for the life of the
     * class.
     */
    private static SharedPrefUtil sharedPrefUtil = null;

    /**
     * Private so callers use only the static methods.
     */
    private BaseSharedDataUtil() {
    }

    private static SharedPrefUtil getSharedPrefUtil(Context context) {

        // Fast path: once the helper exists, later calls skip the lock.
        if (sharedPrefUtil == null) {
            synchronized (BaseSharedDataUtil.class) {
                // Checked again under the lock because another thread may have created the helper
                // while this one waited, which would otherwise make a second instance.
                if (sharedPrefUtil == null) {
                    // Uses the application context so the cached helper, which outlives any single
                    // call, does not keep the caller's Activity or Service reachable.
                    sharedPrefUtil = SharedPrefUtil.getNewInstance(context.getApplicationContext(),LOGIN_USER_PREF);
                }
            }
        }
        return sharedPrefUtil;
    }


    /**
     * Saved under the key ure; getUrl returns "" until this has been called.
     */
    public static void setUrl(Context context, String url) {
        getSharedPrefUtil(context).putString(URE, url).apply();
    }

    public static String getUrl(Context context) {
        return getSharedPrefUtil(context).getString(URE, "");
    }


    /**
     * 获取在清单文件中配置的Meta信息
     */
    public static String getAppMetaData(Context context, String metaKey) {
        // Stays null unless every lookup step below succeeds.
        String resultData = null;
        try {
            // A null context or an empty key returns null without touching the package manager.
            if (context != null && !TextUtils.isEmpty(metaKey)) {
                PackageManager packageManager = context.getPackageManager();
                if (packageManager != null) {
                    // GET_META_DATA is required; without that flag the returned ApplicationInfo
                    // carries no metaData bundle.
                    ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                    if (applicationInfo != null) {
                        if (applicationInfo.metaData != null) {
                            // Bundle.getString yields null when the key is absent or its value is
                            // not a string, for example a meta-data entry declared with a numeric
                            // value.
                            resultData = applicationInfo.metaData.getString(metaKey);
                        }
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package name is only logged, and the method then returns null.
            e.printStackTrace();
        }

        return resultData;
    }

    /**
     * The token lives in the same store as the other login fields, under the key token.
     */
    public static void setToken(Context context, String token) {
        getSharedPrefUtil(context).putString(TOKEN, token).apply();
    }

    public static String getToken(Context context) {
        return getSharedPrefUtil(context).getString(TOKEN, "");
    }

    /**
     * Stored under the literal key shopId; the parameter name does not change what is saved.
     */
    public static void setShopId(Context context, String token) {
        getSharedPrefUtil(context).putString("shopId", token).apply();
    }

    public static String getShopId(Context context) {
        return getSharedPrefUtil(context).getString("shopId", "");
    }


    /**
     * PHONE_ and MINEPHONE hold the same key string, so setPhone and setMinePhone write one shared
     * entry and either getter reads it.
     */
    private final static String  PHONE_ = "phone";
    public static void setPhone(Context context, String phone) {
        getSharedPrefUtil(context).putString(PHONE_, phone).apply();
    }

    public static String getPhone(Context context) {
        return getSharedPrefUtil(context).getString(PHONE_, "");
    }

    private final static String  NAME = "name";
    public static void setName(Context context, String name) {
        getSharedPrefUtil(context).putString(NAME, name).apply();
    }

    public static String getName(Context context) {
        return getSharedPrefUtil(context).getString(NAME, "");
    }

    /**
     * gname, venueId and sub follow the same pattern: a plain string value, read back as "" when
     * unset.
     */
    private final static String  G_NAME = "gname";
    public static void setGName(Context context, String gname) {
        getSharedPrefUtil(context).putString(G_NAME, gname).apply();
    }
    public static String getGName(Context context) {
        return getSharedPrefUtil(context).getString(G_NAME, "");
    }

    private final static String  VENUE_ID = "venueId";
    public static void setvenueId(Context context, String venueId) {
        getSharedPrefUtil(context).putString(VENUE_ID, venueId).apply();
    }
    public static String getvenueId(Context context) {
        return getSharedPrefUtil(context).getString(VENUE_ID, "");
    }
    private final static String  SUB = "sub";
    public static void setsub(Context context, String sub) {
        getSharedPrefUtil(context).putString(SUB, sub).apply();
    }
    public static String getsub(Context context) {
        return getSharedPrefUtil(context).getString(SUB, "");
    }

    private final static String  SHOP_NAME = "shopname";
    public static void setShopName(Context context, String shopname) {
        getSharedPrefUtil(context).putString(SHOP_NAME, shopname).apply();
    }

    public static String getShopName(Context context) {
        return getSharedPrefUtil(context).getString(SHOP_NAME, "");
    }

    private final static String  USER_ID = "userId";
    public static void setUserId(Context context, String name) {
        getSharedPrefUtil(context).putString(USER_ID, name).apply();
    }

    public static String getUserId(Context context) {
        return getSharedPrefUtil(context).getString(USER_ID, "");
    }

    private final static String USER_NAME = "userName";
    public static void setUserName(Context context, String name) {
        getSharedPrefUtil(context).putString(USER_NAME, name).apply();
    }

    public static String getUserName(Context context) {
        return getSharedPrefUtil(context).getString(USER_NAME, "");
    }

    /**
     * The value is stored exactly as passed; getPwd returns "" when none was saved.
     */
    private final static String  PWD = "pwd";
    public static void setPwd(Context context, String pwd) {
        getSharedPrefUtil(context).putString(PWD, pwd).apply();
    }

    public static String getPwd(Context context) {
        return getSharedPrefUtil(context).getString(PWD, "");
    }



    private final static String  DEVICE_ID = "DeviceId";
    public static void setDeviceId(Context context, String  id) {
        getSharedPrefUtil(context).putString(DEVICE_ID, id).apply();
    }

    public static String getDeviceId(Context context) {
        return getSharedPrefUtil(context).getString(DEVICE_ID, "");
    }

    private final static String  areaId = "areaId";
    public static void setareaId(Context context, String  id) {
        getSharedPrefUtil(context).putString(areaId, id).apply();
    }

    public static String getareaId(Context context) {
        return getSharedPrefUtil(context).getString(areaId, "");
    }

    /**
     * Flow, JingDu and WeiDu values are plain strings; nothing here parses or checks them.
     */
    private final static String  Flow = "Flow";
    public static void setFlow(Context context, String  flow) {
        getSharedPrefUtil(context).putString(Flow, flow).apply();
    }

    public static String getFlow(Context context) {
        return getSharedPrefUtil(context).getString(Flow, "");
    }

    private final static String  JingDu = "JingDu";
    public static void setJing(Context context, String  id) {
        getSharedPrefUtil(context).putString(JingDu, id).apply();
    }

    public static String getJing(Context context) {
        return getSharedPrefUtil(context).getString(JingDu, "");
    }

    private final static String  WeiDu = "WeiDu";
    public static void setWei(Context context, String  id) {
        getSharedPrefUtil(context).putString(WeiDu, id).apply();
    }

    public static String getWei(Context context) {
        return getSharedPrefUtil(context).getString(WeiDu, "");
    }

    /**
     * Same key as PHONE_; see setPhone.
     */
    private final static String  MINEPHONE = "phone";
    public static void setMinePhone(Context context, String  id) {
        getSharedPrefUtil(context).putString(MINEPHONE, id).apply();
    }

    public static String getMinePhone(Context context) {
        return getSharedPrefUtil(context).getString(MINEPHONE, "");
    }
    /**
     * The only boolean entry in the store; getIsPrivacy falls back to false when no value was
     * saved.
     */
    private final static String  PRIVACY = "privacy";
    public static void setIsPrivacy(Context context, Boolean id) {
        getSharedPrefUtil(context).putBoolean(PRIVACY, id).apply();
    }

    public static Boolean getIsPrivacy(Context context) {
        return getSharedPrefUtil(context).getBoolean(PRIVACY, false);
    }


}
