// Stand-in for the Zhuge analytics SDK's com.zhuge.analysis.sys_svs.ActivityServicesUtils, which no registry serves:
// names the package of the process in the foreground, from Android's ActivityManager ("" when none is).
package com.zhuge.analysis.sys_svs;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class ActivityServicesUtils {
    private final ActivityManager manager;

    public ActivityServicesUtils(Context context) {
        manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    }

    public String getForegroundPackage() {
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return process.processName;
                }
            }
        }
        return "";
    }
}
