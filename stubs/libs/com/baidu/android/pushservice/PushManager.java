// Stand-in for the Baidu push SDK's com.baidu.android.pushservice.PushManager, which no registry serves: a plain stand-in, as no
// push server can be reached here, so binding never answers with a channel id.
package com.baidu.android.pushservice;

import android.content.Context;

public class PushManager {
    public static void startWork(Context context, int loginType, String apiKey) {
    }
}
