// Stand-in for the old Umeng social SDK's com.umeng.socialize.bean.SocializeConfig, which no registry serves.
// No single-sign-on screen of a platform's app is ever started here, so no activity result belongs to an SSO handler.
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

public class SocializeConfig {
    public void setSsoHandler(UMSsoHandler handler) {
    }

    /** The handler whose sign-in screen asked for this request code: none, as none was started. */
    public UMSsoHandler getSsoHandler(int requestCode) {
        return null;
    }
}
