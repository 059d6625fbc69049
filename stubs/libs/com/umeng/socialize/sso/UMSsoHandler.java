// Stand-in for the old Umeng social SDK's com.umeng.socialize.sso.UMSsoHandler, which no registry serves: a platform's single sign-on, which no platform app here can answer.
package com.umeng.socialize.sso;

import android.content.Intent;

public abstract class UMSsoHandler {
    public void addToSocialSDK() {
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
