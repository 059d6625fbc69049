// Stand-in for the Zhuge analytics SDK's com.zhuge.analysis.stat.ZhugeConfig, which no registry serves: the upload settings
// that the SDK's EventStore reads, with plain values, and its debug log.
package com.zhuge.analysis.stat;

import android.content.Context;
import android.util.Log;

public class ZhugeConfig {
    private boolean debug;

    public void debug(String message) {
        if (debug) Log.d("Zhuge", message);
    }

    public boolean isDebug() {
        return debug;
    }

    /** Ends the session that was left open: no session is kept here. */
    public void completeLastSession(Context context, int type) {
    }

    /** Seconds between two uploads. */
    public long getPeriodTime() {
        return 10;
    }

    public int getUpload_per_day() {
        return 50000;
    }

    /** Events kept before an upload. */
    public int getLocalMax() {
        return 5;
    }

    public int getConnectTimeout() {
        return 10000;
    }

    public int getReadTimeout() {
        return 10000;
    }

    /** The app key, channel and device id that an upload names: none are given to this stand-in. */
    public String getAppkey() {
        return null;
    }

    public String getChannel() {
        return null;
    }

    public String getDid() {
        return null;
    }
}
