package com.android.dongsport.legacy.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;

import com.android.dongsport.AppTest;
import com.android.dongsport.receiver.AppRegister;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/** WeChat's refresh broadcast: the app's AppRegister registers the app with WeChat (no WeChat app here, so the OpenSDK refuses). */
public class AppRegisterTest extends AppTest {

    @Test
    public void weChatsRefreshRegistersTheAppWithWeChat() {
        Application app = (Application) context();
        Intent refresh = new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP");
        List<BroadcastReceiver> receivers = shadowOf(app).getReceiversForIntent(refresh);
        assertEquals(1, receivers.size());
        assertTrue(receivers.get(0) instanceof AppRegister);

        app.sendBroadcast(refresh);
        idleFor(50);
        // the OpenSDK was asked to register the app: without WeChat installed it answers so in its log
        assertTrue(ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream()
                .anyMatch(line -> line.msg.startsWith("register app failed")));
    }
}
