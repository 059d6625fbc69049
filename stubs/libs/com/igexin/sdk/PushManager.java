// Stand-in for the Getui push SDK's com.igexin.sdk.PushManager, which no registry serves: a plain stand-in, as no push server
// can be reached here, so no client id and no message ever comes to the app's PushReceiver.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
    private static final PushManager instance = new PushManager();

    public static PushManager getInstance() {
        return instance;
    }

    public void initialize(Context context) {
    }
}
