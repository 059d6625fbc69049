// Stand-in for the old Umeng social SDK's com.umeng.socialize.controller.UMSocialService, which no registry serves.
// A plain stand-in: no QQ, WeChat or Weibo client can be reached here, so it keeps the content it is given, every
// share ends "not shared" (a status other than 200, after onStart) and every sign-in ends in onError.
package com.umeng.socialize.controller;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.media.BaseShareContent;

import java.util.HashMap;
import java.util.Map;

public class UMSocialService {
    /** The status a share ends with here: never 200, as no platform took the share. */
    public static final int NOT_SHARED = 40000;

    private final SocializeConfig config = new SocializeConfig();
    private final SocializeEntity entity = new SocializeEntity();
    private final Map<Class<?>, BaseShareContent> platformContent = new HashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private String shareContent;

    public SocializeConfig getConfig() {
        return config;
    }

    public void setShareContent(String content) {
        shareContent = content;
    }

    /** Each platform's content replaces the one set before for that platform. */
    public void setShareMedia(BaseShareContent content) {
        platformContent.put(content.getClass(), content);
    }

    public void postShare(Context context, final SHARE_MEDIA platform,
            final SocializeListeners.SnsPostListener listener) {
        listener.onStart();
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(platform, NOT_SHARED, entity);
            }
        });
    }

    public void doOauthVerify(Context context, final SHARE_MEDIA platform,
            final SocializeListeners.UMAuthListener listener) {
        listener.onStart(platform);
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new SocializeException("no " + platform + " client to sign in with"), platform);
            }
        });
    }
}
