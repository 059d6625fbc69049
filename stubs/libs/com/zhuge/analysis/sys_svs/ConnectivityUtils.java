// Stand-in for the Zhuge analytics SDK's com.zhuge.analysis.sys_svs.ConnectivityUtils, which no registry serves:
// the type of the connected network from Android's ConnectivityManager, or -100 when there is none.
package com.zhuge.analysis.sys_svs;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectivityUtils {
    private final ConnectivityManager manager;

    public ConnectivityUtils(Context context) {
        manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public int getNetworkType() {
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected() ? info.getType() : -100;
    }
}
