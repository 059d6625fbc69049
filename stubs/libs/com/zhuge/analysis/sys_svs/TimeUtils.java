// Stand-in for the Zhuge analytics SDK's com.zhuge.analysis.sys_svs.TimeUtils, which no registry serves: a time in ms as seconds with three decimals.
package com.zhuge.analysis.sys_svs;

import java.util.Locale;

public class TimeUtils {
    public static String formatTime(long millis) {
        return String.format(Locale.US, "%.3f", millis / 1000.0);
    }
}
