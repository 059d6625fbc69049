// Stand-in for the old Umeng social SDK's com.umeng.socialize.utils.Log, which no registry serves: hands on to Android's log.
package com.umeng.socialize.utils;

public class Log {
    public static void e(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }
}
