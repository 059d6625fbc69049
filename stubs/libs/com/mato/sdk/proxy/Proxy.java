// Stand-in for the Mato (Wangsu) network acceleration SDK's com.mato.sdk.proxy.Proxy, which no registry serves: a plain
// stand-in without an acceleration service, so the app's traffic goes out directly.
package com.mato.sdk.proxy;

import android.content.Context;

public class Proxy {
    public static void supportWebview(Context context) {
    }

    public static void start(Context context) {
    }
}
